/*
 * Login screen offering username/password login plus Weibo, QQ and WeChat sign-in. Each path shows
 * the loading dialog and ends in a UserService request that reports back through the LoginCallback
 * methods this activity implements; those post result runnables onto the header view. QQ and Weibo
 * hand their SDK results to background runnables through requestQqLogin and requestWeiboLogin. A
 * WeChat code is instead read from two static fields on every onResume. onCreate runs initViews
 * before bindClicks because bindClicks dereferences the view fields.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.mine.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.decorate.bieshu.zyb.jiajuol.com.R;
import android.decorate.bieshu.zyb.jiajuol.com.biz.RequestParams;
import android.decorate.bieshu.zyb.jiajuol.com.biz.UserService;
import android.decorate.bieshu.zyb.jiajuol.com.biz.callback.LoginCallback;
import android.decorate.bieshu.zyb.jiajuol.com.biz.dtos.LoginResult;
import android.decorate.bieshu.zyb.jiajuol.com.pages.BaseActivity;
import android.decorate.bieshu.zyb.jiajuol.com.pages.share.QqLoginListener;
import android.decorate.bieshu.zyb.jiajuol.com.pages.views.BottomToast;
import android.decorate.bieshu.zyb.jiajuol.com.pages.views.HeadView;
import android.decorate.bieshu.zyb.jiajuol.com.util.LovedPhotos;
import android.decorate.bieshu.zyb.jiajuol.com.util.LikedCases;
import android.decorate.bieshu.zyb.jiajuol.com.util.DeviceIdUtils;
import android.decorate.bieshu.zyb.jiajuol.com.util.DeviceInfo;
import android.decorate.bieshu.zyb.jiajuol.com.util.LoadingDialog;
import android.decorate.bieshu.zyb.jiajuol.com.util.LogUtil;
import android.decorate.bieshu.zyb.jiajuol.com.util.SessionStore;
import android.decorate.bieshu.zyb.jiajuol.com.util.TaskExecutor;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.analytics.agent.AnalyticsAgent;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity implements LoginCallback {

    /**
     * Package-visible because LoginButtonListener reads both inputs directly.
     */
    EditText usernameInput;
    EditText passwordInput;
    private Button loginButton;
    private Button registerButton;
    private ImageView sinaIcon;
    private ImageView qqIcon;
    private ImageView weixinIcon;
    private UserService loginApi;
    private RequestParams loginParams;
    String weiboToken;
    /**
     * Static pair read by checkWeixinLogin on every resume. The flag is cleared only after a
     * request is sent; with an empty code it stays true, and each resume just dismisses the dialog
     * again.
     */
    public static String weixinCode = "";
    public static boolean hasWeixinCode = false;
    private HeadView headView;

    /**
     * Passed to Tencent.onActivityResultData for the QQ request codes in onActivityResult.
     */
    private QqLoginListener qqListener;

    /**
     * 微信SDK
     */
    private IWXAPI wxApi;

    /**
     * 新浪微博SDK
     */
    private AuthInfo weiboAuthInfo;

    private SsoHandler ssoHandler;

    /**
     * QQ SDK
     */
    public Tencent tencentAuth;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, LoginActivity.class));
    }

    /**
     * Creates the QQ, Weibo and WeChat clients and the shared loginParams. It must run before any
     * login starts, since every login path uses these objects.
     */
    private void initSdks() {
        tencentAuth = Tencent.createInstance("YOUR_QQ_APP_ID", this.getApplicationContext());
        weiboAuthInfo = new AuthInfo(this, "YOUR_WEIBO_APP_KEY", "http://www.homedecor.example",
                "email,direct_messages_read,direct_messages_write," +
                        "friendships_groups_read,friendships_groups_write," +
                        "statuses_to_me_read," +
                        "follow_app_official_microblog"
        );
        ssoHandler = new SsoHandler(this, weiboAuthInfo);
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        qqListener = new QqLoginListener(this, this);

        // One params object reused by every performLogin call, seeded with the device id under
        // both mac_id and mac_aid.
        loginParams = new RequestParams();
        loginParams.put("mac_id", DeviceIdUtils.getDeviceId(getApplicationContext()));
        loginParams.put("mac_aid", DeviceIdUtils.getDeviceId(getApplicationContext()));
    }

    private void initHead() {
        LogUtil.info(TAG, "initHead");

        headView = (HeadView) findViewById(R.id.head_view);
        headView.setBackgroundResource(R.color.color_headbackground);
        headView.setTitle(getString(R.string.app_name));
        // The back arrow finishes this screen through FinishOnClickListener.
        headView.setLeftBtn(R.mipmap.back_white, new FinishOnClickListener(this));
        headView.setRightOneBtnGone();
        headView.setRightTwoBtnGone();
    }

    private void initViews() {
        initHead();
        usernameInput = (EditText) findViewById(R.id.et_username);
        passwordInput = (EditText) findViewById(R.id.et_password);
        loginButton = (Button) findViewById(R.id.btn_login);
        registerButton = (Button) findViewById(R.id.btn_register);
        sinaIcon = (ImageView) findViewById(R.id.img_sina);
        qqIcon = (ImageView) findViewById(R.id.img_qq);
        weixinIcon = (ImageView) findViewById(R.id.img_weixin);
    }

    /**
     * Sends a WeChat login only when a code has been flagged. The reply comes back to this
     * activity's LoginCallback methods like the other logins.
     */
    private void checkWeixinLogin() {
        if (hasWeixinCode) {
            if (StringUtils.isEmpty(weixinCode)) {
                // A flagged but empty code ends here with the dialog hidden and no request sent.
                LoadingDialog.dismiss();
            } else {
                loginApi = new UserService(getApplicationContext());
                RequestParams param = new RequestParams();
                param.put("act", "user_login_by_weixin");
                param.put("code", weixinCode);
                param.put("mac_id", DeviceIdUtils.getDeviceId(getApplicationContext()));
                param.put("mac_aid", DeviceIdUtils.getDeviceId(getApplicationContext()));
                param.put("mac_type", DeviceInfo.MAC_TYPE);
                param.put("mac_os", DeviceInfo.MAC_OS);
                param.put("app", "pic_photo_android_house_zbh");
                param.put("v", "1.0.0");
                loginApi.loginWithWeChat(LoginActivity.this, param);
                // Clearing the flag after sending stops the next resume from sending the same code
                // again.
                hasWeixinCode = false;
                LogUtil.debug(TAG, "CODE=========" + weixinCode);
            }
        }
    }

    private void bindClicks() {
        loginButton.setOnClickListener(new LoginButtonListener(this));
        registerButton.setOnClickListener(new RegisterClickListener(this));
        sinaIcon.setOnClickListener(new SinaLoginClickListener(this));
        qqIcon.setOnClickListener(new QqLoginClickListener(this));
        weixinIcon.setOnClickListener(new WeixinLoginClickListener(this));
    }

    /**
     * Only sends the WeChat auth request; the reply is not handled in this method. A missing
     * WeChat app ends with the dialog hidden and a tip toast.
     */
    final void loginWithWechat() {
        if (!wxApi.isWXAppInstalled()) {
            LoadingDialog.dismiss();
            BottomToast.showToast(
                    getApplicationContext(), getString(R.string.wechat_not_installed_tip)
            );
        } else {
            LoadingDialog.show(this, R.string.logining);
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "wechat_sdk_demo_test";
            wxApi.sendReq(req);
        }
    }

    /**
     * The Weibo SSO result reaches ssoHandler through authorizeCallBack in onActivityResult.
     */
    final void loginWithSina() {
        LoadingDialog.show(this, R.string.logining);
        ssoHandler.authorize(new LoginAuthListener(this));
    }

    /**
     * QqLoginCallback gets this activity as both context and LoginCallback, so the later login
     * request reports back here.
     */
    final void loginWithQq() {
        LoadingDialog.show(this, R.string.logining);
        tencentAuth.login(this, "all", new QqLoginCallback(this, this, this));
    }

    /**
     * Called by LoginButtonListener and by onActivityResult for request code 17. The name and
     * password are put into the shared loginParams before each request.
     */
    void performLogin(String username, String password) {
        LoadingDialog.show(this, R.string.logining);

        loginParams.put("name", username);
        loginParams.put("password", password);

        loginApi = new UserService(getApplicationContext());
        loginApi.login(LoginActivity.this, loginParams);
    }

    /**
     * Runs the QQ step on TaskExecutor's executor, off the UI thread.
     */
    void requestQqLogin(final JSONObject response, final LoginCallback callback) {
        TaskExecutor.getExecutor().execute(new QqUserInfoRunnable(this, response, callback));
    }

    void requestWeiboLogin(final Bundle result, final LoginCallback callback) {
        TaskExecutor.getExecutor().execute(new WeiboLoginRunnable(this, result, callback));
    }

    /**
     * Called by LoginResultRunnable after a successful login (code "1").
     */
    void clearAccountData(Context context) {
        LovedPhotos.clean(context);
        LikedCases.clean(context);
    }

    /**
     * These callbacks post to headView so the toasts and dialog work run on the main thread,
     * whichever thread invoked them.
     */
    @Override
    public void onLoginFailed() {
        headView.post(new LoginFailedRunnable(this));
    }

    @Override
    public void onLoginSuccess(LoginResult loginResult) {
        // Unlike the failure and cancel paths, the dialog is dismissed here on the caller's
        // thread, before the runnable is posted.
        LoadingDialog.dismiss();
        headView.post(new LoginResultRunnable(this, loginResult));
    }

    /**
     * Shows the login-canceled message through LoginCanceledRunnable.
     */
    @Override
    public void onLoginComplete() {
        headView.post(new LoginCanceledRunnable(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the two QQ request codes are forwarded to the Tencent SDK.
        if (requestCode == 11101 ||
                requestCode == 10102) {
            Tencent.onActivityResultData(requestCode, resultCode, data, qqListener);
        }
        // Code 17 with data logs in with the username and password extras it carries.
        if (requestCode == 17 && data != null) {
            performLogin(data.getStringExtra("username"), data.getStringExtra("password"));
        }
        // Every result, of any request code, is also offered to the Weibo SSO handler.
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        setStatusBar(R.color.color_headbackground);
        initSdks();
        initViews();
        bindClicks();

        // weiboToken starts as the stored token, or empty. WeiboLoginRunnable replaces it with
        // the fresh token of each Weibo login.
        Oauth2AccessToken accessToken = SessionStore.readAccessToken(getApplicationContext());
        weiboToken = "";
        if (accessToken != null) {
            weiboToken = accessToken.getToken();
        }
        LogUtil.debug(TAG, "TOKEN=========" + weiboToken);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Page-end and pause calls pair with the page-start and resume calls in onResume.
        AnalyticsAgent.onPageEnd("LoginActivity");
        AnalyticsAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsAgent.onPageStart("LoginActivity");
        AnalyticsAgent.onResume(this);
        // Checked on every resume, including the first one after onCreate.
        checkWeixinLogin();
    }
}
