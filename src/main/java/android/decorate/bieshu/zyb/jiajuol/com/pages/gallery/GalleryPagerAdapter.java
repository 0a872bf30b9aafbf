/*
 * Feeds the gallery ViewPager straight from GalleryFragment.fragments, so page count and order
 * follow that list; a position outside the list would throw from its get.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.gallery;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class GalleryPagerAdapter extends FragmentPagerAdapter {

    final GalleryFragment fragment;

    GalleryPagerAdapter(GalleryFragment f, FragmentManager fm) {
        super(fm);
        fragment = f;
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
