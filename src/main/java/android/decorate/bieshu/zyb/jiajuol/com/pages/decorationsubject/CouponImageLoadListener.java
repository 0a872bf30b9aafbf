/*
 * Sizes the coupon background image once its bitmap has loaded; only the completion callback acts,
 * so cancelled or failed loads leave the view as it was.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.decorationsubject;

import android.decorate.bieshu.zyb.jiajuol.com.util.ScreenUtils;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class CouponImageLoadListener
  implements ImageLoadingListener
{
  final CouponsActivity activity;
  
  CouponImageLoadListener(CouponsActivity a)
  {
    this.activity = a;
  }
  
  @Override
  public void onLoadingCancelled(String imageUri, View view) {}
  
  @Override
  public void onLoadingComplete(String imageUri, View view, Bitmap bitmap)
  {
    if (bitmap != null) {
      ViewGroup.LayoutParams layoutParams = this.activity.backgroundImage.getLayoutParams();
      layoutParams.width = ScreenUtils.getScreenWidth(this.activity);
      
      // keep the image's aspect ratio at full screen width
      layoutParams.height = ((int)(1.0F * bitmap.getHeight() / bitmap.getWidth() * layoutParams.width));
      this.activity.backgroundImage.setLayoutParams(layoutParams);
    }
    // A null bitmap skips the resizing, and the image is cleared.
    this.activity.backgroundImage.setImageBitmap(bitmap);
  }
  
  @Override
  public void onLoadingFailed(String imageUri, View view, FailReason failReason) {}
  
  @Override
  public void onLoadingStarted(String imageUri, View view) {}
}
