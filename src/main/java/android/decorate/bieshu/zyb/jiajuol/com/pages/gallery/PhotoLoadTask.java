/*
 * Loads one gallery page off the UI thread: mode 17 restarts at page 1, any other mode advances
 * the stored page, then the fetched page goes into newPhotos and a message with code mode is sent
 * to the handler.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.gallery;

import android.decorate.bieshu.zyb.jiajuol.com.biz.PhotoService;
import android.decorate.bieshu.zyb.jiajuol.com.util.LogUtil;

class PhotoLoadTask implements Runnable {
    final BSGalleryFragment fragment;
    final int mode;

    PhotoLoadTask(BSGalleryFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public void run() {
        if (null != fragment.newPhotos) {
            fragment.newPhotos.clear();
        }
        if (17 == mode) {
            fragment.requestParams.put("page", "1");
        } else {
            int page = 1;
            try {
                // A missing or non-numeric page is logged and page 1 is used; otherwise "2"
                // becomes "3".
                page = Integer.parseInt(fragment.requestParams.get("page")) + 1;
            } catch (Exception e) {
                LogUtil.error(BSGalleryFragment.TAG, e.toString());
            }
            fragment.requestParams.put("page", Integer.toString(page));
        }
        fragment.newPhotos = PhotoService.getInstance(fragment.activity).getPhotos(fragment.requestParams);
        // The message code is the mode, so GalleryHandler empties photos only for 17.
        fragment.handler.obtainMessage(mode).sendToTarget();
    }
}
