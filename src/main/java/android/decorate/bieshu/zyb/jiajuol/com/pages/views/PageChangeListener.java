/*
 * Reacts to the banner pager's scroll states and page selections on behalf of ImageCycleView. It
 * restarts the auto-scroll timer whenever scrolling goes idle, jumps between the first and last
 * pages when an idle state arrives without a settle, and moves the dot highlight to the selected
 * page.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.views;

import android.decorate.bieshu.zyb.jiajuol.com.R;
import android.support.v4.view.ViewPager;

final class PageChangeListener implements ViewPager.OnPageChangeListener {

	/**
	 * Becomes true after a settle animation and false again at the next drag; the jump on idle
	 * fires only while it is false.
	 */
	boolean settling;

	final ImageCycleView cycleView;

	PageChangeListener(ImageCycleView cycleView) {
		this.cycleView = cycleView;
		settling = false;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		switch (state) {
		case ViewPager.SCROLL_STATE_IDLE:
			// Idle restarts the timer, which pairs with the stop that ImageCycleView's touch
			// handling performs during a drag.
			cycleView.startAutoScroll();
			break;
		}
		switch (state) {
		case ViewPager.SCROLL_STATE_DRAGGING:// 手势滑动中
			settling = false;
			break;
		case ViewPager.SCROLL_STATE_SETTLING:// 界面切换中
			settling = true;
			break;
		case ViewPager.SCROLL_STATE_IDLE:// 滑动结束，即切换完毕或者加载完毕
			// 当前为最后一张，跳到第一张
			if (cycleView.pager.getCurrentItem() == (cycleView.pager.getAdapter().getCount() - 1)
					&& !settling) {
				cycleView.pager.setCurrentItem(0);
			} else if (cycleView.pager.getCurrentItem() == 0 && !settling) {
				// 当前为第一张，跳到最后一张
				cycleView.pager.setCurrentItem(cycleView.pager.getAdapter().getCount() - 1);
			}
			break;
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		if (cycleView.pageCount == position) {
			cycleView.pager.setCurrentItem(0);
		}
		// The dot index is the page modulo the dot count; the loop below then blurs every other
		// dot.
		int index = position % cycleView.dots.length;
		if (cycleView.dotStyle == 1) {
			cycleView.dots[index].setBackgroundResource(R.drawable.banner_dian_focus);
		} else {
			cycleView.dots[index].setBackgroundResource(R.drawable.cicle_banner_dian_focus);
		}

		for (int i = 0; i < cycleView.dots.length; i++) {
			if (index != i) {
				if (cycleView.dotStyle == 1) {
					cycleView.dots[i].setBackgroundResource(R.drawable.banner_dian_blur);
				} else {
					cycleView.dots[i].setBackgroundResource(R.drawable.cicle_banner_dian_blur);
				}
			}
		}
	}

}
