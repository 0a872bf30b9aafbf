/*
 * Clears the memory and disk caches of both image loaders in one call.
 */
package android.decorate.bieshu.zyb.jiajuol.com.util;

import android.content.Context;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Empties the image caches of both loaders the app uses, in memory and on disk.
 */
public class CacheUtil {

	public static void clearCache(Context cxt) {
		// The universal image loader is cleared in memory and on disk; Fresco's clearCaches clears
		// both its levels in one call.
		ImageLoader.getInstance().clearMemoryCache();
		ImageLoader.getInstance().clearDiskCache();
		Fresco.getImagePipeline().clearCaches();
	}
}
