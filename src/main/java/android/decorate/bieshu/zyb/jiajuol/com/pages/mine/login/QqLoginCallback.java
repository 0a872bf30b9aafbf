/*
 * Handles a successful QQ authorization after the base listener's own handling. It copies openid,
 * access_token and expires_in onto the activity's Tencent instance and saves the raw JSON under
 * the qq login type. It then passes the same JSON to requestQqLogin with the activity as callback.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.mine.login;

import android.content.Context;
import android.decorate.bieshu.zyb.jiajuol.com.biz.callback.LoginCallback;
import android.decorate.bieshu.zyb.jiajuol.com.pages.share.QqLoginListener;
import android.decorate.bieshu.zyb.jiajuol.com.util.LoginPrefs;

import org.json.JSONException;
import org.json.JSONObject;

class QqLoginCallback extends QqLoginListener {

    final LoginActivity activity;

    QqLoginCallback(final LoginActivity activity, Context context, LoginCallback loginCallback) {
        super(context, loginCallback);
        this.activity = activity;
    }

    @Override
    public void onComplete(Object o) {
        super.onComplete(o);
        // Assumes the SDK result is a JSONObject; any other type throws ClassCastException here.
        JSONObject res = (JSONObject) o;

        try {
            String openId = res.getString("openid");
            String accessToken = res.getString("access_token");
            String expires = res.getString("expires_in");

            activity.tencentAuth.setOpenId(openId);
            activity.tencentAuth.setAccessToken(accessToken, expires);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        LoginPrefs.saveLoginValue(activity.getApplicationContext(), ILogin.Type.qq.toString(), res.toString());

        activity.requestQqLogin((JSONObject) o, activity);
    }
}
