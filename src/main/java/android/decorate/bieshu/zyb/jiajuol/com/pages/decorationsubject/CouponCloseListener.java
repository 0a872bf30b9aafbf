/*
 * Header click handler that closes CouponsActivity by finishing it and does nothing else with the
 * click.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.decorationsubject;

import android.decorate.bieshu.zyb.jiajuol.com.pages.views.OnHeadClickListener;
import android.view.View;

class CouponCloseListener
  implements OnHeadClickListener
{
  final CouponsActivity activity;
  
  CouponCloseListener(CouponsActivity couponsActivity)
  {
    this.activity = couponsActivity;
  }
  
  @Override
  public void onClick(View v)
  {
    this.activity.finish();
  }
}
