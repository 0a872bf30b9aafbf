/*
 * WebViewClient for HotFragment that keeps "jm8" links inside the WebView with a flash=yes query
 * flag. It sends tel: links to the phone dialer and leaves all other URLs to the default handling.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.service;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class HotWebViewClient extends WebViewClient {

    final HotFragment fragment;

    HotWebViewClient(final HotFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        boolean ret = true;
        // Adds flash=yes only once, joining it with & when the URL already has a query. For
        // example, "a/b?x=1" becomes "a/b?x=1&flash=yes".
        if (url.contains("jm8")) {
            if (!url.contains("flash=yes")) {
                url = url + (url.contains("?") ? "&" : "?") + "flash=yes";
            }
            view.loadUrl(url);
        } else if (url.contains("tel:")) {
            Intent mIntent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
            mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            fragment.startActivity(mIntent);
        } else {
            ret = super.shouldOverrideUrlLoading(view, url);
        }
        return ret;
    }
}
