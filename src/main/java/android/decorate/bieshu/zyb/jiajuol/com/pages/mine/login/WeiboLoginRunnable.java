/*
 * Background step started by requestWeiboLogin with the Weibo authorization bundle. It builds
 * login params from the uid, the access token, device data and app identifiers. It then fetches
 * the Weibo user through WeiboAuthTask, and WeiboRequestListener finishes by sending the login.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.mine.login;

import android.decorate.bieshu.zyb.jiajuol.com.biz.RequestParams;
import android.decorate.bieshu.zyb.jiajuol.com.biz.callback.LoginCallback;
import android.decorate.bieshu.zyb.jiajuol.com.pages.mine.login.weibo.WeiboAuthTask;
import android.decorate.bieshu.zyb.jiajuol.com.util.DeviceIdUtils;
import android.decorate.bieshu.zyb.jiajuol.com.util.DeviceInfo;
import android.os.Bundle;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;

class WeiboLoginRunnable implements Runnable {

    final LoginActivity activity;
    final Bundle bundle;
    final LoginCallback callback;

    WeiboLoginRunnable(final LoginActivity activity, final Bundle result, final LoginCallback callback) {
        this.activity = activity;
        this.bundle = result;
        this.callback = callback;
    }

    @Override
    public void run() {
        RequestParams wParams = new RequestParams();
        // The Weibo uid is sent to the server as openid.
        String uid = bundle.getString("uid");

        // The bundle's fresh token is sent and kept on the activity, replacing any earlier one.
        activity.weiboToken = bundle.getString("access_token");
        wParams.put("openid", uid);
        wParams.put("weibo_login", activity.weiboToken);
        wParams.put("user_type", "user");
        wParams.put("mac_id", DeviceIdUtils.getDeviceId(activity.getApplicationContext()));
        wParams.put("mac_aid", DeviceIdUtils.getDeviceId(activity.getApplicationContext()));
        wParams.put("mac_type", DeviceInfo.MAC_TYPE);
        wParams.put("mac_os", DeviceInfo.MAC_OS);
        wParams.put("app", "pic_photo_android_house_zbh");
        wParams.put("v", "1.0.0");

        // The token object is parsed from the same bundle, and its uid is parsed as a long:
        // "12345" becomes 12345L. A missing or non-numeric uid throws NumberFormatException, so no
        // login request is sent.
        Oauth2AccessToken oAuthToken = Oauth2AccessToken.parseAccessToken(bundle);
        WeiboAuthTask weiboAuth = new WeiboAuthTask(
                activity.getApplicationContext(), "YOUR_WEIBO_APP_KEY", oAuthToken
        );
        weiboAuth.fetchUser(Long.parseLong(oAuthToken.getUid()), new WeiboRequestListener(this, wParams));
    }

}
