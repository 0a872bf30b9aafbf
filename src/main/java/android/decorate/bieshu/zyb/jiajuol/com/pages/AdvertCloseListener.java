/*
 * Closes the advert screen by finishing the owning AdvertWebView when the header button it is
 * attached to is clicked.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages;

import android.decorate.bieshu.zyb.jiajuol.com.pages.views.OnHeadClickListener;
import android.view.View;

class AdvertCloseListener implements OnHeadClickListener{
    final AdvertWebView activity;

    AdvertCloseListener(AdvertWebView activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
