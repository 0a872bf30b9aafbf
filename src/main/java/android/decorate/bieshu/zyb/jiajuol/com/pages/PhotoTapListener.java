/*
 * Forwards a tap on a photo in PhotoViewFragment to the fragment's adapter by calling refreshHost;
 * the tap coordinates are ignored.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages;

import android.decorate.bieshu.zyb.jiajuol.com.pages.views.photoView.OnPhotoTapListener;
import android.view.View;

class PhotoTapListener implements OnPhotoTapListener {
    final PhotoViewFragment fragment;

    PhotoTapListener(PhotoViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPhotoTap(View view, float x, float y) {
        fragment.adapter.refreshHost();
    }
}
