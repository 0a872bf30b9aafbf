/*
 * Stores another chat user's avatar and nickname on the device through the profile manager; upload
 * only hands them to save, which skips everything when userId is null and skips each part that is
 * null.
 */
package android.decorate.bieshu.zyb.jiajuol.com.chat;

import java.io.IOException;

/**
 * Keeps the picture and name of the user on the other side of a chat (a designer), which the chat
 * screens show beside the messages.
 */
public class ChatManager {
    private final ChatCenter center;

    ChatManager(ChatCenter center) {
        this.center = center;
    }

    public void upload(byte[] avatar, String userId, String nickName) throws IOException {
        center.getProfileManager().save(userId, avatar, nickName);
    }
}
