/*
 * Stand-in for the Baidu map SDK's com.baidu.mapapi.model.LatLng (served by no registry; a map
 * renderer is not rebuilt here).
 */
package com.baidu.mapapi.model;

/**
 * A point: latitude and longitude in degrees.
 */
public class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public String toString() {
        return "latitude: " + latitude + ", longitude: " + longitude;
    }
}
