/*
 * Shows a coupon screen where the user enters a phone number, asks for a verification code, then
 * submits that code to claim a coupon for a company. onCreate builds the image options and then
 * calls readExtras, which reads company_id, coupon_id and img from the launching intent and wires
 * the views and title bar. A tap on the code button stores the trimmed phone, detaches its own
 * listener, schedules countdownTask and runs a code request on the shared executor. A tap on the
 * claim button reads the code and, when phone and code are both present, fills couponParams and
 * runs CouponReceiveTask. The request parameters, handler and countdown fields are
 * package-visible, and each task and listener is built with this activity.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.decorationsubject;

import android.decorate.bieshu.zyb.jiajuol.com.R;
import android.decorate.bieshu.zyb.jiajuol.com.biz.RequestParams;
import android.decorate.bieshu.zyb.jiajuol.com.pages.BaseActivity;
import android.decorate.bieshu.zyb.jiajuol.com.pages.views.BottomToast;
import android.decorate.bieshu.zyb.jiajuol.com.pages.views.HeadView;
import android.decorate.bieshu.zyb.jiajuol.com.util.LogUtil;
import android.decorate.bieshu.zyb.jiajuol.com.util.TaskExecutor;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import org.apache.commons.lang3.StringUtils;

/**
 * 功    能：优惠劵界面.
 */
public class CouponsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * TitleLayout.
     */
    private HeadView headView;

    /**
     * 输入手机号.
     */
    private EditText phoneNumberEdit;

    /**
     * 输入验证码.
     */
    private EditText vcodeEdit;

    /**
     * 获取验证码.
     */
    TextView getVcodeButton;

    /**
     * 领取优惠卷.
     */
    private TextView getCouponsButton;

    /**
     * image.
     */
    ImageView backgroundImage;

    /**
     * 请求验证码参数.
     */
    RequestParams codeParams;

    /**
     * 领取优惠卷参数.
     */
    RequestParams couponParams;


    /**
     * cacheConfig.
     */
    DisplayImageOptions imageOptions;

    private String couponId;

    private String companyId;

    private String phone;

    private String verifyCode;

    private String imageUrl;

    /**
     * Countdown start value in seconds; nothing in this class changes it, and countdownTask is
     * built with this activity.
     */
    int countdownSeconds = 60;
    /**
     * Created during field initialisation, so it posts to the thread that constructs the activity,
     * which is the main thread in normal Android startup.
     */
    Handler handler = new Handler();
    Runnable countdownTask = new CouponCountdownTask(this);


    /**
     * 功    能： 请求领取优惠卷
     */
    private void receiveCoupon() {
        // A new parameter object on each claim means no entries are carried over from an earlier
        // attempt.
        couponParams = new RequestParams();
        couponParams.put("act", "get_verify_code");
        couponParams.put("mobile", phone);
        couponParams.put("code", verifyCode);
        couponParams.put("company_id", companyId);
        couponParams.put("coupon_id", couponId);
        // Runs off the UI thread; this method is reached only after onClick has checked that both
        // phone and verifyCode are non-empty.
        TaskExecutor.getExecutor().execute(new CouponReceiveTask(this));
    }


    /**
     * 功    能： 请求验证码
     *
     * @param phoneNumber phoneNumber
     */
    private void requestVerifyCode(String phoneNumber) {
        // phoneNumber is the trimmed, non-empty value that onClick has already stored in phone.
        codeParams = new RequestParams();
        codeParams.put("act", "get_code");
        codeParams.put("mobile", phoneNumber);
        TaskExecutor.getExecutor().execute(new VerifyCodeRequestTask(this));

    }


    private void readExtras() {
        // The three strings read here feed receiveCoupon (company and coupon ids) and initViews
        // (the background image URL).
        Bundle bundle = getIntent().getExtras();
        companyId = bundle.getString("company_id");
        couponId = bundle.getString("coupon_id");
        imageUrl = bundle.getString("img");

        // initViews starts loading imageUrl at once, so it must run after the extras are read, and
        // after onCreate has built imageOptions.
        initViews();
        initHead();
    }

    private void initViews() {
        backgroundImage = (ImageView) findViewById(R.id.background);
        phoneNumberEdit = (EditText) findViewById(R.id.tv_phone_number);
        vcodeEdit = (EditText) findViewById(R.id.tv_vcode);
        getVcodeButton = (TextView) findViewById(R.id.get_vcode);
        getCouponsButton = (TextView) findViewById(R.id.get_coupons);

        // Both buttons route to onClick, which tells them apart by view id.
        getVcodeButton.setOnClickListener(this);
        getCouponsButton.setOnClickListener(this);

        //加载图片
        ImageLoader.getInstance().displayImage(imageUrl, backgroundImage, imageOptions, new CouponImageLoadListener(this));
    }

    /**
     * 功    能： 初始化标题栏
     */
    private void initHead() {
        LogUtil.debug(TAG, "initHead");
        headView = (HeadView) findViewById(R.id.head_view);
        headView.setBackgroundResource(R.color.color_headbackground);
        headView.setTitle("优惠券");
        // The white back icon closes the screen through CouponCloseListener; both right-hand
        // buttons are hidden because this screen has no actions there.
        headView.setLeftBtn(R.mipmap.back_white, new CouponCloseListener(this));
        headView.setRightOneBtnGone();
        headView.setRightTwoBtnGone();
    }

    /* (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.get_vcode:
                // The phone is kept in a field so the later claim tap reuses it; trimming means
                // input made only of spaces counts as empty and is rejected.
                phone = phoneNumberEdit.getText().toString().trim();
                if (StringUtils.isEmpty(phone)) {
                    BottomToast.showToast(getApplicationContext(), getString(R.string.phone_error));
                } else {
                    // Removing the listener ignores further taps, which stops repeated code
                    // requests while the countdown runs.
                    getVcodeButton.setOnClickListener(null);
                    // The first countdown tick runs one second after the tap.
                    handler.postDelayed(countdownTask, 1000);
                    requestVerifyCode(phone);
                }
                break;
            case R.id.get_coupons:
                //添加友盟统计
                com.analytics.agent.AnalyticsAgent.onEvent(this, "coupon");

                // The claim checks the phone stored by the last code request, not the current
                // field text. If the user never tapped the code button, phone is still null,
                // isEmpty is true, and the phone error is shown.
                verifyCode = vcodeEdit.getText().toString().trim();
                if (StringUtils.isEmpty(phone)) {
                    BottomToast.showToast(getApplicationContext(), getString(R.string.phone_error));
                } else if (StringUtils.isEmpty(verifyCode)) {
                    BottomToast.showToast(getApplicationContext(), getString(R.string.vcode_error));
                } else {
                    receiveCoupon();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupons);
        setStatusBar(R.color.color_headbackground);
        // No placeholders for loading, empty URI or failure; images are cached in memory and on
        // disk, EXIF orientation is applied, and a corner radius of 0 keeps the corners square.
        imageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(null)
                .showImageForEmptyUri(null)
                .showImageOnFail(null)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .displayer(new RoundedBitmapDisplayer(0))
                .build();
        // readExtras looks up views, so it must come after setContentView.
        readExtras();
    }
}
