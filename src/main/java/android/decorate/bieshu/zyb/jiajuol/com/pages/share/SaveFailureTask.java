/*
 * Closes the loading dialog and shows the save-failed message near the bottom of the screen, using
 * the activity held by the callback. Building a toast needs a thread with a Looper, such as the
 * main thread.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.share;

import android.decorate.bieshu.zyb.jiajuol.com.R;
import android.decorate.bieshu.zyb.jiajuol.com.pages.views.BottomToast;
import android.decorate.bieshu.zyb.jiajuol.com.util.LoadingDialog;

class SaveFailureTask implements Runnable {

	final SaveImageCallback callback;

	SaveFailureTask(SaveImageCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		LoadingDialog.dismiss();
		BottomToast.showToast(callback.activity.getApplicationContext(), callback.activity
				.getString(R.string.save_image_false));
	}

}
