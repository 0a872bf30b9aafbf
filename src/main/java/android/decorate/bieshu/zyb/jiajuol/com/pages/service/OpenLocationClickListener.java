/*
 * Opens the location picker through LocationforApplyDesignActivity.start; that screen clears the
 * saved province and city when it is created.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.service;

import android.view.View;

class OpenLocationClickListener implements View.OnClickListener{

    final ApplyDesignActivity activity;

    OpenLocationClickListener(ApplyDesignActivity activity){
     this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        LocationforApplyDesignActivity.start(activity);
    }
}
