/*
 * Shared by screens that only need the header back button to close them; it finishes the activity
 * it was given.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.mine;

import android.app.Activity;
import android.decorate.bieshu.zyb.jiajuol.com.pages.views.OnHeadClickListener;
import android.view.View;

/**
 * Header back button of the register and user info screens. It only finishes the activity.
 */
class BackClickListener implements OnHeadClickListener {
    final Activity activity;

    BackClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
