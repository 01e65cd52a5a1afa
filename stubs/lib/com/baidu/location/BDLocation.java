/*
 * Stand-in for the Baidu location SDK's com.baidu.location.BDLocation (served by no registry; a
 * location service is not rebuilt here).
 */
package com.baidu.location;

import java.util.ArrayList;
import java.util.List;

/**
 * One location result: coordinates, accuracy, result type and, when asked for, the address parts.
 */
public class BDLocation {

    /** A GPS fix. */
    public static final int TypeGpsLocation = 61;
    /** No usable means of locating (no permission, providers off, no fix in time). */
    public static final int TypeCriteriaException = 62;
    /** The network failed. */
    public static final int TypeNetWorkException = 63;
    /** An earlier fix, handed out because no fresh one came. */
    public static final int TypeOffLineLocation = 66;
    /** A network (cell / Wi-Fi) fix. */
    public static final int TypeNetWorkLocation = 161;
    /** The location service failed. */
    public static final int TypeServerError = 167;

    double latitude = Double.MIN_VALUE;
    double longitude = Double.MIN_VALUE;
    float radius;
    String coorType;
    int locType;
    String addrStr;
    String country;
    String province;
    String city;
    String district;
    String street;
    String adCode;
    String town;
    final List<Poi> poiList = new ArrayList<>();
    PoiRegion poiRegion;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** Accuracy in metres. */
    public float getRadius() {
        return radius;
    }

    public String getCoorType() {
        return coorType;
    }

    public int getLocType() {
        return locType;
    }

    public String getAddrStr() {
        return addrStr;
    }

    public String getCountry() {
        return country;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getStreet() {
        return street;
    }

    /**
     * The administrative division code; Android's Geocoder has none, so null here (callers keep
     * what they stored before).
     */
    public String getAdCode() {
        return adCode;
    }

    public String getTown() {
        return town;
    }

    /** Points of interest nearby; empty here (never null). */
    public List<Poi> getPoiList() {
        return poiList;
    }

    public PoiRegion getPoiRegion() {
        return poiRegion;
    }
}
