/*
 * Supplies a GridView as the scrolling child that the PullToRefreshBase frame wraps.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.views.pull2refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class PullToRefreshGridView extends PullToRefreshBase<GridView> {

	public PullToRefreshGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected GridView createRefreshableView(Context context, AttributeSet attrs) {
		// Hands this frame to the grid along with the context and attributes.
		return new InternalGridView(this, context, attrs);
	}
}
