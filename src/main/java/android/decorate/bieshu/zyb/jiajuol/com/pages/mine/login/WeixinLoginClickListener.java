/*
 * Starts WeChat login through LoginActivity.loginWithWechat when clicked.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.mine.login;

import android.view.View;

class WeixinLoginClickListener implements View.OnClickListener {

    final LoginActivity activity;

    WeixinLoginClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loginWithWechat();
    }
}
