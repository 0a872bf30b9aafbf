/*
 * Lets the user share the app to WeChat friends, WeChat Moments or Weibo. onCreate creates and
 * registers the QQ, WeChat and Weibo SDK clients in initSdks before initViews wires the three
 * share rows to onClick, so the clients exist before any tap. WeChat shares are sent as a web page
 * link, and the Weibo share is sent as text together with any token stored in SessionStore. The
 * Weibo result comes back through onNewIntent, which hands the intent to the share API, and that
 * calls onResponse with a result code that picks the toast.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.mine.settings;

import android.content.Intent;
import android.decorate.bieshu.zyb.jiajuol.com.R;
import android.decorate.bieshu.zyb.jiajuol.com.pages.BaseActivity;
import android.decorate.bieshu.zyb.jiajuol.com.pages.views.BottomToast;
import android.decorate.bieshu.zyb.jiajuol.com.pages.views.HeadView;
import android.decorate.bieshu.zyb.jiajuol.com.util.LoadingDialog;
import android.decorate.bieshu.zyb.jiajuol.com.util.LogUtil;
import android.decorate.bieshu.zyb.jiajuol.com.util.SessionStore;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

public class ShareAppActivity extends BaseActivity implements View.OnClickListener, IWeiboHandler.Response {

    private HeadView headView;
    private IWXAPI api;
    private IWeiboShareAPI mWeiboShareAPI;
    private Tencent mTencent;
    private LinearLayout ll_weixin;
    private LinearLayout ll_weixincircle;
    private LinearLayout weibo;
    private TextView hint;

    /**
     * Builds a share request's transaction id from the current time in milliseconds, with the
     * prefix in front when one is given: prefix "webpage" at time 1234 gives "webpage1234", and a
     * null prefix gives just "1234".
     */
    private String generateTransactionId(String prefix) {
        return prefix == null ? String.valueOf(System.currentTimeMillis()) : prefix + System.currentTimeMillis();
    }

    /**
     * The WeChat client is registered under the same app id it was created with, and the Weibo
     * client is registered before any sendRequest is made on it.
     */
    private void initSdks() {
        this.mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", this.getApplicationContext());
        this.api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        this.api.registerApp("YOUR_WECHAT_APP_ID");
        this.mWeiboShareAPI = WeiboShareSDK.createWeiboAPI(this, "YOUR_WEIBO_APP_KEY");
        this.mWeiboShareAPI.registerApp();
    }

    private void shareToWeChat(int platformId) {
        // When WeChat is missing, any open LoadingDialog is closed, a tip is shown and no request
        // is built.
        if(!api.isWXAppInstalled()) {
            LoadingDialog.dismiss();
            BottomToast.showToast(this.getApplicationContext(), this.getString(R.string.wechat_not_installed_tip));
        } else {
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = this.getResources().getString(R.string.app_url);
            WXMediaMessage msg = new WXMediaMessage(webpage);
            msg.title = this.getString(R.string.app_name);
            // The description fills the share_default_text format with the down_app_url string,
            // while the link itself uses app_url.
            msg.description = String.format(this.getString(R.string.share_default_text), this.getString(R.string.down_app_url));
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = this.generateTransactionId("webpage");
            req.message = msg;
            // Only platformId 3 selects the Moments timeline; any other value, such as the 4
            // passed for the friends row, sends to a chat session.
            req.scene = platformId == 3 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
            this.api.sendReq(req);
        }
    }

    private void initHead() {
        LogUtil.debug(TAG, "initHead");
        this.headView = (HeadView) findViewById(R.id.head_view);
        this.headView.setBackgroundResource(R.color.color_headbackground);
        this.headView.setTitle(this.getString(R.string.share_app));
        this.headView.setLeftBtn(R.mipmap.back_white, new ShareAppBackListener(this));
        this.headView.setRightOneBtnGone();
        this.headView.setRightTwoBtnGone();
    }

    private void initViews() {
        this.initHead();
        this.hint = (TextView) this.findViewById(R.id.tv_hint);
        this.ll_weixin = (LinearLayout) this.findViewById(R.id.ll_weixin);
        this.ll_weixincircle = (LinearLayout) this.findViewById(R.id.ll_weixincircle);
        this.weibo = (LinearLayout) this.findViewById(R.id.ll_weibo);
        this.ll_weixin.setOnClickListener(this);
        this.ll_weixincircle.setOnClickListener(this);
        this.weibo.setOnClickListener(this);
        // Html.fromHtml turns the font tag into a colored span inside the hint text.
        this.hint.setText(Html.fromHtml("如果你觉得<font color=\"#ff0000\">装修图库</font>挺好的，不妨把他分享给更多的小伙伴吧!"));
    }

    private void shareToWeibo() {
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        TextObject textObject = new TextObject();
        // Unlike the WeChat share, the Weibo text fills share_default_text with app_url.
        textObject.text = String.format(this.getString(R.string.share_default_text), this.getString(R.string.app_url));
        weiboMessage.textObject = textObject;
        SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.multiMessage = weiboMessage;
        AuthInfo authInfo = new AuthInfo(this, "YOUR_WEIBO_APP_KEY", "http://www.decorapp.example", "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog");
        Oauth2AccessToken accessToken = SessionStore.readAccessToken(this.getApplicationContext());
        // With no saved token, an empty string is passed instead of null, and the SDK reports its
        // authorization outcome to ShareAuthListener.
        String token = "";
        if(accessToken != null) {
            token = accessToken.getToken();
        }

        this.mWeiboShareAPI.sendRequest(this, request, authInfo, token, new ShareAuthListener(this));
    }

    public void onClick(View v) {
        switch (v.getId()) {
            // The two WeChat rows differ only in the id passed to shareToWeChat, which picks the
            // scene.
            case R.id.ll_weixin:
                shareToWeChat(4);
                break;
            case R.id.ll_weixincircle:
                shareToWeChat(3);
                break;
            case R.id.ll_weibo:
                shareToWeibo();
                break;
            default:
                break;
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_app);
        this.setStatusBar(R.color.color_headbackground);
        initSdks();
        initViews();
    }

    /**
     * The Weibo app returns its share result to this activity as a new intent; handleWeiboResponse
     * reads it and calls onResponse on this object.
     */
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        this.mWeiboShareAPI.handleWeiboResponse(intent, this);
    }

    public void onResponse(BaseResponse baseResp) {
        // 0 = success, 1 = canceled, 2 = failed
        switch(baseResp.errCode) {
            case 0:
                BottomToast.showToast(this.getApplicationContext(), this.getString(R.string.share_success));
                break;
            case 1:
                BottomToast.showToast(this.getApplicationContext(), this.getString(R.string.share_canceled));
                break;
            case 2:
                BottomToast.showToast(this.getApplicationContext(), this.getString(R.string.share_failed));
                break;
        }
    }
}
