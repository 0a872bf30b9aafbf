// Stand-in for the WeChat SDK's answer base: errCode 0 = OK, -2 = cancelled by the user.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {
    public int errCode;

    /**
     * Only two codes are defined here; the WeChat SDK also defines others such as ERR_AUTH_DENIED.
     */
    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_USER_CANCEL = -2;
    }
}
