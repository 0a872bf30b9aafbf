/*
 * Switches the mine page's view pager to its third page, index 2, whenever the bound view is
 * clicked.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.mine;

import android.view.View;

class ThirdTabClickListener implements View.OnClickListener {
	private final MineFragment fragment;

	ThirdTabClickListener(MineFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		this.fragment.viewPager.setCurrentItem(2);
	}
}
