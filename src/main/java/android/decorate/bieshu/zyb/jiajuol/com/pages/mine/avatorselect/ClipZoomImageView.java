/*
 * Avatar crop view. onLayout fixes a square frame inside the horizontal padding and, on the first
 * layout with a photo, fits the photo to cover it. Drags, pinches and double taps then change
 * scaleMatrix, and every change passes through checkBorder before setImageMatrix. clip() inverts
 * scaleMatrix to map the frame back into bitmap pixels. initScale is the lower bound for every
 * zoom. isAutoScale blocks drags and further double taps once a double tap has posted a
 * ZoomScaleAnimator.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.mine.avatorselect;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * Shows the picked photo behind a square clip frame. The photo can be moved, pinched and
 * double-tapped (ZoomScaleAnimator), but always covers the frame; clip() returns the part of the
 * photo inside it.
 */
public class ClipZoomImageView extends ImageView {

    /**
     * A multiple of initScale, not an absolute scale.
     */
    private static final float MAX_SCALE = 4.0f;

    /**
     * The only record of the photo's position and scale. It is package-visible, like isAutoScale,
     * so other classes in this package can read and change it.
     */
    final Matrix scaleMatrix = new Matrix();
    boolean isAutoScale;

    /**
     * Buffer reused by getScale, so reading the scale allocates nothing.
     */
    private final float[] matrixValues = new float[9];
    private final RectF frame = new RectF();
    private final Paint framePaint = new Paint();
    /**
     * 20 dp in pixels: the gap between each side of the view and the frame.
     */
    private final int horizontalPadding;
    /**
     * The scale at which the photo just covers the frame. It is set in onLayout and stays 1 until
     * then.
     */
    private float initScale = 1.0f;
    /**
     * Cleared after the first fit, so later layouts do not undo the user's zoom and pan.
     */
    private boolean once = true;

    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    private float lastX;
    private float lastY;
    /**
     * Any change in this count resets lastX and lastY before the next drag step.
     */
    private int lastPointerCount;

