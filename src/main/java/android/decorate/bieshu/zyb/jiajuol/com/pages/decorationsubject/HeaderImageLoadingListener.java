/*
 * Image loader callbacks for the activity's houseMapView. They show a loading or failed
 * placeholder while the image loads. On success they resize the view to screen width while keeping
 * the image's aspect ratio. Cancelled loads leave the view as it is.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.decorationsubject;

import android.decorate.bieshu.zyb.jiajuol.com.R;
import android.decorate.bieshu.zyb.jiajuol.com.util.ScreenUtils;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class HeaderImageLoadingListener implements ImageLoadingListener {
    final DecorationDetailActivity activity;

    HeaderImageLoadingListener(DecorationDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        activity.houseMapView.setImageResource(R.mipmap.photo_rectangle_loading);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        activity.houseMapView.setImageResource(R.mipmap.photo_rectangle_loading_failed);
    }

    /**
     * The size is only recomputed when a bitmap arrived. setImageBitmap runs in both cases.
     */
    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        if (loadedImage != null) {
            ViewGroup.LayoutParams
                    params = activity.houseMapView.getLayoutParams();
            params.width = ScreenUtils.getScreenWidth(activity);
            // The height scales with the image's height-to-width ratio. For example, an 800x600
            // bitmap on a 1080 px wide screen gives 0.75 times 1080, so 810 px.
            params.height = (int) (1f * loadedImage.getHeight() / loadedImage.getWidth() * params.width);
            activity.houseMapView.setLayoutParams(params);
        }
        activity.houseMapView.setImageBitmap(loadedImage);
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
    }
}
