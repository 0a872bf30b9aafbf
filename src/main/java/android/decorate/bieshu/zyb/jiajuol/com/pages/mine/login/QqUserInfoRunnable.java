/*
 * Background step started by requestQqLogin. It builds the QQ login params from the authorization
 * JSON, device data and app identifiers, then requests the simple user profile from the QQ SDK.
 * QqUserInfoCallback receives the profile and sends the actual login.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.mine.login;

import android.decorate.bieshu.zyb.jiajuol.com.biz.RequestParams;
import android.decorate.bieshu.zyb.jiajuol.com.biz.callback.LoginCallback;
import android.decorate.bieshu.zyb.jiajuol.com.util.DeviceIdUtils;
import android.decorate.bieshu.zyb.jiajuol.com.util.DeviceInfo;

import com.tencent.connect.UserInfo;

import org.json.JSONException;
import org.json.JSONObject;

class QqUserInfoRunnable implements Runnable {
    final LoginActivity activity;
    final JSONObject object;
    final LoginCallback callback;

    QqUserInfoRunnable(final LoginActivity activity, final JSONObject response, final LoginCallback callback) {
        this.activity = activity;
        this.object = response;
        this.callback = callback;
    }

    @Override
    public void run() {
        RequestParams qParams = new RequestParams();
        String accessToken = null;

        try {
            // If access_token or openid is missing, the exception is printed and nothing further
            // runs: no profile fetch and no login request.
            accessToken = object.getString("access_token");
            String openId = object.getString("openid");
            qParams.put("openid", openId);
            // The QQ access token is sent under the qq1_login key, with the openid alongside.
            qParams.put("qq1_login", accessToken);
            qParams.put("user_type", "user");
            qParams.put("mac_id", DeviceIdUtils.getDeviceId(activity.getApplicationContext()));
            qParams.put("mac_aid", DeviceIdUtils.getDeviceId(activity.getApplicationContext()));
            qParams.put("mac_type", DeviceInfo.MAC_TYPE);
            qParams.put("mac_os", DeviceInfo.MAC_OS);
            qParams.put("app", "pic_photo_android_house_zbh");
            qParams.put("v", "1.0.0");

            // Uses the token QqLoginCallback installed on tencentAuth, so that step has to have
            // run first.
            UserInfo info = new UserInfo(activity.getApplicationContext(), activity.tencentAuth.getQQToken());
            info.getUserInfo(new QqUserInfoCallback(this, activity.getApplicationContext(), "get_simple_userinfo", qParams));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
