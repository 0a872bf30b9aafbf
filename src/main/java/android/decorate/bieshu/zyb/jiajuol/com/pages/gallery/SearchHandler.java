package android.decorate.bieshu.zyb.jiajuol.com.pages.gallery;

import android.decorate.bieshu.zyb.jiajuol.com.util.WeakHandler;
import android.os.Message;

/**
 * Code 17 refreshes the keyword pane, and 18 and 19 both show results. Whether a page replaces or
 * extends the results is decided earlier in PhotoSearchTask. Other codes are ignored.
 */
class SearchHandler extends WeakHandler<SearchActivity> {
    public SearchHandler(SearchActivity owner) {
        super(owner);
    }

    @Override
    protected void handleMessage(SearchActivity owner, Message msg) {
        switch (msg.what) {
            case 17:
                owner.refreshKeywordViews();
                break;
            case 18:
            case 19:
                owner.showResults();
                break;
        }
    }
}
