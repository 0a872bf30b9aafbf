/*
 * Forwards a tap to submitRegistration on the register activity given at construction. The
 * listener holds no other state.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.mine;

import android.view.View;

/**
 * Register button. submitRegistration checks the form before anything is sent.
 */
class RegisterClickListener implements View.OnClickListener {
    final RegisterActivity activity;

    RegisterClickListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitRegistration();
    }
}
