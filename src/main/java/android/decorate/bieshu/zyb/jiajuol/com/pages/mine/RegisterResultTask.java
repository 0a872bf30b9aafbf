/*
 * Acts on the server's answer to a registration. It either returns the typed credentials to the
 * caller and closes the screen, or shows a toast and leaves the form open for another try.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.mine;

import android.app.Activity;
import android.content.Intent;
import android.decorate.bieshu.zyb.jiajuol.com.R;
import android.decorate.bieshu.zyb.jiajuol.com.biz.dtos.BaseResult;
import android.decorate.bieshu.zyb.jiajuol.com.pages.views.BottomToast;

import org.apache.commons.lang3.StringUtils;

/**
 * Posted by onResult. Code "1" hands the entered username and password back to the caller, which
 * logs in with them (request 17); any other result shows the server's message, or a generic
 * failure when there is none.
 */
class RegisterResultTask implements Runnable {
    final RegisterActivity activity;
    final BaseResult result;

    RegisterResultTask(RegisterActivity activity, BaseResult result) {
        this.activity = activity;
        this.result = result;
    }

    @Override
    public void run() {
        // A null result fails both checks and ends in the generic failure toast. The code is
        // compared as the text "1", not as a number.
        if (result != null && "1".equals(result.getCode())) {
            Intent data = new Intent();
            // The values are read from the form fields when the task runs, not taken from the
            // result.
            data.putExtra("username", activity.usernameField.getText().toString());
            data.putExtra("password", activity.passwordField.getText().toString());
            // setResult comes before finish, so the caller receives RESULT_OK together with these
            // extras.
            activity.setResult(Activity.RESULT_OK, data);
            activity.finish();
        } else if (result != null && StringUtils.isNotBlank(result.getMessage())) {
            BottomToast.showToast(activity.getApplicationContext(), result.getMessage());
        } else {
            BottomToast.showToast(activity.getApplicationContext(), activity.getString(R.string.submit_failed));
        }
    }
}
