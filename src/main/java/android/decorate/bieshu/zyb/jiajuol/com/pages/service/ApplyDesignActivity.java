/*
 * Screen where a logged-in user fills in a free-design application: location, budget, contact
 * name, phone, house area, community and an optional description. onCreate builds the shared
 * RequestParams with device and app fields, finds the views and attaches the click listeners. Each
 * time the screen comes back, onResume reloads province, city and budget from DesignerPrefs and
 * the user from UserSession. submitApply runs validateForm, which copies each field into
 * requestParams, and then starts ApplyDesignStatusTask on the TaskExecutor. onApplyStatus takes
 * that status and either reports an earlier application or starts ApplyDesignTask to send this
 * one.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.service;

import android.app.Activity;
import android.content.Intent;
import android.decorate.bieshu.zyb.jiajuol.com.R;
import android.decorate.bieshu.zyb.jiajuol.com.biz.RequestParams;
import android.decorate.bieshu.zyb.jiajuol.com.biz.dtos.UserInfo;
import android.decorate.bieshu.zyb.jiajuol.com.pages.BaseActivity;
import android.decorate.bieshu.zyb.jiajuol.com.pages.mine.login.LoginActivity;
import android.decorate.bieshu.zyb.jiajuol.com.pages.views.BottomToast;
import android.decorate.bieshu.zyb.jiajuol.com.pages.views.HeadView;
import android.decorate.bieshu.zyb.jiajuol.com.util.BitmapHelper;
import android.decorate.bieshu.zyb.jiajuol.com.util.DesignerPrefs;
import android.decorate.bieshu.zyb.jiajuol.com.util.DeviceIdUtils;
import android.decorate.bieshu.zyb.jiajuol.com.util.DeviceInfo;
import android.decorate.bieshu.zyb.jiajuol.com.util.LoadingDialog;
import android.decorate.bieshu.zyb.jiajuol.com.util.LogUtil;
import android.decorate.bieshu.zyb.jiajuol.com.util.TaskExecutor;
import android.decorate.bieshu.zyb.jiajuol.com.util.UserSession;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.apache.commons.lang3.StringUtils;

public class ApplyDesignActivity extends BaseActivity {

    private HeadView headView;

    private RelativeLayout locationLayout;
    private TextView locationText;
    private RelativeLayout budgetLayout;
    private TextView budgetText;

    private EditText nameEdit;
    private EditText phoneEdit;
    private EditText houseAreaEdit;
    private EditText villageEdit;
    private EditText descriptionEdit;
    private Button applyButton;

    // 地区
    private String provinceName;
    /**
     * province and city are the values validateForm sends. provinceName and cityName only feed the
     * text shown in locationText.
     */
    private String province;
    private String cityName;
    private String city;
    private String budget;

    /**
     * Package-private, like requestParams, so same-package classes constructed with this activity
     * can reach them.
     */
    ApplyDesignHandler handler;
    RequestParams requestParams;

    private UserInfo userInfo;

    /**
     * Runs once from onCreate, before the first onResume, so DesignerPrefs is cleared before
     * onResume reads location and budget from it. mac_id and mac_aid both carry the same device
     * id. app_enter is pic_img here, where the fragment uses pic_service.
     */
    private void initRequestParams() {
        userInfo = UserSession.getUserInfo(getApplicationContext());
        DesignerPrefs.clearDesigner(getApplicationContext());
        handler = new ApplyDesignHandler(this);
        requestParams = new RequestParams();
        requestParams.put("mac_id", DeviceIdUtils.getDeviceId(getApplicationContext()));
        requestParams.put("mac_aid", DeviceIdUtils.getDeviceId(getApplicationContext()));
        requestParams.put("mac_type", DeviceInfo.MAC_TYPE);
        requestParams.put("mac_os", DeviceInfo.MAC_OS);
        requestParams.put("app", "pic_photo_android_house_zbh");
        requestParams.put("app_enter", "pic_img");
        requestParams.put("v", "1.0.0");
    }

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, ApplyDesignActivity.class);
        activity.startActivity(intent);
    }

    /**
     * A null status returns at once with no change. true dismisses the loading dialog and toasts
     * that an application already exists. false hands off to sendApplication without dismissing
     * the dialog here.
     */
    final void onApplyStatus(final Boolean applied) {
        if (null == applied) {
            return;
        }

        if (applied) {
            LoadingDialog.dismiss();
            BottomToast.showToast(this, "您已申请过免费设计");
        } else {
            sendApplication();
        }
    }

    /**
     * The loading dialog appears only after validation passes, so a failed check produces just its
     * toast.
     */
    final void submitApply() {
        if (validateForm()) {
            LoadingDialog.show(this, R.string.loading);
            TaskExecutor.getExecutor().execute(new ApplyDesignStatusTask(this));
        }
    }

    private void initViews() {
        initHead();
        locationLayout = (RelativeLayout) findViewById(R.id.rl_location);
        locationText = (TextView) findViewById(R.id.tv_location);
        budgetLayout = (RelativeLayout) findViewById(R.id.rl_budget);
        budgetText = (TextView) findViewById(R.id.tv_budget);

        nameEdit = (EditText) findViewById(R.id.edit_name);
        phoneEdit = (EditText) findViewById(R.id.edit_phone_number);
        houseAreaEdit = (EditText) findViewById(R.id.edit_house_area);
        villageEdit = (EditText) findViewById(R.id.edit_village);
        descriptionEdit = (EditText) findViewById(R.id.edit_description);
        applyButton = (Button) findViewById(R.id.btn_apply_design);

        // Prefills the contact name with the username. onResume repeats this, replacing anything
        // typed each time the screen resumes while logged in.
        if (userInfo != null) {
            nameEdit.setText(userInfo.getUsername());
        }
    }

    private void bindListeners() {
        locationLayout.setOnClickListener(new OpenLocationClickListener(this));
        budgetLayout.setOnClickListener(new OpenBudgetClickListener(this));
        applyButton.setOnClickListener(new ApplyDesignClickListener(this));
    }

    private void initHead() {
        LogUtil.info(TAG, "initHead");
        headView = (HeadView) findViewById(R.id.head_view);
        headView.setBackgroundResource(R.color.color_headbackground);
        headView.setTitle(getString(R.string.service_apply_free_design));
        headView.setLeftBtn(R.mipmap.back_gray, new CloseClickListener(this));
        headView.setRightOneBtnGone();
        headView.setRightTwoBtnGone();
    }

    /**
     * Location text changes only when both codes are non-blank, and budget text only when budget
     * is non-blank. Otherwise the text already shown stays.
     */
    private void updateLocationBudgetText() {
        LogUtil.debug(TAG, String.format("地区：%s %s", provinceName, cityName));
        LogUtil.debug(TAG, String.format("budget： %s", budget));
        if (StringUtils.isNotBlank(province) && StringUtils.isNotBlank(city)) {
            locationText.setText(String.format("%s %s", provinceName, cityName));
        }

        if (StringUtils.isNotBlank(budget)) {
            budgetText.setText(budget);
        }

    }

    private void sendApplication() {
        TaskExecutor.getExecutor().execute(new ApplyDesignTask(this));
    }

    /**
     * Checks in a fixed order and stops at the first failure with a single toast: login, location,
     * budget, name, phone presence, phone format, house area, community. Each value goes into the
     * shared requestParams as soon as it passes. A failed run therefore leaves earlier values
     * there until the next attempt overwrites them.
     */
    private boolean validateForm() {
        if (userInfo == null) {
            // Not logged in: the login screen opens. onResume re-reads UserSession on return, so a
            // completed login is picked up.
            LoginActivity.start(ApplyDesignActivity.this);
            return false;
        }

        requestParams.put("userid", userInfo.getId());

        if (StringUtils.isBlank(province) || StringUtils.isBlank(city)) {
            BottomToast.showToast(getApplicationContext(), getString(R.string.tip_select_location));
            return false;
        }
        requestParams.put("city", city);
        requestParams.put("province", province);

        if (StringUtils.isBlank(budget)) {
            BottomToast.showToast(getApplicationContext(), getString(R.string.tip_select_budget));
            return false;
        }
        requestParams.put("budget", budget);

        if (StringUtils.isBlank(nameEdit.getText().toString())) {
            BottomToast.showToast(getApplicationContext(), getString(R.string.tip_input_man));
            return false;
        }
        requestParams.put("man", nameEdit.getText().toString());

        if (StringUtils.isBlank(phoneEdit.getText().toString())) {
            BottomToast.showToast(getApplicationContext(), getString(R.string.tip_input_phone_num));
            return false;
        }
        // The format check comes after the blank check, so an empty field gets the input-phone
        // toast rather than the invalid-number one.
        if (!BitmapHelper.isPhoneNumber(phoneEdit.getText().toString())) {
            BottomToast.showToast(getApplicationContext(), getString(R.string.tip_input_valid_phone_number));
            return false;
        }
        requestParams.put("telephone", phoneEdit.getText().toString());

        if (StringUtils.isBlank(houseAreaEdit.getText().toString())) {
            BottomToast.showToast(getApplicationContext(), getString(R.string.tip_input_space));
            return false;
        }
        requestParams.put("space", houseAreaEdit.getText().toString());

        if (StringUtils.isBlank(villageEdit.getText().toString())) {
            BottomToast.showToast(getApplicationContext(), getString(R.string.tip_input_community));
            return false;
        }
        requestParams.put("community", villageEdit.getText().toString());

        // des is removed when the description is blank, so a description put by an earlier attempt
        // is not sent again.
        if (StringUtils.isNotBlank(descriptionEdit.getText().toString())) {
            requestParams.put("des", descriptionEdit.getText().toString());
        } else {
            requestParams.remove("des");
        }

        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_design);

        setStatusBar(R.color.color_headbackground);

        initRequestParams();
        initViews();
        bindListeners();

        com.analytics.agent.AnalyticsAgent.onEvent(this, "applyNum");
    }

    @Override
    protected void onPause() {
        super.onPause();

        com.analytics.agent.AnalyticsAgent.onPageEnd("ApplyDesignActivity");
        com.analytics.agent.AnalyticsAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        com.analytics.agent.AnalyticsAgent.onPageStart("ApplyDesignActivity");
        com.analytics.agent.AnalyticsAgent.onResume(this);

        // Re-read on every resume, so values stored in DesignerPrefs while another screen was in
        // front show up here.
        provinceName = DesignerPrefs.getDesignerValue(getApplicationContext(), "province_name");
        province = DesignerPrefs.getDesignerValue(getApplicationContext(), "province");
        cityName = DesignerPrefs.getDesignerValue(getApplicationContext(), "city_name");
        city = DesignerPrefs.getDesignerValue(getApplicationContext(), "city");
        budget = DesignerPrefs.getDesignerValue(getApplicationContext(), "budget");

        userInfo = UserSession.getUserInfo(getApplicationContext());
        if (userInfo != null && nameEdit != null) {
            nameEdit.setText(userInfo.getUsername());
        }

        updateLocationBudgetText();
    }
}
