package android.decorate.bieshu.zyb.jiajuol.com.pages.share;

import android.decorate.bieshu.zyb.jiajuol.com.biz.callback.DownloadCallback;

/**
 * Reports the save result on the UI thread: start means the image was saved, stop means saving
 * failed.
 */
class ShareCallback implements DownloadCallback {

	final ShareActivity activity;

	ShareCallback(ShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public void start() {
		activity.runOnUiThread(new SaveSuccessTask(this));
	}

	@Override
	public void stop() {
		activity.runOnUiThread(new SaveFailureTask(this));
	}

}
