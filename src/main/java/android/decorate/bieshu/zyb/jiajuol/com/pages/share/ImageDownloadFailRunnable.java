/*
 * Main-thread step after a failed Weibo image download: it logs the failure, closes the loading
 * dialog opened on the button tap, and shows the same message as a bottom toast.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.share;

import android.decorate.bieshu.zyb.jiajuol.com.R;
import android.decorate.bieshu.zyb.jiajuol.com.pages.views.BottomToast;
import android.decorate.bieshu.zyb.jiajuol.com.util.LogUtil;
import android.decorate.bieshu.zyb.jiajuol.com.util.LoadingDialog;

class ImageDownloadFailRunnable implements Runnable {
    final ImageDownloadCallback callback;

    ImageDownloadFailRunnable(ImageDownloadCallback callback) {
        this.callback = callback;
    }

    public void run() {
        LogUtil.debug(ShareActivity.LOG_TAG, callback.activity.getString(R.string.share_access_image_failed));
        // The dialog has to close here because this path never reaches WeiboShareRunnable, which
        // is where it would otherwise close.
        LoadingDialog.dismiss();
        BottomToast.showToast(callback.activity.getApplicationContext(), callback.activity.getString(R.string.share_access_image_failed));
    }
}
