/*
 * Fetches one page of decoration cases for the home fragment. It clears the previous cases, sets
 * the page in the shared requestParams, stores the DecorationService result in fragment.cases and
 * then sends messageWhat through the fragment's handler, so the list is ready when the message
 * arrives.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.gallery;

import android.decorate.bieshu.zyb.jiajuol.com.biz.DecorationService;
import android.decorate.bieshu.zyb.jiajuol.com.util.LogUtil;

class HomePageLoadRunnable implements Runnable {

    final HomePageFragment fragment;
    final int messageWhat;

    HomePageLoadRunnable(HomePageFragment f, int what) {
        fragment = f;
        messageWhat = what;
    }

    @Override
    public void run() {
        if (fragment.cases != null) {
            fragment.cases.clear();
        }
        // 17 reloads from the first page, anything else requests the next page
        if (messageWhat == 17) {
            fragment.requestParams.put("page", "1");
        } else {
            int i;
            try {
                // Page "5" advances to "6"; a value that does not parse logs the error and
                // restarts at 1.
                i = Integer.parseInt(fragment.requestParams.get("page")) + 1;
            } catch (Exception e) {
                LogUtil.error(HomePageFragment.TAG, e.toString());
                i = 1;
            }
            fragment.requestParams.put("page", Integer.toString(i));
        }
        fragment.cases = DecorationService.getInstance(fragment.getActivity()).getDecorationCases(fragment.requestParams);
        fragment.handler.obtainMessage(messageWhat).sendToTarget();
    }
}
