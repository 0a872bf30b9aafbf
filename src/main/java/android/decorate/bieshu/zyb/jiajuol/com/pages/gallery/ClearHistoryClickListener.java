package android.decorate.bieshu.zyb.jiajuol.com.pages.gallery;

import android.decorate.bieshu.zyb.jiajuol.com.util.SearchHistoryUtil;
import android.view.View;

class ClearHistoryClickListener implements View.OnClickListener {
    final SearchActivity activity;

    ClearHistoryClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SearchHistoryUtil.clearHistory(activity);
        // The keyword reload rereads history, which is now empty, so the history list hides when
        // refreshKeywordViews runs.
        activity.loadHotKeywords();
    }
}
