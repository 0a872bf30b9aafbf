/*
 * Feeds the banner pager one ImageView per banner and loads each banner's URL through Universal
 * Image Loader with the cycle view's display options. destroyItem puts removed views into a
 * recycle list, and instantiateItem takes views from that list before it creates new ones, so the
 * number of ImageViews stays close to the number the pager keeps alive. Each view gets a fresh
 * click listener bound to its position, and that listener reports the banner index to the one
 * shared item listener.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.views;

import android.content.Context;
import android.decorate.bieshu.zyb.jiajuol.com.biz.dtos.BannerList;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

class BannerPagerAdapter extends PagerAdapter {

	private Context context;

	/**
	 * Views the pager has destroyed; instantiateItem reuses them first in, first out.
	 */
	private ArrayList<ImageView> recycledViews;

	List<BannerList> banners = new ArrayList<BannerList>();

	/**
	 * Shared by every BannerItemClickListener this adapter creates.
	 */
	OnBannerItemClickListener listener;

	final ImageCycleView cycleView;

	public BannerPagerAdapter(ImageCycleView cycleView, Context context, List banners,
			OnBannerItemClickListener listener) {
		super();
		this.cycleView = cycleView;
		this.context = context;
		this.banners = banners;
		this.listener = listener;
		recycledViews = new ArrayList<ImageView>();
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		ImageView imageView = (ImageView) object;
		cycleView.pager.removeView(imageView);
		// Kept for reuse instead of being dropped, so a later instantiateItem can skip creating a
		// view.
		recycledViews.add(imageView);
	}

	@Override
	public int getCount() {
		return banners.size();
	}

	// 每次滑动的时候生成的组建都会调用该方法
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		String url = banners.get(position % banners.size()).getBanner();
		Log.i("message", url);
		ImageView imageView;
		if (recycledViews.isEmpty()) {
			imageView = new ImageView(context);
			imageView.setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			// Only newly created views get this tag; the tag set a few lines below overwrites it
			// for both new and reused views.
			imageView.setTag(banners.get(position % banners.size()));
		} else {
			imageView = recycledViews.remove(0);
		}
		// 复用的视图也要指向当前位置
		imageView.setOnClickListener(new BannerItemClickListener(this, position));
		// The tag ends up as the banner index, so the BannerList object set above on new views
		// does not survive.
		imageView.setTag(position % banners.size());
		container.addView(imageView);
		// 初始化数据
		ImageLoader.getInstance().displayImage(url, imageView, cycleView.displayOptions);
		return imageView;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

}
