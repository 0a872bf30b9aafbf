/*
 * Dispatches load-result messages back to the library fragment, which handleMessage receives as
 * its first argument.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.gallery;

import android.decorate.bieshu.zyb.jiajuol.com.util.WeakHandler;
import android.os.Message;

class GalleryLibraryHandler extends WeakHandler<GalleryLibraryFragment> {

    public GalleryLibraryHandler(GalleryLibraryFragment fragment) {
        super(fragment);
    }

    // 17: first page loaded, 18: further page loaded, 19: categories loaded
    @Override
    protected void handleMessage(GalleryLibraryFragment f, Message msg) {
        // Any other what value is ignored.
        switch (msg.what) {
            case 17:
                // Clearing only for 17, and not for 18, means a first-page load starts from an
                // empty photoList while later pages keep what is already there.
                f.photoList.clear();
                f.onDataLoaded();
                break;
            case 18:
                f.onDataLoaded();
                break;
            case 19:
                f.refreshFilterViews();
                break;
        }
    }
}
