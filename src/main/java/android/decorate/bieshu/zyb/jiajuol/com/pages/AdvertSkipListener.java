/*
 * Handles the advert skip button by stopping the countdown through skipCountdown and then opening
 * the main screen.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages;

import android.view.View;

class AdvertSkipListener implements View.OnClickListener{
    final AdvertWebView activity;

    AdvertSkipListener(AdvertWebView activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.skipCountdown();
        activity.openMainActivity();
    }
}
