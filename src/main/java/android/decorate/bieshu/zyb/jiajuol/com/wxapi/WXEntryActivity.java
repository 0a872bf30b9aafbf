/*
 * Receives WeChat's reply intent, passes it to the SDK, which reports it through onResp, and
 * finishes without showing anything; only sign-in replies write to LoginActivity's static fields.
 */
package android.decorate.bieshu.zyb.jiajuol.com.wxapi;

import android.app.Activity;
import android.decorate.bieshu.zyb.jiajuol.com.pages.mine.login.LoginActivity;
import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * WeChat hands its sign-in answer to this activity. The code goes to LoginActivity through its
 * static fields, which it reads on resume; a cancelled or failed sign-in hands an empty code, which
 * only closes the login dialog.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI wxApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        wxApi.handleIntent(getIntent(), this);
        // Finishing at once means the screen never appears; it only takes the reply.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only sign-in replies are handled; any other reply type is ignored.
        if (resp instanceof SendAuth.Resp) {
            String code = ((SendAuth.Resp) resp).code;
            // Any errCode other than ERR_OK, or a null code, stores an empty string, so a
            // cancelled sign-in stores "" and not a stale code.
            LoginActivity.weixinCode = resp.errCode == BaseResp.ErrCode.ERR_OK && code != null ? code : "";
            // Set on every sign-in reply, success or not; LoginActivity decides what to do from
            // the code.
            LoginActivity.hasWeixinCode = true;
        }
    }
}
