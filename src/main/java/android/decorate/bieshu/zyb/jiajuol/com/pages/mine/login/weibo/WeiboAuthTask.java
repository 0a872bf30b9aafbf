/*
 * Wraps one Weibo API call. fetchUser builds the parameters with the app key held by WeiboRequest
 * and adds the uid. It then passes the users/show URL and GET to request, which reports to the
 * listener.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.mine.login.weibo;

import android.content.Context;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.net.WeiboParameters;

/**
 * Reads a Weibo user's public profile (users/show) with the stored OAuth2 token. The answer is the
 * profile JSON that WeiboUser.parse reads.
 */
public class WeiboAuthTask extends WeiboRequest {
    private static final String URL_USER_SHOW = "https://api.weibo.com/2/users/show.json";

    public WeiboAuthTask(Context context, String appKey, Oauth2AccessToken accessToken) {
        super(context, appKey, accessToken);
    }

    /**
     * Runs asynchronously; the listener receives the profile JSON or the exception.
     */
    public void fetchUser(long uid, RequestListener listener) {
        WeiboParameters params = new WeiboParameters(appKey);
        // The uid is sent as its decimal text.
        params.put("uid", String.valueOf(uid));
        request(URL_USER_SHOW, params, "GET", listener);
    }
}
