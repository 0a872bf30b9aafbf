/*
 * Turns results posted by the background apply tasks into UI work on the handler's thread, with
 * WeakHandler passing the owner activity in as the first argument. Message 17 carries
 * ApplyDesignTask's Boolean outcome, and message 18 carries the status-check result for
 * onApplyStatus.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.service;

import android.decorate.bieshu.zyb.jiajuol.com.R;
import android.decorate.bieshu.zyb.jiajuol.com.pages.views.BottomToast;
import android.decorate.bieshu.zyb.jiajuol.com.util.LoadingDialog;
import android.decorate.bieshu.zyb.jiajuol.com.util.WeakHandler;
import android.os.Message;

class ApplyDesignHandler extends WeakHandler<ApplyDesignActivity> {
    public ApplyDesignHandler(ApplyDesignActivity owner) {
        super(owner);
    }

    @Override
    protected void handleMessage(ApplyDesignActivity activity, Message msg) {
        switch (msg.what) {
            case 17:
                Boolean success = (Boolean) msg.obj;
                // The loading dialog closes for either outcome, before any toast appears.
                LoadingDialog.dismiss();
                if (success) {
                    // The toast uses the application context because the activity finishes on the
                    // next line.
                    BottomToast.showToast(activity.getApplicationContext(), activity.getString(R.string.apply_success));
                    activity.finish();
                    com.analytics.agent.AnalyticsAgent.onEvent(activity.getApplicationContext(), "applySuccessNum");
                } else {
                    BottomToast.showToast(activity.getApplicationContext(), activity.getString(R.string.apply_failed));
                }
                break;
            case 18:
                activity.onApplyStatus((Boolean) msg.obj);
                break;
            default:
                break;
        }
    }
}
