// Stand-in for the Baidu map SDK's map view: a plain View holding a BaiduMap that keeps what the code sets,
// and the last lifecycle call its screen forwarded.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class MapView extends View {
    private final BaiduMap map = new BaiduMap();
    private String state;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaiduMap getMap() {
        return map;
    }

    /**
     * Only records the call, whereas Baidu's view resumes drawing its map here.
     */
    public void onResume() {
        state = "resumed";
    }

    public void onPause() {
        state = "paused";
    }

    public void onDestroy() {
        state = "destroyed";
    }

    /** "resumed", "paused" or "destroyed" after the matching call; null before any. */
    public String getState() {
        return state;
    }
}
