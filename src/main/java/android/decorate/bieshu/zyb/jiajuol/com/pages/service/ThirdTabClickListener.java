/*
 * Moves the service pager to page 2, the NearFragment page, which is third in
 * ServiceFragment.fragments. A real page change then recolors the tabs.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.service;

import android.view.View;

class ThirdTabClickListener implements View.OnClickListener {

    final ServiceFragment fragment;

    ThirdTabClickListener(ServiceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.viewPager.setCurrentItem(2);
    }
}
