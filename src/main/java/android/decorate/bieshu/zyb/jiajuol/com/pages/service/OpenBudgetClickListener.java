/*
 * Opens the budget picker for ApplyDesignActivity through BudgetforApplyDesignActivity.start, with
 * the activity as the launching context.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.service;

import android.view.View;

class OpenBudgetClickListener implements View.OnClickListener {
    final ApplyDesignActivity activity;

    OpenBudgetClickListener(ApplyDesignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        BudgetforApplyDesignActivity.start(activity);
    }
}
