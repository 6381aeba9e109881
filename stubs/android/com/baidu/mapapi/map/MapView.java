/*
 * Stand-in for com.baidu.mapapi.map.MapView of the Baidu map SDK (a map renderer with a native core,
 * not served). Own code written from its callers: a plain view, usable from XML, that draws a plain
 * background, a dot for each marker of its BaiduMap (the first marker in the middle, the others at
 * their distance from it) and the marker's coordinates as text.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.baidu.mapapi.model.LatLng;

import java.util.Locale;

public class MapView extends View {

    /** Degrees of longitude/latitude per dp drawn. */
    private static final double DEGREES_PER_DP = 0.0001;

    private final BaiduMap map = new BaiduMap(this);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = context.getResources().getDisplayMetrics().density;
        setBackgroundColor(Color.rgb(0xE8, 0xF0, 0xE0));
        dotPaint.setColor(Color.rgb(0xD3, 0x2F, 0x2F));
        textPaint.setColor(Color.rgb(0x21, 0x21, 0x21));
        textPaint.setTextSize(14 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public BaiduMap getMap() {
        return map;
    }

    /** Lifecycle calls of the real MapView; this stand-in holds no native map, so they do nothing. */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (map.markers.isEmpty()) {
            return;
        }
        LatLng centre = map.markers.get(0).position;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = 8 * density;
        for (MarkerOptions marker : map.markers) {
            LatLng p = marker.position;
            // A marker 0.001° east of the first is drawn 0.001 / 0.0001 = 10 dp right of centre,
            // where the SDK would draw map tiles.
            float x = cx + (float) ((p.longitude - centre.longitude) / DEGREES_PER_DP) * density;
            // Latitude is subtracted so that north is drawn upward.
            float y = cy - (float) ((p.latitude - centre.latitude) / DEGREES_PER_DP) * density;
            canvas.drawCircle(x, y, radius, dotPaint);
            canvas.drawText(String.format(Locale.US, "%.6f, %.6f", p.latitude, p.longitude),
                    x, y + radius + textPaint.getTextSize() + 2 * density, textPaint);
        }
    }
}
