/*
 * Shows an About Us screen: a header bar whose back button closes the activity, over a WebView
 * that loads a page bundled in the app's assets. start opens it from any Activity, and onCreate
 * sets the layout before initContent looks up the views.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.mine.settings;

import android.app.Activity;
import android.content.Intent;
import android.decorate.bieshu.zyb.jiajuol.com.R;
import android.decorate.bieshu.zyb.jiajuol.com.pages.BaseActivity;
import android.decorate.bieshu.zyb.jiajuol.com.pages.views.HeadView;
import android.decorate.bieshu.zyb.jiajuol.com.util.LogUtil;
import android.os.Bundle;
import android.webkit.WebView;

public class AboutUsActivity extends BaseActivity {
    private HeadView headView;
    private WebView webView;

    private void initHead() {
        LogUtil.debug(TAG, "initHead");
        this.headView = (HeadView) findViewById(R.id.head_view);
        this.headView.setBackgroundResource(R.color.color_headbackground);
        this.headView.setTitle(this.getString(R.string.about_us));
        // The back button's listener keeps this activity and calls finish on it when clicked.
        this.headView.setLeftBtn(R.mipmap.back_white, new AboutUsBackListener(this));
        this.headView.setRightOneBtnGone();
        this.headView.setRightTwoBtnGone();
    }

    public static void start(Activity homeActivity) {
        Intent myIntent = new Intent(homeActivity, AboutUsActivity.class);
        homeActivity.startActivity(myIntent);
    }

    private void initContent() {
        this.initHead();
        this.webView = (WebView) findViewById(R.id.webview_about_us);
        this.webView.loadUrl("file:///android_asset/aboutus.html");
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        this.setStatusBar(R.color.color_headbackground);
        initContent();
    }
}
