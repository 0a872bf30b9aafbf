/*
 * Shows a web page given by the url extra inside a WebView, under a header whose back button walks
 * the page history and whose home text returns to MainActivity. onCreate sets the layout and
 * status colour, then initWebData reads the extras and wires the header. It then configures the
 * WebView with WebPageClient and WebChromeProgressClient, loads the URL and fades the view in over
 * three seconds.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages;

import android.content.Intent;
import android.decorate.bieshu.zyb.jiajuol.com.R;
import android.decorate.bieshu.zyb.jiajuol.com.util.LogUtil;
import android.os.Build;
import android.os.Bundle;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * webView and progressBar are left package-private so the listener and client classes in this
 * package, each given this activity, can reach them.
 */
public class WebViewActivity extends BaseActivity {

	//WebView对象
	WebView webView;
	//WebView加载网页时用于显示进度
	ProgressBar progressBar;
	//WebView加载的网页链接
	private String url;
	//标题
	private String title;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web_view);
		setStatusBar(R.color.color_headbackground);
		initWebData();
	}

	/***
	 * 获取URL
	 */
	private void initWebData(){
		Bundle bundle = getIntent().getExtras();
		url = bundle.getString("url");
		//加载网页标题
		title = bundle.getString("title");
		initHead();
		progressBar = (ProgressBar) findViewById(R.id.myProgressBar);
		webView = (WebView) findViewById(R.id.myWebView);
		configWebSettings();
		webView.loadUrl(url);

		//渐变WebView视图
		Animation alphaAnimation = new AlphaAnimation(0.1f, 1.0f);
		alphaAnimation.setDuration(3000);
		webView.startAnimation(alphaAnimation);
	}

	/**
	 * 初始化顶部标题
	 */
	private void initHead() {
		LogUtil.log(TAG, "initHead");

		//返回
		ImageView back = (ImageView) findViewById(R.id.head_left_img);
		back.setOnClickListener(new WebBackListener(this));

		//主页
		TextView homeText = (TextView) findViewById(R.id.head_right_text);
		homeText.setOnClickListener(new WebHomeListener(this));
	}

	/**
	 * Called from WebBackListener. With no earlier page, it does what WebHomeListener does: opens
	 * MainActivity, blanks the page and finishes.
	 */
	final void goBack(){
		if(webView.canGoBack()){
			webView.goBack();
		}else{
			Intent intent = new Intent(WebViewActivity.this, MainActivity.class);
			startActivity(intent);
			webView.loadUrl("about:blank");
			WebViewActivity.this.finish();
		}
	}

	/***
	 * 配置WebView参数
	 */
	private void configWebSettings() {
		//获取WebView对象
		WebSettings webSettings = webView.getSettings();
		//允许WebView使用JavaScript
		webSettings.setJavaScriptEnabled(true);
		//允许WebView使用File协议
		webSettings.setAllowFileAccess(true);
		//File协议页面中的脚本不可访问其他文件或其他来源
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			// These two setters exist only from Jelly Bean, hence the version check.
			webSettings.setAllowFileAccessFromFileURLs(false);
			webSettings.setAllowUniversalAccessFromFileURLs(false);
		}
		// 设置编码格式
		webSettings.setDefaultTextEncodingName("utf-8");
		//启用应用缓存
		webSettings.setAppCacheEnabled(true);
		//设置是否使用缓存模式
		webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
		//设置文本大小
		webSettings.setTextSize(WebSettings.TextSize.NORMAL);
		//支持使用html中的标签
		webSettings.setUseWideViewPort(true);
		// Together with the wide viewport, overview mode zooms out so the page's full width fits
		// the screen on load.
		webSettings.setLoadWithOverviewMode(true);

		// 可以缩放, 设置缩放按钮
		webSettings.setSupportZoom(true);
		webSettings.setBuiltInZoomControls(true);

		//当使用webView.loadUrl(url)方式加载链接时设置
		webView.setWebViewClient(new WebPageClient(WebViewActivity.this));

		//用于监控加载进度，显示到ProgressBar控件中
		webView.setWebChromeClient(new WebChromeProgressClient(WebViewActivity.this));
	}



	@Override
	protected void onPause() {
		webView.reload();
		super.onPause();
	}
}
