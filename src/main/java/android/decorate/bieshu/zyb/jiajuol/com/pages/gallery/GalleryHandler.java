/*
 * Applies a finished gallery load on the UI thread: message 17, a load from page 1, empties photos
 * before updateGrid, while 18 keeps them for the next page; other codes are ignored.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.gallery;

import android.decorate.bieshu.zyb.jiajuol.com.util.WeakHandler;
import android.os.Message;

class GalleryHandler extends WeakHandler<BSGalleryFragment> {

    public GalleryHandler(BSGalleryFragment owner) {
        super(owner);
    }

    @Override
    protected void handleMessage(BSGalleryFragment owner, Message msg) {
        switch (msg.what) {
            case 17:
                owner.photos.clear();
                owner.updateGrid();
                break;
            case 18:
                owner.updateGrid();
                break;
        }
    }
}
