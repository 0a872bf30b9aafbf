/*
 * Refreshes the fragment's conversation list when that child fragment exists, and otherwise does
 * nothing.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.mine;

class RefreshTask implements Runnable {
	private final MineFragment fragment;

	RefreshTask(MineFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		if (fragment.conversationFragment != null)
			fragment.conversationFragment.refresh();
	}
}
