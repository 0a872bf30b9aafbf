/*
 * Fetches one page of ranked photos for the rank fragment and reports back through its handler. It
 * clears the old batch, sets the page in the shared requestParams, stores the
 * getPhotoListFromArray result in fragment.photos and sends messageWhat to GalleryRankHandler.
 * Unlike the library loader, it applies no filter parameters.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.gallery;

import android.decorate.bieshu.zyb.jiajuol.com.biz.PhotoService;
import android.decorate.bieshu.zyb.jiajuol.com.util.LogUtil;

class GalleryRankLoadRunnable implements Runnable {

    final GalleryRankFragment fragment;
    final int messageWhat;

    GalleryRankLoadRunnable(GalleryRankFragment f, int what) {
        fragment = f;
        messageWhat = what;
    }

    @Override
    public void run() {
        if (fragment.photos != null) {
            fragment.photos.clear();
        }
        // 17 reloads from the first page, anything else requests the next page
        if (messageWhat == 17) {
            fragment.requestParams.put("page", "1");
        } else {
            int i;
            try {
                // An unparsable page value is logged and resets to 1; otherwise page "2" becomes
                // "3".
                i = Integer.parseInt(fragment.requestParams.get("page")) + 1;
            } catch (Exception e) {
                LogUtil.error(GalleryRankFragment.TAG, e.toString());
                i = 1;
            }
            fragment.requestParams.put("page", Integer.toString(i));
        }
        fragment.photos = PhotoService.getInstance(fragment.getActivity()).getPhotoListFromArray(fragment.requestParams);
        fragment.handler.obtainMessage(messageWhat).sendToTarget();
    }
}
