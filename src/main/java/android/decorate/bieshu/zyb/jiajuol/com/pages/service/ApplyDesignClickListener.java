/*
 * Forwards every click on the view it is attached to into ApplyDesignActivity.submitApply, so the
 * submit logic stays in the activity.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.service;

import android.view.View;

class ApplyDesignClickListener implements View.OnClickListener {
    final ApplyDesignActivity activity;

    ApplyDesignClickListener(ApplyDesignActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitApply();
    }
}
