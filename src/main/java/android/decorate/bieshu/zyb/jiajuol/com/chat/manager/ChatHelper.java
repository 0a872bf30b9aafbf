/*
 * Lazily created singleton that only forwards to ChatCenter. reset clears the user id, so
 * ProfileManager.uploadAvatar stores nothing until a new id is set, and it cancels the shared chat
 * notification.
 */
package android.decorate.bieshu.zyb.jiajuol.com.chat.manager;

import android.decorate.bieshu.zyb.jiajuol.com.chat.ChatCenter;

/**
 * Chat session helper. reset() runs before each chat login and drops what the previous session
 * left: its user id and its message notification.
 */
public class ChatHelper {
    private static ChatHelper instance;

    public static synchronized ChatHelper getInstance() {
        if (instance == null) {
            instance = new ChatHelper();
        }
        return instance;
    }

    public void reset() {
        ChatCenter.getInstance().setUserId(null);
        ChatCenter.getInstance().getMessageHandler().cancel();
    }
}