    public ClipZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        horizontalPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20,
                getResources().getDisplayMetrics());
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                float scale = getScale();
                // Keeps the scale between the covering scale and MAX_SCALE times it.
                if (scale * factor < initScale) {
                    // Example: with initScale 0.5, scale 0.6 and a pinch factor of 0.5, the
                    // product 0.3 is too small, so factor becomes 0.5 / 0.6 and the scale lands
                    // exactly on 0.5.
                    factor = initScale / scale;
                } else if (scale * factor > initScale * MAX_SCALE) {
                    factor = initScale * MAX_SCALE / scale;
                }
                // Zooming out about the focus point can uncover the frame, which is why
                // checkBorder follows.
                scaleMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                checkBorder();
                setImageMatrix(scaleMatrix);
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (isAutoScale) {
                    return true;
                }
                // A double tap zooms to twice the covering scale, or back from any larger scale.
                float target = getScale() < initScale * 2 ? initScale * 2 : initScale;
                // Set before posting, so a second double tap or a drag cannot start while the
                // animator works.
                isAutoScale = true;
                post(new ZoomScaleAnimator(ClipZoomImageView.this, target, e.getX(), e.getY()));
                return true;
            }
        });
    }

    /**
     * The current scale, read from the matrix (x and y are scaled alike).
     */
    public final float getScale() {
        // MSCALE_X is the whole scale, because only uniform scales and translations are ever
        // applied here.
        scaleMatrix.getValues(matrixValues);
        return matrixValues[Matrix.MSCALE_X];
    }

    /**
     * The photo's bounds in view coordinates; an empty rect at the origin when there is no
     * drawable.
     */
    private RectF getMatrixRectF() {
        RectF rect = new RectF();
        Drawable d = getDrawable();
        if (d != null) {
            rect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            scaleMatrix.mapRect(rect);
        }
        return rect;
    }

    /**
     * Moves the photo back so that it covers the clip frame on every side.
     */
    void checkBorder() {
        // One side per axis is enough: at a scale of at least initScale the photo is no smaller
        // than the frame, so aligning one edge cannot expose the other. Example: frame.left 60 and
        // photo left 75 give dx -15.
        RectF rect = getMatrixRectF();
        float dx = 0;
        float dy = 0;
        if (rect.left > frame.left) {
            dx = frame.left - rect.left;
        } else if (rect.right < frame.right) {
            dx = frame.right - rect.right;
        }
        if (rect.top > frame.top) {
            dy = frame.top - rect.top;
        } else if (rect.bottom < frame.bottom) {
            dy = frame.bottom - rect.bottom;
        }
        // Only the matrix changes here; callers still call setImageMatrix to show it.
        scaleMatrix.postTranslate(dx, dy);
    }

    /**
     * The part of the photo inside the clip frame, at the photo's own resolution.
     */
    public Bitmap clip() {
        // The cast needs a BitmapDrawable, which setImageBitmap in ClipImageActivity provides.
        Bitmap source = ((BitmapDrawable) getDrawable()).getBitmap();
        Matrix inverse = new Matrix();
        scaleMatrix.invert(inverse);
        RectF area = new RectF(frame);
        // The frame turns into bitmap pixels. At scale 1.25, a 960 px frame covers 768 bitmap
        // pixels.
        inverse.mapRect(area);
        // Rounding can push the rect slightly past the bitmap. The origin is therefore clamped to
        // 0 and the size to what remains, and each size is kept at 1 or more so createBitmap never
        // gets zero.
        int left = Math.max(0, Math.round(area.left));
        int top = Math.max(0, Math.round(area.top));
        int width = Math.min(source.getWidth() - left, Math.round(area.width()));
        int height = Math.min(source.getHeight() - top, Math.round(area.height()));
        return Bitmap.createBitmap(source, left, top, Math.max(1, width), Math.max(1, height));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The frame side is the width less both paddings: a 1080 px view with 60 px padding gives
        // 960, centred vertically.
        float size = getWidth() - 2 * horizontalPadding;
        frame.set(horizontalPadding, (getHeight() - size) / 2, horizontalPadding + size, (getHeight() + size) / 2);
        Drawable d = getDrawable();
        // The first layout with a photo scales it so that it just covers the frame, centred.
        if (once && d != null && getWidth() > 0) {
            // Later layouts only move the frame and leave scaleMatrix alone.
            once = false;
            int dw = d.getIntrinsicWidth();
            int dh = d.getIntrinsicHeight();
            // max makes the shorter side fill the frame. A 1024 x 768 photo and a 960 frame give
            // max(0.94, 1.25) = 1.25, so the photo shows at 1280 x 960.
            initScale = Math.max(size / dw, size / dh);
            // The unscaled photo is centred first, then scaled about the view centre, so it stays
            // centred.
            scaleMatrix.setTranslate((getWidth() - dw) / 2f, (getHeight() - dh) / 2f);
            scaleMatrix.postScale(initScale, initScale, getWidth() / 2f, getHeight() / 2f);
            setImageMatrix(scaleMatrix);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Drawn after the photo, so the frame outline sits on top of it.
        canvas.drawRect(frame, framePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A recognised double tap consumes the event, and it is neither scaled nor dragged.
        if (gestureDetector.onTouchEvent(event)) {
            return true;
        }
        // Every other event reaches the scale detector, so it sees pointers going down and up.
        scaleDetector.onTouchEvent(event);

        // Drags by the centre of all pointers; a change of pointer count restarts the drag.
        float x = 0;
        // Example: two fingers at x 100 and 300 give a drag point of x 200.
        float y = 0;
        int pointerCount = event.getPointerCount();
        for (int i = 0; i < pointerCount; i++) {
            x += event.getX(i);
            y += event.getY(i);
        }
        x = x / pointerCount;
        y = y / pointerCount;
        // Without this reset, lifting one of two fingers would jump the photo by the distance
        // between the old and new centre.
        if (pointerCount != lastPointerCount) {
            lastX = x;
            lastY = y;
        }
        lastPointerCount = pointerCount;

        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // During the double-tap animation the drag is ignored, but the position is still
                // tracked so the photo does not jump afterwards.
                if (!isAutoScale) {
                    scaleMatrix.postTranslate(x - lastX, y - lastY);
                    checkBorder();
                    setImageMatrix(scaleMatrix);
                }
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The next touch starts fresh even if it has the same number of pointers.
                lastPointerCount = 0;
                break;
        }
        // Always true, so this view keeps receiving the rest of the gesture.
        return true;
    }
}
