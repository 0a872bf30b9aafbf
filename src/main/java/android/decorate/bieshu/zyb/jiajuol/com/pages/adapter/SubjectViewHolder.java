/*
 * Keeps the photo, title and description views of one subject row, so SubjectAdapter finds them
 * once per inflated view.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.adapter;

import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

class SubjectViewHolder {
    final SubjectAdapter adapter;

    SimpleDraweeView photoView;
    TextView titleView;
    TextView descriptionView;

    SubjectViewHolder(SubjectAdapter adapter) {
        this.adapter = adapter;
    }
}
