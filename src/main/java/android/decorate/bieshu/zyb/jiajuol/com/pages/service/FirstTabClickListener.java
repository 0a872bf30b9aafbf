/*
 * Moves the service pager to page 0, the apply-design page, which is first in
 * ServiceFragment.fragments.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.service;

import android.view.View;

class FirstTabClickListener implements View.OnClickListener {

    final ServiceFragment fragment;

    FirstTabClickListener(ServiceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.viewPager.setCurrentItem(0);
    }
}
