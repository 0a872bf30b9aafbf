/*
 * Routes navigation inside the advert WebView and hides the activity's progress bar when a page
 * finishes. Links containing jm8 stay in the advert view, tel: links open the dialer, and any
 * other link stops the countdown and opens in the separate web page screen through the activity.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class AdvertWebViewClient extends WebViewClient {
    final AdvertWebView activity;

    AdvertWebViewClient(AdvertWebView activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        activity.progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        super.onReceivedSslError(view, handler, error);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // URLs containing "jm8" stay in this view with "flash=yes" appended. For example,
        // ".../jm8/page" becomes ".../jm8/page?flash=yes", and ".../jm8/page?id=3"
        // ".../jm8/page?id=3&flash=yes".
        if (url.contains("jm8")) {
            // This check keeps a URL that already carries the flag from gaining a second copy.
            if (!url.contains("flash=yes")) {
                url = url + (url.contains("?") ? "&" : "?") + "flash=yes";
            }
            view.loadUrl(url);
        } else if (url.contains("tel:")) {
            //打开拨号界面
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } else {
            // The countdown is stopped before the link is handed to openWebViewActivity.
            activity.skipCountdown();
            activity.openWebViewActivity(url);
        }
        // Returning true in every branch tells the WebView the link has been handled here, so it
        // never loads the clicked URL by itself; only the jm8 branch loads anything into this
        // view.
        return true;
    }

}
