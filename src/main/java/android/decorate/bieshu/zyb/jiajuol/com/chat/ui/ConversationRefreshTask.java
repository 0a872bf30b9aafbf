/*
 * Posted by the login notifier on the main thread; it calls refresh, which does nothing before the
 * fragment's view exists.
 */
package android.decorate.bieshu.zyb.jiajuol.com.chat.ui;

/**
 * Reloads the conversation list.
 */
class ConversationRefreshTask implements Runnable {
    final ConversationListFragment fragment;

    ConversationRefreshTask(ConversationListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.refresh();
    }
}
