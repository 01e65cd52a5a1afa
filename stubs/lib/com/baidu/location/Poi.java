/*
 * Stand-in for the Baidu location SDK's com.baidu.location.Poi (served by no registry; a location
 * service is not rebuilt here).
 */
package com.baidu.location;

/**
 * A point of interest near the location.
 */
public class Poi {
    private final String name;
    private final String tags;
    private final String addr;

    public Poi(String name, String tags, String addr) {
        this.name = name;
        this.tags = tags;
        this.addr = addr;
    }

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
