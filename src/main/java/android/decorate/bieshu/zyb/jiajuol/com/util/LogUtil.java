/*
 * Wraps android.util.Log so that every call is skipped while the static enabled flag is off.
 */
package android.decorate.bieshu.zyb.jiajuol.com.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

/**
 * Logcat output, on only in a debuggable build (decided by init).
 */
public class LogUtil {

	/**
	 * Starts true, so messages are written until init runs.
	 */
	private static boolean enabled = true;

	public static void init(Context cxt) {
		// FLAG_DEBUGGABLE follows the manifest's debuggable setting, which debug builds turn on; a
		// release build turns logging off from here on.
		enabled = (cxt.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
	}

	public static void verbose(String tag, String msg) {
		if (enabled) {
			Log.v(tag, msg);
		}
	}

	public static void debug(String tag, String msg) {
		if (enabled) {
			Log.d(tag, msg);
		}
	}

	public static void debug(String tag, String msg, Throwable tr) {
		if (enabled) {
			Log.d(tag, msg, tr);
		}
	}

	public static void info(String tag, String msg) {
		if (enabled) {
			Log.i(tag, msg);
		}
	}

	/**
	 * Writes at info level, the same as info.
	 */
	public static void log(String tag, String msg) {
		if (enabled) {
			Log.i(tag, msg);
		}
	}

	public static void error(String tag, String msg) {
		if (enabled) {
			Log.e(tag, msg);
		}
	}
}
