// Stand-in for the Weibo SDK's share entry: sends nothing; answers OK when a Weibo sign-in left a token, else cancelled, through a new intent to the sending activity.
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

public class WeiboShareSDK {
    private static final String EXTRA_ERR_CODE = "_weibo_resp_errcode";

    /**
     * The app key goes unused here; the SDK uses it to register with the Weibo app.
     */
    public static IWeiboShareAPI createWeiboAPI(Context context, String appKey) {
        return new ShareApi();
    }

    private static class ShareApi implements IWeiboShareAPI {

        public boolean registerApp() {
            return true;
        }

        /**
         * The answer comes back as the Weibo app sends it: a new intent to the sending activity
         * (its onNewIntent), which handleWeiboResponse reads.
         */
        public boolean sendRequest(Activity activity, SendMultiMessageToWeiboRequest request, AuthInfo authInfo, String token, WeiboAuthListener listener) {
            Intent answer = new Intent(activity, activity.getClass());
            answer.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            answer.putExtra(EXTRA_ERR_CODE, token == null || token.isEmpty() ? 1 : 0);
            activity.startActivity(answer);
            return true;
        }

        public boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response handler) {
            if (intent == null || !intent.hasExtra(EXTRA_ERR_CODE)) {
                return false;
            }
            BaseResponse response = new BaseResponse();
            response.errCode = intent.getIntExtra(EXTRA_ERR_CODE, 2);
            handler.onResponse(response);
            return true;
        }
    }
}
