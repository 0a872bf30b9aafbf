/*
 * Header click listener that finishes the detail activity, closing the screen when the header
 * control is tapped.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.decorationsubject;

import android.decorate.bieshu.zyb.jiajuol.com.pages.views.OnHeadClickListener;
import android.view.View;

class FinishClickListener implements OnHeadClickListener {
    final DecorationDetailActivity activity;

    FinishClickListener(DecorationDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
