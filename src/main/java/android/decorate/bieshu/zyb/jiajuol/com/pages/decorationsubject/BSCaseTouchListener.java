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
    // Action 1 is MotionEvent.ACTION_UP, so this runs once per completed touch.
    if (event.getAction() == 1) {
      com.analytics.agent.AnalyticsAgent.onEvent(this.fragment.getContext(), "caseListNum");
    }
    // Returns false so the view's own touch handling still runs.
    return false;
  }
}
