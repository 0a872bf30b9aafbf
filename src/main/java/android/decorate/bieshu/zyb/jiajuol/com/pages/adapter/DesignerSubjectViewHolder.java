/*
 * Holder created by DesignerSubjectAdapter. Its three views are assigned right after inflation and
 * reused whenever the row is recycled.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.adapter;

import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Caches a subject row's cover, title and description views.
 */
class DesignerSubjectViewHolder {
	SimpleDraweeView photo;
	TextView title;
	TextView description;
    final DesignerSubjectAdapter adapter;

    DesignerSubjectViewHolder(DesignerSubjectAdapter adapter) {
        this.adapter = adapter;
    }
}
