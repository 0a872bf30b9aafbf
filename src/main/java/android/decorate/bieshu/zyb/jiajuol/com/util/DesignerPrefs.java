/*
 * Stores designer application strings in a private SharedPreferences file. Each call opens the
 * file by name, and writes commit synchronously before returning.
 */
package android.decorate.bieshu.zyb.jiajuol.com.util;

import android.content.Context;
import android.content.SharedPreferences;

public class DesignerPrefs {

	private static String PREFS_NAME = "apply_designer_sp";

	public static String getDesignerValue(Context cxt, String key) {
		SharedPreferences prefs = cxt.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		// A missing key reads back as an empty string, so an unset key and a stored empty value
		// look the same.
		return prefs.getString(key, "");
	}

	public static void clearDesigner(Context cxt) {
		SharedPreferences prefs = cxt.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		// clear removes every key in this preferences file and in no other.
		editor.clear();
		editor.commit();
	}

	public static void putDesignerValue(Context cxt, String key, String value) {
		SharedPreferences prefs = cxt.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(key, value);
		editor.commit();
	}
}
