/*
 * Finishes ShowFragmentActivity when the header's left button, to which initHead attaches it, is
 * clicked.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages;

import android.decorate.bieshu.zyb.jiajuol.com.pages.views.OnHeadClickListener;
import android.view.View;

class ShowCloseListener implements OnHeadClickListener {
    final ShowFragmentActivity activity;

    ShowCloseListener(ShowFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
