package android.decorate.bieshu.zyb.jiajuol.com.pages.decorationsubject;

import android.decorate.bieshu.zyb.jiajuol.com.pages.views.OnHeadClickListener;
import android.view.View;

/**
 * Header button listener for the first action. It starts sharing the current subject.
 */
class FirstActionClickListener implements OnHeadClickListener {
    final DecorationDetailActivity activity;

    FirstActionClickListener(DecorationDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.share();
    }
}
