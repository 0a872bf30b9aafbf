/*
 * Final QQ step: whether the user-info fetch succeeds or fails, the prepared params go to
 * UserService.loginWithQq with the runnable's callback. On success the nickname and avatar URL are
 * added first.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.mine.login;

import android.content.Context;
import android.decorate.bieshu.zyb.jiajuol.com.biz.RequestParams;
import android.decorate.bieshu.zyb.jiajuol.com.biz.UserService;
import android.decorate.bieshu.zyb.jiajuol.com.pages.share.QqLoginListener;

import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

class QqUserInfoCallback extends QqLoginListener {

    final QqUserInfoRunnable runnable;
    final RequestParams params;

    QqUserInfoCallback(final QqUserInfoRunnable runnable, Context context, String item, RequestParams params) {
        super(context, item);
        this.runnable = runnable;
        this.params = params;
    }

    @Override
    public void onError(UiError uiError) {
        // A failed profile fetch does not stop the login; the request goes out without username or
        // head_pic.
        super.onError(uiError);
        UserService qLoginService = new UserService(runnable.activity.getApplicationContext());
        qLoginService.loginWithQq(runnable.callback, params);
    }

    @Override
    public void onComplete(Object response) {
        super.onComplete(response);
        try {
            // If nickname is present but figureurl_qq_2 is missing, only username is added before
            // the exception is printed. The login request is sent either way.
            params.put("username", ((JSONObject) response).getString("nickname"));
            params.put("head_pic", ((JSONObject) response).getString("figureurl_qq_2"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        UserService qLoginService = new UserService(runnable.activity.getApplicationContext());
        qLoginService.loginWithQq(runnable.callback, params);
    }
}
