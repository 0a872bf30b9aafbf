/*
 * Opens the search screen from a header click by passing the fragment's hosting activity to
 * SearchActivity.start, with no other change to the fragment.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.gallery;

import android.decorate.bieshu.zyb.jiajuol.com.pages.views.OnHeadClickListener;
import android.view.View;

class GalleryLibrarySearchClickListener implements OnHeadClickListener {

    final GalleryLibraryFragment fragment;

    GalleryLibrarySearchClickListener(GalleryLibraryFragment f) {
        fragment = f;
    }

    @Override
    public void onClick(View v) {
        SearchActivity.start(fragment.getActivity());
    }
}
