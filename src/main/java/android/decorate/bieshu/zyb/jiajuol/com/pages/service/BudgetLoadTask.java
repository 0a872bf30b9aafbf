/*
 * Background Runnable that fetches budget names with the activity's request params and stores them
 * in loadedBudgets. It then posts message 17 so BudgetHandler shows them on the main thread.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.service;

import android.decorate.bieshu.zyb.jiajuol.com.biz.DesignerService;

class BudgetLoadTask implements Runnable {

    final BudgetforApplyDesignActivity activity;

    BudgetLoadTask(final BudgetforApplyDesignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadedBudgets = DesignerService.getInstance(activity).getNames(activity.requestParams);
        activity.handler.obtainMessage(17).sendToTarget();
    }
}
