/*
 * Runs on the UI thread after a new message or a send result, skipping refresh once the activity
 * is finishing.
 */
package android.decorate.bieshu.zyb.jiajuol.com.chat.ui;

/**
 * Reloads the chat's messages on the UI thread.
 */
class MessageRefreshTask implements Runnable {
    final ChatActivity activity;

    MessageRefreshTask(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.isFinishing()) {
            activity.refresh();
        }
    }
}
