/*
 * Fetches one page of gallery photos for the library fragment and reports back through its
 * handler. It clears the previous batch, applies the current filters to the shared requestParams,
 * sets the page number, stores the PhotoService result in fragment.photos and then sends
 * messageWhat, so GalleryLibraryHandler can either clear the list or add to it.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.gallery;

import android.decorate.bieshu.zyb.jiajuol.com.biz.PhotoService;
import android.decorate.bieshu.zyb.jiajuol.com.util.LogUtil;

class GalleryLibraryLoadRunnable implements Runnable {

    final GalleryLibraryFragment fragment;
    final int messageWhat;

    GalleryLibraryLoadRunnable(GalleryLibraryFragment f, int what) {
        fragment = f;
        messageWhat = what;
    }

    @Override
    public void run() {
        if (fragment.photos != null) {
            fragment.photos.clear();
        }
        fragment.applyFilterParams(fragment.requestParams);
        // 17 reloads from the first page, anything else requests the next page
        if (messageWhat == 17) {
            fragment.requestParams.put("page", "1");
        } else {
            int i;
            try {
                // An unparsable page value is logged and falls back to 1; otherwise page "3"
                // becomes "4".
                i = Integer.parseInt(fragment.requestParams.get("page")) + 1;
            } catch (Exception e) {
                LogUtil.error(GalleryLibraryFragment.TAG, e.toString());
                i = 1;
            }
            fragment.requestParams.put("page", Integer.toString(i));
        }
        fragment.photos = PhotoService.getInstance(fragment.getActivity()).getPhotos(fragment.requestParams);
        fragment.handler.obtainMessage(messageWhat).sendToTarget();
    }
}
