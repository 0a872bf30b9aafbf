/*
 * Downloads images to local files through the shared HTTP client. downloadImage and
 * downloadToGallery hand a task to the TaskExecutor pool and return at once. ImageDownloadTask
 * then calls writeToFile to stream the response body to disk. saveImageToGallery does the same
 * copy and also registers the file with the media store and the media scanner.
 */
package android.decorate.bieshu.zyb.jiajuol.com.biz;

import android.content.Context;
import android.content.Intent;
import android.decorate.bieshu.zyb.jiajuol.com.biz.callback.DownloadCallback;
import android.decorate.bieshu.zyb.jiajuol.com.util.FileUtil;
import android.decorate.bieshu.zyb.jiajuol.com.util.TaskExecutor;
import android.net.Uri;
import android.provider.MediaStore;

import com.squareup.okhttp.Response;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ImageDownloader extends BaseHttpClient {

    private static final String TAG = ImageDownloader.class.getSimpleName();    
    
    private static ImageDownloader instance;

    private ImageDownloader(Context ctx) {
        super(ctx);
    }

    /**
     * Lazily builds one shared instance; the Context from the first call is the one kept.
     */
    public static ImageDownloader getInstance(Context context) {
        if (ImageDownloader.instance == null) {
            synchronized (ImageDownloader.class) {
                if (ImageDownloader.instance == null) {
                    ImageDownloader.instance = new ImageDownloader(context);
                }
            }
        }
        return ImageDownloader.instance;
    }
    

    /**
     * Creates the file through FileUtil, then copies the body in 2048-byte chunks until read
     * returns -1, and returns the absolute path. For example, a 5000-byte body takes reads of
     * 2048, 2048 and 904 bytes. Both streams are closed in finally, with close errors swallowed;
     * IO errors during the copy propagate to the caller.
     */
    String writeToFile(Response response, File file) throws IOException {
        InputStream in = null;
        byte[] buf = new byte[2048];
        int len = 0;
        FileOutputStream out = null;
        try {
        	FileUtil.createFile(file.getAbsolutePath());
            in = response.body().byteStream();
            out = new FileOutputStream(file);
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            out.flush();
            return file.getAbsolutePath();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                }
            }
            if (out != null) {
                try {

                    out.close();
                } catch (IOException e) {
                }
            }
        }
    }    

    String saveImageToGallery(Response response, File file) throws IOException {
        InputStream in = null;
        byte[] buf = new byte[2048];
        int len = 0;
        FileOutputStream out = null;
        try {
        	FileUtil.createFile(file.getAbsolutePath());
            in = response.body().byteStream();
            out = new FileOutputStream(file);
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            out.flush();
            // A FileNotFoundException from the media store insert is only logged, so the scan
            // broadcast below still goes out and the path is still returned.
            try {
                MediaStore.Images.Media.insertImage(context.getContentResolver(),
                        file.getAbsolutePath(), file.getName(), null);

            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }

            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + file.getAbsolutePath())));
            return file.getAbsolutePath();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                }
            }
            if (out != null) {
                try {

                    out.close();
                } catch (IOException e) {
                }
            }
        }
    }
    
    public void downloadToGallery(String url, File file, DownloadCallback callback){
    	TaskExecutor.getExecutor().execute(new GalleryDownloadTask(this, url, file, callback));
    }
    
    /**
     * Returns immediately. ImageDownloadTask later calls the callback on an executor thread, so
     * any UI work in the callback must be moved to the main thread.
     */
    public void downloadImage(String url, File file, DownloadCallback callback){
        TaskExecutor.getExecutor().execute(new ImageDownloadTask(this, url, file, callback));
    }
   
    
    
    
}
