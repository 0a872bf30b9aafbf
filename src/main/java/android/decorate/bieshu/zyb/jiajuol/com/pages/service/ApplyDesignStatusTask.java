package android.decorate.bieshu.zyb.jiajuol.com.pages.service;

import android.decorate.bieshu.zyb.jiajuol.com.biz.DecorateApi;
import android.decorate.bieshu.zyb.jiajuol.com.biz.RequestParams;
import android.decorate.bieshu.zyb.jiajuol.com.util.UserSession;

/**
 * Runs off the main thread to ask the server for the current user's application status. It posts
 * the result as message 18, which ApplyDesignHandler passes to onApplyStatus.
 */
class ApplyDesignStatusTask implements Runnable {

    final ApplyDesignActivity activity;

    ApplyDesignStatusTask(ApplyDesignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        RequestParams params = new RequestParams();
        params.put("act", "apply_free_design_status");
        // This needs a current user from UserSession.
        params.put("userid", UserSession.getUserInfo(activity).getId());
        Boolean status = DecorateApi.getInstance(activity).hasAppliedFreeDesign(params);
        activity.handler.obtainMessage(18, status).sendToTarget();
    }
}
