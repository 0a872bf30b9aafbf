/*
 * Click handler that closes the share screen; ShareActivity attaches it to the cancel button only.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.share;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final ShareActivity activity;

    FinishClickListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
