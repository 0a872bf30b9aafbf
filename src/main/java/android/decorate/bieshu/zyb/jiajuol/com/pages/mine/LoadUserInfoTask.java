/*
 * Runs on a worker thread. It fetches the user record for the activity's userId, stores it in the
 * activity's userInfo, and then posts message 17 so the handler shows it.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.mine;

import android.decorate.bieshu.zyb.jiajuol.com.biz.DecorateApi;

class LoadUserInfoTask implements Runnable {
	private final UserInfoActivity activity;

	LoadUserInfoTask(UserInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.userInfo = DecorateApi.getInstance(activity.getApplicationContext()).fetchUserInfo(activity.userId);
		activity.handler.obtainMessage(17).sendToTarget();
	}
}
