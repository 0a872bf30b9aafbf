/*
 * Ends the refresh state of a web view wrapper once the page reports that loading has finished.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.views.pull2refresh;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class ProgressWebChromeClient extends WebChromeClient {
	final PullToRefreshWebView pullToRefresh;
	ProgressWebChromeClient(PullToRefreshWebView pullToRefreshWebView){
		this.pullToRefresh=pullToRefreshWebView;
	}
	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		// Progress runs from 0 to 100, so earlier values are ignored and the refresh indicator
		// stays up until the page has fully loaded.
		if (newProgress == 100) {
			pullToRefresh.onRefreshComplete();
		}
	}
}
