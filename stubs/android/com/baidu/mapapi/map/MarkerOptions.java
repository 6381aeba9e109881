/*
 * Stand-in for com.baidu.mapapi.map.MarkerOptions of the Baidu map SDK (a map renderer, not served).
 * Own code written from its callers: where a marker goes and its icon.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MarkerOptions {

    LatLng position;
    BitmapDescriptor icon;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }
}
