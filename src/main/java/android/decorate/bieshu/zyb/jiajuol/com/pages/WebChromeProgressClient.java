/*
 * Feeds WebViewActivity's progress bar from the WebView's load progress, hiding it at 100 and
 * reshowing and updating it for lower values, the same way AdvertChromeClient does for the advert
 * screen.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class WebChromeProgressClient extends WebChromeClient {

    final WebViewActivity activity;

    WebChromeProgressClient(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (newProgress == 100) {
            activity.progressBar.setVisibility(View.INVISIBLE);
        } else {
            if (View.INVISIBLE == activity.progressBar.getVisibility()) {
                activity.progressBar.setVisibility(View.VISIBLE);
            }
            activity.progressBar.setProgress(newProgress);
        }
        super.onProgressChanged(view, newProgress);

    }
}
