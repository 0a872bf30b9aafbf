// Stand-in for the QQ SDK's entry point: login and share complete only with an account a test handed in (else cancelled); shares are kept.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.connect.auth.QQToken;
import com.tencent.open.utils.ThreadManager;

import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {
    /** Lifetime in seconds reported with a login, as the QQ server reports it. */
    private static final String EXPIRES_IN = "7776000";

    private static String accountOpenId;
    private static String accountToken;
    private static String accountNickname;
    private static String accountPictureUrl;
    private static Bundle lastShare;

    private final QQToken token = new QQToken();

    /**
     * Test hook: the QQ account that the next logins and user-info calls answer with. A null
     * openId removes it, and login then reports a cancel.
     */
    public static synchronized void setTestAccount(String openId, String accessToken, String nickname, String pictureUrl) {
        accountOpenId = openId;
        accountToken = accessToken;
        accountNickname = nickname;
        accountPictureUrl = pictureUrl;
    }

    /** Test hook: the parameters of the last shareToQQ call, or null. */
    public static synchronized Bundle getLastShare() {
        return lastShare;
    }

    /**
     * appId and context are ignored here, while the QQ SDK ties the instance to that app id.
     */
    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    /** The answer comes later on the main thread, as when the QQ app hands it back. */
    public void login(Activity activity, String scope, final IUiListener listener) {
        final JSONObject answer = new JSONObject();
        synchronized (Tencent.class) {
            if (accountOpenId != null) {
                try {
                    answer.put("openid", accountOpenId);
                    answer.put("access_token", accountToken);
                    answer.put("expires_in", EXPIRES_IN);
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        ThreadManager.getMainHandler().post(new Runnable() {
            public void run() {
                if (answer.length() == 0) {
                    listener.onCancel();
                } else {
                    listener.onComplete(answer);
                }
            }
        });
    }

    /**
     * The stand-in answers login directly to the listener given to login, never through an
     * activity result, so there is nothing here to hand on.
     */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    public void setOpenId(String openId) {
        token.setOpenId(openId);
    }

    /**
     * expiresIn is dropped here, while the QQ SDK stores the expiry with the token.
     */
    public void setAccessToken(String accessToken, String expiresIn) {
        token.setAccessToken(accessToken);
    }

    public QQToken getQQToken() {
        return token;
    }

    /**
     * activity is ignored and no QQ share screen opens, unlike the QQ SDK.
     */
    public void shareToQQ(Activity activity, Bundle params, final IUiListener listener) {
        final boolean signedIn;
        synchronized (Tencent.class) {
            lastShare = params;
            signedIn = accountOpenId != null;
        }
        ThreadManager.getMainHandler().post(new Runnable() {
            public void run() {
                if (!signedIn) {
                    listener.onCancel();
                    return;
                }
                JSONObject answer = new JSONObject();
                try {
                    answer.put("ret", 0);
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
                listener.onComplete(answer);
            }
        });
    }

    /** The handed-in account's profile when the token belongs to it, else null (user-info lookup). */
    public static synchronized JSONObject profileFor(QQToken token) {
        if (accountOpenId == null || !accountOpenId.equals(token.getOpenId())
                || accountToken == null || !accountToken.equals(token.getAccessToken())) {
            return null;
        }
        JSONObject profile = new JSONObject();
        try {
            profile.put("nickname", accountNickname);
            profile.put("figureurl_qq_2", accountPictureUrl);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return profile;
    }
}
