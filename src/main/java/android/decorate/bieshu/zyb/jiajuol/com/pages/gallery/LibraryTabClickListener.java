/*
 * Tab listener for GalleryFragment that reads the fragment's viewPager when clicked, so the pager
 * must exist by the time a click can happen.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.gallery;

import android.view.View;

/**
 * Any click sends the fragment's ViewPager back to its first page.
 */
class LibraryTabClickListener implements View.OnClickListener {
    final GalleryFragment fragment;

    LibraryTabClickListener(GalleryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.viewPager.setCurrentItem(0);
    }
}
