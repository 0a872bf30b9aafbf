/*
 * Waits for the splash logo's fade-in to end and then hands control to StartUpActivity.jumpToNext;
 * the start and repeat callbacks do nothing.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages;

import android.view.animation.Animation;

class StartUpAnimationListener implements Animation.AnimationListener{

    final StartUpActivity activity;

    StartUpAnimationListener(StartUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.jumpToNext();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
