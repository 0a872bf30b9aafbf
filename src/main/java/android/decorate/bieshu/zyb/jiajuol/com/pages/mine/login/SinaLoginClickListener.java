/*
 * Starts Weibo login through LoginActivity.loginWithSina when clicked.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.mine.login;

import android.view.View;

class SinaLoginClickListener implements View.OnClickListener {

    final LoginActivity activity;

    SinaLoginClickListener(final LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loginWithSina();
    }
}
