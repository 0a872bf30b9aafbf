/*
 * Feeds a ViewPager with one PhotoViewFragment per photo, passing the large image file, the
 * description and the subject info as fragment arguments. The pager reports its shown page through
 * setPrimaryItem, which this adapter keeps as the current fragment. Fragments hold this adapter
 * and can call refreshHost, which forwards a photo tap to the hosting ImageViewActivity.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.adapter;

import android.content.Context;
import android.decorate.bieshu.zyb.jiajuol.com.biz.dtos.Photo;
import android.decorate.bieshu.zyb.jiajuol.com.pages.ImageViewActivity;
import android.decorate.bieshu.zyb.jiajuol.com.pages.PhotoViewFragment;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.ViewGroup;

import java.util.List;

public class PhotoPagerAdapter extends android.support.v4.app.FragmentStatePagerAdapter {

    private List<Photo> photos;
    private PhotoViewFragment currentFragment;
    private Context context;
    private int currentPosition;

    public PhotoPagerAdapter(FragmentManager fm, Context c, List<Photo> photos) {
        super(fm);
        this.photos = photos;
        context = c;
    }

    public PhotoViewFragment getCurrentFragment() {
        return currentFragment;
    }

    @Override
    public Fragment getItem(int position) {
        PhotoViewFragment f = new PhotoViewFragment();
        f.setAdapter(this);
        Photo p = photos.get(position);
        Bundle b = new Bundle();
        b.putString("imgFile", p.getBimgfile());
        b.putString("des", p.getDes());
        b.putString("subjectInfo", p.getSubject_info());
        f.setArguments(b);

        return f;
    }

    public void refreshHost() {
        ((ImageViewActivity) context).onPhotoTap();
    }

    @Override
    public int getCount() {
        return this.photos.size();
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // The cast relies on every page object being a PhotoViewFragment, which is what getItem
        // creates.
        currentFragment = ((PhotoViewFragment) object);
        currentPosition = position;
    }

}
