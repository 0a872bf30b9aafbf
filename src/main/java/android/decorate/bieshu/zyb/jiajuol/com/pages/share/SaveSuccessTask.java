/*
 * Closes the loading dialog, finishes the callback's activity, then shows the save-succeeded
 * message. The toast is built on the application context, so it can still appear after the
 * activity has finished.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.share;

import android.decorate.bieshu.zyb.jiajuol.com.R;
import android.decorate.bieshu.zyb.jiajuol.com.pages.views.BottomToast;
import android.decorate.bieshu.zyb.jiajuol.com.util.LoadingDialog;

class SaveSuccessTask implements Runnable {

	final SaveImageCallback callback;

	SaveSuccessTask(SaveImageCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		LoadingDialog.dismiss();
		callback.activity.finish();
		BottomToast.showToast(callback.activity.getApplicationContext(), callback.activity
				.getString(R.string.save_image_success));
	}
	
}
