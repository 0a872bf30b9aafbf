package android.decorate.bieshu.zyb.jiajuol.com.pages.gallery;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.an;

/**
 * Pages come straight from the fragment's list, so the page count follows that list's current
 * size.
 */
class GalleryPagerAdapter extends an {

    final GalleryFragment fragment;

    GalleryPagerAdapter(GalleryFragment f, FragmentManager fm) {
        super(fm);
        fragment = f;
    }

    @Override
    public Fragment a(int position) {
        return (Fragment) fragment.fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragment.fragments.size();
    }
}
