/*
 * Download callback for Weibo shares: once the image file is written, it moves to the main thread
 * and starts the Weibo share on success, or shows the failure notice otherwise.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.share;

import android.decorate.bieshu.zyb.jiajuol.com.biz.callback.DownloadCallback;

import java.io.File;

class ImageDownloadCallback implements DownloadCallback {
    final ShareActivity activity;
    final File file;

    ImageDownloadCallback(ShareActivity activity, File file) {
        this.activity = activity;
        this.file = file;
    }

    @Override
    public void onSuccess() {
        activity.runOnUiThread(new WeiboShareRunnable(this));
    }

    @Override
    public void onFailure() {
        activity.runOnUiThread(new ImageDownloadFailRunnable(this));
    }
}
