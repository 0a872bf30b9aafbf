/*
 * Gives every caller the same lazily built thread pool.
 */
package android.decorate.bieshu.zyb.jiajuol.com.util;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's one pool for background work: requests, loads and downloads.
 */
public class TaskExecutor {

	private static ExecutorService executor;

	/**
	 * synchronized so that two first calls cannot build two pools.
	 */
	public static synchronized Executor getExecutor() {
		if (executor == null) {
			// A cached pool starts a new thread when all are busy and drops threads left idle, so
			// tasks never wait in a queue.
			executor = Executors.newCachedThreadPool();
		}
		return executor;
	}
}
