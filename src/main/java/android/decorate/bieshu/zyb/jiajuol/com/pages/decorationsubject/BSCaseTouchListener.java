/*
 * Records a caseListNum analytics event for the case list when a touch lifts, and does not handle
 * the touch itself.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.decorationsubject;

import android.view.MotionEvent;
import android.view.View;

class BSCaseTouchListener
  implements View.OnTouchListener
{
  final BSCaseFragment fragment;
  
  BSCaseTouchListener(BSCaseFragment f)
  {
    this.fragment = f;
  }
  
  @Override
  public boolean onTouch(View v, MotionEvent event)
  {
    // This runs once per completed touch.
    if (event.getAction() == MotionEvent.ACTION_UP) {
      com.analytics.agent.AnalyticsAgent.onEvent(this.fragment.getContext(), "caseListNum");
    }
    // Returning false leaves the event unconsumed, so the view still gets its own scrolling and
    // clicks.
    return false;
  }
}
