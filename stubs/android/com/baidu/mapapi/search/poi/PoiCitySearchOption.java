/*
 * Stand-in for com.baidu.mapapi.search.poi.PoiCitySearchOption of the Baidu map SDK (a map search
 * service, not served). Own code written from its callers: what to look for, where, and which page.
 */
package com.baidu.mapapi.search.poi;

/**
 * Has no pageCapacity setter, unlike the SDK's option; PoiSearch always serves pages of 10 places,
 * which is also the SDK's default capacity.
 */
public class PoiCitySearchOption {

    String city;
    String keyword;
    int pageNum;

    public PoiCitySearchOption city(String city) {
        this.city = city;
        return this;
    }

    public PoiCitySearchOption keyword(String keyword) {
        this.keyword = keyword;
        return this;
    }

    /** Page index, from 0. */
    public PoiCitySearchOption pageNum(int pageNum) {
        this.pageNum = pageNum;
        return this;
    }
}
