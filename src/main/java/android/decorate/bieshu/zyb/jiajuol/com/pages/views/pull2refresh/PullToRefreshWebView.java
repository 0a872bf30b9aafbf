/*
 * Wraps a WebView in the pull-to-refresh frame, with a default reload-on-pull listener and a
 * progress client that ties page loading to the refresh state.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.views.pull2refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class PullToRefreshWebView extends PullToRefreshBase<WebView> {

	public PullToRefreshWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// A pull down reloads the page until a caller sets its own listener; the refresh ends
		// when loading reaches 100.
		setOnRefreshListener(new WebViewCallback(this));
		// Must follow super, because only then does refreshableView hold the WebView that
		// createRefreshableView built.
		refreshableView.setWebChromeClient(new ProgressWebChromeClient(this));
	}

	@Override
	protected WebView createRefreshableView(Context context, AttributeSet attrs) {
		return new WebView(context, attrs);
	}
}
