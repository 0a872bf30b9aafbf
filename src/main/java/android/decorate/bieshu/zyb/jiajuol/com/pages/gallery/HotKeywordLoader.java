package android.decorate.bieshu.zyb.jiajuol.com.pages.gallery;

import android.decorate.bieshu.zyb.jiajuol.com.biz.PhotoService;
import android.decorate.bieshu.zyb.jiajuol.com.biz.RequestParams;
import android.decorate.bieshu.zyb.jiajuol.com.util.SearchHistoryUtil;

import java.util.List;

/**
 * Runs on TaskExecutor. It fetches hot keywords, rereads history, and then posts message 17 so
 * that refreshKeywordViews updates the views through the handler.
 */
class HotKeywordLoader implements Runnable {
    final SearchActivity activity;

    HotKeywordLoader(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        RequestParams params = new RequestParams();
        params.put("act", "hot_keyword_list");
        List<String> tmps = PhotoService.getInstance(activity).getPhotoUrls(params);
        activity.keywords.clear();
        // A failed fetch leaves keywords empty, and refreshKeywordViews then hides the keyword
        // grid.
        if (null != tmps) {
            activity.keywords.addAll(tmps);
        }
        activity.history.clear();
        activity.history.addAll(SearchHistoryUtil.getKeywords(activity));
        activity.handler.obtainMessage(17).sendToTarget();
    }
}
