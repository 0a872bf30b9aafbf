/*
 * Static image and text helpers: decode a file and scale it, encode a bitmap as JPEG bytes, and
 * match a string against the PHONE pattern.
 */
package android.decorate.bieshu.zyb.jiajuol.com.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.util.regex.Pattern;

public class BitmapHelper {

	/** A mainland mobile number: 11 digits starting with 1. */
	private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");

	/**
	 * Decodes the image file and scales it to width x height; null when the file cannot be
	 * decoded.
	 */
	public static Bitmap decodeScaledBitmap(String path, int width, int height, boolean filter) {
		Bitmap source = BitmapFactory.decodeFile(path);
		if (source == null) {
			return null;
		}
		Bitmap scaled = Bitmap.createScaledBitmap(source, width, height, filter);
		// createScaledBitmap returns the same object when the size already matches, so the source
		// is only recycled when a new bitmap was made; an 800x600 file scaled to 400x300 frees the
		// original, while a 400x300 file is returned as is.
		if (scaled != source) {
			source.recycle();
		}
		return scaled;
	}

	/**
	 * JPEG bytes of the bitmap; with needRecycle the bitmap is recycled afterwards.
	 */
	public static byte[] bitmapToBytes(Bitmap bitmap, boolean needRecycle) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Quality 100 keeps the most detail at the cost of size; this must run before the recycle
		// below, since a recycled bitmap cannot be drawn.
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
		if (needRecycle) {
			bitmap.recycle();
		}
		return out.toByteArray();
	}

	public static boolean isPhoneNumber(String text) {
		// A null string gives false instead of reaching the matcher.
		return text != null && PHONE.matcher(text).matches();
	}
}
