/*
 * Click handler for the Settings header's back button; it keeps the activity it was built with and
 * finishes that activity on click.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.mine.settings;

import android.view.View;

import android.decorate.bieshu.zyb.jiajuol.com.pages.views.OnHeadClickListener;

class SettingsBackListener implements OnHeadClickListener {
    final SettingsActivity activity;

    SettingsBackListener(SettingsActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.finish();
    }
}
