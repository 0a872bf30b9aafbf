package android.decorate.bieshu.zyb.jiajuol.com.pages.decorationsubject;

import android.decorate.bieshu.zyb.jiajuol.com.R;
import android.decorate.bieshu.zyb.jiajuol.com.pages.views.BottomToast;

/**
 * Runs on the UI thread to show the sent message and finish CouponsActivity. The toast uses the
 * application context because the activity is finishing.
 */
class CouponSendResultTask
  implements Runnable
{
  final CouponSendTask task;
  
  CouponSendResultTask(CouponSendTask t)
  {
    this.task = t;
  }
  
  @Override
  public void run()
  {
    BottomToast.showToast(this.task.activity.getApplicationContext(), this.task.activity.getString(R.string.send_vcode_sucess));
    this.task.activity.finish();
  }
}
