/*
 * Handles the filter action click: closes an open filter popup, then, if categories exist and the
 * filter list is visible, saves them through FilterPrefs and reloads.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.gallery;

import android.decorate.bieshu.zyb.jiajuol.com.util.FilterPrefs;
import android.view.View;

class GalleryLibraryActionClickListener implements View.OnClickListener {

    final GalleryLibraryFragment fragment;

    GalleryLibraryActionClickListener(GalleryLibraryFragment f) {
        fragment = f;
    }

    @Override
    public void onClick(View v) {
        if (fragment.filterPopup.isShowing()) {
            fragment.filterPopup.dismiss();
        }
        if (fragment.categories.size() == 0 || fragment.filterListView.getVisibility() != View.VISIBLE) {
            return;
        }
        FilterPrefs.saveFilters(fragment.getContext(), fragment.categories);
        // 17 restarts loading from page one.
        fragment.loadData(17);
    }
}
