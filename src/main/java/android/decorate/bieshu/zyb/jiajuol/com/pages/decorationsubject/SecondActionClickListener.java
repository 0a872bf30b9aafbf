package android.decorate.bieshu.zyb.jiajuol.com.pages.decorationsubject;

import android.decorate.bieshu.zyb.jiajuol.com.pages.views.OnHeadClickListener;
import android.view.View;

/**
 * Header button listener for the second action. It toggles the favourite state of the subject.
 */
class SecondActionClickListener implements OnHeadClickListener {
    final DecorationDetailActivity activity;

    SecondActionClickListener(DecorationDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.toggleFavorite();
    }
}
