/*
 * Supplies an ExpandableListView as the scrolling child that the PullToRefreshBase frame wraps.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.views.pull2refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

public class PullToRefreshExpandableListView extends PullToRefreshBase<ExpandableListView> {

	public PullToRefreshExpandableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ExpandableListView createRefreshableView(Context context, AttributeSet attrs) {
		// Hands this frame to the list along with the context and attributes, so the list is built
		// knowing its frame.
		return new InternalExpandableListView(this, context, attrs);
	}
}
