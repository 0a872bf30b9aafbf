/*
 * Shows a numbered list of photos with optional descriptions. Each image loads asynchronously
 * through Universal Image Loader with a PhotoLoadingListener, which shows placeholders and then
 * resizes the view to the image's shape. Rows are recycled through a DecorationPhotoViewHolder
 * kept in the row's tag.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.adapter;

import android.content.Context;
import android.decorate.bieshu.zyb.jiajuol.com.R;
import android.decorate.bieshu.zyb.jiajuol.com.biz.dtos.Photo;
import android.decorate.bieshu.zyb.jiajuol.com.util.LogUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class PhotoAdapter extends BaseAdapter {
    private static final String TAG = PhotoAdapter.class.getSimpleName();
    Context context;
    private LayoutInflater inflater;
    private List<Photo> photos;

	public PhotoAdapter(Context context, List<Photo> photos) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.photos = photos;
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
		// The row id is the position.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DecorationPhotoViewHolder holder;
        Photo photo = photos.get(position);
		// A new row is inflated and its views cached only when there is no view to recycle.
		if (convertView == null) {
			holder = new DecorationPhotoViewHolder(this);
			convertView = inflater.inflate(R.layout.list_item_4_decoration_photo_list,
					null);
			holder.photo = (ImageView) convertView.findViewById(R.id.photo);
			holder.description = (TextView) convertView
                    .findViewById(R.id.photo_description);
            holder.count = (TextView) convertView.findViewById(R.id.ll_num);
			convertView.setTag(holder);
		} else {
			holder = (DecorationPhotoViewHolder) convertView.getTag();
		}
        // Binding errors are logged and the row is returned anyway.
        try {
            // A blank image path clears what a recycled row showed before.
            if (StringUtils.isNotBlank(photo.getMimgfile())) {
                ImageLoader.getInstance().displayImage(photo.getMimgfile(),
                        holder.photo, new PhotoLoadingListener(this, holder));
            } else {
                // Cancelling stops any earlier load still pending for this recycled ImageView, so
                // it cannot fill the view later.
                ImageLoader.getInstance().cancelDisplayTask(holder.photo);
                holder.photo.setImageDrawable(null);
            }
            // Only a null description hides the text. An empty string still leaves it visible.
            if (photo.getDes() != null) {
                holder.description.setVisibility(View.VISIBLE);
                holder.description.setText(photo.getDes());
            } else {
                holder.description.setVisibility(View.GONE);
            }
            // The counter is 1-based, so position 0 shows "1". It is passed as a String because
            // setText(int) would look up a string resource id.
            holder.count.setText((position + 1) + "");
        } catch (Exception e) {
            LogUtil.error(TAG, e.toString());
        }

        return convertView;
    }
}
