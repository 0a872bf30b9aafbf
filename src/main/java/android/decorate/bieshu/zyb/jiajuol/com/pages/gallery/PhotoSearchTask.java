/*
 * Runs a photo search off the UI thread: it sets the page, copies the current input text into
 * keyword, fetches one page into searchResults and posts message mode, which SearchHandler turns
 * into a showResults call.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.gallery;

import android.decorate.bieshu.zyb.jiajuol.com.biz.PhotoService;
import android.decorate.bieshu.zyb.jiajuol.com.pages.BaseActivity;
import android.decorate.bieshu.zyb.jiajuol.com.util.LogUtil;

class PhotoSearchTask implements Runnable {
    final SearchActivity activity;
    final int mode;

    PhotoSearchTask(SearchActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void run() {
        if (null != activity.searchResults) {
            activity.searchResults.clear();
        }
        // A new search restarts at page 1 (SearchHandler empties photos when it arrives).
        // Otherwise the stored page is incremented, so "3" becomes "4".
        if (19 == mode) {
            activity.requestParams.put("page", "1");
        } else {
            int page = 1;
            try {
                page = Integer.parseInt(activity.requestParams.get("page")) + 1;
            } catch (Exception e) {
                // If page is absent or not a number, the error is logged and page 1 is requested.
                LogUtil.error(BaseActivity.TAG, e.toString());
            }
            activity.requestParams.put("page", Integer.toString(page));
        }

        // The keyword is read when the task runs, so a next-page load uses whatever text is in the
        // box at that moment.
        activity.requestParams.put("keyword", activity.searchEdit.getText().toString());
        activity.searchResults = PhotoService.getInstance(activity).getPhotoPage(activity.requestParams);
        activity.handler.obtainMessage(mode).sendToTarget();

    }
}
