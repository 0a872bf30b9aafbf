/*
 * First half of the coupon request: run on a worker thread, it sends the activity's couponParams
 * through UserService and parses the reply into BaseResult. It then posts CouponReceiveResultTask
 * to the UI thread. That task reads result from this object, so the field is the state the two
 * share.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.decorationsubject;

import android.decorate.bieshu.zyb.jiajuol.com.biz.UserService;
import android.decorate.bieshu.zyb.jiajuol.com.biz.dtos.BaseResult;
import android.decorate.bieshu.zyb.jiajuol.com.pages.BaseActivity;
import android.decorate.bieshu.zyb.jiajuol.com.util.JsonConverter;
import android.decorate.bieshu.zyb.jiajuol.com.util.LogUtil;

/**
 * Sends couponParams off the main thread. Errors are logged and leave result null; the result task
 * runs either way.
 */
class CouponReceiveTask
  implements Runnable
{
  final CouponsActivity activity;
  /**
   * Written on the worker thread and read only inside the posted result task.
   */
  BaseResult result;
  
  CouponReceiveTask(CouponsActivity a)
  {
    this.activity = a;
  }
  
  @Override
  public void run()
  {
    try
    {
      // Sending and parsing share one try, so a network error and a malformed reply both leave
      // result null.
      this.result = JsonConverter.fromJson(new UserService(this.activity).fetchRawInfo(this.activity.couponParams), BaseResult.class);
    } catch (Exception e) {
      LogUtil.error(BaseActivity.TAG, e.toString());
    }
    // The UI work is handed to the main thread.
    this.activity.runOnUiThread(new CouponReceiveResultTask(this));
  }
}
