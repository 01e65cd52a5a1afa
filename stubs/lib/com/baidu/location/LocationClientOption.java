/*
 * Stand-in for the Baidu location SDK's com.baidu.location.LocationClientOption (served by no
 * registry; a location service is not rebuilt here).
 */
package com.baidu.location;

/**
 * How a {@link LocationClient} locates. Taking effect here: coordinate type ("bd09ll", "gcj02",
 * otherwise WGS-84), scan span (0 or under 1 s: one fix per start/request; else a fix that often),
 * GPS on or off, address wanted or not, simulated (mock) fixes allowed or not. The other settings
 * concern the real SDK's own service and caches and are taken as they are.
 */
public class LocationClientOption {

    public enum LocationMode {
        Hight_Accuracy
    }

    String coorType = "gcj02";
    int scanSpan;
    boolean openGps;
    boolean needAddress;
    boolean enableSimulateGps;

    public void setLocationMode(LocationMode mode) {
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    /** Interval between fixes in ms; under 1000 means a single fix. */
    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setLocationNotify(boolean notify) {
    }

    public void setIsNeedLocationDescribe(boolean need) {
    }

    public void setIsNeedLocationPoiList(boolean need) {
    }

    public void setIgnoreKillProcess(boolean ignore) {
    }

    public void SetIgnoreCacheException(boolean ignore) {
    }

    /** Whether fixes from a mock location provider are passed on. */
    public void setEnableSimulateGps(boolean enable) {
        this.enableSimulateGps = enable;
    }

    public void setNeedNewVersionRgc(boolean need) {
    }

    public void setWifiCacheTimeOut(int timeOut) {
    }
}
