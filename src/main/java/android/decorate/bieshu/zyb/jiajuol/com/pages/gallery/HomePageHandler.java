/*
 * Handles home page results on the UI thread: 17 empties caseList, 51 refreshes the banner, and
 * every message, including unknown codes, then reaches onDataLoaded.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.gallery;

import android.decorate.bieshu.zyb.jiajuol.com.util.WeakHandler;
import android.os.Message;

class HomePageHandler extends WeakHandler<HomePageFragment> {

    public HomePageHandler(HomePageFragment owner) {
        super(owner);
    }

    @Override
    protected void handleMessage(HomePageFragment owner, Message msg) {
        switch(msg.what) {
            case 17:
                owner.caseList.clear();
                break;
            case 51:
                owner.refreshBanner();
                break;
        }
        owner.onDataLoaded();
    }
}
