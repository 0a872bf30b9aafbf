/*
 * Item click handler for the budget list that hands the chosen budget back and closes the screen.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.service;

import android.app.Activity;
import android.content.Intent;
import android.decorate.bieshu.zyb.jiajuol.com.util.DesignerPrefs;
import android.view.View;
import android.widget.AdapterView;

class BudgetItemClickListener implements AdapterView.OnItemClickListener {

    final BudgetforApplyDesignActivity activity;

    BudgetItemClickListener(final BudgetforApplyDesignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // When the activity was started for a result, the choice goes back to the caller in the
        // Intent extra "budget". Otherwise it is saved under "budget" in DesignerPrefs. In both
        // cases the activity then finishes.
        if (activity.forResult) {
            Intent intent = new Intent();
            intent.putExtra("budget", activity.budgetList.get(position));
            activity.setResult(Activity.RESULT_OK, intent);
        } else {
            DesignerPrefs.putDesignerValue(activity.getApplicationContext(), "budget", activity.budgetList.get(position));
        }
        activity.finish();
    }
}
