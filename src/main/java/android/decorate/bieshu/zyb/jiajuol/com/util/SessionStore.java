/*
 * Stores a Weibo token's uid, token string and expiry time as three preferences and builds a new
 * token object from them when read back.
 */
package android.decorate.bieshu.zyb.jiajuol.com.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;

/**
 * The Weibo access token, kept in preferences between runs.
 */
public class SessionStore {

	private static final String PREFS_NAME = "weibo_token";
	private static final String KEY_UID = "uid";
	private static final String KEY_TOKEN = "access_token";
	private static final String KEY_EXPIRES = "expires_time";

	private static SharedPreferences prefs(Context cxt) {
		return cxt.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	public static void writeAccessToken(Context cxt, Oauth2AccessToken token) {
		// All three values go in one commit, so they are saved together.
		prefs(cxt).edit().putString(KEY_UID, token.getUid()).putString(KEY_TOKEN, token.getToken())
				.putLong(KEY_EXPIRES, token.getExpiresTime()).commit();
	}

	/**
	 * Returns null when no token was written.
	 */
	public static Oauth2AccessToken readAccessToken(Context cxt) {
		SharedPreferences prefs = prefs(cxt);
		// The token key alone decides; a missing uid or expiry falls back to an empty string and
		// 0.
		if (!prefs.contains(KEY_TOKEN)) {
			return null;
		}
		Oauth2AccessToken token = new Oauth2AccessToken();
		token.setUid(prefs.getString(KEY_UID, ""));
		token.setToken(prefs.getString(KEY_TOKEN, ""));
		token.setExpiresTime(prefs.getLong(KEY_EXPIRES, 0));
		return token;
	}
}
