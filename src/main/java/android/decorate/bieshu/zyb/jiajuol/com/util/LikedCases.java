/*
 * Binds the liked-case set to its own preferences file and passes each call on to LikedIds with
 * that name, so every caller reads and writes the same stored set.
 */
package android.decorate.bieshu.zyb.jiajuol.com.util;

import android.content.Context;

/**
 * Ids of the cases (subjects) the logged-in user has collected, kept in one preferences file so
 * every screen sees the same state. It mirrors the server's list: emptied at start and at login,
 * then filled again from user_subject_list (SubjectPhotoPreloader).
 */
public class LikedCases {

	/**
	 * Must differ from the file LovedPhotos uses, or the two sets would share one stored key.
	 */
	private static final String PREFS_NAME = "liked_cases";

	/**
	 * Opens the file early, so the first lookup on a screen does not wait for it to load.
	 */
	public static void prepare(Context cxt) {
		LikedIds.prefs(cxt, PREFS_NAME);
	}

	public static void clean(Context cxt) {
		// Empties the whole file, not only the ids key.
		LikedIds.clear(cxt, PREFS_NAME);
	}

	public static boolean isFavorite(Context cxt, String subjectId) {
		return LikedIds.contains(cxt, PREFS_NAME, subjectId);
	}

	public static void addFavorite(Context cxt, String subjectId) {
		// Adding an id already in the set leaves it unchanged; the set is still written back.
		LikedIds.add(cxt, PREFS_NAME, subjectId);
	}

	public static void removeFavorite(Context cxt, String subjectId) {
		LikedIds.remove(cxt, PREFS_NAME, subjectId);
	}
}
