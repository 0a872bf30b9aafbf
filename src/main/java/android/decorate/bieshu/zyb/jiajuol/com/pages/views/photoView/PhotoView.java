/*
 * Photo viewer for use inside a pager. baseMatrix fits the drawable centred in the view and
 * suppMatrix holds the user's zoom and pan. applyMatrix combines them into drawMatrix, pulls the
 * result back with fit, and shows it. The gesture listeners only change suppMatrix and then call
 * applyMatrix, and a new drawable or size resets both matrices. onTouchEvent and onScroll decide
 * when the parent may take the touch, so a swipe pages only at 1x or at an edge of the photo.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.views.photoView;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView that fits its photo in the view, zooms it by pinch (1x to 3x) or double tap
 * (1x and 2x in turn), pans it while zoomed, and reports single taps.
 */
public class PhotoView extends ImageView {

	private static final float MAX_SCALE = 3f;
	private static final float DOUBLE_TAP_SCALE = 2f;

	/** Fits the drawable in the view. */
	private final Matrix baseMatrix = new Matrix();
	/** The user's zoom and pan on top of baseMatrix. */
	private final Matrix suppMatrix = new Matrix();
	private final Matrix drawMatrix = new Matrix();
	private final float[] values = new float[9];
	private final ScaleGestureDetector scaleDetector;
	private final GestureDetector gestureDetector;
	private OnPhotoTapListener photoTapListener;

	public PhotoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ScaleType.MATRIX);
		scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				float scale = getScale();
				// Keeps the total scale between 1 and MAX_SCALE.
				float factor = Math.max(1f, Math.min(MAX_SCALE, scale * detector.getScaleFactor())) / scale;
				// Example: a scale of 2.5 and a pinch factor of 1.5 would give 3.75, which is
				// clamped to 3, so the factor applied here is 1.2.
				suppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
				applyMatrix();
				return true;
			}
		});
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				// At 1x nothing moves; the parent was left free to intercept at touch down.
				if (getScale() > 1f && !scaleDetector.isInProgress()) {
					// distanceX is the old position minus the new one, hence the minus signs.
					// applyMatrix then undoes any move past an edge.
					suppMatrix.postTranslate(-distanceX, -distanceY);
					applyMatrix();
					// At the photo's left or right edge the pager may take the swipe.
					RectF rect = getDisplayRect();
					// distanceX below 0 drags right, and with rect.left >= 0 there is nothing more
					// to show on the left; the right edge works the same way. In both cases the
					// pager may intercept again.
					if (rect != null && getParent() != null
							&& ((distanceX < 0 && rect.left >= 0) || (distanceX > 0 && rect.right <= getWidth()))) {
						getParent().requestDisallowInterceptTouchEvent(false);
					}
				}
				return true;
			}

			@Override
			public boolean onDoubleTap(MotionEvent e) {
				if (getScale() > 1f) {
					// Any zoom above 1x returns to the fit; at 1x the photo zooms to 2x about the
					// tap point.
					suppMatrix.reset();
				} else {
					suppMatrix.setScale(DOUBLE_TAP_SCALE, DOUBLE_TAP_SCALE, e.getX(), e.getY());
				}
				applyMatrix();
				return true;
			}

			@Override
			public boolean onSingleTapConfirmed(MotionEvent e) {
				if (photoTapListener != null) {
					RectF rect = getDisplayRect();
					if (rect != null && rect.width() > 0 && rect.height() > 0) {
						// Fractions of the shown photo: a tap at its centre gives 0.5, 0.5 at any
						// zoom, and a tap beside the photo gives values outside 0 to 1.
						photoTapListener.onPhotoTap(PhotoView.this, (e.getX() - rect.left) / rect.width(),
								(e.getY() - rect.top) / rect.height());
					} else {
						// Without usable photo bounds the tap is reported as 0, 0.
						photoTapListener.onPhotoTap(PhotoView.this, 0f, 0f);
					}
				}
				return true;
			}
		});
	}

	public void setOnPhotoTapListener(OnPhotoTapListener listener) {
		this.photoTapListener = listener;
	}

	/**
	 * Back to the fitted size.
	 */
	public void resetScale() {
		suppMatrix.reset();
		applyMatrix();
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		// Both matrices depend on the drawable, so a new one starts over at 1x.
		updateBaseMatrix();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// A new view size refits the photo and also drops the user's zoom.
		updateBaseMatrix();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// While zoomed, or pinching, the pager must not take the touch.
		int action = event.getActionMasked();
		// Decided again at each new pointer: a second finger always blocks the pager, so the pinch
		// can finish.
		if (getParent() != null && (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN)) {
			getParent().requestDisallowInterceptTouchEvent(getScale() > 1f || event.getPointerCount() > 1);
		}
		scaleDetector.onTouchEvent(event);
		gestureDetector.onTouchEvent(event);
		// Always true, so the gesture is never handed back; both detectors see every event.
		return true;
	}

	private float getScale() {
		suppMatrix.getValues(values);
		// Only suppMatrix's scale, so 1 means the fitted size whatever the photo's real size.
		return values[Matrix.MSCALE_X];
	}

	private void updateBaseMatrix() {
		Drawable d = getDrawable();
		baseMatrix.reset();
		suppMatrix.reset();
		// A drawable without a positive intrinsic size keeps an identity base matrix.
		if (d != null && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
			// CENTER scales uniformly until the whole photo fits and centres it, leaving bars
			// along one axis.
			baseMatrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
					new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
		}
		applyMatrix();
	}

	private RectF getDisplayRect() {
		Drawable d = getDrawable();
		if (d == null) {
			return null;
		}
		RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
		// drawMatrix is the matrix last applied, so this rect is where the photo currently sits on
		// screen.
		drawMatrix.mapRect(rect);
		return rect;
	}

	/**
	 * Keeps the photo centred where it is smaller than the view and without gaps at the edges
	 * where it is larger, then draws it.
	 */
	private void applyMatrix() {
		drawMatrix.set(baseMatrix);
		drawMatrix.postConcat(suppMatrix);
		RectF rect = getDisplayRect();
		if (rect != null) {
			float dx = fit(rect.left, rect.right, getWidth());
			float dy = fit(rect.top, rect.bottom, getHeight());
			// The correction also goes into suppMatrix, so it carries into the next gesture.
			suppMatrix.postTranslate(dx, dy);
			drawMatrix.postTranslate(dx, dy);
		}
		setImageMatrix(drawMatrix);
	}

	private static float fit(float start, float end, int size) {
		if (end - start <= size) {
			// A photo smaller than the view is centred. Example: size 1080, start 100 and end 700
			// give (1080 - 800) / 2 = 140, moving it to 240 to 840.
			return (size - start - end) / 2;
		} else if (start > 0) {
			// A photo larger than the view with a gap at the start moves back: start 50 gives -50,
			// so its edge meets 0.
			return -start;
		} else if (end < size) {
			return size - end;
		}
		return 0;
	}
}
