/*
 * Starts QQ login through LoginActivity.loginWithQq when clicked.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.mine.login;

import android.view.View;

class QqLoginClickListener implements View.OnClickListener {

    final LoginActivity activity;

    QqLoginClickListener(final LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loginWithQq();
    }
}
