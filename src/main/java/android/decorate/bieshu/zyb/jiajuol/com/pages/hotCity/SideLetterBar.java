/*
 * Draws the letter index as a vertical strip of equal cells and turns each touch position into one
 * of those labels. A new label is reported to the OnLetterChangedListener and shown in the
 * optional overlay TextView. choose remembers the last reported cell, so sliding within one cell
 * reports nothing new.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.hotCity;

import android.content.Context;
import android.decorate.bieshu.zyb.jiajuol.com.R;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * 字母索引条: touching or sliding over it reports the letter under the finger and shows it in the
 * overlay until the finger lifts.
 */
public class SideLetterBar extends View {
    /**
     * The first two labels are the keys CityListAdapter stores for its fixed rows, so tapping them
     * scrolls to rows 0 and 1.
     */
    private static final String[] LETTERS = {"定位", "热门", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * -1 means no cell is selected, so the first touch always reports a letter.
     */
    private int choose = -1;
    private TextView overlay;
    private OnLetterChangedListener onLetterChangedListener;

    public SideLetterBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(getResources().getColor(R.color.color_text_767676));
        paint.setTextAlign(Paint.Align.CENTER);
        // 11 scaled pixels, so the label size follows the user's font scale setting.
        paint.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setOverlay(TextView overlay) {
        this.overlay = overlay;
    }

    public void setOnLetterChangedListener(OnLetterChangedListener listener) {
        this.onLetterChangedListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Every label gets the same height; for example, a 560 px bar gives 560 / 28 = 20 px per
        // cell.
        float cellHeight = getHeight() / (float) LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            // Subtracting half of ascent plus descent moves the baseline so that the glyphs sit
            // centred in their cell rather than on its centre line.
            canvas.drawText(LETTERS[i], getWidth() / 2f, cellHeight * i + cellHeight / 2 - (paint.ascent() + paint.descent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        // Resetting choose on up or cancel means the next touch reports its letter again, even if
        // it lands on the same cell.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            choose = -1;
            if (overlay != null) {
                overlay.setVisibility(View.GONE);
            }
            return true;
        }
        // Maps y to a cell with the same layout as onDraw; for example, y = 45 on a 560 px bar
        // gives 45 / 560 * 28 = 2.25, which truncates to 2, the label A.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        // Indexes outside the label range, from a finger dragged beyond the bar, are dropped, as
        // are repeats of the current cell.
        if (index != choose && index >= 0 && index < LETTERS.length) {
            choose = index;
            if (onLetterChangedListener != null) {
                onLetterChangedListener.onLetterChanged(LETTERS[index]);
            }
            if (overlay != null) {
                overlay.setText(LETTERS[index]);
                overlay.setVisibility(View.VISIBLE);
            }
        }
        // Consuming every event, including the first down, keeps the move events arriving while
        // the finger slides.
        return true;
    }

    public interface OnLetterChangedListener {
        void onLetterChanged(String letter);
    }
}
