/*
 * Stores chat users' nicknames and avatars on the device, keyed by user id, and reads them back
 * for the chat screens; ChatManager writes another user's details through save.
 */
package android.decorate.bieshu.zyb.jiajuol.com.chat;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Avatars and names of chat users, kept in local files: the avatar as a PNG in the app's files
 * directory, the name in the "chat_profile" preferences.
 */
public class ProfileManager {
    private final ChatCenter center;

    ProfileManager(ChatCenter center) {
        this.center = center;
    }

    /**
     * 上传当前用户的头像
     */
    public void uploadAvatar(byte[] data) throws IOException {
        // Does nothing while no user id is set, since save returns early for a null id.
        save(center.getUserId(), data, null);
    }

    void save(String userId, byte[] avatar, String nickName) throws IOException {
        if (userId == null) {
            return;
        }
        if (avatar != null) {
            // Overwrites any earlier avatar of this user; the stream is closed in finally even
            // when the write fails, and the IOException still reaches the caller.
            FileOutputStream out = new FileOutputStream(avatarFile(userId));
            try {
                out.write(avatar);
            } finally {
                out.close();
            }
        }
        if (nickName != null) {
            // commit writes synchronously, so the name is stored before save returns.
            prefs().edit().putString(userId, nickName).commit();
        }
    }

    /**
     * The stored name, or the user id when none was stored.
     */
    public String getNickName(String userId) {
        return prefs().getString(userId, userId);
    }

    /**
     * The stored avatar as a file uri, or null when none was stored.
     */
    public Uri getAvatarUri(String userId) {
        File file = avatarFile(userId);
        return file.exists() ? Uri.fromFile(file) : null;
    }

    private File avatarFile(String userId) {
        // The user id goes straight into the file name; for example, the id abc gives
        // chat_avatar_abc.png.
        return new File(center.getContext().getFilesDir(), "chat_avatar_" + userId + ".png");
    }

    private SharedPreferences prefs() {
        return center.getContext().getSharedPreferences("chat_profile", Context.MODE_PRIVATE);
    }
}
