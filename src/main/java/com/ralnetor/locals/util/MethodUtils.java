package com.ralnetor.locals.util;

import android.app.Activity;
import android.content.Context;
import android.widget.Adapter;
import android.widget.GridView;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

import java.text.SimpleDateFormat;
import java.util.Date;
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
     * Refreshes the stored location as the home screen does: one bd09ll fix from LocationClient,
     * kept in SP "latitude"/"longitude", and "province", "city", "district", "street" where the
     * fix names them. A result that is no fix (no permission, no provider) changes nothing.
     * "adcode" is left as it is.
     */
    public static void initLocation(Activity activity) {
        final Context context = activity.getApplicationContext();
        LocationClient client = new LocationClient(context);
        client.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                int type = location.getLocType();
                if (type == 61 || type == 66 || type == 161) {
                    SPUtils.putStringValue(context, "latitude", location.getLatitude() + "");
                    SPUtils.putStringValue(context, "longitude", location.getLongitude() + "");
                    putIfPresent(context, "province", location.getProvince());
                    putIfPresent(context, "city", location.getCity());
                    putIfPresent(context, "district", location.getDistrict());
                    putIfPresent(context, "street", location.getStreet());
                }
            }
        });
        LocationClientOption option = new LocationClientOption();
        option.setCoorType("bd09ll");
        option.setOpenGps(true);
        option.setIsNeedAddress(true);
        client.setLocOption(option);
        client.start();
    }

    private static void putIfPresent(Context context, String key, String value) {
        if (value != null && value.length() > 0) {
            SPUtils.putStringValue(context, key, value);
        }
    }
}
