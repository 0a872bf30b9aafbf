/*
 * Forwards a click on the header button to DecorationDetailActivity.share, so the share logic
 * stays in the activity; the clicked view is not used.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.decorationsubject;

import android.decorate.bieshu.zyb.jiajuol.com.pages.views.OnHeadClickListener;
import android.view.View;

/**
 * Header button listener that starts sharing the current subject.
 */
class ShareClickListener implements OnHeadClickListener {
    final DecorationDetailActivity activity;

    ShareClickListener(DecorationDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.share();
    }
}
