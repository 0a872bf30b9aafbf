/*
 * Keeps ServiceFragment's tabs and header in step with the pager. On each selection it turns all
 * tabs white, refreshes the header, then colors the tab for the new page; position 1, for example,
 * colors designersTab. The scroll callbacks are part of the interface and do nothing here.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.service;

import android.decorate.bieshu.zyb.jiajuol.com.R;
import android.support.v4.view.ViewPager;

class ServicePageChangeListener implements ViewPager.OnPageChangeListener {
    private int selectedPage;
    final ServiceFragment fragment;

    ServicePageChangeListener(ServiceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The reset comes first so that only one tab stays highlighted.
        fragment.updateTabColors();
        fragment.updateHead();
        switch (position) {
            case 0:
                fragment.applyFreeDesignTab.setTextColor(fragment.getResources().getColor(R.color.color_ed5d36));
                break;
            case 1:
                fragment.designersTab.setTextColor(fragment.getResources().getColor(R.color.color_ed5d36));
                break;
            case 2:
                fragment.hotTab.setTextColor(fragment.getResources().getColor(R.color.color_ed5d36));
                break;
            default:
                break;
        }
        selectedPage = position;

    }
}
