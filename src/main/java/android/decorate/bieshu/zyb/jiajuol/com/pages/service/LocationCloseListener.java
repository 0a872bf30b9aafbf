/*
 * Header click handler for the location picker. It only closes the activity and leaves any
 * province and city already saved in DesignerPrefs untouched.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.service;

import android.decorate.bieshu.zyb.jiajuol.com.pages.views.OnHeadClickListener;
import android.view.View;

class LocationCloseListener implements OnHeadClickListener {

    final LocationforApplyDesignActivity activity;

    LocationCloseListener(final LocationforApplyDesignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
