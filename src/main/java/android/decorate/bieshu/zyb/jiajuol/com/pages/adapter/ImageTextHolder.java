/*
 * Holds the image and title views of one row together with a reference to a StyleOptionAdapter.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ImageTextHolder {
    ImageView image;
    TextView title;
    final StyleOptionAdapter adapter;

    ImageTextHolder(StyleOptionAdapter adapter) {
        this.adapter = adapter;
    }
}
