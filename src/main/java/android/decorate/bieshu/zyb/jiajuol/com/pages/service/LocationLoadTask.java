/*
 * Background Runnable that loads the provinces using the activity's params and stores them in the
 * provinces field. It then posts message 17 for the activity's handler to act on.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.service;

import android.decorate.bieshu.zyb.jiajuol.com.biz.DesignerService;

class LocationLoadTask implements Runnable {

    final LocationforApplyDesignActivity activity;

    LocationLoadTask(final LocationforApplyDesignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.provinces = DesignerService.getInstance(activity).getProvinces(activity.params);
        activity.handler.obtainMessage(17).sendToTarget();
    }
}
