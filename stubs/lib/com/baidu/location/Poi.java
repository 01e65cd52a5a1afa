/*
 * Stand-in for the Baidu location SDK's com.baidu.location.Poi (served by no registry; a location
 * service is not rebuilt here).
 */
package com.baidu.location;

/**
 * A point of interest near the location. The stand-in looks none up: BDLocation's list stays
 * empty.
 */
public class Poi {
    private String name;
    private String tags;
    private String addr;

    public String getName() {
        return name;
    }

    public String getTags() {
        return tags;
    }

    public String getAddr() {
        return addr;
    }
}
