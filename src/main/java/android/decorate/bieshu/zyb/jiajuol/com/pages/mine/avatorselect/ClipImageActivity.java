/*
 * Crop screen for a new avatar. startForResult passes the photo path, and onCreate decodes it at
 * reduced size into a ClipZoomImageView. The confirm button reaches saveClip through
 * ClipOkClickListener; saveClip writes the framed square to the cache dir and returns its path.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.mine.avatorselect;

import android.app.Activity;
import android.content.Intent;
import android.decorate.bieshu.zyb.jiajuol.com.R;
import android.decorate.bieshu.zyb.jiajuol.com.pages.BaseActivity;
import android.decorate.bieshu.zyb.jiajuol.com.util.LogUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Crops the picked avatar to a square. The caller gets the PNG's path as the "crop_image" extra;
 * a photo that cannot be read closes the screen with no result.
 */
public class ClipImageActivity extends BaseActivity {

    private ClipZoomImageView imageView;

    /**
     * The caller reads the crop_image extra in onActivityResult for this requestCode when the
     * result is RESULT_OK.
     */
    public static void startForResult(Activity activity, String path, int requestCode) {
        Intent intent = new Intent(activity, ClipImageActivity.class);
        intent.putExtra("path", path);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Decodes the photo at most about 1024 px on its longer side.
     */
    private Bitmap decode(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass only fills outWidth and outHeight, so the sample size is known before any
        // pixels are allocated.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Doubles the sample while the longer side stays over 1024. A 4000 x 3000 photo goes 4000,
        // 2000, 1000, so sample is 4 and the decoded bitmap is about 1000 x 750.
        while (Math.max(options.outWidth, options.outHeight) / sample > 1024) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Writes the framed part of the photo as crop_image.png in the cache dir and hands its path back
     * as the crop_image result extra.
     */
    final void saveClip() {
        // The file name is fixed, so each crop overwrites the previous one.
        File file = new File(getExternalCacheDir(), "crop_image.png");
        try {
            FileOutputStream out = new FileOutputStream(file);
            imageView.clip().compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
        } catch (Exception e) {
            LogUtil.error(TAG, e.toString());
            // Finishing without setResult leaves the caller with RESULT_CANCELED.
            finish();
            return;
        }
        Intent data = new Intent();
        data.putExtra("crop_image", file.getAbsolutePath());
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clip_image);
        imageView = (ClipZoomImageView) findViewById(R.id.clip_image_view);
        findViewById(R.id.btn_clip_ok).setOnClickListener(new ClipOkClickListener(this));

        String path = getIntent().getStringExtra("path");
        // A missing path extra is handled like an unreadable file.
        Bitmap bitmap = path == null ? null : decode(path);
        if (bitmap == null) {
            finish();
            return;
        }
        imageView.setImageBitmap(bitmap);
    }
}
