/*
 * Closes the library fragment's filter popup on click, calling dismiss only while it is showing,
 * so a click while it is hidden does nothing.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.gallery;

import android.view.View;

class GalleryLibraryPopupDismissListener implements View.OnClickListener {

    final GalleryLibraryFragment fragment;

    GalleryLibraryPopupDismissListener(GalleryLibraryFragment f) {
        fragment = f;
    }

    @Override
    public void onClick(View v) {
        if (fragment.filterPopup.isShowing()) {
            fragment.filterPopup.dismiss();
        }
    }
}
