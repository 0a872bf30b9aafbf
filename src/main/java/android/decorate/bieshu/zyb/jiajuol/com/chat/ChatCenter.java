/*
 * Process-wide hub for chat. One lazily created instance owns the application context, the
 * signed-in chat user id, and one each of the notifier, message handler, profile manager and chat
 * manager, which reach the context and each other through it. init must run before any part that
 * needs the context.
 */
package android.decorate.bieshu.zyb.jiajuol.com.chat;

import android.content.Context;

/**
 * The app's chat parts in one place: the signed-in chat user, the login notifier, the new-message
 * handler and the stored avatars and names shown beside the messages.
 */
public class ChatCenter {
    private static ChatCenter instance;

    private Context context;
    private String userId;
    private final LoginNotifier loginNotifier = new LoginNotifier();
    private final MessageHandler messageHandler = new MessageHandler(this);
    private final ProfileManager profileManager = new ProfileManager(this);
    private final ChatManager chatManager = new ChatManager(this);

    public static synchronized ChatCenter getInstance() {
        if (instance == null) {
            instance = new ChatCenter();
        }
        return instance;
    }

    public void init(Context context) {
        // Only the application context is kept, not the caller's, so this static instance does not
        // hold an activity alive.
        this.context = context.getApplicationContext();
    }

    Context getContext() {
        return context;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public LoginNotifier getLoginNotifier() {
        return loginNotifier;
    }

    public MessageHandler getMessageHandler() {
        return messageHandler;
    }

    public ProfileManager getProfileManager() {
        return profileManager;
    }

    public ChatManager getChatManager() {
        return chatManager;
    }
}
