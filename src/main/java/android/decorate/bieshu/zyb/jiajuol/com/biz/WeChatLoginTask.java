/*
 * Runs a WeChat login on a worker thread. Unlike the other login tasks, it sends a GET whose
 * action comes entirely from the caller's RequestParams. It parses the reply as a LoginResult and
 * passes it to handleLoginResult and then to the stored callback.
 */
package android.decorate.bieshu.zyb.jiajuol.com.biz;

import android.decorate.bieshu.zyb.jiajuol.com.biz.dtos.LoginResult;
import android.decorate.bieshu.zyb.jiajuol.com.util.JsonConverter;
import android.decorate.bieshu.zyb.jiajuol.com.util.LogUtil;

import org.apache.commons.lang3.StringUtils;

class WeChatLoginTask implements Runnable {

	final UserService owner;
	final RequestParams params;

	WeChatLoginTask(UserService service, RequestParams params) {
		this.owner = service;
		this.params = params;
	}

	@Override
	public void run() {
		String str = this.owner.fetchString(this.owner.baseUrl()
				+ this.params.toString());
		LogUtil.error(UserService.TAG, "微信" + str);
		LoginResult loginResult = null;
		// A blank reply leaves the result null; text that fails to parse becomes its message.
		if (StringUtils.isNotBlank(str)) {
			try {
				loginResult = JsonConverter.fromJson(str, LoginResult.class);
			} catch (Exception e) {
				LogUtil.error(UserService.TAG, e.toString());
				loginResult = new LoginResult();
				loginResult.setMessage(str);
			}
		}
		this.owner.handleLoginResult(loginResult);
		this.owner.listener.onLoginSuccess(loginResult);
	}
}
