/*
 * Lets the user pick a position: locates them once through the Baidu location SDK and centres the
 * map on the fix. initView seeds the position from values stored through SPUtils. initData starts
 * locating, or first asks for permission. The listener replaces and stores the position on each
 * good fix, and confirm hands back whatever position is held at that moment. The three fields
 * address, latitude and longitude are the state these steps share.
 */
package com.ralnetor.locals.map;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.ralnetor.locals.R;
import com.ralnetor.locals.util.SPUtils;
import com.dorrito.common.base.BaseActivity;
import com.blankj.utilcode.util.ActivityUtils;

import java.util.Locale;

/**
 * Picks a map position: locates the user (bd09ll, with the address), shows it on the map and,
 * on 确定, returns it with result code 13 and the String extras "address", "longitude" and
 * "latitude" (ApplyToBeBusinessActivity reads these). The fix's region is also stored in SP
 * (province, city, district, ...), which is where NewAddressActivity reads it back. Without a
 * fix the position stored by an earlier one is returned.
 */
public class TestMapActivity extends BaseActivity {

    /**
     * This is a result code, not a request code, and the caller tells this reply apart by it.
     */
    public static final int RESULT_POSITION = 13;
    /**
     * onRequestPermissionsResult acts only on this request code and ignores every other one.
     */
    private static final int REQUEST_LOCATION = 1;

    private MapView mMapView;
    private BaiduMap mBaiduMap;
    private TextView addressView;
    /**
     * This is set only in initLocation, so it stays null if locating never started; onDestroy
     * checks for that.
     */
    private LocationClient mLocationClient;
    private MyLocationListener mLocationListener;

