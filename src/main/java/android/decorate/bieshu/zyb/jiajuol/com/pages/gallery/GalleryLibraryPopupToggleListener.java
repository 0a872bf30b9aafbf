/*
 * Toggles the library fragment's filter popup from a header click: it dismisses the popup when it
 * is showing and otherwise asks the fragment to show it through showFilterPopup, so repeated
 * clicks alternate between open and closed.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.gallery;

import android.decorate.bieshu.zyb.jiajuol.com.pages.views.OnHeadClickListener;
import android.view.View;

class GalleryLibraryPopupToggleListener implements OnHeadClickListener {

    final GalleryLibraryFragment fragment;

    GalleryLibraryPopupToggleListener(GalleryLibraryFragment f) {
        fragment = f;
    }

    @Override
    public void onClick(View v) {
        if (fragment.filterPopup.isShowing()) {
            fragment.filterPopup.dismiss();
        } else {
            fragment.showFilterPopup();
        }
    }
}
