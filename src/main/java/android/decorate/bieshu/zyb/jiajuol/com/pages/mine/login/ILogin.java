/*
 * Declares a login-provider contract with a callback-based login, a logout and two provider types,
 * sina and qq.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.mine.login;

import android.decorate.bieshu.zyb.jiajuol.com.biz.callback.LoginCallback;

public interface ILogin {

    enum Type {
        sina, qq
    }

    boolean login(LoginCallback callback);

    void logout();
}
