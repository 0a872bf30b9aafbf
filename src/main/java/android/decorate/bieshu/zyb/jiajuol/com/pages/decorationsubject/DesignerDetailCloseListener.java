/*
 * Header click handler that finishes DesignerDetailActivity, closing the designer detail screen;
 * the clicked view is not used.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.decorationsubject;

import android.decorate.bieshu.zyb.jiajuol.com.pages.views.OnHeadClickListener;
import android.view.View;

class DesignerDetailCloseListener
  implements OnHeadClickListener
{
  final DesignerDetailActivity activity;
  
  DesignerDetailCloseListener(DesignerDetailActivity a)
  {
    this.activity = a;
  }
  
  @Override
  public void onClick(View v)
  {
    this.activity.finish();
  }
}
