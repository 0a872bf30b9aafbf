/*
 * Sends the activity's codeParams through UserService.fetchRaw on whatever thread runs it, which
 * has to be off the main thread. Nothing is stored or shown afterwards.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.decorationsubject;

import android.decorate.bieshu.zyb.jiajuol.com.biz.UserService;
import android.decorate.bieshu.zyb.jiajuol.com.pages.BaseActivity;
import android.decorate.bieshu.zyb.jiajuol.com.util.LogUtil;

/**
 * Sends codeParams off the main thread. The response is discarded, errors are only logged, and
 * there is no UI callback.
 */
class VerifyCodeRequestTask
  implements Runnable
{
  final CouponsActivity activity;
  
  VerifyCodeRequestTask(CouponsActivity a)
  {
    this.activity = a;
  }
  
  @Override
  public void run()
  {
    try
    {
      new UserService(this.activity).fetchRaw(this.activity.codeParams);
    } catch (Exception e) {
      LogUtil.error(BaseActivity.TAG, e.toString());
    }
  }
}
