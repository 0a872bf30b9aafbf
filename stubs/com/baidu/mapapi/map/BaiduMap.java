// Stand-in for the Baidu map SDK's map: draws nothing and keeps the markers added, for a test to read.
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    public static final int MAP_TYPE_NORMAL = 1;

    private final List<MarkerOptions> markers = new ArrayList<MarkerOptions>();

    public void setMapType(int mapType) {
    }

    public void addOverlay(MarkerOptions options) {
        markers.add(options);
    }

    /** The markers added, in order. */
    public List<MarkerOptions> getMarkers() {
        return markers;
    }

    /**
     * Ignored, so nothing moves or zooms, unlike Baidu's map.
     */
    public void setMapStatus(MapStatusUpdate update) {
    }
}
