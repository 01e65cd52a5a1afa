/*
 * Stand-in for the Baidu map SDK's com.baidu.mapapi.map.MyLocationData (served by no registry; a
 * map renderer is not rebuilt here).
 */
package com.baidu.mapapi.map;

/**
 * The user's position as the map shows it.
 */
public class MyLocationData {
    public final double latitude;
    public final double longitude;
    /** Accuracy in metres. */
    public final float accuracy;

    MyLocationData(Builder builder) {
        this.latitude = builder.latitude;
        this.longitude = builder.longitude;
        this.accuracy = builder.accuracy;
    }

    public static class Builder {
        private double latitude;
        private double longitude;
        private float accuracy;

        public Builder latitude(double latitude) {
            this.latitude = latitude;
            return this;
        }

        public Builder longitude(double longitude) {
            this.longitude = longitude;
            return this;
        }

        public Builder accuracy(float accuracy) {
            this.accuracy = accuracy;
            return this;
        }

        /** The view draws no heading, so it is not kept. */
        public Builder direction(float direction) {
            return this;
        }

        public MyLocationData build() {
            return new MyLocationData(this);
        }
    }
}
