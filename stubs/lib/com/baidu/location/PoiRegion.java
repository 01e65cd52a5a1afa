/*
 * Stand-in for the Baidu location SDK's com.baidu.location.PoiRegion (served by no registry; a
 * location service is not rebuilt here).
 */
package com.baidu.location;

/**
 * The region (e.g. a shore line) the location lies in, with a description of where. The stand-in
 * looks none up: BDLocation has none.
 */
public class PoiRegion {
    private String derectionDesc;
    private String name;
    private String tags;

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
