/*
 * Loads the home banner list with a fresh RequestParams whose act is get_banner_list. It stores
 * the DecorationService result in fragment.bannerData before sending messageWhat through the
 * fragment's handler, so bannerData is already set when the message is handled.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.gallery;

import android.decorate.bieshu.zyb.jiajuol.com.biz.DecorationService;
import android.decorate.bieshu.zyb.jiajuol.com.biz.RequestParams;

class HomePageBannerLoadRunnable implements Runnable {

    final HomePageFragment fragment;
    final int messageWhat;

    HomePageBannerLoadRunnable(HomePageFragment f, int what) {
        fragment = f;
        messageWhat = what;
    }

    @Override
    public void run() {
        RequestParams params = new RequestParams();
        params.put("act", "get_banner_list");
        fragment.bannerData = DecorationService.getInstance(fragment.getActivity()).getBannerData(params);
        fragment.handler.obtainMessage(messageWhat).sendToTarget();
    }
}
