/*
 * Stand-in for the Baidu location SDK's com.baidu.location.BDAbstractLocationListener (served by
 * no registry; a location service is not rebuilt here).
 */
package com.baidu.location;

/**
 * Base class of a location listener.
 */
public abstract class BDAbstractLocationListener implements BDLocationListener {
    @Override
    public abstract void onReceiveLocation(BDLocation location);
}
