/*
 * Repeats a past search when a history row is tapped: the stored keyword fills the input and mode
 * 19 starts from page 1.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.gallery;

import android.view.View;
import android.widget.AdapterView;

class HistoryItemClickListener implements AdapterView.OnItemClickListener {
    final SearchActivity activity;

    HistoryItemClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position 0 is the list header
        if (0 !=  position) {
            // Rows are offset by the header, so position 1 reads history[0].
            activity.searchEdit.setText(activity.history.get(position -1));
            activity.loadPhotos(19);
        }
    }
}
