/*
 * Re-initialises the header of whichever child is on screen: the library fragment when the pager
 * shows item 0, and the rank fragment for any other item.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.gallery;

class GalleryTabRefreshRunnable implements Runnable {

    final GalleryFragment fragment;

    GalleryTabRefreshRunnable(GalleryFragment f) {
        fragment = f;
    }

    @Override
    public void run() {
        if (fragment.viewPager.getCurrentItem() == 0) {
            fragment.libraryFragment.initHead();
        } else {
            fragment.rankFragment.initHead();
        }
    }
}
