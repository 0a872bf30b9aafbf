/*
 * Clears the query and the results, then reloads keywords, so the keyword pane replaces the
 * results.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.gallery;

import android.view.View;

class ClearInputClickListener implements View.OnClickListener {
    final SearchActivity activity;

    ClearInputClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The text watcher sees empty text and hides this same delete button.
        activity.searchEdit.setText("");
        activity.photos.clear();
        activity.photoAdapter.notifyDataSetChanged();
        activity.loadHotKeywords();
    }
}
