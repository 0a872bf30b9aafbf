/*
 * Header click listener that finishes ApplyDesignActivity, closing the screen, on any click of the
 * header control it is registered on.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.service;

import android.decorate.bieshu.zyb.jiajuol.com.pages.views.OnHeadClickListener;
import android.view.View;

class CloseClickListener implements OnHeadClickListener {
    final ApplyDesignActivity activity;
    CloseClickListener(ApplyDesignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
