/*
 * Keeps a reference to ImageViewActivity and sends each click to its share method, whichever view
 * was clicked.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages;

import android.view.View;

/**
 * Clicking runs the activity's share().
 */
class ImageShareListener implements View.OnClickListener {
    final ImageViewActivity activity;

    ImageShareListener(ImageViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.share();
    }
}
