/*
 * Click handler on the apply-design form that opens the budget picker activity from the fragment's
 * host activity.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.service;

import android.view.View;

class BudgetClickListener implements View.OnClickListener {

    final ApplyDesignFragment fragment;

    BudgetClickListener(final ApplyDesignFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        BudgetforApplyDesignActivity.start(fragment.getActivity());
    }
}
