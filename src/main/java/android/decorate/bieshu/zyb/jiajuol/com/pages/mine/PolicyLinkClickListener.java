/*
 * On any tap of the view it is set on, starts AboutUsActivity with the register activity as its
 * argument. The listener holds nothing else.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.mine;

import android.decorate.bieshu.zyb.jiajuol.com.pages.mine.settings.AboutUsActivity;
import android.view.View;

/**
 * The policy link under the register form. It opens the app's own about page.
 */
class PolicyLinkClickListener implements View.OnClickListener {
    final RegisterActivity activity;

    PolicyLinkClickListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AboutUsActivity.start(activity);
    }
}
