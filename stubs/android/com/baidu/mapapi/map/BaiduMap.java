/*
 * Stand-in for com.baidu.mapapi.map.BaiduMap of the Baidu map SDK (a map renderer and map service,
 * not served). Own code written from its callers: keeps the markers added to its MapView and has the
 * view redraw them.
 */
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {

    private final MapView mapView;
    final List<MarkerOptions> markers = new ArrayList<>();

    BaiduMap(MapView mapView) {
        this.mapView = mapView;
    }

    /**
     * Returns nothing, where the SDK's addOverlay returns the added Overlay.
     */
    public void addOverlay(MarkerOptions options) {
        if (options.position == null) {
            throw new IllegalArgumentException("marker position not set");
        }
        markers.add(options);
        mapView.invalidate();
    }
}
