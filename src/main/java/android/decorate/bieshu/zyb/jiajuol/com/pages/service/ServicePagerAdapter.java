/*
 * Serves ServiceFragment's pages straight from its fragments list, so the page count and order are
 * whatever that list holds. Position 0 returns the first fragment added in initViews.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.service;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class ServicePagerAdapter extends FragmentPagerAdapter {
    final ServiceFragment fragment;
    ServicePagerAdapter(ServiceFragment fragment, FragmentManager fm) {
        super(fm);
        this.fragment = fragment;
    }

    @Override
    public Fragment getItem(int position) {
        return fragment.fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragment.fragments.size();
    }

}
