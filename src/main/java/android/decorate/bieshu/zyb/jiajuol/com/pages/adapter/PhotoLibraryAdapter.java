/*
 * Binds a list of Photo objects to square image cells, each half the screen wide. getView inflates
 * or recycles a cell, resizes its SimpleDraweeView, loads the URI from getSimgfile and attaches a
 * click listener carrying the cell's position. Any exception while binding is logged and the cell
 * is returned as it stands.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.adapter;

import android.app.Activity;
import android.decorate.bieshu.zyb.jiajuol.com.R;
import android.decorate.bieshu.zyb.jiajuol.com.biz.dtos.Photo;
import android.decorate.bieshu.zyb.jiajuol.com.util.LogUtil;
import android.decorate.bieshu.zyb.jiajuol.com.util.ScreenUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class PhotoLibraryAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    final List<Photo> photos;

    private static final String TAG = PhotoLibraryAdapter.class.getSimpleName();

    final Activity activity;

    public PhotoLibraryAdapter(Activity activity, List<Photo> photos) {
        super();
        this.activity = activity;
        this.photos = photos;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getCount() {
        return photos.size();
    }

    @Override
    public Object getItem(int position) {
        return photos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PhotoLibraryViewHolder holder;
        // Fetched before the try block, so an out-of-range position throws instead of being
        // logged.
        final Photo photo = photos.get(position);
        if (null == convertView) {
            holder = new PhotoLibraryViewHolder(this);
            convertView = inflater.inflate(R.layout.list_item_4_gallery_library_photo, null);
            holder.image = (SimpleDraweeView) convertView.findViewById(R.id.gallery_photo);
            convertView.setTag(holder);
        } else {
            holder = (PhotoLibraryViewHolder) convertView.getTag();
        }
        try {
            ViewGroup.LayoutParams params = holder.image.getLayoutParams();
            // Screen width halved, height set equal: a 1080-pixel-wide screen gives 540 by 540
            // cells. Sizing runs on every bind, so recycled cells are sized too.
            params.width = ScreenUtils.getScreenWidth(activity) / 2;
            params.height = params.width;
            holder.image.setLayoutParams(params);
            holder.image.setImageURI(photo.getSimgfile());
            // A fresh listener per bind captures the current position; keeping the old one on a
            // recycled cell would carry a stale position.
            holder.image.setOnClickListener(new PhotoLibraryClickListener(this, position));
        } catch (Exception e) {
            LogUtil.error(TAG, e.toString());
        }
        return convertView;
    }

}
