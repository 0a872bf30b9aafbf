/*
 * Listener for the Weibo SDK's result of the share request sent by WeiboShareRunnable, which may
 * include an authorization step. Each outcome logs and shows a toast; only completion also stores
 * the returned access token, which WeiboShareRunnable reads for the next request. None of them
 * closes the loading dialog, because WeiboShareRunnable already closed it before sending.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.share;

import android.decorate.bieshu.zyb.jiajuol.com.R;
import android.decorate.bieshu.zyb.jiajuol.com.pages.views.BottomToast;
import android.decorate.bieshu.zyb.jiajuol.com.util.LogUtil;
import android.decorate.bieshu.zyb.jiajuol.com.util.SessionStore;
import android.os.Bundle;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;

class WeiboAuthCallback implements WeiboAuthListener {
    final WeiboShareRunnable shareRunnable;

    WeiboAuthCallback(WeiboShareRunnable shareRunnable) {
        this.shareRunnable = shareRunnable;
    }

    @Override
    public void onCancel() {
        LogUtil.debug(ShareActivity.LOG_TAG, shareRunnable.callback.activity.getString(R.string.share_canceled));
        BottomToast.showToast(shareRunnable.callback.activity.getApplicationContext(), shareRunnable.callback.activity.getString(R.string.share_canceled));
    }

    @Override
    public void onComplete(Bundle values) {
        LogUtil.debug(ShareActivity.LOG_TAG, shareRunnable.callback.activity.getString(R.string.share_success));
        // The token is parsed from the bundle the SDK returns and written through SessionStore,
        // replacing what readAccessToken will return next time.
        Oauth2AccessToken newToken = Oauth2AccessToken.parseAccessToken(values);
        SessionStore.writeAccessToken(shareRunnable.callback.activity.getApplicationContext(), newToken);
        BottomToast.showToast(shareRunnable.callback.activity.getApplicationContext(), shareRunnable.callback.activity.getString(R.string.share_success));
    }

    @Override
    public void onWeiboException(WeiboException e) {
        LogUtil.debug(ShareActivity.LOG_TAG, shareRunnable.callback.activity.getString(R.string.share_failed));
        BottomToast.showToast(shareRunnable.callback.activity.getApplicationContext(), shareRunnable.callback.activity.getString(R.string.share_failed));
    }
}
