// Stand-in for the Weibo SDK's sign-in: authorizes only with an account a test handed in, else cancels.
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

import org.json.JSONException;
import org.json.JSONObject;

public class SsoHandler {
    /** Lifetime in seconds reported with an authorization. */
    private static final String EXPIRES_IN = "157679999";

    private static String accountUid;
    private static String accountToken;
    private static String accountScreenName;
    private static String accountImageUrl;

    /**
     * Test hook: the Weibo account that the next authorizations and its user lookup answer with.
     * A null uid removes it, and authorize then reports a cancel. The uid must be a number.
     */
    public static synchronized void setTestAccount(String uid, String token, String screenName, String profileImageUrl) {
        accountUid = uid;
        accountToken = token;
        accountScreenName = screenName;
        accountImageUrl = profileImageUrl;
    }

    /** The handed-in account's profile (users/show) when uid and token are its own, else null. */
    public static synchronized String profileFor(String uid, String token) {
        if (accountUid == null || !accountUid.equals(uid) || accountToken == null || !accountToken.equals(token)) {
            return null;
        }
        try {
            return new JSONObject().put("id", Long.parseLong(accountUid)).put("screen_name", accountScreenName)
                    .put("profile_image_url", accountImageUrl).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Neither the activity nor authInfo is kept; the SDK uses them to start the Weibo app or its
     * web sign-in.
     */
    public SsoHandler(Activity activity, AuthInfo authInfo) {
    }

    /** The answer comes later on the main thread, as when the Weibo app hands it back. */
    public void authorize(final WeiboAuthListener listener) {
        final Bundle values = new Bundle();
        synchronized (SsoHandler.class) {
            if (accountUid != null) {
                values.putString("uid", accountUid);
                values.putString("access_token", accountToken);
                // Every grant reports this same fixed lifetime, whereas the SDK passes on the
                // lifetime the server returns.
                values.putString("expires_in", EXPIRES_IN);
            }
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (values.isEmpty()) {
                    listener.onCancel();
                } else {
                    listener.onComplete(values);
                }
            }
        });
    }

    /** The stand-in answers authorize directly, never through an activity result. */
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
