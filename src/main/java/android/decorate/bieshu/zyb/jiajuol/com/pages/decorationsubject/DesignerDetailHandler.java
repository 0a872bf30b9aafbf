/*
 * Calls DesignerDetailActivity.bindData when message 17 arrives, which DesignerDetailLoadTask
 * sends after storing designerInfo; any other code is ignored.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.decorationsubject;

import android.decorate.bieshu.zyb.jiajuol.com.util.WeakHandler;
import android.os.Message;

class DesignerDetailHandler
  extends WeakHandler<DesignerDetailActivity>
{
  public DesignerDetailHandler(DesignerDetailActivity activity)
  {
    super(activity);
  }
  
  @Override
  protected void handleMessage(DesignerDetailActivity activity, Message msg) {
    switch (msg.what) {
    case 17: 
      activity.bindData();
      break;
    }
    
  }
}
