package android.decorate.bieshu.zyb.jiajuol.com.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/**
 * Ids of the photos the logged-in user likes, kept in one preferences file so every screen sees
 * the same state. It mirrors the server's list: emptied at start and at login, then filled again
 * from user_photo_list (SubjectPhotoPreloader).
 */
public class AccountCleaner {

	private static final String PREFS_NAME = "loved_photos";
	private static final String KEY_IDS = "ids";

	private static SharedPreferences prefs(Context cxt) {
		return cxt.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	private static Set<String> ids(Context cxt) {
		return new HashSet<String>(prefs(cxt).getStringSet(KEY_IDS, new HashSet<String>()));
	}

	/**
	 * Opens the file early, so the first lookup on a screen does not wait for it to load.
	 */
	public static void prepare(Context cxt) {
		prefs(cxt);
	}

	public static void clean(Context cxt) {
		prefs(cxt).edit().clear().commit();
	}

	public static boolean isLovedPhoto(Context cxt, String photoId) {
		return ids(cxt).contains(photoId);
	}

	public static void addLovedPhoto(Context cxt, String photoId) {
		Set<String> ids = ids(cxt);
		ids.add(photoId);
		prefs(cxt).edit().putStringSet(KEY_IDS, ids).commit();
	}

	public static void removeLovedPhoto(Context cxt, String photoId) {
		Set<String> ids = ids(cxt);
		ids.remove(photoId);
		prefs(cxt).edit().putStringSet(KEY_IDS, ids).commit();
	}
}
