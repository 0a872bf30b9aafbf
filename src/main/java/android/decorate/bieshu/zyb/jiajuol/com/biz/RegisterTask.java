/*
 * Registers a new account on a worker thread by posting the form parameters to the user_register
 * action. The parsed result is delivered to the registerListener set by UserService.register.
 */
package android.decorate.bieshu.zyb.jiajuol.com.biz;

import android.decorate.bieshu.zyb.jiajuol.com.biz.dtos.BaseResult;
import android.decorate.bieshu.zyb.jiajuol.com.biz.dtos.LoginResult;
import android.decorate.bieshu.zyb.jiajuol.com.util.JsonConverter;
import android.decorate.bieshu.zyb.jiajuol.com.util.LogUtil;

import org.apache.commons.lang3.StringUtils;

class RegisterTask implements Runnable {
	final UserService owner;
	final RequestParams params;

	RegisterTask(UserService service, RequestParams params) {
		this.owner = service;
		this.params = params;
	}

	@Override
	public void run() {
		String str = this.owner.postString(this.owner.baseUrl()
				+ "act=user_register", this.params.toFormBody());
		BaseResult baseResult = null;
		if (StringUtils.isNotBlank(str)) {
			try {
				baseResult = JsonConverter.fromJson(str, BaseResult.class);
			} catch (Exception e) {
				LogUtil.error(UserService.TAG, e.toString());
				baseResult = new LoginResult();
				baseResult.setMessage(str);
			}
		}
		this.owner.registerListener.onResult(baseResult);
	}
}
