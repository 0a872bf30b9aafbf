/*
 * Wraps a ScrollView in the pull-to-refresh frame and gives it a default refresh listener.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.views.pull2refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class PullToRefreshScrollView extends PullToRefreshBase<ScrollView> {

	public PullToRefreshScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The listener is set after super returns, so a caller's later setOnRefreshListener
		// replaces it.
		setOnRefreshListener(new ScrollViewCallback(this));
	}

	@Override
	protected ScrollView createRefreshableView(Context context, AttributeSet attrs) {
		// A plain ScrollView, with no frame reference, unlike the list variants.
		return new ScrollView(context, attrs);
	}
}
