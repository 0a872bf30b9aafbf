// Stand-in for the WeChat SDK's entry: "installed" and the sign-in code are what a test handed in; the answer goes to the app's wxapi.WXEntryActivity.
package com.tencent.mm.sdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;

public class WXAPIFactory {
    private static final String EXTRA_ERR_CODE = "_wxapi_errcode";
    private static final String EXTRA_CODE = "_wxapi_sendauth_resp_code";
    private static final String EXTRA_STATE = "_wxapi_sendauth_resp_state";

    private static boolean installed;
    private static String authCode;
    private static BaseReq lastReq;

    /** Test hook: whether the WeChat app counts as installed (false until set). */
    public static synchronized void setWXAppInstalled(boolean isInstalled) {
        installed = isInstalled;
    }

    /** Test hook: the code the next sign-ins answer with; null makes them report a cancel. */
    public static synchronized void setAuthCode(String code) {
        authCode = code;
    }

    /** Test hook: the last request sent (SendAuth.Req or SendMessageToWX.Req), or null. */
    public static synchronized BaseReq getLastReq() {
        return lastReq;
    }

    /**
     * appId and checkSignature go unused, so no app id or signature check is ever made, unlike the
     * WeChat SDK.
     */
    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new Api(context);
    }

    private static class Api implements IWXAPI {
        private final Context context;

        Api(Context context) {
            this.context = context;
        }

        public boolean registerApp(String appId) {
            return true;
        }

        public boolean isWXAppInstalled() {
            synchronized (WXAPIFactory.class) {
                return installed;
            }
        }

        /**
         * A sign-in request is answered as WeChat answers it: by starting the app's
         * <package>.wxapi.WXEntryActivity with the answer, which it reads through handleIntent.
         */
        public boolean sendReq(BaseReq req) {
            synchronized (WXAPIFactory.class) {
                lastReq = req;
            }
            // Only sign-in requests get an answer here; WeChat also answers share requests,
            // sending a SendMessageToWX.Resp to WXEntryActivity.
            if (req instanceof SendAuth.Req) {
                String code;
                synchronized (WXAPIFactory.class) {
                    code = authCode;
                }
                Intent answer = new Intent();
                answer.setClassName(context.getPackageName(), context.getPackageName() + ".wxapi.WXEntryActivity");
                if (!(context instanceof Activity)) {
                    answer.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                answer.putExtra(EXTRA_ERR_CODE, code == null ? BaseResp.ErrCode.ERR_USER_CANCEL : BaseResp.ErrCode.ERR_OK);
                answer.putExtra(EXTRA_CODE, code);
                answer.putExtra(EXTRA_STATE, ((SendAuth.Req) req).state);
                context.startActivity(answer);
            }
            return true;
        }

        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            if (intent == null || !intent.hasExtra(EXTRA_ERR_CODE)) {
                return false;
            }
            SendAuth.Resp resp = new SendAuth.Resp();
            resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_USER_CANCEL);
            resp.code = intent.getStringExtra(EXTRA_CODE);
            resp.state = intent.getStringExtra(EXTRA_STATE);
            handler.onResp(resp);
            return true;
        }
    }
}
