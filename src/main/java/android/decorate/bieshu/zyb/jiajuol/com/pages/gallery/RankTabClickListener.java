/*
 * Tab listener for GalleryFragment that selects the second pager page; it reads the fragment's
 * viewPager only at click time.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.gallery;

import android.view.View;

class RankTabClickListener implements View.OnClickListener {

    final GalleryFragment fragment;

    RankTabClickListener(GalleryFragment f) {
        fragment = f;
    }

    @Override
    public void onClick(View v) {
        // Always moves to the page at index 1, whichever view was clicked.
        fragment.viewPager.setCurrentItem(1);
    }
}
