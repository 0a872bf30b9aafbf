/*
 * Runnable that asks the server whether the current user has already applied for a free design. It
 * sends an "apply_free_design_status" request with the session user id and writes the answer
 * straight into the fragment, without posting any handler message.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.service;

import android.decorate.bieshu.zyb.jiajuol.com.biz.DecorateApi;
import android.decorate.bieshu.zyb.jiajuol.com.biz.RequestParams;
import android.decorate.bieshu.zyb.jiajuol.com.util.UserSession;

class ApplyStatusLoader implements Runnable {

    final ApplyDesignFragment fragment;

    ApplyStatusLoader(final ApplyDesignFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        RequestParams params = new RequestParams();
        params.put("act", "apply_free_design_status");
        params.put("userid", UserSession.getUserInfo(fragment.getContext()).getId());
        fragment.alreadyApplied = DecorateApi.getInstance(fragment.getContext()).hasAppliedFreeDesign(params);
    }
}
