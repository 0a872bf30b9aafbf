/*
 * Sends the header back button to WebViewActivity.goBack, which steps back in page history or
 * leaves for the main screen.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages;

import android.view.View;

class WebBackListener implements View.OnClickListener{
    final WebViewActivity activity;

    WebBackListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.goBack();
    }
}
