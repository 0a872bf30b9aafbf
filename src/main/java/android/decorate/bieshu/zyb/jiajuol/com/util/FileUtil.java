/*
 * Creates an empty file, making any missing parent folders first.
 */
package android.decorate.bieshu.zyb.jiajuol.com.util;

import java.io.File;
import java.io.IOException;

public class FileUtil {

	/**
	 * Creates the file, and its missing parent folders, unless it exists.
	 */
	public static void createFile(String path) throws IOException {
		File file = new File(path);
		File parent = file.getParentFile();
		// A bare file name has no parent, so no folder is made; a failed mkdirs becomes an
		// IOException rather than a false result.
		if (parent != null && !parent.exists() && !parent.mkdirs()) {
			throw new IOException("cannot create " + parent);
		}
		// An existing file is left untouched, so repeated calls are harmless.
		if (!file.exists() && !file.createNewFile()) {
			throw new IOException("cannot create " + file);
		}
	}
}
