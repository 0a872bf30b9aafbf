/*
 * Binds the liked-photo set to its own preferences file and passes each call on to LikedIds with
 * that name.
 */
package android.decorate.bieshu.zyb.jiajuol.com.util;

import android.content.Context;

/**
 * Ids of the photos the logged-in user likes, kept in one preferences file so every screen sees
 * the same state. It mirrors the server's list: emptied at start and at login, then filled again
 * from user_photo_list (SubjectPhotoPreloader).
 */
public class LovedPhotos {

	/**
	 * Must differ from the file LikedCases uses, or the two sets would share one stored key.
	 */
	private static final String PREFS_NAME = "loved_photos";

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

	public static boolean isLovedPhoto(Context cxt, String photoId) {
		return LikedIds.contains(cxt, PREFS_NAME, photoId);
	}

	public static void addLovedPhoto(Context cxt, String photoId) {
		LikedIds.add(cxt, PREFS_NAME, photoId);
	}

	public static void removeLovedPhoto(Context cxt, String photoId) {
		// Removing an id not in the set leaves it unchanged; the set is still written back.
		LikedIds.remove(cxt, PREFS_NAME, photoId);
	}
}
