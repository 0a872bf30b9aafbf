/*
 * Loads the decoration case using the activity's requestParams and stores it on the activity. It
 * then signals the activity's handler with message 17.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.decorationsubject;

import android.decorate.bieshu.zyb.jiajuol.com.biz.DecorationService;

class DetailFetchTask implements Runnable {
    final DecorationDetailActivity activity;

    DetailFetchTask(DecorationDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The case is stored before the message is sent, so the handler finds the new value once
        // it receives 17.
        activity.decorationCase = DecorationService.getInstance(activity).getDecorationCase(activity.requestParams);
        activity.handler.obtainMessage(17).sendToTarget();
    }
}
