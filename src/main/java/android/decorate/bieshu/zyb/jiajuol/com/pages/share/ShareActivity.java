/*
 * Share screen that sends an image or a link to WeChat, QQ, Weibo or the system chooser, or saves
 * the image. onCreate sets up the three SDK clients and reads the image URL, target URL and share
 * type from the launching intent. A button tap checks the network, shows a loading dialog and
 * calls a share method. Most paths download the image to a timestamped file in the external cache;
 * the callback class given that file builds the platform request and closes the dialog, reading
 * the package-private fields below.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.share;

import android.app.Activity;
import android.content.Intent;
import android.decorate.bieshu.zyb.jiajuol.com.R;
import android.decorate.bieshu.zyb.jiajuol.com.biz.ImageDownloader;
import android.decorate.bieshu.zyb.jiajuol.com.pages.views.BottomToast;
import android.decorate.bieshu.zyb.jiajuol.com.util.LogUtil;
import android.decorate.bieshu.zyb.jiajuol.com.util.LoadingDialog;
import android.decorate.bieshu.zyb.jiajuol.com.util.NetworkChecker;
import android.decorate.bieshu.zyb.jiajuol.com.util.ScreenUtils;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import com.analytics.agent.AnalyticsAgent;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.File;

import org.apache.commons.lang3.StringUtils;

public class ShareActivity extends Activity implements View.OnClickListener, IWeiboHandler.Response{

    /**
     * Shared log tag; the callback and runnable classes in this package log under it too.
     */
    static final String LOG_TAG = ShareActivity.class.getSimpleName();
    private ImageButton sinaButton;
    private ImageButton weixinButton;
    private ImageButton weChatMomentButton;
    private ImageButton qqButton;
    private ImageButton qqZoneButton;
    private ImageButton saveButton;
    private Button cancelButton;
    private ImageButton moreButton;
    /**
     * Remote image address from the intent extra "url"; it stays null when the extra is absent.
     */
    private String imageUrl;
    private String shareTitle;
    /**
     * Package-private, like shareType and the three SDK clients, so the callback classes in this
     * package can read them.
     */
    String targetUrl;
    /**
     * "h5" (link share) or "img" (image share) selects the branch in each share path; any other
     * value, null included, matches neither branch.
     */
    String shareType;
    IWXAPI wxApi;
    com.tencent.tauth.Tencent tencentApi;
    IWeiboShareAPI weiboApi;
    private static final String IMAGE_SUFFIX = ".jpg";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        // Runs before the views are bound, and also reads the intent extras that the share methods
        // rely on.
        initShareSdks();
        bindViews();
        // Must follow bindViews, since it calls setOnClickListener on the buttons that bindViews
        // looks up.
        setListeners();
    }

    private void initShareSdks() {
        tencentApi = com.tencent.tauth.Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        weiboApi = WeiboShareSDK.createWeiboAPI(this, "YOUR_WEIBO_APP_KEY");
        weiboApi.registerApp();
        shareTitle = getApplicationContext().getResources().getString(R.string.share_title);

        // When no intent is present the extras stay null; the isBlank checks in saveImage and
        // shareToWeibo then turn a null imageUrl into a toast.
        if(getIntent() != null) {
            imageUrl = getIntent().getStringExtra("url");
            targetUrl = getIntent().getStringExtra("subject_url");
            shareType = getIntent().getStringExtra("share_type");
        }

        LogUtil.verbose(LOG_TAG, "imageUrl = " + imageUrl);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Lets the Weibo SDK parse a result delivered in a new intent and report it to onResponse,
        // since this activity is the response handler.
        weiboApi.handleWeiboResponse(intent, this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        AnalyticsAgent.onPageEnd("ShareActivity");
        AnalyticsAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsAgent.onPageStart("ShareActivity");
        AnalyticsAgent.onResume(this);
    }

    private void saveImage() {
        boolean isNetAccess = NetworkChecker.isNetworkAvailable(getApplicationContext());
        if (!isNetAccess) {
            BottomToast.showToast(getApplicationContext(), getString(R.string.no_network_usable));
            return;
        }
        // A blank or null URL stops before any file is created. The dialog shown by onClick is
        // closed here because no callback will run.
        if (StringUtils.isBlank(imageUrl)) {
            BottomToast.showToast(getApplicationContext(), getString(R.string.save_image_false));
            LoadingDialog.dismiss();
            return;
        }

        LogUtil.debug(LOG_TAG, "save Image url: " + imageUrl);
        // The file name is the current time in milliseconds plus .jpg, e.g. <cache>/123456789.jpg,
        // so repeated taps get distinct files unless two land in the same millisecond.
        File imageFile = new File(getExternalCacheDir().getAbsolutePath() + File.separator + System.currentTimeMillis() + IMAGE_SUFFIX);
        ImageDownloader.getInstance(getApplication()).downloadToGallery(imageUrl, imageFile, new SaveImageCallback(this));
    }

    private void shareViaSystem() {
        // A link share opens the chooser at once; an image share needs the image downloaded first.
        if("h5".equals(shareType)) {
            shareTextBySystem();
        } else if("img".equals(shareType)) {
            shareImageBySystem();
        }
    }

    /**
     * 分享文字到系统默认程序
     *
     */
    public void shareTextBySystem() {
        // Closed first because the chooser starts right away and no download callback will close
        // the dialog.
        LoadingDialog.dismiss();
        Intent textIntent = new Intent();
        textIntent.setAction(Intent.ACTION_SEND);
        // The text is the app description, a colon, then targetUrl: description "Try it" and
        // target "x" give "Try it:x".
        textIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.mine_share_apk_des)+":"+targetUrl);
        textIntent.setType("text/plain");
        startActivity(Intent.createChooser(textIntent, "分享到"));
    }

    public void shareImageBySystem() {
        File imageFile = new File(getExternalCacheDir().getAbsolutePath() + File.separator + System.currentTimeMillis() + IMAGE_SUFFIX);
        ImageDownloader.getInstance(getApplication()).downloadImage(imageUrl, imageFile, new SystemShareCallback(this, imageFile));
    }

    void sendQqShare(Bundle shareParams) {
        // Posting keeps shareToQQ on the QQ SDK's main handler whichever thread calls this; both
        // QqShareCallback and shareLinkToQq call it.
        com.tencent.open.utils.ThreadManager.getMainHandler().post(new QqShareRunnable(this, shareParams));
    }

    /**
     * Builds a WeChat transaction id from the type and the current millisecond: type "img" at 1000
     * ms gives "img1000", and a null type gives just "1000".
     */
    String createTransactionId(String type) {
        if (type == null) {
            return String.valueOf(System.currentTimeMillis());
        } else {
            return type + System.currentTimeMillis();
        }
    }

    private void shareToWeibo() {
        if(StringUtils.isBlank(imageUrl)) {
            BottomToast.showToast(getApplicationContext(), getString(R.string.save_image_false));
            LoadingDialog.dismiss();
            return;
        }

        LogUtil.debug(LOG_TAG, "save Image url: " + imageUrl);
        File imageFile = new File(getExternalCacheDir().getAbsolutePath() + File.separator + System.currentTimeMillis() + IMAGE_SUFFIX);
        // ImageDownloadCallback moves both outcomes to the main thread before it starts the share
        // or reports the failure.
        ImageDownloader.getInstance(getApplication()).downloadImage(imageUrl, imageFile, new ImageDownloadCallback(this, imageFile));
    }

    private void shareToQq(int shareFlag) {
        // The app is checked by package name before either share type. If it is missing, the
        // dialog is closed here because nothing else will close it.
        if (!ScreenUtils.isAppInstalled(getApplicationContext(), "com.tencent.mobileqq")) {
            LoadingDialog.dismiss();
            BottomToast.showToast(getApplicationContext(), getString(R.string.qq_not_installed_tip));
            return;
        }

        if ("h5".equals(shareType)) {
            shareLinkToQq(shareFlag);
        } else if ("img".equals(shareType)) {
            shareImageToQq(shareFlag);
        }
    }

    /**
     * Link share: passes the remote imageUrl and targetUrl directly, so nothing is downloaded, and
     * uses req_type 1 where the image share uses 5.
     */
    private void shareLinkToQq(final int shareFlag) {
        Bundle params = new Bundle();
        params.putString("title", getString(R.string.app_name));
        params.putString("summary", String.format(getString(R.string.mine_share_apk_des)));
        params.putString("imageUrl", imageUrl);
        params.putString("appName", getString(R.string.app_name));
        params.putString("targetUrl", targetUrl);
        params.putInt("req_type", 1);
        params.putInt("cflag", shareFlag);

        sendQqShare(params);
    }

    private void shareImageToQq(int shareFlag) {
        File imageFile = new File(getExternalCacheDir().getAbsolutePath() + File.separator + System.currentTimeMillis() + IMAGE_SUFFIX);
        // QqShareCallback fills in the local path once the file exists.
        ImageDownloader.getInstance(getApplication()).downloadImage(this.imageUrl, imageFile, new QqShareCallback(this, imageFile, shareFlag));
    }

    private void shareImageToWeChat(final int shareFlag) {
        // Without WeChat the dialog is closed here and nothing is downloaded.
        if(!wxApi.isWXAppInstalled()) {
            LoadingDialog.dismiss();
            BottomToast.showToast(getApplicationContext(), getString(R.string.wechat_not_installed_tip));
            return;
        } else {
            // Both share types download the image: WeChatShareCallback uses the file as the link
            // thumbnail for "h5" and as the shared image for "img".
            File imageFile = new File(getExternalCacheDir().getAbsolutePath() + File.separator + System.currentTimeMillis() + IMAGE_SUFFIX);
            ImageDownloader.getInstance(getApplication()).downloadImage(imageUrl, imageFile, new WeChatShareCallback(this, imageFile, shareFlag));
        }
    }

    /**
     * Looks up the eight buttons in activity_share. If an id is missing from the layout, the field
     * is null and setListeners fails.
     */
    protected void bindViews() {
        sinaButton = (ImageButton) findViewById(R.id.sinaBtn);
        weixinButton = (ImageButton) findViewById(R.id.wexinBtn);
        weChatMomentButton = (ImageButton)findViewById(R.id.weChatMomentBtn);
        qqButton = (ImageButton) findViewById(R.id.qqBtn);
        qqZoneButton = (ImageButton) findViewById(R.id.qqZoneBtn);
        saveButton = (ImageButton) findViewById(R.id.saveBtn);
        cancelButton = (Button) findViewById(R.id.cancleBtn);
        moreButton = (ImageButton) findViewById(R.id.more_Btn);
    }

    protected void setListeners() {
        sinaButton.setOnClickListener(this);
        weixinButton.setOnClickListener(this);
        weChatMomentButton.setOnClickListener(this);
        qqButton.setOnClickListener(this);
        qqZoneButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);
        // Cancel bypasses onClick, so it works without a network and shows no loading dialog.
        cancelButton.setOnClickListener(new FinishClickListener(this));
    }

    @Override
    public void onClick(View v) {
        // With no network there is no dialog, only a toast. Each share method below therefore
        // starts with the dialog showing and must close it on every exit.
        if (NetworkChecker.isNetworkAvailable(getApplicationContext())) {
            LoadingDialog.show(this, R.string.loading);
            switch (v.getId()) {
                case R.id.wexinBtn:
                    AnalyticsAgent.onEvent(this, "share_weixin");
                    // WeChatShareCallback sends flag 3 to the timeline and any other value, such
                    // as this 4, to a chat session.
                    shareImageToWeChat(4);
                    break;
                case R.id.weChatMomentBtn:
                    AnalyticsAgent.onEvent(this, "share_weixin");
                    shareImageToWeChat(3);
                    break;
                case R.id.sinaBtn:
                    AnalyticsAgent.onEvent(this, "share_weibo");
                    shareToWeibo();
                    break;
                case R.id.qqBtn:
                    AnalyticsAgent.onEvent(this, "share_qq");
                    // This 0, and the 1 used for qqZoneBtn, go to QQ unchanged as cflag.
                    shareToQq(0);
                    break;
                case R.id.qqZoneBtn:
                    AnalyticsAgent.onEvent(this, "share_qq");
                    shareToQq(1);
                    break;
                case R.id.saveBtn:
                    saveImage();
                    break;
                case R.id.more_Btn:
                    AnalyticsAgent.onEvent(this, "more_system_share");
                    shareViaSystem();
                    break;
            }
        }else {
            BottomToast.showToast(getApplicationContext(), getResources().getString(R.string.share_no_net));
        }
    }

    @Override
    public void onResponse(BaseResponse baseResponse) {
        // Only codes 0, 1 and 2 show a toast (success, canceled, failed); any other code is
        // ignored.
        switch (baseResponse.errCode) {
            case 0:
                BottomToast.showToast(getApplicationContext(), getString(R.string.share_success));
                break;
            case 1:
                BottomToast.showToast(getApplicationContext(), getString(R.string.share_canceled));
                break;
            case 2:
                BottomToast.showToast(getApplicationContext(), getString(R.string.share_failed));
                break;
        }
    }

}
