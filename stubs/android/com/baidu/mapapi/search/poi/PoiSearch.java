/*
 * Stand-in for com.baidu.mapapi.search.poi.PoiSearch of the Baidu map SDK (a map search service, not
 * served). Own code written from its callers: searchInCity looks in a small place list of its own
 * for places in the given city (or in the cities of the given province) whose name or address
 * contains the keyword, and answers with one page
 * (10 places) on the main thread through OnGetPoiSearchResultListener.onGetPoiResult.
 */
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PoiSearch {

    private static final int PAGE_SIZE = 10;

    private static final List<PoiInfo> PLACES = Arrays.asList(
            new PoiInfo("国家会议中心", "朝阳区天辰东路7号", "北京", new LatLng(40.000560, 116.391640)),
            new PoiInfo("中关村创业大街", "海淀区海淀西大街", "北京", new LatLng(39.983570, 116.306410)),
            new PoiInfo("北京国际饭店会议中心", "东城区建国门内大街9号", "北京", new LatLng(39.908730, 116.428410)),
            new PoiInfo("上海国际会议中心", "浦东新区滨江大道2727号", "上海", new LatLng(31.240490, 121.494650)),
            new PoiInfo("上海世博展览馆", "浦东新区国展路1099号", "上海", new LatLng(31.187310, 121.493630)),
            new PoiInfo("漕河泾创业中心", "徐汇区宜山路900号", "上海", new LatLng(31.173610, 121.409120)),
            new PoiInfo("深圳会展中心", "福田区福华三路111号", "深圳", new LatLng(22.530150, 114.058160)),
            new PoiInfo("深圳湾创业广场", "南山区科苑南路2666号", "深圳", new LatLng(22.523470, 113.945010)),
            new PoiInfo("南山科技园会议中心", "南山区高新中一道", "深圳", new LatLng(22.540760, 113.951730)),
            new PoiInfo("杭州国际博览中心", "萧山区奔竞大道353号", "杭州", new LatLng(30.233870, 120.234580)),
            new PoiInfo("梦想小镇", "余杭区仓前街道文一西路", "杭州", new LatLng(30.290720, 119.995480)),
            new PoiInfo("西溪创业园", "西湖区文二西路", "杭州", new LatLng(30.277830, 120.085650)));

    /** The province of each city above that is not itself a province-level city. */
    private static final Map<String, String> PROVINCES = new HashMap<>();

    static {
        PROVINCES.put("深圳", "广东");
        PROVINCES.put("杭州", "浙江");
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener listener;
    private boolean destroyed;

    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public boolean searchInCity(PoiCitySearchOption option) {
        String region = regionName(option.city);
        String keyword = option.keyword == null ? "" : option.keyword.trim();
        List<PoiInfo> found = new ArrayList<>();
        for (PoiInfo place : PLACES) {
            if ((place.getCity().equals(region) || region.equals(PROVINCES.get(place.getCity())))
                    && (place.getName().contains(keyword) || place.getAddress().contains(keyword))) {
                found.add(place);
            }
        }
        int from = Math.min(Math.max(option.pageNum, 0) * PAGE_SIZE, found.size());
        int to = Math.min(from + PAGE_SIZE, found.size());
        final PoiResult result = new PoiResult(new ArrayList<>(found.subList(from, to)));
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && listener != null) {
                    listener.onGetPoiResult(result);
                }
            }
        });
        // This is always true here, because nothing can fail to be sent; the SDK's searchInCity
        // reports whether the request went out.
        return true;
    }

    /** "北京市" and "北京" name the same city, "广东省" and "广东" the same province. */
    private static String regionName(String region) {
        if (region == null) {
            return "";
        }
        region = region.trim();
        return region.endsWith("市") || region.endsWith("省") ? region.substring(0, region.length() - 1) : region;
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }
}
