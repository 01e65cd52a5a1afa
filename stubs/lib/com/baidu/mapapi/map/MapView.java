/*
 * Stand-in for the Baidu map SDK's com.baidu.mapapi.map.MapView (served by no registry; a map
 * renderer is not rebuilt here): a plain view that shows the user's position as text and a dot.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Locale;

/**
 * Draws a light grid, and, once the user's position is set and shown, a dot in the middle with
 * the coordinates and accuracy under it.
 */
public class MapView extends View {

    private final BaiduMap map = new BaiduMap(this);
    private final Paint grid = new Paint();
    private final Paint dot = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.parseColor("#FFF2EFE9"));
        grid.setColor(Color.parseColor("#FFDDD8CF"));
        dot.setColor(Color.parseColor("#FF1E88E5"));
        text.setColor(Color.parseColor("#FF333333"));
        text.setTextAlign(Paint.Align.CENTER);
        text.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
    }

    public BaiduMap getMap() {
        return map;
    }

    /** Nothing runs in the background of this view, so the lifecycle calls have nothing to do. */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float density = getResources().getDisplayMetrics().density;
        float step = 48 * density;
        for (float x = 0; x < getWidth(); x += step) {
            canvas.drawLine(x, 0, x, getHeight(), grid);
        }
        for (float y = 0; y < getHeight(); y += step) {
            canvas.drawLine(0, y, getWidth(), y, grid);
        }
        MyLocationData data = map.getLocationData();
        if (!map.isMyLocationEnabled() || data == null) {
            canvas.drawText("正在定位...", getWidth() / 2f, getHeight() / 2f, text);
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        canvas.drawCircle(cx, cy, 8 * density, dot);
        canvas.drawText(String.format(Locale.US, "%.6f, %.6f", data.latitude, data.longitude), cx, cy + 32 * density, text);
        canvas.drawText(String.format(Locale.CHINA, "精度 %.0f 米", data.accuracy), cx, cy + 52 * density, text);
    }
}
