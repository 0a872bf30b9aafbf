/*
 * Pull listener for the web view wrapper: pulling down reloads the inner web view, and pulling up
 * is ignored.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.views.pull2refresh;

class WebViewCallback implements PullRefreshListener {
	final PullToRefreshWebView pullToRefresh;
	WebViewCallback(PullToRefreshWebView pullToRefreshWebView){
		this.pullToRefresh=pullToRefreshWebView;
	}

	@Override
	public void onPullDownToRefresh() {
		pullToRefresh.refreshableView.reload();		
	}

	@Override
	public void onPullUpToRefresh() {
	}
}
