/*
 * Receives the authorization outcome of a Weibo share sent from ShareAppActivity and reports it
 * with a log line and a bottom toast for success, error or cancel. On success it also saves the
 * token, so later shares can pass it along.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.mine.settings;

import android.decorate.bieshu.zyb.jiajuol.com.R;
import android.decorate.bieshu.zyb.jiajuol.com.pages.BaseActivity;
import android.decorate.bieshu.zyb.jiajuol.com.pages.views.BottomToast;
import android.decorate.bieshu.zyb.jiajuol.com.util.LogUtil;
import android.decorate.bieshu.zyb.jiajuol.com.util.SessionStore;
import android.os.Bundle;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;

class ShareAuthListener implements WeiboAuthListener {
    final ShareAppActivity activity;

    ShareAuthListener(ShareAppActivity activity) {
        this.activity = activity;
    }

    public void onComplete(Bundle extra) {
        LogUtil.info(BaseActivity.TAG, this.activity.getString(R.string.share_success));
        // The token parsed from the result bundle is handed to SessionStore as parsed, and
        // shareToWeibo reads the stored token back on the next share.
        Oauth2AccessToken token = Oauth2AccessToken.parseAccessToken(extra);
        SessionStore.writeAccessToken(this.activity.getApplicationContext(), token);
        BottomToast.showToast(this.activity.getApplicationContext(), this.activity.getString(R.string.share_success));
    }

    public void onWeiboException(WeiboException e) {
        // The exception itself is not logged; only the fixed failure message is.
        LogUtil.info(BaseActivity.TAG, this.activity.getString(R.string.share_failed));
        BottomToast.showToast(this.activity.getApplicationContext(), this.activity.getString(R.string.share_failed));
    }

    public void onCancel() {
        LogUtil.info(BaseActivity.TAG, this.activity.getString(R.string.share_canceled));
        BottomToast.showToast(this.activity.getApplicationContext(), this.activity.getString(R.string.share_canceled));
    }
}
