/*
 * Resets or advances the page key in the fragment's shared requestParams, replaces newCases with
 * the service result, and then sends the action code so BSCaseHandler can clear and update the
 * list.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.decorationsubject;

import android.decorate.bieshu.zyb.jiajuol.com.biz.DecorationService;
import android.decorate.bieshu.zyb.jiajuol.com.util.LogUtil;

/**
 * Loads one page of cases for BSCaseFragment with the current filters, then posts the action code
 * through the fragment's handler.
 */
class BSCaseLoadTask
  implements Runnable
{
  final BSCaseFragment fragment;
  final int action;
  
  BSCaseLoadTask(BSCaseFragment f, int action)
  {
    this.fragment = f;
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
        // A stored "3" becomes 4; a missing or non-numeric value throws, is logged, and leaves
        // page at 1.
        page = Integer.parseInt(this.fragment.requestParams.get("page")) + 1;
      } catch (Exception e) {
        LogUtil.error(BSCaseFragment.TAG, e.toString());
      }
      this.fragment.requestParams.put("page", Integer.toString(page));
    }
    this.fragment.newCases = DecorationService.getInstance(this.fragment.activity).getDecorationCases(this.fragment.requestParams);
    // newCases is assigned before the message is sent, so the handler reads this page.
    this.fragment.handler.obtainMessage(this.action).sendToTarget();
  }
}
