/*
 * Serves the mine page's view pager from the fragment's own fragments list. Page i is list entry i
 * and the page count is the list size, so the list must be filled before the pager asks for pages.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.mine;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;

class TabPagerAdapter extends FragmentPagerAdapter {
	private final MineFragment fragment;

	TabPagerAdapter(MineFragment fragment, android.support.v4.app.FragmentManager supportFragmentManager) {
		super(supportFragmentManager);
		this.fragment = fragment;
	}

	@Override
	public Fragment getItem(int position) {
		return this.fragment.fragments.get(position);
	}

	@Override
	public int getCount() {
		return this.fragment.fragments.size();
	}
}
