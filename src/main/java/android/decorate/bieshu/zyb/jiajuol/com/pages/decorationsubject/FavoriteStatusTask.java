/*
 * Toggles whether the activity's subject is a favorite. If LikedCases already lists it, the
 * subject is removed, otherwise it is added. The Boolean result goes to the activity's handler as
 * message 19 for a removal and 20 for an add.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.decorationsubject;

import android.decorate.bieshu.zyb.jiajuol.com.biz.DecorateApi;
import android.decorate.bieshu.zyb.jiajuol.com.util.LikedCases;

class FavoriteStatusTask implements Runnable {
    final DecorationDetailActivity activity;

    FavoriteStatusTask(DecorationDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Which branch runs, and so which message code is sent, depends only on this check.
        if (LikedCases.isFavorite(activity.getApplicationContext(), activity.subjectId)) {
            Boolean result = DecorateApi.getInstance(activity.getApplicationContext()).removeSubject(activity.subjectId);
            activity.handler.obtainMessage(19, result).sendToTarget();
        } else {
            Boolean result = DecorateApi.getInstance(activity.getApplicationContext()).addSubject(activity.subjectId);
            activity.handler.obtainMessage(20, result).sendToTarget();
        }
    }
}
