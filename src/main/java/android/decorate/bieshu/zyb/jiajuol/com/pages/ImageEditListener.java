package android.decorate.bieshu.zyb.jiajuol.com.pages;

import android.view.View;

/**
 * Clicking runs shareOrLogin(), not share().
 */
class ImageEditListener implements View.OnClickListener {
    final ImageViewActivity activity;

    ImageEditListener(ImageViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.shareOrLogin();
    }
}
