/*
 * Turns a finished image download into a QQ image share. It builds the share parameters around the
 * local file and passes them to ShareActivity.sendQqShare, which posts them to the main thread.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.share;

import android.decorate.bieshu.zyb.jiajuol.com.R;
import android.decorate.bieshu.zyb.jiajuol.com.biz.callback.DownloadCallback;
import android.decorate.bieshu.zyb.jiajuol.com.pages.views.BottomToast;
import android.decorate.bieshu.zyb.jiajuol.com.util.LogUtil;
import android.decorate.bieshu.zyb.jiajuol.com.util.LoadingDialog;
import android.os.Bundle;

import java.io.File;

/**
 * Download callback for QQ image shares. onSuccess leaves the loading dialog up; QqShareListener
 * closes it once the share reports back.
 */
class QqShareCallback implements DownloadCallback {
    final ShareActivity activity;
    final File file;
    /**
     * Value from the tapped button (0 or 1 in ShareActivity.onClick), passed to QQ unchanged as
     * cflag.
     */
    final int shareFlag;

    QqShareCallback(ShareActivity activity, File file, int shareFlag) {
        this.activity = activity;
        this.file = file;
        this.shareFlag = shareFlag;
    }

    @Override
    public void onSuccess() {
        LogUtil.info("message", "路径" + file.getAbsolutePath());
        Bundle params = new Bundle();
        params.putString("title", activity.getString(R.string.app_name));
        params.putString("summary", String.format(activity.getString(R.string.mine_share_apk_des)));
        // Uses the local path of the downloaded file, unlike the link share in ShareActivity,
        // which sends the remote imageUrl.
        params.putString("imageLocalUrl", file.getAbsolutePath());
        params.putString("appName", activity.getString(R.string.app_name));
        params.putString("targetUrl", activity.getResources().getString(R.string.app_url));
        params.putInt("req_type", 5);
        params.putInt("cflag", shareFlag);
        activity.sendQqShare(params);
    }

    @Override
    public void onFailure() {
        // No share follows a failed download, so the dialog has to close here or it stays on
        // screen.
        LoadingDialog.dismiss();
        BottomToast.showToast(activity.getApplicationContext(), activity.getString(R.string.share_access_image_failed));
    }
}
