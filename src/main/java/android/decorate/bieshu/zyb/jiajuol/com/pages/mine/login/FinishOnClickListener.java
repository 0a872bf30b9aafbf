/*
 * Closes the LoginActivity it holds when clicked; LoginActivity installs it as the header's left
 * (back) button.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.mine.login;

import android.decorate.bieshu.zyb.jiajuol.com.pages.views.OnHeadClickListener;
import android.view.View;

class FinishOnClickListener implements OnHeadClickListener {
    final LoginActivity activity;

    FinishOnClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
