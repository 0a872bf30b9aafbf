/*
 * Handles account operations against the server and links a successful login to the chat service.
 * The login and register methods store the caller's callback in a shared field and queue a task on
 * TaskExecutor. Each login task calls handleLoginResult when done and then reads that field, so a
 * newer call replaces the callback an earlier pending task will use. logout, modifyUser and the
 * raw fetch methods block on the network and return directly.
 */
package android.decorate.bieshu.zyb.jiajuol.com.biz;

import android.content.Context;
import android.decorate.bieshu.zyb.jiajuol.com.biz.callback.LoginCallback;
import android.decorate.bieshu.zyb.jiajuol.com.biz.callback.ResultCallback;
import android.decorate.bieshu.zyb.jiajuol.com.biz.dtos.BaseResult;
import android.decorate.bieshu.zyb.jiajuol.com.biz.dtos.LoginResult;
import android.decorate.bieshu.zyb.jiajuol.com.biz.dtos.UserInfo;
import android.decorate.bieshu.zyb.jiajuol.com.chat.ChatCenter;
import android.decorate.bieshu.zyb.jiajuol.com.chat.manager.ChatHelper;
import android.decorate.bieshu.zyb.jiajuol.com.util.DeviceIdUtils;
import android.decorate.bieshu.zyb.jiajuol.com.util.JsonConverter;
import android.decorate.bieshu.zyb.jiajuol.com.util.LogUtil;
import android.decorate.bieshu.zyb.jiajuol.com.util.Md5Utils;
import android.decorate.bieshu.zyb.jiajuol.com.util.TaskExecutor;
import android.decorate.bieshu.zyb.jiajuol.com.util.UserSession;
import android.util.Log;

import com.easemob.chat.EMChatManager;

import org.apache.commons.lang3.StringUtils;

public class UserService extends BaseHttpClient {

    static final String TAG = UserService.class.getSimpleName();
    /**
     * Written by every login method and read by the tasks when they finish; it is never cleared.
     */
    LoginCallback listener;
    ResultCallback registerListener;

    public UserService(Context ctx) {
        super(ctx);
    }

    /**
     * Runs on the task's worker thread, and only a result whose code is "1" counts as success. The
     * login result is saved, then the current user info is fetched synchronously. Only if the info
     * arrives is it saved and the chat login started. Any other code, or null, changes nothing
     * here.
     */
    void handleLoginResult(LoginResult loginResult) {
        if (loginResult != null && "1".equals(loginResult.getCode())) {
            UserSession.saveLoginResult(context, loginResult);
            UserInfo info = DecorateApi.getInstance(context).fetchCurrentUserInfo();
            if (info != null) {
                UserSession.saveUserInfo(context, info);
                loginIm(info);
            }
        }
    }

    public BaseResult modifyUser(RequestParams params) {
        // Sent as a multipart body. A blank reply or one that fails to parse returns null.
        String str = postString(baseUrl() + "act=modi_user", params.toMultipartBody());
        if (StringUtils.isNotBlank(str)) {
        	try {
                return JsonConverter.fromJson(str, BaseResult.class);
            } catch (Exception e) {
                LogUtil.error(UserService.TAG, e.toString());
            }
        }
        return null;
    }

    public void loginWithWeChat(LoginCallback listener, RequestParams params) {
        this.listener = listener;
        TaskExecutor.getExecutor().execute(new WeChatLoginTask(this, params));
    }

    public void login(LoginCallback listener, RequestParams params) {
        this.listener = listener;

        //登录前强制清空用户对象
        UserSession.clear(context);
        // The session was cleared synchronously above, before the task is queued, so the old user
        // is gone even if the request fails.
        TaskExecutor.getExecutor().execute(new LoginTask(this, params));
    }

    /**
     * 登出
     *
     * @return 登出是否成功
     */
    public boolean logout() {
        // Returns true only when a signed-in user exists and the server answers with code "1". No
        // user, a blank reply or a parse error gives false. The same device id is sent as mac_id
        // and mac_aid, and the local session is not cleared here.
        UserInfo user = UserSession.getUserInfo(context);
        if (user != null) {
            RequestParams params = new RequestParams();
            params.put("act", "user_logout");
            params.put("userid", user.getId());
            params.put("mac_id", DeviceIdUtils.getDeviceId(context));
            params.put("mac_aid", DeviceIdUtils.getDeviceId(context));

            String str = fetchString(baseUrl() + params.toString());
            if (StringUtils.isNotBlank(str)) {
                try {
                    BaseResult result = JsonConverter.fromJson(str, BaseResult.class);
                    return "1".equals(result.getCode());
                } catch (Exception e) {
                    LogUtil.error(UserService.TAG, e.toString());
                }
            }
        }
        return false;
    }

    /**
     * 用户注册
     *
     * @param params 参数
     */
    public void register(ResultCallback listener, RequestParams params) {
        this.registerListener = listener;
        TaskExecutor.getExecutor().execute(new RegisterTask(UserService.this, params));
    }
    
    /**
     * A blank user id skips the chat login. Otherwise chat state is reset and the id is stored in
     * ChatCenter. The chat server login then uses the id, with a password from Md5Utils.digest of
     * the id plus a fixed suffix, and ChatLoginListener handles the reply.
     */
    public void loginIm(UserInfo user) {
        if (StringUtils.isNotBlank(user.getId())) {
            ChatHelper.getInstance().reset();
            ChatCenter.getInstance().setUserId(user.getId());
            Log.d(TAG, "EMClient.getInstance().login");
            EMChatManager.getInstance().login(user.getId(), Md5Utils.digest(user.getId() + "zxsj", "MD5"), new ChatLoginListener(this));
        }
    }

    /**
     * Returns the reply text without parsing; fetchRawInfo does the same.
     */
    public String fetchRaw(RequestParams params) {
        return fetchString(baseUrl() + params.toString());
    }

    /**
     * qq登陆
     */
    public void loginWithQq(LoginCallback listener, RequestParams params) {
        this.listener = listener;

        //登录前强制清空用户对象
        UserSession.clear(context);
        TaskExecutor.getExecutor().execute(new QqLoginTask(UserService.this, params));
    }

    public String fetchRawInfo(RequestParams params) {
        return fetchString(baseUrl() + params.toString());
    }

    /**
     * 微博登陆
     */
    public void loginWithWeibo(LoginCallback listener, RequestParams params) {
        this.listener = listener;

        //登录前强制清空用户对象
        UserSession.clear(context);
        TaskExecutor.getExecutor().execute(new WeiboLoginTask(UserService.this, params));
    }
}
