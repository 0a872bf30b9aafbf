/*
 * Click handler for the Share App header's back button; it keeps the activity it was built with
 * and finishes that activity on click.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.mine.settings;

import android.view.View;

import android.decorate.bieshu.zyb.jiajuol.com.pages.views.OnHeadClickListener;

class ShareAppBackListener implements OnHeadClickListener {
    final ShareAppActivity activity;

    ShareAppBackListener(ShareAppActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.finish();
    }
}
