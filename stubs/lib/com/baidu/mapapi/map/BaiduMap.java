/*
 * Stand-in for the Baidu map SDK's com.baidu.mapapi.map.BaiduMap (served by no registry; a map
 * renderer is not rebuilt here).
 */
package com.baidu.mapapi.map;

/**
 * The state a {@link MapView} shows: the user's position (when enabled) and the map's centre and
 * zoom.
 */
public class BaiduMap {

    private final MapView view;
    private boolean myLocationEnabled;
    private MyLocationData myLocationData;
    private MapStatus mapStatus;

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

    public void animateMapStatus(MapStatusUpdate update) {
        if (update != null && update.status != null) {
            this.mapStatus = update.status;
            view.invalidate();
        }
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public MyLocationData getLocationData() {
        return myLocationData;
    }

    public MapStatus getMapStatus() {
        return mapStatus;
    }
}
