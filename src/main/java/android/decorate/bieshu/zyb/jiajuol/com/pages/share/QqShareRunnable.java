/*
 * Main-thread step that starts the QQ share with the prepared parameters and a QqShareListener,
 * then finishes the activity whether or not the share was started.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.share;

import android.os.Bundle;

class QqShareRunnable implements Runnable {
    final ShareActivity activity;
    final Bundle shareParams;

    QqShareRunnable(ShareActivity activity, Bundle shareParams) {
        this.activity = activity;
        this.shareParams = shareParams;
    }

    public void run() {
        if (activity.tencentApi != null) {
            activity.tencentApi.shareToQQ(activity, shareParams, new QqShareListener(this));
        }
        activity.finish();
    }
}
