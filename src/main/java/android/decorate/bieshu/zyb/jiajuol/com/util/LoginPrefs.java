/*
 * Writes one string into a private login SharedPreferences file and commits synchronously; this
 * class never reads values back.
 */
package android.decorate.bieshu.zyb.jiajuol.com.util;

import android.content.Context;
import android.content.SharedPreferences;

public class LoginPrefs {

	private static String PREFS_NAME = "login_sp";

	public static void saveLoginValue(Context cxt, String key, String value) {
		SharedPreferences prefs = cxt.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(key, value);
		editor.commit();
	}
}
