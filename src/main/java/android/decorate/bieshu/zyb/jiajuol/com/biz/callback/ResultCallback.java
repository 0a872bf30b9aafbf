/*
 * Single-method callback that receives one BaseResult, so a lambda can implement it.
 */
package android.decorate.bieshu.zyb.jiajuol.com.biz.callback;

import android.decorate.bieshu.zyb.jiajuol.com.biz.dtos.BaseResult;

public interface ResultCallback {
    void onResult(final BaseResult baseResult);
}
