/*
 * Runs one tick of the verification-code countdown on the activity's handler. Starting from 3, it
 * shows 2 and then 1, then shows the retry text, hands the button back to the activity as click
 * listener and resets the count to 60.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.decorationsubject;

class CouponCountdownTask
  implements Runnable
{
  final CouponsActivity activity;
  
  CouponCountdownTask(CouponsActivity a)
  {
    this.activity = a;
  }
  
  @Override
  public void run()
  {
    this.activity.countdownSeconds -= 1;
    if (this.activity.countdownSeconds > 0) {
      this.activity.getVcodeButton.setText(String.valueOf(this.activity.countdownSeconds));
      this.activity.handler.postDelayed(this.activity.countdownTask, 1000L);
    } else {
      this.activity.getVcodeButton.setText("重新获取");
      this.activity.getVcodeButton.setOnClickListener(this.activity);
      
      this.activity.countdownSeconds = 60;
    }
  }
}
