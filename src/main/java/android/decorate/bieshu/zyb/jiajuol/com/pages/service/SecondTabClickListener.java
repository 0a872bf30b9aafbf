/*
 * Moves the service pager to page 1, the designers page, which is second in
 * ServiceFragment.fragments. A real page change then updates the tabs and header.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.service;

import android.view.View;

class SecondTabClickListener implements View.OnClickListener {

    final ServiceFragment fragment;

    SecondTabClickListener(ServiceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.viewPager.setCurrentItem(1);
    }
}
