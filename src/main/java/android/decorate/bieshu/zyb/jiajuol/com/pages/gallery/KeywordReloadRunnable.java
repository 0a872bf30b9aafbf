/*
 * Starts a hot-keyword load; initHistoryViews posts it to keywordLayout so it runs after
 * onCreate's setup.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.gallery;

class KeywordReloadRunnable implements Runnable {
    final SearchActivity activity;

    KeywordReloadRunnable(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadHotKeywords();
    }
}
