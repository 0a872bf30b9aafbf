/*
 * Receives the QQ SDK's report on a share started by QqShareRunnable. Each of the three outcomes
 * logs a message, closes the loading dialog and shows the matching toast (canceled, failed or
 * succeeded). It reaches the activity through the runnable that made the request.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.share;

import android.decorate.bieshu.zyb.jiajuol.com.R;
import android.decorate.bieshu.zyb.jiajuol.com.pages.views.BottomToast;
import android.decorate.bieshu.zyb.jiajuol.com.util.LogUtil;
import android.decorate.bieshu.zyb.jiajuol.com.util.LoadingDialog;

class QqShareListener implements com.tencent.tauth.IUiListener {
    final QqShareRunnable runnable;

    QqShareListener(QqShareRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onCancel() {
        LogUtil.debug(ShareActivity.LOG_TAG, runnable.activity.getString(R.string.share_canceled));
        LoadingDialog.dismiss();
        BottomToast.showToast(runnable.activity.getApplicationContext(), runnable.activity.getString(R.string.share_canceled));
    }

    @Override
    public void onError(com.tencent.tauth.UiError err) {
        LogUtil.debug(ShareActivity.LOG_TAG, runnable.activity.getString(R.string.share_failed));
        LoadingDialog.dismiss();
        BottomToast.showToast(runnable.activity.getApplicationContext(), runnable.activity.getString(R.string.share_failed));
    }

    @Override
    public void onComplete(Object o) {
        LogUtil.debug(ShareActivity.LOG_TAG, runnable.activity.getString(R.string.share_success));
        LoadingDialog.dismiss();
        BottomToast.showToast(runnable.activity.getApplicationContext(), runnable.activity.getString(R.string.share_success));
    }
}
