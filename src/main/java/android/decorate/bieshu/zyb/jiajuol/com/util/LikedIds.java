/*
 * Stores a set of strings under one key per preferences file; each call opens the file by name,
 * and each change reads the whole set, edits a copy and commits it back.
 */
package android.decorate.bieshu.zyb.jiajuol.com.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/**
 * A set of ids kept in one preferences file, so every screen sees the same state: the liked
 * photos (LovedPhotos) and the liked cases (LikedCases).
 */
class LikedIds {

	private static final String KEY_IDS = "ids";

	static SharedPreferences prefs(Context cxt, String file) {
		return cxt.getSharedPreferences(file, Context.MODE_PRIVATE);
	}

	private static Set<String> ids(Context cxt, String file) {
		// Copies the stored set, because the set that getStringSet returns must not be changed in
		// place; with nothing stored the copy starts empty.
		return new HashSet<String>(prefs(cxt, file).getStringSet(KEY_IDS, new HashSet<String>()));
	}

	static void clear(Context cxt, String file) {
		// commit writes before returning, so a read right after sees the change.
		prefs(cxt, file).edit().clear().commit();
	}

	static boolean contains(Context cxt, String file, String id) {
		return ids(cxt, file).contains(id);
	}

	static void add(Context cxt, String file, String id) {
		Set<String> ids = ids(cxt, file);
		ids.add(id);
		// Writes the whole edited copy; a duplicate add still commits the same set.
		prefs(cxt, file).edit().putStringSet(KEY_IDS, ids).commit();
	}

	static void remove(Context cxt, String file, String id) {
		Set<String> ids = ids(cxt, file);
		ids.remove(id);
		prefs(cxt, file).edit().putStringSet(KEY_IDS, ids).commit();
	}
}
