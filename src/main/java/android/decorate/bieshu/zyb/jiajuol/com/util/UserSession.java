/*
 * Stores the login result and the user info as JSON under two keys; each getter parses again on
 * every call, each save commits one key, and clear wipes both. It also holds the email and
 * password format checks.
 */
package android.decorate.bieshu.zyb.jiajuol.com.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.decorate.bieshu.zyb.jiajuol.com.biz.dtos.LoginResult;
import android.decorate.bieshu.zyb.jiajuol.com.biz.dtos.UserInfo;

import java.util.regex.Pattern;

/**
 * The logged-in user: the LoginResult and the UserInfo, kept as JSON in one preferences file.
 * A user counts as logged in once the UserInfo is saved.
 */
public class UserSession {

	private static final String PREFS_NAME = "user_session";
	private static final String KEY_LOGIN_RESULT = "login_result";
	private static final String KEY_USER_INFO = "user_info";

	private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
	/** 6 to 16 letters or digits (R.string.password_invalid). */
	private static final Pattern PASSWORD = Pattern.compile("^[A-Za-z0-9]{6,16}$");

	private static SharedPreferences prefs(Context cxt) {
		return cxt.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	public static void saveLoginResult(Context cxt, LoginResult loginResult) {
		// Replaces any earlier result; the user info is stored apart and saved by its own call.
		prefs(cxt).edit().putString(KEY_LOGIN_RESULT, JsonConverter.toJson(loginResult)).commit();
	}

	/**
	 * Returns null when nobody is logged in.
	 */
	public static LoginResult getLoginResult(Context cxt) {
		// A missing key passes null to JsonConverter.
		return JsonConverter.fromJson(prefs(cxt).getString(KEY_LOGIN_RESULT, null), LoginResult.class);
	}

	public static void saveUserInfo(Context cxt, UserInfo userInfo) {
		prefs(cxt).edit().putString(KEY_USER_INFO, JsonConverter.toJson(userInfo)).commit();
	}

	/**
	 * Returns null when nobody is logged in.
	 */
	public static UserInfo getUserInfo(Context cxt) {
		return JsonConverter.fromJson(prefs(cxt).getString(KEY_USER_INFO, null), UserInfo.class);
	}

	public static boolean isLoggedIn(Context cxt) {
		// A saved login result alone does not count; only the user info decides.
		return getUserInfo(cxt) != null;
	}

	/**
	 * Forgets the login result and the user info.
	 */
	public static void clear(Context cxt) {
		// Both keys go, so isLoggedIn turns false.
		prefs(cxt).edit().clear().commit();
	}

	public static boolean isValidEmail(String email) {
		return email != null && EMAIL.matcher(email).matches();
	}

	public static boolean isValidPassword(String password) {
		// abc123 matches; abc12 is too short and abc_123 fails on the underscore.
		return password != null && PASSWORD.matcher(password).matches();
	}
}
