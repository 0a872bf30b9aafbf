/*
 * Closes the search activity when its back view is tapped, by finishing it from the click handler.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.gallery;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final SearchActivity activity;

    BackClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
