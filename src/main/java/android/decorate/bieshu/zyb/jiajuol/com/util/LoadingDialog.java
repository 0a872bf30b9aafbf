/*
 * Holds the open progress dialog in a static field, so any code can close it later without a
 * reference to it.
 */
package android.decorate.bieshu.zyb.jiajuol.com.util;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * One progress dialog at a time: show replaces the open one, dismiss closes it.
 */
public class LoadingDialog {

	private static ProgressDialog dialog;

	public static void show(Activity activity, int strRes) {
		dismiss();
		dialog = new ProgressDialog(activity);
		dialog.setMessage(activity.getString(strRes));
		// Back cannot close it, so the dialog stays until dismiss is called.
		dialog.setCancelable(false);
		dialog.show();
	}

	public static void dismiss() {
		if (dialog != null) {
			if (dialog.isShowing()) {
				dialog.dismiss();
			}
			// Cleared even when the dialog was already hidden, so a second dismiss does nothing.
			dialog = null;
		}
	}
}
