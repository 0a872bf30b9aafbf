/*
 * Moves both download outcomes onto the UI thread with runOnUiThread, which runs the task at once
 * when already on that thread and posts it otherwise. Each task receives this callback, and
 * through it the activity.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.share;

import android.decorate.bieshu.zyb.jiajuol.com.biz.callback.DownloadCallback;

/**
 * Reports the save result on the UI thread: onSuccess means the image was saved, onFailure
 * means saving failed.
 */
class SaveImageCallback implements DownloadCallback {

	final ShareActivity activity;

	SaveImageCallback(ShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess() {
		activity.runOnUiThread(new SaveSuccessTask(this));
	}

	@Override
	public void onFailure() {
		activity.runOnUiThread(new SaveFailureTask(this));
	}

}
