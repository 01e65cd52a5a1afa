/*
 * Stand-in for the Baidu map SDK's com.baidu.mapapi.map.BaiduMap (served by no registry; a map
 * renderer is not rebuilt here).
 */
package com.baidu.mapapi.map;

/**
 * The state a {@link MapView} shows: the user's position (when enabled).
 */
public class BaiduMap {

    private final MapView view;
    private boolean myLocationEnabled;
    private MyLocationData myLocationData;

    BaiduMap(MapView view) {
        this.view = view;
    }

    public void setMyLocationEnabled(boolean enabled) {
        this.myLocationEnabled = enabled;
        view.invalidate();
    }

    public void setMyLocationData(MyLocationData data) {
        this.myLocationData = data;
        view.invalidate();
    }

    /** The view draws no centre or zoom, so a status change shows nothing. */
    public void animateMapStatus(MapStatusUpdate update) {
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public MyLocationData getLocationData() {
        return myLocationData;
    }
}
