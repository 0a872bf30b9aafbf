/*
 * SDK callback for one sent message. Success and error both post a MessageRefreshTask to the UI
 * thread, because refresh touches the adapter and must run there.
 */
package android.decorate.bieshu.zyb.jiajuol.com.chat.ui;

import com.easemob.EMCallBack;

/**
 * Send result: either way the list is reloaded so the message shows its final state.
 */
class SendMessageCallback implements EMCallBack {
    final ChatActivity activity;

    SendMessageCallback(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        activity.runOnUiThread(new MessageRefreshTask(activity));
    }

    @Override
    public void onError(int code, String error) {
        activity.runOnUiThread(new MessageRefreshTask(activity));
    }

    /**
     * Progress is ignored; the list changes only on the final result.
     */
    @Override
    public void onProgress(int progress, String status) {
    }
}
