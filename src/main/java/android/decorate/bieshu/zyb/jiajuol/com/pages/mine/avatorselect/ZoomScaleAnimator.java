/*
 * Animates a zoom of a ClipZoomImageView toward a target scale. Each frame it multiplies the
 * view's shared scaleMatrix by a fixed step around one pivot, runs checkBorder, applies the matrix
 * and reposts itself after 16 ms. Once the target is reached or passed, it applies one exact
 * correction and sets isAutoScale to false.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.mine.avatorselect;

class ZoomScaleAnimator implements Runnable {

    final ClipZoomImageView imageView;
    private float targetScale;
    private float scaleFactor;
    private float pivotX;
    private float pivotY;

    public ZoomScaleAnimator(ClipZoomImageView imageView, float targetScale, float pivotX, float pivotY) {
        this.imageView = imageView;
        this.targetScale = targetScale;
        this.pivotX = pivotX;
        this.pivotY = pivotY;
        // The direction is chosen once, here. Below the target it grows 7% per frame, otherwise it
        // shrinks 7%; for example, scale 1.0 with target 2.0 gives 1.07. An equal scale takes the
        // shrink branch, and the correction step then undoes it.
        if (imageView.getScale() < this.targetScale) {
            scaleFactor = 1.07f;
        } else {
            scaleFactor = 0.93f;
        }
    }

    @Override
    public void run() {

        imageView.scaleMatrix.postScale(scaleFactor, scaleFactor, pivotX,
                pivotY);
        imageView.checkBorder();
        imageView.setImageMatrix(imageView.scaleMatrix);

        final float currentScale = imageView.getScale();

        if ((scaleFactor > 1f && currentScale < targetScale)
                || (scaleFactor < 1f && targetScale < currentScale)) {
            imageView.postDelayed(this, 16);
        } else {
            // The loop usually overshoots, so this ratio lands exactly on the target. For example,
            // 2.05 after the last step with target 2.0 gives a delta of about 0.9756.
            final float deltaScale = targetScale / currentScale;

            imageView.scaleMatrix.postScale(deltaScale, deltaScale, pivotX,
                    pivotY);
            imageView.checkBorder();
            imageView.setImageMatrix(imageView.scaleMatrix);
            imageView.isAutoScale = false;
        }
    }
}
