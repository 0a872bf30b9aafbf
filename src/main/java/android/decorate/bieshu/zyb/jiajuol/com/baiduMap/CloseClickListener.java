/*
 * Head-bar click handler that finishes the ShowLocationActivity it was built with, whatever view
 * was clicked.
 */
package android.decorate.bieshu.zyb.jiajuol.com.baiduMap;

import android.decorate.bieshu.zyb.jiajuol.com.pages.views.OnHeadClickListener;
import android.view.View;

class CloseClickListener implements OnHeadClickListener {

    final ShowLocationActivity activity;

    CloseClickListener(ShowLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
