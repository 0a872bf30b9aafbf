/*
 * Finishes Weibo login by sending the params to UserService.loginWithWeibo with the runnable's
 * callback. This happens both when the profile request completes and when it fails; a parsed
 * profile also adds a screen name and avatar URL.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.mine.login;

import android.decorate.bieshu.zyb.jiajuol.com.biz.RequestParams;
import android.decorate.bieshu.zyb.jiajuol.com.biz.UserService;
import android.decorate.bieshu.zyb.jiajuol.com.pages.mine.login.weibo.WeiboUser;
import android.text.TextUtils;

import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;

class WeiboRequestListener implements RequestListener {

    final WeiboLoginRunnable runnable;
    final RequestParams params;

    WeiboRequestListener(final WeiboLoginRunnable runnable, final RequestParams params) {
        this.runnable = runnable;
        this.params = params;
    }

    @Override
    public void onComplete(String s) {
        // An empty response or one WeiboUser cannot parse sends the login without username or
        // head_pic. The string is parsed up to three times here.
        if (!TextUtils.isEmpty(s) && WeiboUser.parse(s) != null) {
            params.put("username", WeiboUser.parse(s).screenName);
            params.put("head_pic", WeiboUser.parse(s).profileImageUrl);
        }

        UserService weiboLoginService = new UserService(runnable.activity.getApplicationContext());
        weiboLoginService.loginWithWeibo(runnable.callback, params);
    }

    @Override
    public void onWeiboException(WeiboException e) {
        // A failed profile request still sends the login, just without username or head_pic.
        UserService weiboLoginService = new UserService(runnable.activity.getApplicationContext());
        weiboLoginService.loginWithWeibo(runnable.callback, params);
    }

}
