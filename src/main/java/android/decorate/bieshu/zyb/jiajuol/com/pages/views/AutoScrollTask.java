/*
 * Advances the banner pager by one page on each run, going from the last page back to page 0, and
 * reposts itself after 3000 ms only while the cycle view's paused flag is false.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.views;

class AutoScrollTask implements Runnable {
	
	final ImageCycleView cycleView;

	AutoScrollTask(ImageCycleView cycleView) {
		this.cycleView = cycleView;
	}

	@Override
	public void run() {
		// Dots stay null until setImageResources runs, so the task does nothing before banners are
		// set. For example, with 4 pages the task moves item 3 to item 0 and any other item to the
		// next one.
		if (cycleView.dots != null) {
			if ((cycleView.pageCount - 1) == cycleView.pager.getCurrentItem()) {
				cycleView.pager.setCurrentItem(0);
			} else {
				cycleView.pager.setCurrentItem(cycleView.pager.getCurrentItem() + 1);
			}
			if (!cycleView.paused) {
				cycleView.handler.postDelayed(cycleView.autoScrollTask, 3000);
			}
		}
	}

}
