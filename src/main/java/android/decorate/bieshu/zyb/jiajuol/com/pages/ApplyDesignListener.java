/*
 * Opens the apply-for-design screen from the image viewer when its button is clicked, passing the
 * ImageViewActivity to ApplyDesignActivity.start.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages;

import android.decorate.bieshu.zyb.jiajuol.com.pages.service.ApplyDesignActivity;
import android.view.View;

class ApplyDesignListener implements View.OnClickListener{
    final ImageViewActivity activity;

    ApplyDesignListener(ImageViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ApplyDesignActivity.start(activity);
    }
}
