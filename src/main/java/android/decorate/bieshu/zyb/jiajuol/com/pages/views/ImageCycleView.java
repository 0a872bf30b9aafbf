/*
 * A banner carousel made of a ViewPager fed by BannerPagerAdapter and a row of dot indicators.
 * setImageResources builds one dot per banner, installs the adapter, starts on the middle page and
 * schedules AutoScrollTask on the shared handler after 3000 ms. A touch pauses the timer and
 * lifting the finger restarts it, while PageChangeListener restarts the timer whenever the pager
 * goes idle and also moves the dot highlight. The package-visible fields are the state those
 * helper classes read and write.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.decorate.bieshu.zyb.jiajuol.com.R;
import android.decorate.bieshu.zyb.jiajuol.com.biz.dtos.BannerList;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.List;

public class ImageCycleView extends LinearLayout {

	ViewPager pager = null;

	BannerPagerAdapter adapter;

	private ImageView dotView = null;

	/**
	 * Holds one indicator per banner and is null until setImageResources runs; PageChangeListener
	 * indexes it by page modulo its length.
	 */
	ImageView[] dots = null;

	private ViewGroup dotContainer;

	/**
	 * 1 selects the banner_dian drawables; any other value selects the cicle_banner_dian ones.
	 */
	public int dotStyle = 1;

	int pageCount;

	Handler handler = new Handler();

	/**
	 * Set by stopAutoScroll; AutoScrollTask reposts itself only while this flag is false.
	 */
	boolean paused;

	/**
	 * A single shared instance, so removeCallbacks in stopAutoScroll can find and cancel it.
	 */
	Runnable autoScrollTask = new AutoScrollTask(this);

	DisplayImageOptions displayOptions;

	private Context context;

	public ImageCycleView(Context context) {
		super(context);
	}

	@SuppressLint("Recycle")
	public ImageCycleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		LayoutInflater.from(context).inflate(R.layout.ad_cycle_view, this);
		pager = (ViewPager) findViewById(R.id.adv_pager);
		pager.setOnPageChangeListener(new PageChangeListener(this));
		dotContainer = (ViewGroup) findViewById(R.id.viewGroup);
		displayOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.em_default_image)
				.showImageForEmptyUri(R.drawable.em_default_image)
				.showImageOnFail(R.drawable.em_default_image).cacheInMemory(true)
				.cacheOnDisk(true).considerExifParams(true)
				.displayer(new RoundedBitmapDisplayer(0)).build();
	}

	final void startAutoScroll() {
		// Clearing first means at most one scroll task is ever pending on the handler.
		stopAutoScroll();
		handler.postDelayed(autoScrollTask, 3000);
	}

	private void stopAutoScroll() {
		paused = true;
		handler.removeCallbacks(autoScrollTask);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Any action other than ACTION_UP, including down, move and cancel, stops the timer, so
		// the banner holds still under a finger.
		switch (ev.getAction()) {
		case MotionEvent.ACTION_UP:
			// 启动广告定时器
			startAutoScroll();
			break;
		default:
			stopAutoScroll();
			break;
		}
		return super.dispatchTouchEvent(ev);
	}

	public void setImageResources(List<BannerList> banners,
			OnBannerItemClickListener listener, int dotStyle) {
		this.dotStyle = dotStyle;
		// 清除图片描点
		dotContainer.removeAllViews();

		// Makes one dot per banner; the first dot starts with the focus drawable and the rest
		// start blurred.
		int count = banners.size();
		dots = new ImageView[count];
		for (int i = 0; i < count; i++) {
			dotView = new ImageView(context);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			params.leftMargin = 30;
			dotView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			dotView.setLayoutParams(params);
			dots[i] = dotView;
			if (i == 0) {
				if (this.dotStyle == 1) {
					dots[i].setBackgroundResource(R.drawable.banner_dian_focus);
				} else {
					dots[i].setBackgroundResource(R.drawable.cicle_banner_dian_focus);
				}
			} else {
				if (this.dotStyle == 1) {
					dots[i].setBackgroundResource(R.drawable.banner_dian_blur);
				} else {
					dots[i].setBackgroundResource(R.drawable.cicle_banner_dian_blur);
				}
			}
			dotContainer.addView(dots[i]);
		}
		pageCount = banners.size();
		adapter = new BannerPagerAdapter(this, context, banners, listener);
		pager.setAdapter(adapter);
		// Starts on the middle page; with 5 banners that is item 5 / 2 = 2.
		pager.setCurrentItem(pageCount / 2);
		startAutoScroll();
	}

}
