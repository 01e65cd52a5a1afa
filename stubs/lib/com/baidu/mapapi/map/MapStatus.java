/*
 * Stand-in for the Baidu map SDK's com.baidu.mapapi.map.MapStatus (served by no registry; a map
 * renderer is not rebuilt here).
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/**
 * Where the map looks: centre and zoom level. The plain MapView draws neither, so none is kept.
 */
public class MapStatus {

    public static class Builder {

        public Builder target(LatLng target) {
            return this;
        }

        public Builder zoom(float zoom) {
            return this;
        }

        public MapStatus build() {
            return new MapStatus();
        }
    }
}
