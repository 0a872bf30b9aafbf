/*
 * Shows a launch advert page in a WebView: it loads the url extra with JavaScript on and passes
 * the header, skip button, page client and progress client to helper classes that call back into
 * this activity. A countdown task is posted on the handler one second after creation and removed
 * in onDestroy. openMainActivity, skipCountdown and openWebViewActivity are the package-level
 * hooks those helpers call.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages;

import android.content.Intent;
import android.decorate.bieshu.zyb.jiajuol.com.R;
import android.decorate.bieshu.zyb.jiajuol.com.pages.views.HeadView;
import android.os.Bundle;
import android.os.Handler;
import android.webkit.WebView;
import android.widget.ProgressBar;

/**
 * 启动广告页: shows the "url" extra and opens the main screen after "durationTime" seconds.
 */
public class AdvertWebView extends BaseActivity {

	WebView webView;
	//网页加载进度
	ProgressBar progressBar;
	//倒计时剩余秒数
	int countdownSeconds;
	//跳过后倒计时结束时不再打开主页
	boolean skipped = false;
	Handler handler = new Handler();
	private AdvertCountdownTask countdownTask = new AdvertCountdownTask(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_advert_web_view);
		setStatusBar(R.color.color_headbackground);
		Bundle bundle = getIntent().getExtras();
		// durationTime must be a string holding a whole number. A missing extras bundle or
		// non-numeric text throws here, before any view is set up.
		countdownSeconds = Integer.parseInt(bundle.getString("durationTime"));

		HeadView headView = (HeadView) findViewById(R.id.head_view);
		headView.setLeftBtn(R.mipmap.back_white, new AdvertCloseListener(this));
		findViewById(R.id.advert_skip).setOnClickListener(new AdvertSkipListener(this));

		progressBar = (ProgressBar) findViewById(R.id.myProgressBar);
		webView = (WebView) findViewById(R.id.myWebView);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new AdvertWebViewClient(this));
		webView.setWebChromeClient(new AdvertChromeClient(this));
		webView.loadUrl(bundle.getString("url"));

		// Only the first tick is scheduled here, 1000 ms after creation; the countdown field is
		// the shared state the task reads.
		handler.postDelayed(countdownTask, 1000);
	}

	void openMainActivity() {
		startActivity(new Intent(this, MainActivity.class));
	}

	void skipCountdown() {
		skipped = true;
	}

	void openWebViewActivity(String url) {
		Intent intent = new Intent(this, WebViewActivity.class);
		intent.putExtra("url", url);
		startActivity(intent);
	}

	@Override
	protected void onDestroy() {
		// Removes any pending tick so that no countdown step runs against a destroyed activity.
		handler.removeCallbacks(countdownTask);
		super.onDestroy();
	}
}
