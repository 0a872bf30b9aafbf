package android.decorate.bieshu.zyb.jiajuol.com.pages.views.pull2refresh;

import android.content.Context;
import android.decorate.bieshu.zyb.jiajuol.com.pages.views.pull2refresh.internal.EmptyViewSetter;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.View;
import android.widget.ListView;

/**
 * Simple extension to be able to listen for when the ListView requests that
 * it's {@link android.widget.ListAdapter} has a View set as it's EmptyView.
 */
class InternalListView extends ListView implements EmptyViewSetter {
	final PullToRefreshListView pullToRefresh;

	public InternalListView(PullToRefreshListView pullToRefreshListView,Context context, AttributeSet attrs) {
		super(context, attrs);
		this.pullToRefresh=pullToRefreshListView;
	}

	/**
	 * Hands the empty view to the pull-to-refresh wrapper rather than installing it here.
	 */
	@Override
	public void setEmptyView(View emptyView) {
		pullToRefresh.setEmptyView(emptyView);
	}

	/**
	 * Goes to super so the wrapper can install it without re-entering setEmptyView.
	 */
	@Override
	public void applyEmptyView(View emptyView) {
		super.setEmptyView(emptyView);
	}

	/**
	 * Widens the protected View method to public so other classes can call it.
	 */
	@Override
	public ContextMenu.ContextMenuInfo getContextMenuInfo() {
		return super.getContextMenuInfo();
	}
}
