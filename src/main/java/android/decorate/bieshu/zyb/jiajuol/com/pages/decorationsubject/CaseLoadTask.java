/*
 * Shares requestParams and newCases with CaseFragment. It rewrites the page key and stores the
 * fetched page in newCases, and only after that sends the action code, so CaseHandler sees the new
 * data.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.decorationsubject;

import android.decorate.bieshu.zyb.jiajuol.com.biz.DecorationService;
import android.decorate.bieshu.zyb.jiajuol.com.util.LogUtil;

/**
 * Loads one page of cases for CaseFragment on a worker thread, then posts the action code through
 * the fragment's handler.
 */
class CaseLoadTask
  implements Runnable
{
  final CaseFragment fragment;
  final int action;
  
  CaseLoadTask(CaseFragment caseFragment, int action)
  {
    this.fragment = caseFragment;
    this.action = action;
  }
  
  @Override
  public void run() {
    int page;
    
    if (this.fragment.newCases != null) {
      this.fragment.newCases.clear();
    }
    if (this.action == 17) {
      this.fragment.requestParams.put("page", "1");
    } else {
      page = 1;
      try {
        // With page "5" this stores "6"; a missing or non-numeric value is logged and the request
        // falls back to page 1.
        page = Integer.parseInt(this.fragment.requestParams.get("page")) + 1;
      } catch (Exception e) {
        LogUtil.error(CaseFragment.TAG, e.toString());
      }
      this.fragment.requestParams.put("page", Integer.toString(page));
    }
    this.fragment.newCases = DecorationService.getInstance(this.fragment.getActivity()).getDecorationCases(this.fragment.requestParams);
    this.fragment.handler.obtainMessage(this.action).sendToTarget();
  }
}
