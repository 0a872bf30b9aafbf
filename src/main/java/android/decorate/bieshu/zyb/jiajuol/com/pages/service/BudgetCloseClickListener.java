/*
 * Header click handler for the budget picker screen; it only closes the activity, without setting
 * a result or saving any choice.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.service;

import android.decorate.bieshu.zyb.jiajuol.com.pages.views.OnHeadClickListener;
import android.view.View;

class BudgetCloseClickListener implements OnHeadClickListener {

    final BudgetforApplyDesignActivity activity;

    BudgetCloseClickListener(final BudgetforApplyDesignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
