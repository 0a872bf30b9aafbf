// Stand-in for the Weibo SDK's API client: answers the user lookup (users/show) for the handed-in account, fails anything else.
package com.sina.weibo.sdk.net;

import android.content.Context;

import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;

public class AsyncWeiboRunner {

    public AsyncWeiboRunner(Context context) {
    }

    /** Answers on a background thread, as the SDK's own request thread does. */
    public void requestAsync(final String url, final WeiboParameters params, String httpMethod, final RequestListener listener) {
        // httpMethod is ignored and no network is used, unlike the SDK, which sends the request.
        new Thread(new Runnable() {
            public void run() {
                String profile = null;
                if (url.endsWith("/users/show.json")) {
                    profile = SsoHandler.profileFor(params.get("uid"), params.get("access_token"));
                }
                if (profile == null) {
                    listener.onWeiboException(new WeiboException("request failed: " + url));
                } else {
                    listener.onComplete(profile);
                }
            }
        }, "weibo-request").start();
    }
}
