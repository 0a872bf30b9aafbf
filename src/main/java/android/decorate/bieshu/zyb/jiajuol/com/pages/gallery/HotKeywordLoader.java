package android.decorate.bieshu.zyb.jiajuol.com.pages.gallery;

import android.decorate.bieshu.zyb.jiajuol.com.biz.PhotoService;
import android.decorate.bieshu.zyb.jiajuol.com.biz.RequestParams;

import java.util.List;

/**
 * Runs on TaskExecutor. It fetches hot keywords and posts them with message 17, so that the handler
 * puts them and the reread history in the lists on the UI thread and refreshKeywordViews updates
 * the views.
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
        List<String> keywords = PhotoService.getInstance(activity).getHotKeywords(params);
        activity.handler.obtainMessage(17, keywords).sendToTarget();
    }
}
