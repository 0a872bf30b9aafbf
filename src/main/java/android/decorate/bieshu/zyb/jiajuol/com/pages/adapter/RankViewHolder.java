/*
 * Caches the image and rank-badge views of one rank grid cell, plus the adapter that built it.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.adapter;

import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

class RankViewHolder {
    final RankPhotoAdapter adapter;

    RankViewHolder(RankPhotoAdapter adapter) {
        this.adapter = adapter;
    }

    SimpleDraweeView image;
    TextView rankText;
}
