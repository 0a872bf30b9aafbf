/*
 * Steers the WebView of a WebViewActivity. When a page finishes loading, it hides the activity's
 * progress bar. Links containing "jm8" are reloaded in the same view with a flash=yes query
 * parameter added, and links containing "tel:" open the phone dialer. All other links and SSL
 * errors are left to the default WebViewClient behaviour.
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

class WebPageClient extends WebViewClient {

    /**
     * Activity whose progressBar is hidden after each load and which starts the dialer intent.
     */
    final WebViewActivity activity;

    WebPageClient(final WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Runs after every finished load, redirects included. The bar is left INVISIBLE, the state
        // in which the progress client shows it again for the next page.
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
        // true tells the WebView that this method handled the link itself; only the last branch
        // takes the default answer instead.
        boolean ret = true;
        if(url.contains("jm8")) {
            // Example: ".../a?x=1" becomes ".../a?x=1&flash=yes" and ".../a" becomes
            // ".../a?flash=yes"; a URL that already holds flash=yes is loaded unchanged, so the
            // reload does not keep appending the parameter.
            if(!url.contains("flash=yes"))
                url = url+(url.contains("?") ? "&" : "?")+"flash=yes";
            view.loadUrl(url);
        }else if(url.contains("tel:")) {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
            // The NEW_TASK flag makes the dial screen start as its own task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } else {
            ret = super.shouldOverrideUrlLoading(view, url);
        }
        return ret;
    }
}
