/*
 * Turns a finished load into a CaseFragment list update, first clearing cases when the code is 17
 * so a reload starts from an empty list.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.decorationsubject;

import android.decorate.bieshu.zyb.jiajuol.com.util.WeakHandler;
import android.os.Message;

class CaseHandler
  extends WeakHandler<CaseFragment>
{
  public CaseHandler(CaseFragment fragment)
  {
    super(fragment);
  }
  
  @Override
  protected void handleMessage(CaseFragment f, Message msg) {
    switch (msg.what) {
    case 17: 
      f.cases.clear();
      break;
    }
    
    f.updateList();
  }
}
