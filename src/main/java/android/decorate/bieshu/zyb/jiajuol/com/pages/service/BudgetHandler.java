/*
 * Main-thread handler for the budget picker, held through WeakHandler. Message 17, which
 * BudgetLoadTask posts after the budget names load, calls showBudgets; any other code is ignored.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.service;

import android.decorate.bieshu.zyb.jiajuol.com.util.WeakHandler;
import android.os.Message;

class BudgetHandler extends WeakHandler<BudgetforApplyDesignActivity> {

    public BudgetHandler(final BudgetforApplyDesignActivity activity) {
        super(activity);
    }

    @Override
    protected void handleMessage(final BudgetforApplyDesignActivity activity, final Message msg) {
        switch (msg.what) {
            case 17:
                activity.showBudgets();
                break;
            default:
                break;
        }
    }
}
