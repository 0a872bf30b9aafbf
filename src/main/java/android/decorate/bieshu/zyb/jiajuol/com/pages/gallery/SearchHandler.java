package android.decorate.bieshu.zyb.jiajuol.com.pages.gallery;

import android.decorate.bieshu.zyb.jiajuol.com.util.SearchHistoryUtil;
import android.decorate.bieshu.zyb.jiajuol.com.util.WeakHandler;
import android.os.Message;

import java.util.List;

/**
 * Code 17 fills the keyword and history lists and refreshes the keyword pane, and 18 and 19 both
 * show results. The lists back bound adapters, so they change here on the UI thread: a new search
 * (19) first empties photos, so its page replaces the results; 18 extends them. Other codes are
 * ignored.
 */
class SearchHandler extends WeakHandler<SearchActivity> {
    public SearchHandler(SearchActivity owner) {
        super(owner);
    }

    @Override
    protected void handleMessage(SearchActivity owner, Message msg) {
        switch (msg.what) {
            case 17:
                owner.keywords.clear();
                // A failed fetch leaves keywords empty, and refreshKeywordViews then hides the
                // keyword grid.
                if (null != msg.obj) {
                    owner.keywords.addAll((List<String>) msg.obj);
                }
                owner.history.clear();
                owner.history.addAll(SearchHistoryUtil.getKeywords(owner));
                owner.refreshKeywordViews();
                break;
            case 18:
            case 19:
                if (19 == msg.what) {
                    owner.photos.clear();
                    owner.photoAdapter.notifyDataSetChanged();
                }
                owner.showResults();
                break;
        }
    }
}
