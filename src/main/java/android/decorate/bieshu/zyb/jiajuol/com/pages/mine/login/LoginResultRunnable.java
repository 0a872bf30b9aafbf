/*
 * Posted by LoginActivity.onLoginSuccess on the main thread, after the dialog is already
 * dismissed. It shows the outcome chosen by the response code.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.mine.login;

import android.decorate.bieshu.zyb.jiajuol.com.R;
import android.decorate.bieshu.zyb.jiajuol.com.biz.dtos.LoginResult;
import android.decorate.bieshu.zyb.jiajuol.com.pages.helper.SubjectPhotoPreloader;
import android.decorate.bieshu.zyb.jiajuol.com.pages.views.BottomToast;

class LoginResultRunnable implements Runnable {

    final LoginActivity activity;
    final LoginResult result;

    LoginResultRunnable(LoginActivity activity, LoginResult result) {
        this.activity = activity;
        this.result = result;
    }

    @Override
    public void run() {
        // A null result gets the same message as a failed login.
        if (result == null) {
            BottomToast.showToast(activity.getApplicationContext(), activity.getString(R.string.login_failed));
        } else {
            // "1" is success, "2" means a bad password and "3" a bad username. Any other code
            // shows nothing and leaves the screen open.
            switch (result.getCode()) {
                case "1":
                    activity.clearAccountData(activity.getApplicationContext());
                    // The preloader is created with the activity but not stored.
                    new SubjectPhotoPreloader(activity);
                    activity.finish();
                    break;
                case "2":
                    BottomToast.showToast(
                            activity.getApplicationContext(), activity.getString(R.string.login_password_invalue)
                    );
                    break;
                case "3":
                    BottomToast.showToast(
                            activity.getApplicationContext(), activity.getString(R.string.login_username_invalue)
                    );
                    break;
            }
        }
    }
}