    /**
     * The position to hand back; empty until a fix (or stored values) gives one.
     */
    private String address = "";
    private String latitude = "";
    private String longitude = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView looks its views up in this layout, so the layout must be set before initView
        // runs.
        setContentView(R.layout.activity_test_map);
    }

    @Override
    protected void initView() {
        mMapView = findViewById(R.id.bmapView);
        addressView = findViewById(R.id.address);
        mBaiduMap = mMapView.getMap();
        // This has to be on for setMyLocationData in the listener to draw the user's marker.
        mBaiduMap.setMyLocationEnabled(true);

        findViewById(R.id.fl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.finishActivity(mActivity);
            }
        });
        findViewById(R.id.queding).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });

        // Until a fix arrives the last stored position stands.
        latitude = SPUtils.getStringValue(getContext(), "latitude", "");
        longitude = SPUtils.getStringValue(getContext(), "longitude", "");
        // The parts are joined with no separators: a stored province "A" and city "B", with no
        // district or street stored, give "AB". If none are stored the result is empty and the
        // label keeps its layout text.
        address = SPUtils.getStringValue(getContext(), "province", "") + SPUtils.getStringValue(getContext(), "city", "")
                + SPUtils.getStringValue(getContext(), "district", "") + SPUtils.getStringValue(getContext(), "street", "");
        if (!TextUtils.isEmpty(address)) {
            addressView.setText(address);
        }
    }

    @Override
    protected void initData() {
        // Either precision is enough to start. Both are requested only when neither has been
        // granted.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            initLocation();
        } else {
            // The answer arrives later in onRequestPermissionsResult, and no locating starts until
            // then.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_LOCATION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_LOCATION) {
            // Without the permission the client reports a failure, which the listener shows.
            initLocation();
        }
    }

    private void initLocation() {
        // The application context keeps the client from holding on to this activity.
        mLocationClient = new LocationClient(getApplicationContext());
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//设置定位模式为高精度
        option.setCoorType("bd09ll");//百度经纬度坐标
        option.setScanSpan(0);//单次定位
        option.setIsNeedAddress(true);//需要地址信息
        option.setOpenGps(true);
        option.setIgnoreKillProcess(false);
        option.setEnableSimulateGps(false);
        mLocationClient.setLocOption(option);
        mLocationListener = new MyLocationListener();
        // The listener is registered before start(), so the single result is not missed.
        mLocationClient.registerLocationListener(mLocationListener);
        mLocationClient.start();
    }

    /**
     * Returns the position to the caller; refuses while there is none at all.
     */
    private void confirm() {
        // Coordinates alone are enough. A position restored from storage may carry an empty
        // address, and that empty address is returned as it is.
        if (TextUtils.isEmpty(latitude) || TextUtils.isEmpty(longitude)) {
            showToast("正在定位，请稍后");
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("address", address);
        intent.putExtra("longitude", longitude);
        intent.putExtra("latitude", latitude);
        // The result is set before finishing. Leaving through fl_back finishes without setResult,
        // so the caller gets no code 13.
        setResult(RESULT_POSITION, intent);
        ActivityUtils.finishActivity(mActivity);
    }

    class MyLocationListener extends BDAbstractLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            int type = location.getLocType();
            // Only these three types carry a usable position.
            if (type != BDLocation.TypeGpsLocation && type != BDLocation.TypeOffLineLocation
                    && type != BDLocation.TypeNetWorkLocation) {
                showToast("定位失败，请检查定位权限和网络");
                // The failure text replaces the label only when no position is held, so a stored
                // address stays visible.
                if (TextUtils.isEmpty(latitude)) {
                    addressView.setText("定位失败");
                }
                return;
            }
            // The coordinates are kept as the double's default text form, for example 30.5 becomes
            // "30.5".
            latitude = location.getLatitude() + "";
            longitude = location.getLongitude() + "";
            // These are written right away, so the next visit starts from this fix even if the
            // user never confirms.
            SPUtils.putStringValue(getContext(), "latitude", latitude);
            SPUtils.putStringValue(getContext(), "longitude", longitude);
            // A fix without an address (no geocoder) keeps the region stored before.
            if (!TextUtils.isEmpty(location.getProvince()) || !TextUtils.isEmpty(location.getDistrict())) {
                SPUtils.putStringValue(getContext(), "province", nonNull(location.getProvince()));
                SPUtils.putStringValue(getContext(), "city", nonNull(location.getCity()));
                SPUtils.putStringValue(getContext(), "district", nonNull(location.getDistrict()));
                SPUtils.putStringValue(getContext(), "street", nonNull(location.getStreet()));
                SPUtils.putStringValue(getContext(), "town", nonNull(location.getTown()));
                // Missing parts add nothing: province "P", city "C" and a null district and street
                // give "PC".
                address = nonNull(location.getProvince()) + nonNull(location.getCity()) + nonNull(location.getDistrict()) + nonNull(location.getStreet());
            }
            // adcode is written only when the SDK supplies it, so an older stored value survives a
            // fix without one.
            if (!TextUtils.isEmpty(location.getAdCode())) {
                SPUtils.putStringValue(getContext(), "adcode", location.getAdCode());
            }
            if (!TextUtils.isEmpty(location.getAddrStr())) {
                // The SDK's full address string takes the place of the assembled region whenever
                // it is present.
                address = location.getAddrStr();
            }
            if (TextUtils.isEmpty(address)) {
                // This is the last resort, so the label is never blank. A fix at 30.1234567, 120.5
                // reads "30.123457, 120.500000", and Locale.US keeps the decimal mark a dot.
                address = String.format(Locale.US, "%.6f, %.6f", location.getLatitude(), location.getLongitude());
            }
            addressView.setText(address);

            // The marker's accuracy comes from the fix's radius.
            mBaiduMap.setMyLocationData(new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    .latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build());
            MapStatus.Builder builder = new MapStatus.Builder();
            // Zoom 16 frames the fix closely, and animateMapStatus moves the map there instead of
            // jumping.
            builder.target(new LatLng(location.getLatitude(), location.getLongitude())).zoom(16.0f);
            mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        }
    }

    private static String nonNull(String s) {
        // Without this, joining strings with + would insert the text "null" for absent parts.
        return s == null ? "" : s;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The map view follows the activity's lifecycle: resume, pause and destroy are passed on
        // to it here and below.
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This is null when locating never started, for example if the activity closes before the
        // permission answer arrives.
        if (mLocationClient != null) {
            mLocationClient.unRegisterLocationListener(mLocationListener);
            mLocationClient.stop();
        }
        mMapView.onDestroy();
    }

    @Override
    public void onError(String msg) {
        showToast(msg);
    }

    @Override
    public Context getContext() {
        return this;
    }
}
