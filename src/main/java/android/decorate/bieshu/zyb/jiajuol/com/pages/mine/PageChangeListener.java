/*
 * Keeps the mine page's tab labels in step with the view pager. On each page selection the
 * fragment's updateTabColors runs first, and then the tab for the new page is drawn in the
 * highlight colour.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.mine;

import android.decorate.bieshu.zyb.jiajuol.com.R;
import android.support.v4.view.ViewPager;

class PageChangeListener implements ViewPager.OnPageChangeListener {
	private final MineFragment fragment;

	PageChangeListener(MineFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		fragment.updateTabColors();
		// Position 0 is chatTab, 1 is likePhotoTab and 2 is likeCaseTab; any other position
		// highlights nothing.
		switch(position){
		case 0:
			fragment.chatTab.setTextColor(fragment.getResources().getColor(R.color.color_ed5d36));
			break;
		case 1:
			fragment.likePhotoTab.setTextColor(fragment.getResources().getColor(R.color.color_ed5d36));
			break;
		case 2:
			fragment.likeCaseTab.setTextColor(fragment.getResources().getColor(R.color.color_ed5d36));
			break;
		default:
			break;
		}
	}
}
