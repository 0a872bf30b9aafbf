package android.decorate.bieshu.zyb.jiajuol.com.pages.views.pull2refresh;

/**
 * Called by PullToRefreshBase when a pull is released past the header's height.
 */
public interface PullRefreshListener {

	/**
	 * 下拉刷新
	 */
	void onPullDownToRefresh();

	/**
	 * 上拉加载
	 */
	void onPullUpToRefresh();
}
