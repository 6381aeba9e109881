/*
 * Place search screen. The user types a keyword, and each editor action starts a map-SDK POI
 * search in the city passed in the "city" extra. Results fill the list through
 * HuoDongDiZhiSearchAdapter, and a search with no places shows the no-address image instead.
 * Tapping a place returns its name and a "longitude,latitude" location with RESULT_OK. The
 * PoiSearch is created in initView, its listener is registered in onCreate, and it is destroyed in
 * onDestroy.
 */
package com.mivovel.app.activity.home.huodongplease;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.mivovel.app.R;
import com.mivovel.app.adapter.home.replease.HuoDongDiZhiSearchAdapter;
import com.mivovel.app.utils.StatusBarUtils;

import java.util.List;

public class HuodonDiZhiSearch extends Activity implements View.OnClickListener {

    private TextView quxiao;
    private TextView baocun;
    private ListView dizhi_listview;
    private ImageView dizhi_unaddress_img;
    /**
     * Created in initView and released in onDestroy; every search and result callback goes through
     * this one instance.
     */
    private PoiSearch mPoiSearch;
    private EditText dizhi_search_et;
    private String city;
    private HuoDongDiZhiSearchAdapter adapter;
    /**
     * Places from the latest non-empty search; the list adapter is built from this same list, so a
     * clicked row's position indexes straight into it.
     */
    private List<PoiInfo> allPoi;
    private TextView title;
    private static final String TAG = "HuodonDiZhiSearch";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_huodongdizhi_search);
        StatusBarUtils.setWindowStatusBarColor(this, R.color.white);

        // Every search is limited to this city from the caller's intent.
        city = getIntent().getStringExtra("city");


        // initView must run before the listener registration below, because it creates mPoiSearch
        // and finds the views the callbacks use.
        initView();

        OnGetPoiSearchResultListener poiResultListener = new OnGetPoiSearchResultListener() {
            @Override
            public void onGetPoiResult(PoiResult result) {
                Log.e(TAG, "onGetPoiResult: result" + result);
                // A search that finds no places shows the no-address image instead of the list.
                if (result == null || result.getAllPoi() == null || result.getAllPoi().isEmpty()) {
                    dizhi_unaddress_img.setVisibility(View.VISIBLE);
                    dizhi_listview.setVisibility(View.GONE);
                } else {
                    dizhi_unaddress_img.setVisibility(View.GONE);
                    dizhi_listview.setVisibility(View.VISIBLE);
                    allPoi = result.getAllPoi();
                    if (allPoi != null && allPoi.size() > 0) {
                        // A new adapter is made for each result set rather than updating the old
                        // one.
                        adapter = new HuoDongDiZhiSearchAdapter(HuodonDiZhiSearch.this, allPoi);
                        dizhi_listview.setAdapter(adapter);
                    }
                }
                // After an empty search, allPoi still holds the previous places, but the list is
                // hidden, so none of them can be tapped.
                Log.e(TAG, "onGetPoiResult: allPoi" + allPoi);
            }

            // The detail and indoor callbacks only log, since a city search reports its places
            // through onGetPoiResult.
            @Override
            public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {//获取Place详情页检索结果
                Log.e(TAG, "onGetPoiResult:222 " + poiDetailResult);
            }

            @Override
            public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailSearchResult) {
                Log.e(TAG, "onGetPoiResult:333 " + poiDetailSearchResult);
            }

            @Override
            public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {
                Log.e(TAG, "onGetPoiResult:444 " + poiIndoorResult);
            }
        };
//        在城市中搜索
        mPoiSearch.setOnGetPoiSearchResultListener(poiResultListener);
        dizhi_search_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A search runs on every editor action, with whatever text is present, from the
                // first page. Returning false lets the default editor handling go on.
                mPoiSearch.searchInCity(new PoiCitySearchOption()
                        .city(city)
                        .keyword(dizhi_search_et.getText().toString())
                        .pageNum(0));
                return false;
            }
        });


        //点击地址，回传地址，经纬度数据
        dizhi_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                //数据回传
                String name = allPoi.get(position).getName();
                LatLng latLng = allPoi.get(position).getLocation();
                double latitude = latLng.latitude;
                double longitude = latLng.longitude;

                // For example, longitude 116.4 and latitude 39.9 go back as name plus location
                // "116.4,39.9".
                Intent intent = new Intent();
                intent.putExtra("name", name);
                // The coordinates are sent as "longitude,latitude", as the venue screen's fixed
                // location string and the map screen read them.
                intent.putExtra("location", longitude + "," + latitude);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    private void initView() {
        quxiao = (TextView) findViewById(R.id.view_header_quxiao);
        baocun = (TextView) findViewById(R.id.view_header_title_baocun);
        // The save button is hidden, and onClick has no case for it, so it has no action.
        baocun.setVisibility(View.GONE);
        title = (TextView) findViewById(R.id.view_header_rightTx);
        dizhi_search_et = (EditText) findViewById(R.id.dizhi_search_et);
        dizhi_listview = (ListView) findViewById(R.id.dizhi_listview);
        dizhi_unaddress_img = (ImageView) findViewById(R.id.dizhi_unaddress_img);
        title.setText("位置搜索");
        quxiao.setOnClickListener(this);
        baocun.setOnClickListener(this);


        // 初始化地点检索
        mPoiSearch = PoiSearch.newInstance();
    }


    @Override
    public void onClick(View v) {
        // Cancel is the only header action; it finishes without a result, so the caller gets
        // RESULT_CANCELED.
        switch (v.getId()) {
            case R.id.view_header_quxiao:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroying the search releases the SDK instance once the screen ends; the null check
        // covers an instance that was never created.
        if (mPoiSearch != null) {
            mPoiSearch.destroy();
        }
    }
}
