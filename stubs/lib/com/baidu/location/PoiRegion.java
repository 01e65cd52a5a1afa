/*
 * Stand-in for the Baidu location SDK's com.baidu.location.PoiRegion (served by no registry; a
 * location service is not rebuilt here).
 */
package com.baidu.location;

/**
 * The region (e.g. a shore line) the location lies in, with a description of where.
 */
public class PoiRegion {
    private final String derectionDesc;
    private final String name;
    private final String tags;

    public PoiRegion(String derectionDesc, String name, String tags) {
        this.derectionDesc = derectionDesc;
        this.name = name;
        this.tags = tags;
    }

    public String getDerectionDesc() {
        return derectionDesc;
    }

    public String getName() {
        return name;
    }

    public String getTags() {
        return tags;
    }
}
