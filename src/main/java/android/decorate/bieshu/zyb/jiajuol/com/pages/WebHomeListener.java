/*
 * Jumps from the web page screen straight to MainActivity and loads about:blank into the WebView
 * before finishing, so the shown page is replaced.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages;

import android.content.Intent;
import android.view.View;

class WebHomeListener implements View.OnClickListener{
    final WebViewActivity activity;

    WebHomeListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
        activity.webView.loadUrl("about:blank");
        activity.finish();
    }
}
