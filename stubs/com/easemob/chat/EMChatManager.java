// Stand-in for the Easemob chat SDK's client with a small in-memory chat server behind it: accounts, each user's conversations, and events for the logged-in user.
package com.easemob.chat;

import com.easemob.EMCallBack;
import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class EMChatManager {
    private static final int ERROR_INVALID_USER = 101;
    private static final int ERROR_WRONG_PASSWORD = 202;
    private static final int ERROR_NOT_LOGGED_IN = 201;
    private static final int ERROR_NO_RECEIVER = 500;

    private static EMChatManager instance;

    /** Server side: passwords, nicknames, each user's conversations by other user, and messages waiting for a login. */
    private final Map<String, String> passwords = new HashMap<String, String>();
    private final Map<String, Map<String, EMConversation>> conversations = new HashMap<String, Map<String, EMConversation>>();
    private final Map<String, List<EMMessage>> waiting = new HashMap<String, List<EMMessage>>();

    /** Client side: the logged-in user and the registered listeners with their events (null = all). */
    private String currentUser;
    private final Map<EMEventListener, List<EMNotifierEvent.Event>> listeners = new LinkedHashMap<EMEventListener, List<EMNotifierEvent.Event>>();

    /** Calls back and delivers events on its own thread, as the SDK does. */
    private final ExecutorService worker = Executors.newSingleThreadExecutor(new ThreadFactory() {
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "chat-worker");
            thread.setDaemon(true);
            return thread;
        }
    });

    public static synchronized EMChatManager getInstance() {
        if (instance == null) {
            instance = new EMChatManager();
        }
        return instance;
    }

    /** Test hook: forgets every account, message, listener and the login. */
    public static synchronized void resetServer() {
        if (instance != null) {
            instance.worker.shutdown();
        }
        instance = null;
    }

    /**
     * Test hook: another user (from) sends a text message to a user id, as the server would
     * pass it on. It reaches the logged-in user's listeners, or waits for that user's login.
     */
    public static void sendAs(String from, String to, String text) {
        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
        message.addBody(new TextMessageBody(text));
        message.setReceipt(to);
        getInstance().deliver(from, message, null);
    }

    /** The first login of a user id sets its password; later ones must give the same. */
    public void login(final String user, final String password, final EMCallBack callback) {
        worker.execute(new Runnable() {
            public void run() {
                List<EMMessage> offline = null;
                int error = 0;
                synchronized (EMChatManager.this) {
                    String known = user == null ? null : passwords.get(user);
                    if (user == null || user.length() == 0 || password == null || password.length() == 0) {
                        error = ERROR_INVALID_USER;
                    } else if (known != null && !known.equals(password)) {
                        error = ERROR_WRONG_PASSWORD;
                    } else {
                        // An unknown user id is not refused here; this login creates the account,
                        // whereas the Easemob SDK fails the login for a user that was never
                        // registered.
                        passwords.put(user, password);
                        currentUser = user;
                        offline = waiting.remove(user);
                    }
                }
                if (error != 0) {
                    callback.onError(error, error == ERROR_WRONG_PASSWORD ? "wrong password" : "invalid user or password");
                    return;
                }
                callback.onSuccess();
                if (offline != null) {
                    notifyListeners(EMNotifierEvent.Event.EventOfflineMessage, offline);
                }
            }
        });
    }

    /**
     * This only forgets the user and ignores unbindDeviceToken, whereas the Easemob SDK also
     * disconnects from the server and can unbind the push token.
     */
    public synchronized void logout(boolean unbindDeviceToken) {
        currentUser = null;
    }

    public synchronized String getCurrentUser() {
        return currentUser;
    }

    /** The conversations are kept in memory, so they are always loaded. */
    public void loadAllConversations() {
    }

    /**
     * The nickname is ignored here; the Easemob SDK sends it to the server for use in push
     * notifications.
     */
    public void updateCurrentUserNick(String nick) {
    }

    public synchronized void registerEventListener(EMEventListener listener) {
        listeners.put(listener, null);
    }

    public synchronized void registerEventListener(EMEventListener listener, EMNotifierEvent.Event[] events) {
        listeners.put(listener, Arrays.asList(events));
    }

    public synchronized void unregisterEventListener(EMEventListener listener) {
        listeners.remove(listener);
    }

    /** The logged-in user's conversation with that user id, made empty if there is none yet. */
    public synchronized EMConversation getConversation(String userName) {
        if (currentUser == null) {
            return new EMConversation(userName);
        }
        return conversationOf(currentUser, userName);
    }

    /** The logged-in user's conversations by the other side's user id. */
    public synchronized Hashtable<String, EMConversation> getAllConversations() {
        Hashtable<String, EMConversation> all = new Hashtable<String, EMConversation>();
        if (currentUser != null && conversations.containsKey(currentUser)) {
            all.putAll(conversations.get(currentUser));
        }
        return all;
    }

    /** Sends as the logged-in user to the message's receipt. */
    public void sendMessage(EMMessage message, EMCallBack callback) {
        String from;
        synchronized (this) {
            from = currentUser;
        }
        if (from == null) {
            fail(callback, ERROR_NOT_LOGGED_IN, "not logged in");
        } else {
            deliver(from, message, callback);
        }
    }

    private void fail(final EMCallBack callback, final int code, final String text) {
        worker.execute(new Runnable() {
            public void run() {
                callback.onError(code, text);
            }
        });
    }

    private void deliver(final String from, final EMMessage message, final EMCallBack callback) {
        worker.execute(new Runnable() {
            public void run() {
                String to = message.getTo();
                if (to == null || to.length() == 0 || to.equals(from)) {
                    if (callback != null) {
                        callback.onError(ERROR_NO_RECEIVER, "no receiver");
                    }
                    return;
                }
                boolean toCurrentUser;
                boolean newConversation;
                synchronized (EMChatManager.this) {
                    // The sender's and the receiver's conversations share this one EMMessage
                    // object, so setFrom and any later change show in both; with the SDK each
                    // client holds its own copy.
                    message.setFrom(from);
                    conversationOf(from, to).addMessage(message, false);
                    Map<String, EMConversation> inbox = conversations.get(to);
                    newConversation = inbox == null || !inbox.containsKey(from);
                    conversationOf(to, from).addMessage(message, true);
                    toCurrentUser = to.equals(currentUser);
                    if (!toCurrentUser) {
                        List<EMMessage> list = waiting.get(to);
                        if (list == null) {
                            list = new ArrayList<EMMessage>();
                            waiting.put(to, list);
                        }
                        list.add(message);
                    }
                }
                if (callback != null) {
                    callback.onSuccess();
                }
                if (toCurrentUser) {
                    notifyListeners(EMNotifierEvent.Event.EventNewMessage, message);
                    if (newConversation) {
                        notifyListeners(EMNotifierEvent.Event.EventConversationListChanged, null);
                    }
                }
            }
        });
    }

    private EMConversation conversationOf(String owner, String other) {
        Map<String, EMConversation> own = conversations.get(owner);
        if (own == null) {
            own = new LinkedHashMap<String, EMConversation>();
            conversations.put(owner, own);
        }
        EMConversation conversation = own.get(other);
        if (conversation == null) {
            conversation = new EMConversation(other);
            own.put(other, conversation);
        }
        return conversation;
    }

    private void notifyListeners(EMNotifierEvent.Event event, Object data) {
        List<EMEventListener> targets = new ArrayList<EMEventListener>();
        synchronized (this) {
            for (Map.Entry<EMEventListener, List<EMNotifierEvent.Event>> entry : listeners.entrySet()) {
                if (entry.getValue() == null || entry.getValue().contains(event)) {
                    targets.add(entry.getKey());
                }
            }
        }
        EMNotifierEvent notifierEvent = new EMNotifierEvent(event, data);
        for (EMEventListener listener : targets) {
            listener.onEvent(notifierEvent);
        }
    }
}
