/*
 * Stand-in for com.baidu.mapapi.map.BitmapDescriptorFactory of the Baidu map SDK (a map renderer, not
 * served). Own code written from its callers.
 */
package com.baidu.mapapi.map;

public class BitmapDescriptorFactory {

    private BitmapDescriptorFactory() {
    }

    /**
     * Never loads the drawable, unlike the SDK.
     */
    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
