/*
 * Logs out on a worker thread. It asks the user service to log out, logs out of the chat SDK
 * whatever that result was, and then posts message 19 with the service's Boolean result.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.mine;

import com.easemob.chat.EMChatManager;

import android.decorate.bieshu.zyb.jiajuol.com.biz.UserService;

class LogoutTask implements Runnable {
	private final UserInfoActivity activity;

	LogoutTask(UserInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Boolean b = new UserService(activity.getApplicationContext()).logout();
    	EMChatManager.getInstance().logout(true);
		activity.handler.obtainMessage(19, b).sendToTarget();
	}
}
