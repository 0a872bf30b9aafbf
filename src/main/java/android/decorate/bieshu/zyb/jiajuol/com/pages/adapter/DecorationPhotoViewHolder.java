/*
 * Plain holder whose view fields stay null after construction until the code that inflates a row
 * assigns them; it also keeps the PhotoAdapter that created it.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches a photo row's image, description and number views.
 */
class DecorationPhotoViewHolder {
	ImageView photo;
	TextView description;
    TextView count;
    final PhotoAdapter adapter;

    DecorationPhotoViewHolder(PhotoAdapter adapter) {
        this.adapter = adapter;
    }
}
