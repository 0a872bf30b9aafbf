/*
 * Caches the four child views of one case row so that a recycled row can skip findViewById. It is
 * stored as the row's tag.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.adapter;

import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

class DecorationCaseViewHolder {
	SimpleDraweeView photo;
	TextView subject;
	SimpleDraweeView designerPhoto;
	TextView labels;
    final DecorationCaseAdapter adapter;

    DecorationCaseViewHolder(DecorationCaseAdapter adapter) {
        this.adapter = adapter;
    }
}
