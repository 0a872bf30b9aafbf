// Stand-in for the QQ SDK's user-info call: answers with the handed-in account's profile when the token is that account's, else cancels.
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.open.utils.ThreadManager;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import org.json.JSONObject;

public class UserInfo {
    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    public void getUserInfo(final IUiListener listener) {
        final JSONObject profile = Tencent.profileFor(token);
        ThreadManager.getMainHandler().post(new Runnable() {
            public void run() {
                if (profile == null) {
                    listener.onCancel();
                } else {
                    listener.onComplete(profile);
                }
            }
        });
    }
}
