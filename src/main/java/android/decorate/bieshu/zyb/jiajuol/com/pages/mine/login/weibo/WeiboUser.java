/*
 * Parses a profile answer into two public fields. parse gives null when the text is empty or not a
 * JSON object; otherwise it returns a user whose fields are never null.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.mine.login.weibo;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fields of a Weibo profile that the login sends: the screen name and the avatar URL.
 */
public class WeiboUser {
    public String screenName;
    public String profileImageUrl;

    /**
     * Returns null for an empty or unparsable answer.
     */
    public static WeiboUser parse(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            JSONObject object = new JSONObject(json);
            WeiboUser user = new WeiboUser();
            // Absent keys become empty strings rather than null.
            user.screenName = object.optString("screen_name", "");
            user.profileImageUrl = object.optString("profile_image_url", "");
            return user;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }
}
