/*
 * Finishes the shared header for ServiceFragment after updateHead has set the city text. Because
 * it is posted to the pager, it reads the current page when it runs, not when it was posted. On
 * the designers page, index 1, the city text stays visible. On any other page the right text and
 * right buttons are hidden. Both branches set the same background and title.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.service;

import android.decorate.bieshu.zyb.jiajuol.com.R;

class HeadUpdateTask implements Runnable {

    final ServiceFragment fragment;

    HeadUpdateTask(ServiceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.viewPager.getCurrentItem() == 1) {
            fragment.headView.setBackgroundResource(R.color.color_headbackground);
            fragment.headView.setTitle(fragment.getResources().getString(R.string.service_title_text));
            fragment.headView.setLeftBtnGone();
			fragment.headView.setLeftTextGone();
            fragment.headView.setRightOneBtnGone();
        } else {
            fragment.headView.setBackgroundResource(R.color.color_headbackground);
            fragment.headView.setTitle(fragment.getResources().getString(R.string.service_title_text));
            fragment.headView.setRightOneBtnGone();
            fragment.headView.setRightTwoBtnGone();
            fragment.headView.setRightTextGone();
            fragment.headView.setLeftBtnGone();
			fragment.headView.setLeftTextGone();
            fragment.headView.setRightOneBtnGone();
        }
    }
}
