/*
 * Binds photos to square grid cells a third of the screen wide, each with a rank badge text view.
 * getView recycles cells through RankViewHolder, sets the size, the image URI and a
 * RankClickListener for the position, then gives positions 0, 1 and 2 their own badge background
 * and hides the badge for every other position. Exceptions while binding are logged and the cell
 * is still returned.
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
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * Shows ranked photos in grid cells, marking the first three with a rank badge.
 */
public class RankPhotoAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    /**
     * This list and the activity below are package-private and read by RankClickListener when a
     * cell is clicked.
     */
    final List<Photo> photos;

    private static final String TAG = RankPhotoAdapter.class.getSimpleName();

    final Activity activity;

    public RankPhotoAdapter(Activity activity, List<Photo> photos) {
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
        RankViewHolder holder;
        final Photo photo = photos.get(position);
        if (null == convertView) {
            holder = new RankViewHolder(this);
            convertView = inflater.inflate(R.layout.list_item_4_gallery_rank_photo, null);
            holder.image = (SimpleDraweeView) convertView.findViewById(R.id.gallery_photo);
            holder.rankText = (TextView) convertView.findViewById(R.id.gallery_rank_num);
            convertView.setTag(holder);
        } else {
            holder = (RankViewHolder) convertView.getTag();
        }
        try {
            ViewGroup.LayoutParams params = holder.image.getLayoutParams();
            // A third of the screen width, squared: 1080 pixels wide gives 360 by 360 cells.
            params.width = ScreenUtils.getScreenWidth(activity) / 3;
            params.height = params.width;
            holder.image.setLayoutParams(params);
            holder.image.setImageURI(photo.getSimgfile());
            holder.image.setOnClickListener(new RankClickListener(this, position));
            // Reset to visible on every bind: a recycled cell last used at position 3 or later
            // arrives with the badge GONE, and positions 0 to 2 would otherwise show no badge.
            holder.rankText.setVisibility(View.VISIBLE);
            if (position == 0) {
                holder.rankText.setBackgroundResource(R.mipmap.rank1);
            } else if (position == 1){
                holder.rankText.setBackgroundResource(R.mipmap.rank2);
            } else if (position == 2){
                holder.rankText.setBackgroundResource(R.mipmap.rank3);
            } else {
                holder.rankText.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            LogUtil.error(TAG, e.toString());
        }
        return convertView;
    }

}
