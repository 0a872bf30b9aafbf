// Stand-in for the Easemob chat SDK's conversation: a user's messages with one other user and how many are unread.
package com.easemob.chat;

import java.util.ArrayList;
import java.util.List;

public class EMConversation {
    private final String userName;
    private final List<EMMessage> messages = new ArrayList<EMMessage>();
    private int unreadCount;

    EMConversation(String userName) {
        this.userName = userName;
    }

    /** The other side's user id. */
    public String getUserName() {
        return userName;
    }

    /** The messages, oldest first. */
    public synchronized List<EMMessage> getMessages() {
        return new ArrayList<EMMessage>(messages);
    }

    public synchronized EMMessage getLastMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    public synchronized int getUnreadMsgCount() {
        return unreadCount;
    }

    public synchronized void markAllMessagesAsRead() {
        unreadCount = 0;
    }

    synchronized void addMessage(EMMessage message, boolean unread) {
        messages.add(message);
        if (unread) {
            unreadCount++;
        }
    }
}
