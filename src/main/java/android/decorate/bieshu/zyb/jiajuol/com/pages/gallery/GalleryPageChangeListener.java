/*
 * Keeps the gallery tab labels in step with the ViewPager: on each page selection it resets all
 * tab colors, refreshes the page, then highlights the label of the selected page.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.gallery;

import android.decorate.bieshu.zyb.jiajuol.com.R;
import android.support.v4.view.ViewPager;

class GalleryPageChangeListener implements ViewPager.OnPageChangeListener {

    final GalleryFragment fragment;
    private int lastPosition;

    GalleryPageChangeListener(GalleryFragment f) {
        fragment = f;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        fragment.resetTabColors();
        fragment.refreshPage();
        // Only positions 0 (library) and 1 (rank) get a highlight; any other position leaves every
        // tab in its reset color.
        switch (position) {
            case 0:
                fragment.libraryTab.setTextColor(fragment.getResources().getColor(R.color.color_ed5d36));
                break;
            case 1:
                fragment.rankTab.setTextColor(fragment.getResources().getColor(R.color.color_ed5d36));
                break;
        }
        lastPosition = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
