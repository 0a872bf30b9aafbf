/*
 * Fetches designer info with the activity's requestParams and stores it in designerInfo. It then
 * sends code 17 so DesignerDetailHandler binds it, and this order puts the data in place first.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.decorationsubject;

import android.decorate.bieshu.zyb.jiajuol.com.biz.DecorationService;

class DesignerDetailLoadTask
  implements Runnable
{
  final DesignerDetailActivity activity;
  
  DesignerDetailLoadTask(DesignerDetailActivity a)
  {
    this.activity = a;
  }
  
  @Override
  public void run()
  {
    this.activity.designerInfo = DecorationService.getInstance(this.activity).getDesignerInfo(this.activity.requestParams);
    this.activity.handler.obtainMessage(17).sendToTarget();
  }
}
