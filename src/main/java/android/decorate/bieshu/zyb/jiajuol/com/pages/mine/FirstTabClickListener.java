/*
 * Switches the mine page's view pager to its first page, index 0, whenever the bound view is
 * clicked.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.mine;

import android.view.View;

class FirstTabClickListener implements View.OnClickListener {
	private final MineFragment fragment;

	FirstTabClickListener(MineFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		this.fragment.viewPager.setCurrentItem(0);
	}
}
