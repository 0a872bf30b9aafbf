/*
 * Receives the outcome of the chat-server login started by UserService.loginIm. On success it
 * loads stored conversations and sets the nickname before telling ChatCenter's login notifier, so
 * notified code runs after conversations are loaded. Errors and progress are only logged.
 */
package android.decorate.bieshu.zyb.jiajuol.com.biz;

import android.decorate.bieshu.zyb.jiajuol.com.JApplication;
import android.decorate.bieshu.zyb.jiajuol.com.chat.ChatCenter;
import android.decorate.bieshu.zyb.jiajuol.com.util.LogUtil;
import android.util.Log;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;

class ChatLoginListener implements EMCallBack {
	final UserService owner;

	ChatLoginListener(UserService service) {
		this.owner = service;
	}

	@Override
	public void onSuccess() {
		Log.d(UserService.TAG, "login: onSuccess");
		EMChatManager.getInstance().loadAllConversations();
		// 设置当前用户的昵称
		EMChatManager.getInstance().updateCurrentUserNick(JApplication.defaultText.trim());
		ChatCenter.getInstance().getLoginNotifier().notifyLogin();
	}

	@Override
	public void onError(int i, String s) {
		// Only the numeric error code is logged; the message is dropped and nothing is retried.
		LogUtil.debug(UserService.TAG, "login: onError: " + i);
	}

	@Override
	public void onProgress(int i, String s) {
		LogUtil.debug(UserService.TAG, "login: onProgress");
	}
}
