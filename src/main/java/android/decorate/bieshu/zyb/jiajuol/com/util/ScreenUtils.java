/*
 * Small device helpers: screen width in pixels, whether a package is installed, and closing the
 * soft keyboard.
 */
package android.decorate.bieshu.zyb.jiajuol.com.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.inputmethod.InputMethodManager;

public class ScreenUtils {

	public static int getScreenWidth(Context cxt) {
		// Pixels, not dp, for the current orientation.
		return cxt.getResources().getDisplayMetrics().widthPixels;
	}

	public static boolean isAppInstalled(Context cxt, String packageName) {
		try {
			// An unknown package throws NameNotFoundException, which is what marks it as absent;
			// flags 0 asks for no extra data.
			cxt.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/**
	 * A tab switch leaves no soft keyboard open over the new tab.
	 */
	public static void onTabChanged(Activity activity) {
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Any view's window token names the window, so the decor view works whichever field holds
		// focus.
		imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
	}
}
