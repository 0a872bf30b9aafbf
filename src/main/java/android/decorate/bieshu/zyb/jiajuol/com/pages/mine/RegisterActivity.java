/*
 * Collects an email, username, password and confirmation, checks them in turn and sends a
 * registration request. onCreate seeds requestParams with the device ID under two keys, then wires
 * the views. submitRegistration, reached through the register button's listener, adds the form
 * values and fixed app fields and calls UserService.register with this activity as the callback.
 * onResult hands the reply to RegisterResultTask through headView.post, which runs it on the UI
 * thread.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.mine;

import android.app.Activity;
import android.content.Intent;
import android.decorate.bieshu.zyb.jiajuol.com.R;
import android.decorate.bieshu.zyb.jiajuol.com.biz.RequestParams;
import android.decorate.bieshu.zyb.jiajuol.com.biz.UserService;
import android.decorate.bieshu.zyb.jiajuol.com.biz.callback.ResultCallback;
import android.decorate.bieshu.zyb.jiajuol.com.biz.dtos.BaseResult;
import android.decorate.bieshu.zyb.jiajuol.com.pages.BaseActivity;
import android.decorate.bieshu.zyb.jiajuol.com.pages.views.BottomToast;
import android.decorate.bieshu.zyb.jiajuol.com.pages.views.HeadView;
import android.decorate.bieshu.zyb.jiajuol.com.util.DeviceIdUtils;
import android.decorate.bieshu.zyb.jiajuol.com.util.DeviceInfo;
import android.decorate.bieshu.zyb.jiajuol.com.util.LogUtil;
import android.decorate.bieshu.zyb.jiajuol.com.util.UserSession;
import android.os.Bundle;
import android.text.Html;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import org.apache.commons.lang3.StringUtils;

/**
 * Description: 注册EntryActivity
 */
public class RegisterActivity extends BaseActivity implements ResultCallback {

    EditText usernameField;
    EditText passwordField;
    private Button registerButton;
    private TextView policyLink;

    private HeadView headView;
    private EditText emailField;
    private EditText confirmPasswordField;

    private RequestParams requestParams;
    private UserService userService;

    private void initViews() {
        initHead();
        emailField = (EditText) findViewById(R.id.et_email);
        usernameField = (EditText) findViewById(R.id.et_username);
        passwordField = (EditText) findViewById(R.id.et_password);
        confirmPasswordField = (EditText) findViewById(R.id.et_password_confirm);
        registerButton = (Button) findViewById(R.id.btn_register);

        policyLink = (TextView) findViewById(R.id.tv_policy_link);

        /**
         * 设置文字下划线
         */
        String contentStr = "<u><font color='#FA8C6E'>" + getString(R.string.register_policy_link) +
                "</font></u>";
        policyLink.setText(Html.fromHtml(contentStr));
        policyLink.setOnClickListener(new PolicyLinkClickListener(this));

        registerButton.setOnClickListener(new RegisterClickListener(this));
    }

    /**
     * The caller receives the result in onActivityResult with request code 17.
     */
    public static void start(Activity context) {
        Intent intent = new Intent(context, RegisterActivity.class);
        context.startActivityForResult(intent, 17);
    }

    /**
     * Checks run in this order and stop at the first failure: email blank, email format, username
     * blank, password blank, password rules, then confirmation match. Each failure shows one toast
     * and returns without a request. Example: with an empty email and an empty username, only the
     * email message appears.
     */
    final void submitRegistration() {
        final String email = emailField.getText().toString();
        // isBlank treats input made only of whitespace as empty; values are not trimmed, so " bob
        // " passes and is sent with its spaces.
        if (StringUtils.isBlank(email)) {
            BottomToast.showToast(getApplicationContext(), getString(R.string.email_cannot_empty));
            return;
        }

        if (!UserSession.isValidEmail(email)) {
            BottomToast.showToast(getApplicationContext(), getString(R.string.email_format_invalid));
            return;
        }

        final String username = usernameField.getText().toString();
        if (StringUtils.isBlank(username)) {
            BottomToast.showToast(getApplicationContext(), getString(R.string.username_cannot_empty));
            return;
        }

        final String password = passwordField.getText().toString();
        if (StringUtils.isBlank(password)) {
            BottomToast.showToast(getApplicationContext(), getString(R.string.password_cannot_empty));
            return;
        }

        if (!UserSession.isValidPassword(password)) {
            BottomToast.showToast(getApplicationContext(), getString(R.string.password_invalid));
            return;
        }

        // The comparison is exact and case-sensitive; an empty confirmation fails here because the
        // password is already known not to be blank.
        if (!password.equals(confirmPasswordField.getText().toString())) {
            BottomToast.showToast(getApplicationContext(), getString(R.string.password_different));
            return;
        }

        // These keys are added to the params that initParams seeded, so the request carries both
        // device ID fields plus these; phone is sent as an empty string.
        requestParams.put("user_type", "user");
        requestParams.put("email", email);
        requestParams.put("username", username);
        requestParams.put("password", password);
        requestParams.put("phone", "");
        requestParams.put("mac_type", DeviceInfo.MAC_TYPE);
        requestParams.put("mac_os", DeviceInfo.MAC_OS);
        requestParams.put("app", "pic_photo_android_house_zbh");
        requestParams.put("v", "1.0.0");
        // A new UserService is created on every submit.
        userService = new UserService(getApplicationContext());

        // This activity is passed as the ResultCallback, so the server's reply comes back through
        // onResult.
        userService.register(this, requestParams);
    }

    private void initParams() {
        // Runs in onCreate before initViews, so requestParams exists before the register button
        // can be clicked.
        requestParams = new RequestParams();
        requestParams.put("mac_id", DeviceIdUtils.getDeviceId(getApplicationContext()));
        requestParams.put("mac_aid", DeviceIdUtils.getDeviceId(getApplicationContext()));
    }

    /*
     * head view
     */

    private void initHead() {
        LogUtil.log(TAG, "initHead");
        headView = ((HeadView) findViewById(R.id.head_view));
        headView.setBackgroundResource(R.color.color_headbackground);
        headView.setTitle(getString(R.string.app_name));

        /* set onclick listener */
        headView.setLeftBtn(R.mipmap.back_white, new BackClickListener(this));

        headView.setRightOneBtnGone();
        headView.setRightTwoBtnGone();
    }

    @Override public void onResult(BaseResult baseResult) {
        // View.post queues the task on the UI thread's message queue, so the result is handled
        // there no matter which thread calls onResult.
        headView.post(new RegisterResultTask(this, baseResult));
    }

    /*
     * activity life cycle
     */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        setStatusBar(R.color.color_headbackground);

        initParams();
        initViews();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The page end and pause here pair with the page start and resume in onResume.
        com.analytics.agent.AnalyticsAgent.onPageEnd("RegisterActivity");
        com.analytics.agent.AnalyticsAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        com.analytics.agent.AnalyticsAgent.onPageStart("RegisterActivity");
        com.analytics.agent.AnalyticsAgent.onResume(this);
    }
}
