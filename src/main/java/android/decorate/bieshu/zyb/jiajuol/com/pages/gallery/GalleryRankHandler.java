/*
 * Delivers rank load results to GalleryRankFragment: every message ends in onDataLoaded, and what
 * 17 first empties photoList so a first-page load starts clean.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.gallery;

import android.decorate.bieshu.zyb.jiajuol.com.util.WeakHandler;
import android.os.Message;

class GalleryRankHandler extends WeakHandler<GalleryRankFragment> {

    public GalleryRankHandler(GalleryRankFragment fragment) {
        super(fragment);
    }

    @Override
    protected void handleMessage(GalleryRankFragment f, Message msg) {
        switch (msg.what) {
            case 17:
                f.photoList.clear();
                break;
        }
        f.onDataLoaded();
    }
}
