/*
 * Wraps ViewPager's intercept check in a try block; every other touch path is ViewPager's own.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.views.photoView;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A pinch on a zoomed photo can hand the pager a pointer index it no longer tracks, and
 * ViewPager then throws IllegalArgumentException; such a touch is just not intercepted.
 */
public class HackyViewPager extends ViewPager {

	public HackyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		try {
			return super.onInterceptTouchEvent(ev);
		} catch (IllegalArgumentException e) {
			// false leaves the touch with the child that is already handling it, so the gesture
			// goes on there.
			return false;
		}
	}
}
