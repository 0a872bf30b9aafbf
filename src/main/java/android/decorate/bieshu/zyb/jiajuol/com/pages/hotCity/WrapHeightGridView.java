/*
 * GridView that measures to the full height of all its items instead of scrolling, so the whole
 * grid can sit inside another scrolling list.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.hotCity;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class WrapHeightGridView extends GridView {

    public WrapHeightGridView(Context context){
        this(context, null);
    }

    public WrapHeightGridView(Context context, AttributeSet attrs){
        this(context, attrs, 0);
    }

    public WrapHeightGridView(Context context,
                              AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is the largest size that fits in a MeasureSpec, since its top two
        // bits hold the mode. With AT_MOST, the grid grows to its content height.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }



}
