/*
 * Click handler that RankPhotoAdapter builds per cell; it hands the adapter's activity, its whole
 * photo list and the fixed cell position to ImageViewActivity.startAtPosition with the tag
 * "picture".
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.adapter;

import android.decorate.bieshu.zyb.jiajuol.com.pages.ImageViewActivity;
import android.view.View;

/**
 * Opens the clicked photo in ImageViewActivity.
 */
class RankClickListener implements View.OnClickListener {
    final RankPhotoAdapter adapter;
    final int position;

    RankClickListener(RankPhotoAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        ImageViewActivity.startAtPosition(adapter.activity, adapter.photos, position,
                "picture");
    }
}
