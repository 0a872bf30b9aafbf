/*
 * Lets a pull-to-refresh wrapper apply an empty view directly on its inner list view.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.views.pull2refresh.internal;

import android.view.View;

public interface EmptyViewSetter {
	public void applyEmptyView(View emptyView);
}
