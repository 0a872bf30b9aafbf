/*
 * Posted by LoginActivity.onLoginFailed to run on the main thread. It hides the loading dialog and
 * shows the login-failed toast.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.mine.login;

import android.decorate.bieshu.zyb.jiajuol.com.R;
import android.decorate.bieshu.zyb.jiajuol.com.pages.views.BottomToast;
import android.decorate.bieshu.zyb.jiajuol.com.util.LoadingDialog;

class LoginFailedRunnable implements Runnable {

    final LoginActivity activity;

    LoginFailedRunnable(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        LoadingDialog.dismiss();
        BottomToast.showToast(activity.getApplicationContext(), activity.getString(R.string.login_failed));
    }
}
