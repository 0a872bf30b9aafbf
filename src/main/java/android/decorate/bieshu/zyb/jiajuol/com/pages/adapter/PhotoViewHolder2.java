package android.decorate.bieshu.zyb.jiajuol.com.pages.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches a photo row's image, description and number views.
 */
class PhotoViewHolder2 {
	ImageView photo;
	TextView description;
    TextView count;
    final PhotoAdapter adapter;

    PhotoViewHolder2(PhotoAdapter Adapter) {
        adapter = Adapter;
    }
}
