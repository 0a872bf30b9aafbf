/*
 * Routes DecorationDetailActivity messages: 17 binds the loaded detail, and 19 and 20 pass the
 * Boolean in msg.obj to the favorite-removed and favorite-added callbacks. Any other code is
 * ignored.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.decorationsubject;

import android.decorate.bieshu.zyb.jiajuol.com.util.WeakHandler;
import android.os.Message;

class DecorationDetailHandler
  extends WeakHandler<DecorationDetailActivity>
{
  public DecorationDetailHandler(DecorationDetailActivity activity)
  {
    super(activity);
  }
  
  @Override
  protected void handleMessage(DecorationDetailActivity activity, Message msg)
  {
    switch (msg.what) {
    case 17: 
      activity.bindData();
      break;
    case 19: 
      activity.onFavoriteRemoved((Boolean) msg.obj);
      break;
    case 20: 
      activity.onFavoriteAdded((Boolean) msg.obj);
      break;
    }
    
  }
}
