/*
 * Stand-in for the Baidu location SDK's com.baidu.location.LocationClient (served by no registry;
 * a location service is not rebuilt here). It reports the device's own location: Android's
 * LocationManager (a recent last-known fix, else one fresh fix), the coordinates converted to the
 * asked type, and the address parts from android.location.Geocoder where the device has one.
 */
package com.baidu.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * {@code start()} locates once (and again every scan span when one of at least 1 s is set);
 * {@code requestLocation()} locates once more. Every registered listener gets every result, on the
 * main thread.
 */
public class LocationClient {

    /** A last-known fix younger than this is used as it is. */
    private static final long FRESH_AGE_MS = 2 * 60 * 1000;
    /** How long to wait for a fresh fix. */
    private static final long FIX_TIMEOUT_MS = 20 * 1000;

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;
    private LocationListener waiting;
    private Runnable timeout;

    private final Runnable repeat = new Runnable() {
        @Override
        public void run() {
            locate();
        }
    };

    public LocationClient(Context context) {
        Context app = context.getApplicationContext();
        this.context = app != null ? app : context;
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        if (option != null) {
            this.option = option;
        }
    }

    public void start() {
        started = true;
        locate();
    }

    /** Stops locating: no fix is awaited or repeated until the next start(). */
    public void stop() {
        started = false;
        main.removeCallbacks(repeat);
        stopWaiting((LocationManager) context.getSystemService(Context.LOCATION_SERVICE));
    }

    public void requestLocation() {
        if (started) {
            locate();
        }
    }

    // ---- locating ---------------------------------------------------------------------------

