/*
 * Shows one marker on a map at a position passed as a "longitude,latitude" string in the
 * coordinate extra, and forwards resume, pause and destroy to the MapView so the map follows the
 * activity's lifecycle.
 */
package com.mivovel.app.activity;

import android.os.Bundle;
import android.view.Window;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.mivovel.app.R;
import com.mivovel.app.activity.base.BaseActivity;
import com.mivovel.app.utils.StatusBarUtils;
import com.mivovel.app.utils.ToastUtils;

public class BaiduMapActivity extends BaseActivity {

	private MapView mapView;
	private BaiduMap baiduMap;
	private LatLng point;
	private Double longitude;
	private Double latitude;
	private String coordinate;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_baidumap);

		setNavHeader("位置");
		StatusBarUtils.setWindowStatusBarColor(this, R.color.white);
		coordinate = getIntent().getStringExtra("coordinate");
		// A missing coordinate extra is null here, so split throws before the map is set up.
		String[] temp = coordinate.split(",");
		mapView = (MapView) findViewById(R.id.mapview);
		baiduMap = mapView.getMap();
		// Only an exact two-part string is parsed, e.g. "116.3,39.9" gives LatLng(39.9, 116.3)
		// because LatLng takes latitude first; any other count falls back to a fixed point and
		// shows an error toast, and a non-numeric part makes Double.valueOf throw.
		if (2 == temp.length) {
			longitude = Double.valueOf(temp[0]);
			latitude = Double.valueOf(temp[1]);
			// 定义Maker坐标点
			point = new LatLng(latitude, longitude);
		} else {
			// 定义Maker坐标点
			point = new LatLng(39.881178, 116.300843);
			ToastUtils.getInstance(this).show("坐标错误!");
		}

		// 构建Marker图标
		BitmapDescriptor bitmap = BitmapDescriptorFactory
				.fromResource(R.drawable.zuobiao);
		// 构建MarkerOption，用于在地图上添加Marker
		MarkerOptions option = new MarkerOptions().position(point)
				.icon(bitmap);
		// 在地图上添加Marker，并显示
		baiduMap.addOverlay(option);
	}

	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
	}

	@Override
	protected void onDestroy() {
		mapView.onDestroy();
		super.onDestroy();
	}
}
