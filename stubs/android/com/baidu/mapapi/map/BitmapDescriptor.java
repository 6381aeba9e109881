/*
 * Stand-in for com.baidu.mapapi.map.BitmapDescriptor of the Baidu map SDK (a map renderer, not
 * served). Own code written from its callers: names the drawable a marker would use.
 */
package com.baidu.mapapi.map;

public class BitmapDescriptor {

    /**
     * Only an id here; the SDK's descriptor holds a bitmap.
     */
    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
