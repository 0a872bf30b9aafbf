/*
 * Runs one NearFragment load. It resets the page key to "1" for code 17 or advances it otherwise,
 * stores the service result in fetchedList, and then sends the action code to NearFragmentHandler.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.decorationsubject;

import android.decorate.bieshu.zyb.jiajuol.com.biz.DecorationService;
import android.decorate.bieshu.zyb.jiajuol.com.util.LogUtil;

class NearLoadTask
  implements Runnable
{
  final NearFragment fragment;
  final int action;
  
  NearLoadTask(NearFragment nearFragment, int action)
  {
    this.fragment = nearFragment;
    this.action = action;
  }
  
  @Override
  public void run()
  {
    if (this.fragment.fetchedList != null) {
      this.fragment.fetchedList.clear();
    }
    if (this.action == 17) {
      this.fragment.requestParams.put("page", "1");
    } else {
      int nextPage = 1;
      try {
        // A stored "2" becomes 3; a missing or non-numeric value is logged and page 1 is requested
        // again.
        nextPage = Integer.parseInt(this.fragment.requestParams.get("page")) + 1;
      } catch (Exception e) {
        LogUtil.error(NearFragment.logTag, e.toString());
      }
      this.fragment.requestParams.put("page", Integer.toString(nextPage));
    }
    this.fragment.fetchedList = DecorationService.getInstance(this.fragment.getActivity()).getNearCompanies(this.fragment.requestParams);
    // fetchedList is written before the message goes out, so showResults reads this page.
    this.fragment.handler.obtainMessage(this.action).sendToTarget();
  }
}
