/*
 * Final step of the coupon request, run after CouponReceiveTask posts it to the UI thread. It
 * reads the result that task stored and shows either the success or the failure toast.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.decorationsubject;

import android.decorate.bieshu.zyb.jiajuol.com.R;
import android.decorate.bieshu.zyb.jiajuol.com.pages.views.BottomToast;

import org.apache.commons.lang3.StringUtils;

/**
 * Runs on the UI thread. Code 1 shows the sent message and finishes CouponsActivity; otherwise the
 * server's message, or a plain failure, is shown and the form stays. The toast uses the
 * application context because the activity may be finishing.
 */
class CouponReceiveResultTask
  implements Runnable
{
  final CouponReceiveTask task;
  
  CouponReceiveResultTask(CouponReceiveTask t)
  {
    this.task = t;
  }
  
  @Override
  public void run()
  {
    // A null result, from a failed request or parse, and any code other than "1" both take this
    // branch. For example, code "0" with message "已领取" shows that message, and code "0" with a
    // blank message shows submit_failed.
    if (this.task.result == null || !"1".equals(this.task.result.getCode())) {
      BottomToast.showToast(this.task.activity.getApplicationContext(), this.task.result != null && StringUtils.isNotBlank(this.task.result.getMessage())
          ? this.task.result.getMessage() : this.task.activity.getString(R.string.submit_failed));
      return;
    }
    BottomToast.showToast(this.task.activity.getApplicationContext(), this.task.activity.getString(R.string.send_vcode_sucess));
    // The activity is closed only on success, so on failure the user can correct the form and
    // submit again.
    this.task.activity.finish();
  }
}
