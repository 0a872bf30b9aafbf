/*
 * Opens the registration screen when clicked; LoginActivity is not finished here.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.mine.login;

import android.decorate.bieshu.zyb.jiajuol.com.pages.mine.RegisterActivity;
import android.view.View;

class RegisterClickListener implements View.OnClickListener {

    final LoginActivity activity;

    RegisterClickListener(final LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        RegisterActivity.start(activity);
    }
}
