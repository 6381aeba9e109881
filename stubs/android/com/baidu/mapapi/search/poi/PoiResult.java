/*
 * Stand-in for com.baidu.mapapi.search.poi.PoiResult of the Baidu map SDK (a map search service, not
 * served). Own code written from its callers: one page of places found.
 */
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PoiInfo;

import java.util.List;

/**
 * Unlike the SDK's PoiResult, this one carries no error code or totals, so an empty list is the
 * only sign that nothing matched.
 */
public class PoiResult {

    private final List<PoiInfo> allPoi;

    PoiResult(List<PoiInfo> allPoi) {
        this.allPoi = allPoi;
    }

    public List<PoiInfo> getAllPoi() {
        return allPoi;
    }

    @Override
    public String toString() {
        return "PoiResult" + allPoi;
    }
}
