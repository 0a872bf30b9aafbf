/*
 * A ListView that measures its height to fit every item, so that it can sit inside a scrolling
 * parent that does the scrolling.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class NoScrollListView extends ListView {

	public NoScrollListView(Context context) {
		super(context);
	}

	public NoScrollListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NoScrollListView(Context context, AttributeSet attrs, int defStyeAttr) {
		super(context, attrs, defStyeAttr);
	}

	/**
	 * Integer.MAX_VALUE >> 2,设置不滚动
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Under AT_MOST, ListView measures its items and adds up their heights. Shifting by two
		// keeps the size within the 30 bits MeasureSpec leaves beside the mode.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}

}
