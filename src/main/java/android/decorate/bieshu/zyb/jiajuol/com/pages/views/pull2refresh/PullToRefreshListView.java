/*
 * Supplies a ListView as the scrolling child that the PullToRefreshBase frame wraps.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.views.pull2refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class PullToRefreshListView extends PullToRefreshBase<ListView> {

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ListView createRefreshableView(Context context, AttributeSet attrs) {
		// Hands this frame to the list along with the context and attributes.
		return new InternalListView(this, context, attrs);
	}
}
