// Stand-in for the Baidu map SDK's marker description: its position (the icon only a real map would draw).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MarkerOptions {
    private LatLng position;

    /**
     * The icon is dropped here, unlike Baidu's MarkerOptions, which keeps it.
     */
    public MarkerOptions icon(BitmapDescriptor icon) {
        return this;
    }

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public LatLng getPosition() {
        return position;
    }
}