    private boolean granted(String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * This stub takes fixes only from Android's LocationManager: a last-known fix if one is
     * recent, otherwise live updates from the enabled GPS or network providers, with a timeout.
     * The real Baidu SDK instead locates through its own positioning service. Here, missing
     * permissions, or no enabled provider and no earlier fix, end as TypeCriteriaException.
     */
    private void locate() {
        main.removeCallbacks(repeat);
        if (waiting != null) {
            return; // a fix is already on its way
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null || !(granted(Manifest.permission.ACCESS_FINE_LOCATION)
                || granted(Manifest.permission.ACCESS_COARSE_LOCATION))) {
            report(null, BDLocation.TypeCriteriaException);
            return;
        }
        final LocationClientOption used = option;
        List<String> providers = new ArrayList<>();
        if (used.openGps && granted(Manifest.permission.ACCESS_FINE_LOCATION)) {
            providers.add(LocationManager.GPS_PROVIDER);
        }
        providers.add(LocationManager.NETWORK_PROVIDER);

        Location best = null;
        List<String> known = new ArrayList<>(providers);
        known.add(LocationManager.PASSIVE_PROVIDER);
        for (String provider : known) {
            try {
                Location location = manager.getLastKnownLocation(provider);
                if (usable(location, used) && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            } catch (RuntimeException ignored) {
                // provider absent or not allowed
            }
        }
        if (best != null && System.currentTimeMillis() - best.getTime() <= FRESH_AGE_MS) {
            report(best, typeOf(best));
            return;
        }
        final Location stale = best;

        List<String> enabled = new ArrayList<>();
        for (String provider : providers) {
            try {
                if (manager.isProviderEnabled(provider)) {
                    enabled.add(provider);
                }
            } catch (RuntimeException ignored) {
                // provider absent on this device
            }
        }
        if (enabled.isEmpty()) {
            report(stale, stale != null ? BDLocation.TypeOffLineLocation : BDLocation.TypeCriteriaException);
            return;
        }
        final LocationManager lm = manager;
        waiting = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                if (waiting == this && usable(location, used)) {
                    stopWaiting(lm);
                    report(location, typeOf(location));
                }
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        };
        timeout = new Runnable() {
            @Override
            public void run() {
                stopWaiting(lm);
                report(stale, stale != null ? BDLocation.TypeOffLineLocation : BDLocation.TypeCriteriaException);
            }
        };
        try {
            for (String provider : enabled) {
                manager.requestLocationUpdates(provider, 0, 0, waiting, Looper.getMainLooper());
            }
        } catch (RuntimeException e) {
            stopWaiting(lm);
            report(stale, stale != null ? BDLocation.TypeOffLineLocation : BDLocation.TypeCriteriaException);
            return;
        }
        main.postDelayed(timeout, FIX_TIMEOUT_MS);
    }

    private void stopWaiting(LocationManager manager) {
        if (waiting != null) {
            try {
                manager.removeUpdates(waiting);
            } catch (RuntimeException ignored) {
                // nothing to remove
            }
        }
        waiting = null;
        if (timeout != null) {
            main.removeCallbacks(timeout);
            timeout = null;
        }
    }

    private static boolean usable(Location location, LocationClientOption option) {
        return location != null && (option.enableSimulateGps || Build.VERSION.SDK_INT < 18 || !location.isFromMockProvider());
    }

    private static int typeOf(Location location) {
        return LocationManager.GPS_PROVIDER.equals(location.getProvider())
                ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation;
    }

    /** Builds the result (the address off the main thread) and hands it to the listeners. */
    private void report(final Location location, final int type) {
        final LocationClientOption used = option;
        Runnable build = new Runnable() {
            @Override
            public void run() {
                final BDLocation result = toResult(location, type, used);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        for (BDLocationListener listener : new ArrayList<>(listeners)) {
                            listener.onReceiveLocation(result);
                        }
                        if (started && used.scanSpan >= 1000) {
                            main.removeCallbacks(repeat);
                            main.postDelayed(repeat, used.scanSpan);
                        }
                    }
                });
            }
        };
        if (location != null && used.needAddress) {
            new Thread(build, "location-address").start();
        } else {
            build.run();
        }
    }

    private BDLocation toResult(Location location, int type, LocationClientOption used) {
        BDLocation result = new BDLocation();
        result.locType = type;
        result.coorType = used.coorType;
        if (location == null) {
            return result;
        }
        double[] converted = convert(location.getLatitude(), location.getLongitude(), used.coorType);
        result.latitude = converted[0];
        result.longitude = converted[1];
        result.radius = location.hasAccuracy() ? location.getAccuracy() : 0f;
        if (used.needAddress) {
            fillAddress(result, location);
        }
        return result;
    }

    /**
     * This stub gets addresses from Android's Geocoder rather than from Baidu's own reverse
     * geocoding in the real SDK. So adCode, town, the POI list and the POI region are never filled
     * here, and the address text depends on the device's geocoder and default locale.
     */
    @SuppressWarnings("deprecation")
    private void fillAddress(BDLocation result, Location location) {
        if (!Geocoder.isPresent()) {
            return;
        }
        try {
            List<Address> addresses = new Geocoder(context, Locale.getDefault())
                    .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (addresses == null || addresses.isEmpty()) {
                return;
            }
            Address address = addresses.get(0);
            result.country = address.getCountryName();
            result.province = address.getAdminArea();
            result.city = address.getLocality() != null ? address.getLocality() : address.getSubAdminArea();
            result.district = address.getSubLocality();
            result.street = address.getThoroughfare();
            if (address.getMaxAddressLineIndex() >= 0) {
                result.addrStr = address.getAddressLine(0);
            } else {
                StringBuilder text = new StringBuilder();
                for (String part : new String[]{result.country, result.province, result.city, result.district, result.street}) {
                    if (part != null && text.indexOf(part) < 0) {
                        text.append(part);
                    }
                }
                result.addrStr = text.toString();
            }
        } catch (Exception e) {
            // no geocoding service or no network: the result goes without an address
        }
    }

    // ---- coordinates: WGS-84 (Android) to GCJ-02 / BD-09 ---------------------------------------

    private static final double A = 6378245.0;
    private static final double EE = 0.00669342162296594323;
    private static final double X_PI = Math.PI * 3000.0 / 180.0;

    static double[] convert(double lat, double lng, String coorType) {
        String type = coorType == null ? "" : coorType.toLowerCase(Locale.US);
        if (!type.startsWith("bd09") && !type.startsWith("gcj02")) {
            return new double[]{lat, lng};
        }
        double[] gcj = wgsToGcj(lat, lng);
        if (type.startsWith("gcj02")) {
            return gcj;
        }
        double x = gcj[1];
        double y = gcj[0];
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * X_PI);
        return new double[]{z * Math.sin(theta) + 0.006, z * Math.cos(theta) + 0.0065};
    }

    private static double[] wgsToGcj(double lat, double lng) {
        if (lng < 72.004 || lng > 137.8347 || lat < 0.8293 || lat > 55.8271) {
            return new double[]{lat, lng}; // outside China there is no offset
        }
        double dLat = transformLat(lng - 105.0, lat - 35.0);
        double dLng = transformLng(lng - 105.0, lat - 35.0);
        double radLat = lat / 180.0 * Math.PI;
        double magic = Math.sin(radLat);
        magic = 1 - EE * magic * magic;
        double sqrtMagic = Math.sqrt(magic);
        dLat = (dLat * 180.0) / ((A * (1 - EE)) / (magic * sqrtMagic) * Math.PI);
        dLng = (dLng * 180.0) / (A / sqrtMagic * Math.cos(radLat) * Math.PI);
        return new double[]{lat + dLat, lng + dLng};
    }

    private static double transformLat(double x, double y) {
        double ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(y * Math.PI) + 40.0 * Math.sin(y / 3.0 * Math.PI)) * 2.0 / 3.0;
        ret += (160.0 * Math.sin(y / 12.0 * Math.PI) + 320.0 * Math.sin(y * Math.PI / 30.0)) * 2.0 / 3.0;
        return ret;
    }

    private static double transformLng(double x, double y) {
        double ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(x * Math.PI) + 40.0 * Math.sin(x / 3.0 * Math.PI)) * 2.0 / 3.0;
        ret += (150.0 * Math.sin(x / 12.0 * Math.PI) + 300.0 * Math.sin(x / 30.0 * Math.PI)) * 2.0 / 3.0;
        return ret;
    }
}
