/*
 * Keeps one list in a static field; each save replaces the last, and every load returns that same
 * list object.
 */
package android.decorate.bieshu.zyb.jiajuol.com.util;

import android.content.Context;
import android.decorate.bieshu.zyb.jiajuol.com.biz.dtos.Photo;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands the photo list to ImageViewActivity: the opener saves a copy, the screen loads it. Kept
 * in memory for the process.
 */
public class PhotoStore {

	private static List<Photo> photos;

	public static void savePhotos(Context cxt, List<Photo> list) {
		// The copy keeps later changes to the caller's list from reaching the screen; null empties
		// the store.
		photos = list != null ? new ArrayList<Photo>(list) : null;
	}

	public static List<Photo> loadPhotos(Context cxt) {
		return photos;
	}
}
