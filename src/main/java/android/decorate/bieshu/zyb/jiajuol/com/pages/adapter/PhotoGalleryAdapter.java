/*
 * Shows photos as square thumbnails that Fresco's SimpleDraweeView loads from each photo's
 * simgfile URL. Rows are recycled through a PhotoGalleryViewHolder kept in the view's tag. Each
 * bind attaches a new PhotoGalleryClickListener that holds this adapter and the row position. Any
 * error while sizing, loading or binding is logged, and the row is returned as it stands.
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

public class PhotoGalleryAdapter extends BaseAdapter {
    private final static String logTag = PhotoLibraryAdapter.class.getSimpleName();

    final Activity activity;
    final List<Photo> photos;
    private final LayoutInflater inflater;

    public PhotoGalleryAdapter(Activity activity, List<Photo> photos) {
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
        final Photo photo = photos.get(position);
        final PhotoGalleryViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new PhotoGalleryViewHolder(this);

            convertView = inflater.inflate(R.layout.list_item_4_gallery_library_photo, null);
            viewHolder.photoView = (SimpleDraweeView) convertView.findViewById(R.id.gallery_photo);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (PhotoGalleryViewHolder) convertView.getTag();
        }

        try {
            // two square photos per row
            ViewGroup.LayoutParams lp = viewHolder.photoView.getLayoutParams();
            // Example: on a screen 1080 pixels wide, the view becomes 540 by 540.
            lp.width = ScreenUtils.getScreenWidth(activity) / 2;
            lp.height = lp.width;
            viewHolder.photoView.setLayoutParams(lp);
            viewHolder.photoView.setImageURI(photo.getSimgfile());
            // A new listener on each bind carries the current position, so a recycled view does
            // not open the photo it showed before.
            viewHolder.photoView.setOnClickListener(new PhotoGalleryClickListener(this, position));
        } catch (Exception e) {
            LogUtil.error(logTag, e.toString());
        }

        return convertView;
    }
}
