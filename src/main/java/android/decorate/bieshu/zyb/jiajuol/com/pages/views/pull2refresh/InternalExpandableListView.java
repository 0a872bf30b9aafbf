package android.decorate.bieshu.zyb.jiajuol.com.pages.views.pull2refresh;

import android.content.Context;
import android.decorate.bieshu.zyb.jiajuol.com.pages.views.pull2refresh.internal.EmptyViewSetter;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.View;
import android.widget.ExpandableListView;

/**
 * Simple extension to be able to listen for when the ExpandableListView
 * requests that it's {@link android.widget.ListAdapter} has a View set as it's
 * EmptyView.
 */
class InternalExpandableListView extends ExpandableListView implements EmptyViewSetter {
	final PullToRefreshExpandableListView pullToRefresh;
	public InternalExpandableListView(PullToRefreshExpandableListView pullToRefreshExpandableListView, Context context, AttributeSet attrs) {
		super(context, attrs);
		this.pullToRefresh=pullToRefreshExpandableListView;
	}

	/**
	 * Hands the empty view to the pull-to-refresh wrapper instead of installing it on this list.
	 */
	@Override
	public void setEmptyView(View emptyView) {
		pullToRefresh.setEmptyView(emptyView);
	}

	
	/**
	 * Calls super so the wrapper can install the view without looping back through setEmptyView.
	 */
	@Override
	public void applyEmptyView(View emptyView) {
		super.setEmptyView(emptyView);
	}

	/**
	 * View declares this protected; overriding it as public lets other classes read it.
	 */
	@Override
	public ContextMenu.ContextMenuInfo getContextMenuInfo() {
		return super.getContextMenuInfo();
	}
}
