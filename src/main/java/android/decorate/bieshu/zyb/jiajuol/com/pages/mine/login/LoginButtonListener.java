/*
 * Validates the login form before delegating to LoginActivity.performLogin. A blank username shows
 * its toast first; only then is the password checked.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.mine.login;

import android.decorate.bieshu.zyb.jiajuol.com.R;
import android.decorate.bieshu.zyb.jiajuol.com.pages.views.BottomToast;
import android.view.View;

import org.apache.commons.lang3.StringUtils;

class LoginButtonListener implements View.OnClickListener {

    final LoginActivity activity;

    LoginButtonListener(final LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // isBlank treats whitespace-only text such as "  " as empty. The values passed on are not
        // trimmed, so " bob " is sent as is.
        if (StringUtils.isBlank(activity.usernameInput.getText().toString())) {
            BottomToast.showToast(activity.getApplicationContext(), activity.getString(R.string.username_cannot_empty));
        } else if (StringUtils.isBlank(activity.passwordInput.getText().toString())) {
            BottomToast.showToast(activity.getApplicationContext(), activity.getString(R.string.password_cannot_empty));
        } else {
            activity.performLogin(activity.usernameInput.getText().toString(), activity.passwordInput.getText().toString());
        }
    }
}
