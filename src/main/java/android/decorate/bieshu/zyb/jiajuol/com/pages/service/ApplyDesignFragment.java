/*
 * Fragment form for the free-design application, with the same fields and checks as the activity
 * but its own lifecycle. onViewCreated clears DesignerPrefs, builds the shared RequestParams and
 * handler, binds the views and attaches listeners. onResume then reloads province, city and budget
 * from DesignerPrefs and refreshes their text. For a logged-in user, it also starts
 * ApplyStatusLoader on the TaskExecutor. submitApply refuses when alreadyApplied is set, and
 * otherwise validates and starts ApplyDesignSubmitTask. resetForm empties the form. Page analytics
 * follow setUserVisibleHint once onCreate has run.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.service;

import android.decorate.bieshu.zyb.jiajuol.com.R;
import android.decorate.bieshu.zyb.jiajuol.com.biz.RequestParams;
import android.decorate.bieshu.zyb.jiajuol.com.biz.dtos.UserInfo;
import android.decorate.bieshu.zyb.jiajuol.com.pages.mine.login.LoginActivity;
import android.decorate.bieshu.zyb.jiajuol.com.pages.views.BottomToast;
import android.decorate.bieshu.zyb.jiajuol.com.util.BitmapHelper;
import android.decorate.bieshu.zyb.jiajuol.com.util.DesignerPrefs;
import android.decorate.bieshu.zyb.jiajuol.com.util.DeviceIdUtils;
import android.decorate.bieshu.zyb.jiajuol.com.util.DeviceInfo;
import android.decorate.bieshu.zyb.jiajuol.com.util.LogUtil;
import android.decorate.bieshu.zyb.jiajuol.com.util.TaskExecutor;
import android.decorate.bieshu.zyb.jiajuol.com.util.UserSession;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.apache.commons.lang3.StringUtils;

public class ApplyDesignFragment extends Fragment {

    private static final String TAG = ApplyDesignFragment.class.getSimpleName();

    /**
     * Set in onCreate and never cleared. It gates the analytics calls in setUserVisibleHint, which
     * can be called before onCreate.
     */
    private boolean created;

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
    private String province;
    private String cityName;
    private String city;
    private String budget;

    ApplyDesignFragmentHandler handler;
    RequestParams requestParams;

    /**
     * Runs on every onResume, but only with a logged-in user. Without one nothing is started, and
     * alreadyApplied keeps its current value.
     */
    private void checkApplyStatus() {
        UserInfo userInfo = UserSession.getUserInfo(getContext());
        if (userInfo != null) {
            TaskExecutor.getExecutor().execute(new ApplyStatusLoader(this));
        }
    }

    private void bindViews(View rootView) {
        locationLayout = (RelativeLayout) rootView.findViewById(R.id.rl_location);
        locationText = (TextView) rootView.findViewById(R.id.tv_location);
        budgetLayout = (RelativeLayout) rootView.findViewById(R.id.rl_budget);
        budgetText = (TextView) rootView.findViewById(R.id.tv_budget);

        nameEdit = (EditText) rootView.findViewById(R.id.edit_name);
        phoneEdit = (EditText) rootView.findViewById(R.id.edit_phone_number);
        houseAreaEdit = (EditText) rootView.findViewById(R.id.edit_house_area);
        villageEdit = (EditText) rootView.findViewById(R.id.edit_village);
        descriptionEdit = (EditText) rootView.findViewById(R.id.edit_description);
        applyButton = (Button) rootView.findViewById(R.id.btn_apply_design);

        // Prefills the name once when the view is bound. Unlike the activity, onResume does not
        // refill it.
        UserInfo userInfo = UserSession.getUserInfo(getContext());
        if (userInfo != null) {
            nameEdit.setText(userInfo.getUsername());
        }
    }

    private void updateLocationBudget() {
        LogUtil.debug(TAG, String.format("地区：%s %s", provinceName, cityName));
        LogUtil.debug(TAG, String.format("budget： %s", budget));
        if (StringUtils.isNotBlank(province) && StringUtils.isNotBlank(city)) {
            locationText.setText(String.format("%s %s", provinceName, cityName));
        }

        if (StringUtils.isNotBlank(budget)) {
            budgetText.setText(budget);
        }
    }

    /**
     * Starts false and is only read in this class. When true, submitApply toasts and skips
     * validation entirely.
     */
    public boolean alreadyApplied = false;

    /**
     * Needs the views bound by onViewCreated. Clears the stored codes, names and every input, but
     * neither DesignerPrefs nor requestParams. The next onResume therefore reloads province, city
     * and budget from DesignerPrefs, and earlier values stay in requestParams until validateForm
     * overwrites them.
     */
    final void resetForm() {
        province = "";
        provinceName = "";
        city = "";
        cityName = "";
        budget = "";
        locationText.setText("");
        budgetText.setText("");
        nameEdit.setText("");
        phoneEdit.setText("");
        houseAreaEdit.setText("");
        villageEdit.setText("");
        descriptionEdit.setText("");
        nameEdit.setText("");
    }

    private void bindListeners() {
        locationLayout.setOnClickListener(new LocationClickListener(this));
        budgetLayout.setOnClickListener(new BudgetClickListener(this));
        applyButton.setOnClickListener(new ApplyDesignFragmentClickListener(this));
    }

    /**
     * Called from onViewCreated, so it runs again whenever the view is recreated. Each run clears
     * DesignerPrefs and replaces requestParams and handler. app_enter here is pic_service.
     */
    private void initParams() {
        DesignerPrefs.clearDesigner(getContext());
        handler = new ApplyDesignFragmentHandler(this);
        requestParams = new RequestParams();
        requestParams.put("mac_id", DeviceIdUtils.getDeviceId(getContext()));
        requestParams.put("mac_aid", DeviceIdUtils.getDeviceId(getContext()));
        requestParams.put("mac_type", DeviceInfo.MAC_TYPE);
        requestParams.put("mac_os", DeviceInfo.MAC_OS);
        requestParams.put("app", "pic_photo_android_house_zbh");
        requestParams.put("app_enter", "pic_service");
        requestParams.put("v", "1.0.0");
    }

    /**
     * No loading dialog is shown on this path.
     */
    final void submitApply() {
        if (alreadyApplied) {
            BottomToast.showToast(getContext().getApplicationContext(), "您已经申请过免费设计");
            return;
        }

        if (validateForm()) {
            // Submits directly, without the status check the activity does first.
            TaskExecutor.getExecutor().execute(new ApplyDesignSubmitTask(this));
        }
    }

    /**
     * Same order and rules as the activity's check: the first failure toasts and stops, passing
     * values go straight into requestParams, and a blank description removes des. The user is read
     * from UserSession on each call rather than cached, so a login finished on another screen
     * takes effect on the next submit.
     */
    private boolean validateForm() {
        if (UserSession.getUserInfo(getContext()) == null) {
            LoginActivity.start(getActivity());
            return false;
        }

        requestParams.put("userid", UserSession.getUserInfo(getContext()).getId());

        if (StringUtils.isBlank(province) || StringUtils.isBlank(city)) {
            BottomToast.showToast(getContext().getApplicationContext(), getString(R.string.tip_select_location));
            return false;
        }
        requestParams.put("city", city);
        requestParams.put("province", province);

        if (StringUtils.isBlank(budget)) {
            BottomToast.showToast(getContext().getApplicationContext(), getString(R.string.tip_select_budget));
            return false;
        }
        requestParams.put("budget", budget);

        if (StringUtils.isBlank(nameEdit.getText().toString())) {
            BottomToast.showToast(getContext().getApplicationContext(), getString(R.string.tip_input_man));
            return false;
        }
        requestParams.put("man", nameEdit.getText().toString());

        if (StringUtils.isBlank(phoneEdit.getText().toString())) {
            BottomToast.showToast(getContext().getApplicationContext(), getString(R.string.tip_input_phone_num));
            return false;
        }
        if (!BitmapHelper.isPhoneNumber(phoneEdit.getText().toString())) {
            BottomToast.showToast(getContext().getApplicationContext(), getString(R.string.tip_input_valid_phone_number));
            return false;
        }
        requestParams.put("telephone", phoneEdit.getText().toString());

        if (StringUtils.isBlank(houseAreaEdit.getText().toString())) {
            BottomToast.showToast(getContext().getApplicationContext(), getString(R.string.tip_input_space));
            return false;
        }
        requestParams.put("space", houseAreaEdit.getText().toString());

        if (StringUtils.isBlank(villageEdit.getText().toString())) {
            BottomToast.showToast(getContext().getApplicationContext(), getString(R.string.tip_input_community));
            return false;
        }
        requestParams.put("community", villageEdit.getText().toString());

        if (StringUtils.isNotBlank(descriptionEdit.getText().toString())) {
            requestParams.put("des", descriptionEdit.getText().toString());
        } else {
            requestParams.remove("des");
        }

        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        created = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching, since the fragment manager adds the returned view to the
        // container.
        return inflater.inflate(R.layout.fragment_service_apply_design, container, false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Runs after onViewCreated, so the text views that updateLocationBudget writes to already
     * exist.
     */
    @Override
    public void onResume() {
        super.onResume();

        provinceName = DesignerPrefs.getDesignerValue(getContext(), "province_name");
        province = DesignerPrefs.getDesignerValue(getContext(), "province");
        cityName = DesignerPrefs.getDesignerValue(getContext(), "city_name");
        city = DesignerPrefs.getDesignerValue(getContext(), "city");
        budget = DesignerPrefs.getDesignerValue(getContext(), "budget");

        updateLocationBudget();
        // The status check runs after the text refresh on every resume, so returning from login or
        // from other screens rechecks it.
        checkApplyStatus();
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);

        // initParams runs before bindViews, and both run before the onResume that reads
        // DesignerPrefs. A fresh view therefore starts from cleared location and budget values.
        initParams();
        bindViews(v);
        bindListeners();
    }

    /**
     * Page analytics follow visibility only after onCreate. A hint given earlier is passed to
     * super but not reported.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (created) {
            if (isVisibleToUser) {
                com.analytics.agent.AnalyticsAgent.onPageStart("ApplyDesignFragment");
            } else {
                com.analytics.agent.AnalyticsAgent.onPageEnd("ApplyDesignFragment");
            }
        }
    }
}
