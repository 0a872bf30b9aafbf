/*
 * Reads the whole keyword list from one preference string, edits it in memory and writes it back;
 * the list has no size limit.
 */
package android.decorate.bieshu.zyb.jiajuol.com.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Search keywords, newest first and each once, kept as a JSON array in preferences.
 */
public class SearchHistoryUtil {

	private static final String PREFS_NAME = "search_history";
	private static final String KEY_KEYWORDS = "keywords";

	private static SharedPreferences prefs(Context cxt) {
		return cxt.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	public static Collection<String> getKeywords(Context cxt) {
		List<String> keywords = JsonConverter.fromJsonList(prefs(cxt).getString(KEY_KEYWORDS, null), String.class);
		// A null result becomes an empty list, so callers never get null.
		return keywords != null ? keywords : new ArrayList<String>();
	}

	public static void addKeyword(Context cxt, String keyword) {
		// Copied so the list can be edited whatever getKeywords returned.
		List<String> keywords = new ArrayList<String>(getKeywords(cxt));
		// Removing before inserting keeps each keyword once: ["sofa","lamp"] plus "lamp" becomes
		// ["sofa"] and then ["lamp","sofa"].
		keywords.remove(keyword);
		keywords.add(0, keyword);
		prefs(cxt).edit().putString(KEY_KEYWORDS, JsonConverter.toJson(keywords)).commit();
	}

	public static void clearHistory(Context cxt) {
		// Removes only the keywords key; the next read gives an empty list.
		prefs(cxt).edit().remove(KEY_KEYWORDS).commit();
	}
}
