// Stand-in for the QQ SDK's result listener: a login, user-info or share call ends in one of these.
package com.tencent.tauth;

public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
