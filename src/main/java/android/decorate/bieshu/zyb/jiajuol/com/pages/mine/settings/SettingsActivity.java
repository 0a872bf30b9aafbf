/*
 * Settings screen with five tappable rows: feedback, About Us, rating the app in a store, clearing
 * the cache and sharing the app. onCreate inflates the layout and finds the rows in initViews, and
 * only then registers this activity as their click listener. onClick dispatches on the clicked
 * view's id, either to open another screen or to act in place.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.mine.settings;

import android.app.Activity;
import android.content.Intent;
import android.decorate.bieshu.zyb.jiajuol.com.R;
import android.decorate.bieshu.zyb.jiajuol.com.pages.BaseActivity;
import android.decorate.bieshu.zyb.jiajuol.com.pages.views.BottomToast;
import android.decorate.bieshu.zyb.jiajuol.com.pages.views.HeadView;
import android.decorate.bieshu.zyb.jiajuol.com.util.CacheUtil;
import android.decorate.bieshu.zyb.jiajuol.com.util.LogUtil;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class SettingsActivity extends BaseActivity implements View.OnClickListener {

    private HeadView headView;
    private View suggestionRow;
    private View aboutUsRow;
    private View rateRow;
    private View clearCacheRow;
    private RelativeLayout shareAppRow;

    private void initData() {

    }

    public static void start(Activity homeActivity) {
        Intent myIntent = new Intent(homeActivity, SettingsActivity.class);
        homeActivity.startActivity(myIntent);
    }

    private void initHead() {
        LogUtil.debug(TAG, "initHead");
        this.headView = (HeadView) findViewById(R.id.head_view);
        this.headView.setBackgroundResource(R.color.color_headbackground);
        this.headView.setTitle(this.getString(R.string.private_setting));
        this.headView.setLeftBtn(R.mipmap.back_white, new SettingsBackListener(this));
        this.headView.setRightOneBtnGone();
        this.headView.setRightTwoBtnGone();
    }

    private void initViews() {
        this.initHead();
        this.suggestionRow = this.findViewById(R.id.rl_suggestion);
        this.aboutUsRow = this.findViewById(R.id.rl_about_us);
        this.rateRow = this.findViewById(R.id.rl_rate);
        this.clearCacheRow = this.findViewById(R.id.rl_clear_cache);
        this.shareAppRow = (RelativeLayout) this.findViewById(R.id.rl_share_app);
        final TextView rateView = (TextView) this.findViewById(R.id.tv_rate);
        // The rating row's label is built at runtime by wrapping the app_name string resource in
        // fixed text, so it follows the app's name.
        rateView.setText("给" + this.getResources().getString(R.string.app_name) + "评分");
    }

    /**
     * Must run after initViews, since every row field is null until findViewById has filled it.
     */
    private void bindListeners() {
        this.suggestionRow.setOnClickListener(this);
        this.aboutUsRow.setOnClickListener(this);
        this.rateRow.setOnClickListener(this);
        this.clearCacheRow.setOnClickListener(this);
        this.shareAppRow.setOnClickListener(this);
    }

    private void openMarket() {
        Uri uri = Uri.parse("market://details?id=" + this.getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // FLAG_ACTIVITY_NEW_TASK starts the store in its own task rather than on top of this
        // activity's stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    private void clearCache() {
        CacheUtil.clearCache(this.getApplicationContext());
        BottomToast.showToast(this.getApplicationContext(), this.getString(R.string.clear_cache_finished));
    }

    public void onClick(View v) {
        // Any view whose id matches none of the five rows falls through to default and does
        // nothing.
        switch (v.getId()) {
            case R.id.rl_suggestion:
                SuggestionActivity.start(this);
                break;

            case R.id.rl_about_us:
                AboutUsActivity.start(this);
                break;

            case R.id.rl_rate:
                openMarket();
                break;

            case R.id.rl_clear_cache:
                clearCache();
                break;

            case R.id.rl_share_app:
                // Share is started here with an explicit Intent, while the other screens go
                // through their own static start helpers.
                startActivity(new Intent(this, ShareAppActivity.class));
                break;

            default:
                break;
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before initViews, whose findViewById lookups would otherwise
        // return null.
        setContentView(R.layout.activity_settings);
        this.setStatusBar(R.color.color_headbackground);
        initData();
        initViews();
        bindListeners();
    }
}
