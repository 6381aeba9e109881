/*
 * Stand-in for com.baidu.mapapi.search.poi.PoiIndoorResult of the Baidu map SDK (a map search service, not
 * served). The app only receives it in a listener method that this stand-in's search never calls.
 */
package com.baidu.mapapi.search.poi;

public class PoiIndoorResult {
}
