/*
 * Sends the activity's requestParams to the free-design apply call, then posts the Boolean result
 * as message 17 so ApplyDesignHandler can report it.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.service;

import android.decorate.bieshu.zyb.jiajuol.com.biz.DecorateApi;

class ApplyDesignTask implements Runnable {

    final ApplyDesignActivity activity;

    ApplyDesignTask(ApplyDesignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Boolean success = DecorateApi.getInstance(activity.getApplicationContext()).applyFreeDesign(activity.requestParams);
        activity.handler.obtainMessage(17, success).sendToTarget();
    }
}
