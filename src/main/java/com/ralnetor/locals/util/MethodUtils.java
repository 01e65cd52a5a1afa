package com.ralnetor.locals.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.widget.Adapter;
import android.widget.GridView;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MethodUtils {

    /**
     * A mainland mobile number: 11 digits starting with 1 and a second digit of 3 to 9.
     */
    public static boolean isMobile(String number) {
        return number != null && number.matches("1[3-9]\\d{9}");
    }

    /**
     * The time of day now as "HH:mm".
     */
    public static String hour() {
        return new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date());
    }

    /**
     * Gives a GridView inside a scrolling parent the height of all its rows.
     */
    public static void initGridViewMeasure(GridView gridView, Adapter adapter, int numColumns) {
        int rows = (adapter.getCount() + numColumns - 1) / numColumns;
        int height = 0;
        for (int i = 0; i < rows; i++) {
            View item = adapter.getView(i * numColumns, null, gridView);
            item.measure(0, 0);
            height += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = gridView.getLayoutParams();
        params.height = height + gridView.getVerticalSpacing() * Math.max(0, rows - 1);
        gridView.setLayoutParams(params);
    }

    /**
     * Refreshes the stored location (SP "latitude"/"longitude", and "province", "city",
     * "district", "street" where the device can name them) from the device's location service.
     * The last known fix is stored at once and a fresh one when it arrives. Without a location
     * permission, or with no provider on, nothing changes. "adcode" is left as it is.
     */
    public static void initLocation(Activity activity) {
        final Context context = activity.getApplicationContext();
        boolean fine = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
        boolean coarse = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
        if (!fine && !coarse) {
            return;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return;
        }
        String provider = null;
        if (manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            provider = LocationManager.NETWORK_PROVIDER;
        } else if (fine && manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            provider = LocationManager.GPS_PROVIDER;
        }
        if (provider == null) {
            return;
        }
        try {
            Location last = manager.getLastKnownLocation(provider);
            if (last != null) {
                saveLocation(context, last);
            }
            manager.requestSingleUpdate(provider, new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    saveLocation(context, location);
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
            }, Looper.getMainLooper());
        } catch (SecurityException e) {
            // The permission was withdrawn meanwhile: keep what is stored.
        }
    }

    /**
     * Stores the coordinates, then looks up the address parts off the main thread.
     */
    private static void saveLocation(final Context context, final Location location) {
        SPUtils.putStringValue(context, "latitude", location.getLatitude() + "");
        SPUtils.putStringValue(context, "longitude", location.getLongitude() + "");
        if (!Geocoder.isPresent()) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    List<Address> addresses = new Geocoder(context, Locale.CHINA)
                            .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                    if (addresses == null || addresses.isEmpty()) {
                        return;
                    }
                    Address address = addresses.get(0);
                    putIfPresent(context, "province", address.getAdminArea());
                    putIfPresent(context, "city", address.getLocality());
                    putIfPresent(context, "district", address.getSubLocality());
                    putIfPresent(context, "street", address.getThoroughfare());
                } catch (Exception e) {
                    // No address service or no answer: the coordinates are kept.
                }
            }
        }).start();
    }

    private static void putIfPresent(Context context, String key, String value) {
        if (value != null && value.length() > 0) {
            SPUtils.putStringValue(context, key, value);
        }
    }
}
