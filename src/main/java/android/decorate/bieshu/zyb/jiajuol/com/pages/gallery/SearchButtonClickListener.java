/*
 * Starts a new search from the search button, but only when the input holds non-whitespace text;
 * that text is first saved to history, then mode 19 loads page 1.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.gallery;

import android.decorate.bieshu.zyb.jiajuol.com.util.SearchHistoryUtil;
import android.view.View;

import org.apache.commons.lang3.StringUtils;

class SearchButtonClickListener implements View.OnClickListener {
    final SearchActivity activity;

    SearchButtonClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (StringUtils.isNotBlank(activity.searchEdit.getText())) {
            SearchHistoryUtil.addKeyword(activity, activity.searchEdit.getText().toString());
            activity.loadPhotos(19);
        }
    }
}
