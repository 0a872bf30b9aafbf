/*
 * Switches the mine page's view pager to its second page, index 1, whenever the bound view is
 * clicked.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.mine;

import android.view.View;

class SecondTabClickListener implements View.OnClickListener {
	private final MineFragment fragment;

	SecondTabClickListener(MineFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		this.fragment.viewPager.setCurrentItem(1);
	}
}
