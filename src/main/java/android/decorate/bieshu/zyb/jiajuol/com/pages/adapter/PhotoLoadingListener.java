/*
 * Receives image-loading callbacks for one photo row. It shows loading or failure placeholders,
 * and on success it sizes the row's ImageView to full screen width at the image's aspect ratio
 * before showing the bitmap. Every callback writes to the holder's ImageView rather than to the
 * view argument.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.adapter;

import android.decorate.bieshu.zyb.jiajuol.com.R;
import android.decorate.bieshu.zyb.jiajuol.com.util.ScreenUtils;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class PhotoLoadingListener implements ImageLoadingListener {
    final PhotoAdapter adapter;
    final DecorationPhotoViewHolder holder;

    PhotoLoadingListener(PhotoAdapter adapter, DecorationPhotoViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    /**
     * A cancelled load leaves whatever image the view already shows.
     */
    public void onLoadingCancelled(String imageUri, View view) {
    }

    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        if (loadedImage != null) {
            ViewGroup.LayoutParams para = holder.photo.getLayoutParams();
            para.width = ScreenUtils.getScreenWidth(adapter.context);
            // 1f makes this float division. A 600 by 800 (height by width) image on a 1080 screen
            // gives 0.75 × 1080 = 810. With integer division, 600/800 would give 0.
            para.height = (int) (1f * loadedImage.getHeight() / loadedImage.getWidth() * para.width);
            holder.photo.setLayoutParams(para);
        }
        // The bitmap is set even when it is null, which clears the loading placeholder.
        holder.photo.setImageBitmap(loadedImage);
    }

    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        // A failed load replaces the loading placeholder with the failure image.
        holder.photo.setImageResource(R.mipmap.photo_rectangle_loading_failed);
    }

    public void onLoadingStarted(String imageUri, View view) {
        // The placeholder appears as soon as a load starts, hiding any image from a recycled row.
        holder.photo.setImageResource(R.mipmap.photo_rectangle_loading);
    }

}
