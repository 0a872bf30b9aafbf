/*
 * Sends the activity's collected updateParams to the user service on a worker thread. It then
 * posts message 18 with the result, and the handler treats a null result as a failed update.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.mine;

import android.decorate.bieshu.zyb.jiajuol.com.biz.UserService;
import android.decorate.bieshu.zyb.jiajuol.com.biz.dtos.BaseResult;

class UpdateUserInfoTask implements Runnable {
	private final UserInfoActivity activity;

	UpdateUserInfoTask(UserInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		BaseResult br = new UserService(activity.getApplicationContext()).modifyUser(activity.updateParams);
		activity.handler.obtainMessage(18, br).sendToTarget();
	}
}
