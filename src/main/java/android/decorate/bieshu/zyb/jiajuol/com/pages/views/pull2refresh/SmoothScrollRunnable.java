/*
 * Animates a pull-to-refresh header from startY to endY over about 190 ms by reposting itself on a
 * Handler about every 16 ms. The first run only records the start time. Each later run maps the
 * elapsed time to an eased offset and passes it to setHeaderScroll. The loop ends when the scroll
 * reaches endY or when stop() is called.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.views.pull2refresh;

import android.os.Handler;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

final class SmoothScrollRunnable implements Runnable {
	private final int startY;
	private final int endY;
	private final Handler handler;
	private final Interpolator interpolator;
	final PullToRefreshBase refreshView;
	private boolean running;
	private int currentScroll;
	private final static int DURATION = 190;// 动画持续时间
	private long startTime;
	
	public SmoothScrollRunnable(PullToRefreshBase refreshView, Handler handler, int startY, int endY) {
		this.refreshView=refreshView;
		this.running=true;
		this.startTime=-1;
		this.currentScroll=-1;
		this.handler = handler;
		this.startY = startY;
		this.endY = endY;
		this.interpolator=new AccelerateDecelerateInterpolator();
	}
	
	public void stop() {
		this.running = false;
		// Removing callbacks drops a frame that is already posted, so no further setHeaderScroll
		// call follows stop().
		handler.removeCallbacks(this);
	}
	
	@Override
	public void run() {
		if (this.startTime == -1) {
			this.startTime = System.currentTimeMillis();
		} else {
			// Elapsed time is scaled to 0..1000; e.g. 95 ms gives 1000*95/190 = 500. The clamp
			// makes late frames land exactly on endY.
			long normalizedTime = (1000 * (System.currentTimeMillis() - this.startTime)) / DURATION;
			normalizedTime = Math.max(Math.min(normalizedTime, 1000), 0);
			// With startY 0, endY -100 and normalized time 500, the interpolation of 0.5 is 0.5,
			// so deltaY = round(100*0.5) = 50 and currentScroll becomes -50.
			int deltaY = Math.round((startY - endY)
					* this.interpolator.getInterpolation(normalizedTime / 1000f));
			this.currentScroll = startY - deltaY;
			this.refreshView.setHeaderScroll(currentScroll);
		}

		// 如果滚动没有结束则进行重复的通知处理滚动
		if (this.running && (endY != this.currentScroll)) {
			handler.postDelayed(this, 16);
		}
	}
}
