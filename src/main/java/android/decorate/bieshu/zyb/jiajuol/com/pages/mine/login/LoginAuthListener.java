/*
 * Receives the result of a Weibo OAuth sign-in started from LoginActivity and routes it. A valid
 * token is saved through SessionStore and then handed back to the activity's requestWeiboLogin. An
 * invalid token, an SDK error or a cancel closes the shared LoadingDialog and shows a bottom
 * toast.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.mine.login;

import android.decorate.bieshu.zyb.jiajuol.com.R;
import android.decorate.bieshu.zyb.jiajuol.com.pages.views.BottomToast;
import android.decorate.bieshu.zyb.jiajuol.com.util.LoadingDialog;
import android.decorate.bieshu.zyb.jiajuol.com.util.SessionStore;
import android.os.Bundle;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;

class LoginAuthListener implements WeiboAuthListener {
    final LoginActivity activity;

    LoginAuthListener(LoginActivity activity) {
        this.activity = activity;
    }

    public void onComplete(Bundle extra) {
        Oauth2AccessToken accessToken = Oauth2AccessToken.parseAccessToken(extra);
        // parseAccessToken reads the token from the SDK's result bundle, and only a session that
        // reports valid is saved. The raw bundle, not the token object, is what goes on to
        // requestWeiboLogin.
        if(accessToken.isSessionValid()) {
            SessionStore.writeAccessToken(this.activity, accessToken);
            this.activity.requestWeiboLogin(extra, this.activity);
        } else {
            LoadingDialog.dismiss();
            BottomToast.showToast(this.activity.getApplicationContext(), this.activity.getString(R.string.login_failed));
        }

    }

    public void onWeiboException(WeiboException e) {
        LoadingDialog.dismiss();
        BottomToast.showToast(this.activity.getApplicationContext(), this.activity.getString(R.string.login_failed));
    }

    public void onCancel() {
        LoadingDialog.dismiss();
        BottomToast.showToast(this.activity.getApplicationContext(), this.activity.getString(R.string.login_canceled));
    }
}
