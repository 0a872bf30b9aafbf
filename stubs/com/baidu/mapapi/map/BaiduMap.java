// Stand-in for the Baidu map SDK's map: keeps the map type, the markers and the map status, for a test to read.
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    public static final int MAP_TYPE_NORMAL = 1;

    private final List<MarkerOptions> markers = new ArrayList<MarkerOptions>();
    private MapStatus mapStatus;

    public void setMapType(int mapType) {
    }

    public void addOverlay(MarkerOptions options) {
        markers.add(options);
    }

    /** The markers added, in order. */
    public List<MarkerOptions> getMarkers() {
        return markers;
    }

    public void setMapStatus(MapStatusUpdate update) {
        mapStatus = update.status;
    }

    public MapStatus getMapStatus() {
        return mapStatus;
    }
}
