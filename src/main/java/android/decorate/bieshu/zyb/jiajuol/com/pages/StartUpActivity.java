/*
 * Splash screen that fades the logo in over two seconds while AdvertFetchTask asks for a start-up
 * advert. When the fade ends, StartUpAnimationListener calls jumpToNext. That opens AdvertWebView
 * with the advert's URL and display time if the fetch has recorded them by then, or MainActivity
 * otherwise, and finishes this screen.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages;

import android.app.Activity;
import android.content.Intent;
import android.decorate.bieshu.zyb.jiajuol.com.R;
import android.decorate.bieshu.zyb.jiajuol.com.util.TaskExecutor;
import android.os.Bundle;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

import com.c.a.a.a.a_2;

/**
 * 启动页
 */

public class StartUpActivity extends Activity {

	private a_2 statsAgent = null;
	Boolean hasAdvert = false;
	String advertDuration;
	String advertUrl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.start_up);

		// The fetch starts before the fade so the request has the full two seconds. A reply
		// arriving after jumpToNext has run no longer changes which screen opens.
		loadAdvert();
		startLogoAnimation();

		statsAgent = new a_2();
	}

	private void startLogoAnimation() {
		// 渐变启动界面的logo
		RelativeLayout startLogoLayout = (RelativeLayout) this.findViewById(R.id.startLogo);
		Animation alphaAnimation = new AlphaAnimation(0.1f, 1.0f);
		alphaAnimation.setDuration(2000);
		startLogoLayout.startAnimation(alphaAnimation);
		//动画监听
		alphaAnimation.setAnimationListener(new StartUpAnimationListener(this));
	}

	final void jumpToNext() {
		Intent intent = new Intent();
		if (hasAdvert) {
			// durationTime is passed on as the string the server sent, unparsed.
			intent.putExtra("durationTime", advertDuration);
			intent.putExtra("url", advertUrl);
			intent.setClass(this, AdvertWebView.class);
		} else {
			intent.setClass(this, MainActivity.class);
		}
		startActivity(intent);
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}



	private void loadAdvert(){
		//读取网络广告数据，异步执行
		TaskExecutor.getExecutor().execute(new AdvertFetchTask(this));
	}
}
