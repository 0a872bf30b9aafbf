package android.decorate.bieshu.zyb.jiajuol.com.pages.adapter;

import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Caches a subject row's cover, title and description views.
 */
class SubjectViewHolder2 {
	SimpleDraweeView photo;
	TextView title;
	TextView description;
    final SubjectAdapter2 adapter;

    SubjectViewHolder2(SubjectAdapter2 Adapter) {
        adapter = Adapter;
    }
}
