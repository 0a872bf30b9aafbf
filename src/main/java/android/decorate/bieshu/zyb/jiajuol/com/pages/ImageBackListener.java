/*
 * Closes the image viewer by finishing ImageViewActivity when the back control is clicked.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages;

import android.view.View;

class ImageBackListener implements View.OnClickListener{
    final ImageViewActivity activity;

    ImageBackListener(ImageViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
