/*
 * Holds the ImageViewActivity it was built with and sends every click to it, so the favourite
 * logic stays in the activity. The clicked view is not used.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages;

import android.view.View;

/**
 * Clicking the heart runs toggleFavoriteOrLogin().
 */
class ImageLoveListener implements View.OnClickListener {
    final ImageViewActivity activity;

    ImageLoveListener(ImageViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.toggleFavoriteOrLogin();
    }
}
