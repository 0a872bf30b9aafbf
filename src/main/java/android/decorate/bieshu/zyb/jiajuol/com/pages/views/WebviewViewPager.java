/*
 * A ViewPager that treats page index 2 differently from the others. On that page it intercepts a
 * touch only after the finger has moved right by more than a third of the screen width since
 * ACTION_DOWN. It then consumes the rest of the gesture and moves back one page on ACTION_UP. On
 * every other page it behaves as a normal ViewPager.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.views;

import android.content.Context;
import android.decorate.bieshu.zyb.jiajuol.com.util.LogUtil;
import android.decorate.bieshu.zyb.jiajuol.com.util.ScreenUtils;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class WebviewViewPager extends ViewPager {

	private static final String TAG = WebviewViewPager.class.getSimpleName();

	/**
	 * X position of the last ACTION_DOWN, recorded only while the current item is 2.
	 */
	private int downX;

	public WebviewViewPager(Context context) {
		super(context);
	}

	public WebviewViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		boolean flag = false;
		if (getCurrentItem() == 2) {
			int x = (int) ev.getX();

			switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				downX = x;
				break;
			case MotionEvent.ACTION_MOVE:
				int deltaX = x - downX;
				LogUtil.debug(TAG, "deltaX: " + deltaX);
				// Example: on a 1080-pixel-wide screen the threshold is 360, so a move from x 100
				// to x 500 (delta 400) is intercepted; leftward moves give negative deltas and are
				// never intercepted.
				if (deltaX > ScreenUtils.getScreenWidth(getContext()) / 3) {
					flag = true;
				}
				break;
			}

			LogUtil.debug(TAG, "intercepted:" + flag + ", action:" + ev.getAction());
		} else {
			flag = super.onInterceptTouchEvent(ev);
		}
		return flag;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		boolean flag = false;
		if (getCurrentItem() == 2) {
			switch (ev.getAction()) {
			case MotionEvent.ACTION_UP:
				setCurrentItem(getCurrentItem() - 1);
				break;
			}
			// Every event on page 2 is reported as handled, so the default ViewPager paging is
			// bypassed there.
			flag = true;
		} else {
			flag = super.onTouchEvent(ev);
		}
		return flag;
	}

}
