/*
 * On code 17 it empties nearCompanies so a reload starts fresh. Every code then reaches
 * showResults, which appends fetchedList and refreshes the view.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.decorationsubject;

import android.decorate.bieshu.zyb.jiajuol.com.util.WeakHandler;
import android.os.Message;

class NearFragmentHandler
  extends WeakHandler<NearFragment>
{
  public NearFragmentHandler(NearFragment fragment)
  {
    super(fragment);
  }
  
  @Override
  protected void handleMessage(NearFragment fragment, Message msg) {
    switch (msg.what) {
    case 17: 
      fragment.nearCompanies.clear();
      break;
    }
    
    fragment.showResults();
  }
}
