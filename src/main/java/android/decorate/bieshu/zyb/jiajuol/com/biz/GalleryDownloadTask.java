/*
 * Runnable that fetches url through outer's execute, lets saveImageToGallery write the body to
 * file, and calls exactly one callback method when done; any exception counts as failure.
 */
package android.decorate.bieshu.zyb.jiajuol.com.biz;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import android.decorate.bieshu.zyb.jiajuol.com.biz.callback.DownloadCallback;

import java.io.File;

class GalleryDownloadTask implements Runnable {

	final ImageDownloader outer;
	final String url;
	final File file;
	final DownloadCallback callback;

	GalleryDownloadTask(ImageDownloader outer, String url, File file,
			DownloadCallback callback) {
		this.outer = outer;
		this.url = url;
		this.file = file;
		this.callback = callback;
	}

	@Override
	public void run() {
		Request request = new Request.Builder().url(url).build();
		boolean downloadFinish = false;
		try {
			Response response = this.outer.execute(request);
			long length = response.body().contentLength();
			this.outer.saveImageToGallery(response, file);
			// The download is complete only when the file size equals the declared content length,
			// and an unknown length (-1) never matches, so it reports failure.
			if (length == file.length()) {
				downloadFinish = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (downloadFinish) {
			this.callback.onSuccess();
		} else {
			this.callback.onFailure();
		}
	}
}
