/*
 * Base for Weibo open-API calls: subclasses pass a URL, parameters, HTTP method and listener to
 * request, which adds the stored token and sends the call asynchronously through the SDK runner.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.mine.login.weibo;

import android.content.Context;
import android.text.TextUtils;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.net.AsyncWeiboRunner;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.net.WeiboParameters;
import com.sina.weibo.sdk.utils.LogUtil;

public abstract class WeiboRequest {
    private static final String logTag = WeiboRequest.class.getName();
    protected Context context;
    protected String appKey;
    protected Oauth2AccessToken accessToken;

    public WeiboRequest(Context context, String appKey, Oauth2AccessToken accessToken) {
        this.context = context;
        this.appKey = appKey;
        this.accessToken = accessToken;
    }

    protected void request(String url, WeiboParameters params, String httpMethod, RequestListener listener) {
        // Every argument and the token must be present; otherwise nothing is sent and only an
        // error is logged, so the listener is never called in that case.
        if(this.accessToken != null && !TextUtils.isEmpty(url) && params != null && !TextUtils.isEmpty(httpMethod) && listener != null) {
            params.put("access_token", this.accessToken.getToken());
            new AsyncWeiboRunner(this.context).requestAsync(url, params, httpMethod, listener);
        } else {
            LogUtil.e(logTag, "Argument error!");
        }

    }
}
