/*
 * Runs a search for a tapped hot keyword: it records the keyword in history, puts it in the input
 * and starts a new search with mode 19, which restarts at page 1.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.gallery;

import android.decorate.bieshu.zyb.jiajuol.com.util.SearchHistoryUtil;
import android.view.View;
import android.widget.AdapterView;

class KeywordItemClickListener implements AdapterView.OnItemClickListener {
    final SearchActivity activity;

    KeywordItemClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SearchHistoryUtil.addKeyword(activity, activity.keywords.get(position));
        activity.searchEdit.setText(activity.keywords.get(position));
        activity.loadPhotos(19);
    }
}
