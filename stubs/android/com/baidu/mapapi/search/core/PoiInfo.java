/*
 * Stand-in for com.baidu.mapapi.search.core.PoiInfo of the Baidu map SDK (a map search service, not
 * served). Own code written from its callers: one place found by PoiSearch.
 */
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

public class PoiInfo {

    private final String name;
    private final String address;
    private final String city;
    private final LatLng location;

    /**
     * This constructor exists only here; the SDK's PoiInfo is built empty and has public fields.
     */
    public PoiInfo(String name, String address, String city, LatLng location) {
        this.name = name;
        this.address = address;
        this.city = city;
        this.location = location;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public LatLng getLocation() {
        return location;
    }

    @Override
    public String toString() {
        return name + " (" + city + address + ")";
    }
}
