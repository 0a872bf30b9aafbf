/*
 * Callback for a login attempt: success passes the LoginResult, while failure and completion carry
 * nothing.
 */
package android.decorate.bieshu.zyb.jiajuol.com.biz.callback;

import android.decorate.bieshu.zyb.jiajuol.com.biz.dtos.LoginResult;

public interface LoginCallback {
    
    public void onLoginComplete();
    
    public void onLoginSuccess(final LoginResult loginResult);
    
    public void onLoginFailed();
    
}
