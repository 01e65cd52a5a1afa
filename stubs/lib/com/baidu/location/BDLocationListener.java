/*
 * Stand-in for the Baidu location SDK's com.baidu.location.BDLocationListener (served by no
 * registry; a location service is not rebuilt here).
 */
package com.baidu.location;

/**
 * Told each location result of a {@link LocationClient}, on the main thread.
 */
public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
