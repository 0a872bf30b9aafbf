/*
 * Forwards a click on the detail screen's header button to
 * DecorationDetailActivity.toggleFavorite; the view argument is ignored.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.decorationsubject;

import android.decorate.bieshu.zyb.jiajuol.com.pages.views.OnHeadClickListener;
import android.view.View;

/**
 * Header button listener that toggles the favourite state of the subject.
 */
class FavoriteClickListener implements OnHeadClickListener {
    final DecorationDetailActivity activity;

    FavoriteClickListener(DecorationDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.toggleFavorite();
    }
}
