/*
 * Caches the child views of one designer row so recycled rows skip the lookups. It is stored as
 * the row's tag.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

class DesignerViewHolder {
	SimpleDraweeView logo;
	TextView name;
    ImageView authenticatedIcon;
    TextView price;
    final DesignerAdapter adapter;

    DesignerViewHolder(DesignerAdapter adapter) {
        this.adapter = adapter;
    }
}
