package android.decorate.bieshu.zyb.jiajuol.com.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/**
 * Ids of the cases (subjects) the logged-in user has collected, kept in one preferences file so
 * every screen sees the same state. It mirrors the server's list: emptied at start and at login,
 * then filled again from user_subject_list (SubjectPhotoPreloader).
 */
public class CacheCleaner {

	private static final String PREFS_NAME = "liked_cases";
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

	public static boolean isFavorite(Context cxt, String subjectId) {
		return ids(cxt).contains(subjectId);
	}

	public static void addFavorite(Context cxt, String subjectId) {
		Set<String> ids = ids(cxt);
		ids.add(subjectId);
		prefs(cxt).edit().putStringSet(KEY_IDS, ids).commit();
	}

	public static void removeFavorite(Context cxt, String subjectId) {
		Set<String> ids = ids(cxt);
		ids.remove(subjectId);
		prefs(cxt).edit().putStringSet(KEY_IDS, ids).commit();
	}
}
