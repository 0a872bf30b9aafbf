/*
 * Pull listener for the scroll view wrapper: a pull down ends the refresh at once, and a pull up
 * does nothing.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.views.pull2refresh;

class ScrollViewCallback implements PullRefreshListener {
	final PullToRefreshScrollView pullToRefresh;
	ScrollViewCallback(PullToRefreshScrollView pullToRefreshScrollView){
		this.pullToRefresh=pullToRefreshScrollView;
	}

	@Override
	public void onPullDownToRefresh() {
		pullToRefresh.onRefreshComplete();
	}

	@Override
	public void onPullUpToRefresh() {
		
	}

	
}
