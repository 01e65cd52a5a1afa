/*
 * Shows a Baidu map and asks the Baidu location SDK for a single high-accuracy fix, then reacts to
 * it through two listeners registered on one LocationClient. onCreate binds the MapView, then
 * initMap turns on the my-location layer and configures the client with initLocation before
 * registering the listeners and starting it. The first listener moves the location marker, centres
 * the map on the first fix and toasts the address or an error text. The second listener logs
 * nearby POI names. The lifecycle methods forward to the MapView, and on destroy they detach both
 * listeners and stop the client.
 */
package com.ralnetor.locals.map;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.Poi;
import com.baidu.location.PoiRegion;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.ralnetor.locals.R;
import com.dorrito.common.base.BaseActivity;

import java.util.List;

public class MapActivity extends BaseActivity{

    //地图控件
    private MapView mMapView;

    //定义百度地图对象
    private BaiduMap mBaiduMap;

    /**
     * Most recent fix, overwritten by MyLocationListener on every callback.
     */
    private LatLng latLng;

    //定义定位
    public LocationClient mLocationClient ;
    //实现定位回调
    public BDLocationListener myListener = new MyLocationListener() ;
    /**
     * Both listener objects are kept in fields so that onDestroy can unregister the same instances
     * that initMap registered.
     */
    public MyLocationListener1 myListener1 = new MyLocationListener1();
    // 首次定位
    private boolean isFirstLoc = true;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);
        // initView must run first, because initMap reads mMapView, which initView looks up from
        // the layout just set.
        initView();
        initMap();
    }



    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //在activity执行onPause时执行mMapView. onPause ()，实现地图生命周期管理
        mMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The client is detached and stopped before the MapView is destroyed, because
        // MyLocationListener writes location data into the map.
        mLocationClient.unRegisterLocationListener(myListener);
        mLocationClient.unRegisterLocationListener(myListener1);
        mLocationClient.stop();
        //在activity执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理
        mMapView.onDestroy();
    }

    @Override
    protected void initView() {
        mMapView = findViewById(R.id.bmapView);

    }

    @Override
    protected void initData() {

    }

    private void initMap(){
        //获取地图控件引用
        mBaiduMap = mMapView.getMap();
        mBaiduMap.setMyLocationEnabled(true);
        // Options are applied before the listeners are registered and start is called, so the
        // first request already uses them. requestLocation then asks for a fix right away.
        mLocationClient = new LocationClient(getApplicationContext()) ;
        initLocation();
        mLocationClient.registerLocationListener(myListener);
        mLocationClient.registerLocationListener(myListener1);
       mLocationClient.start();
       mLocationClient.requestLocation();

    }
    private void initLocation() {
        LocationClientOption option = new LocationClientOption();

        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy
        );//设置定位模式为高精度

        option.setCoorType("bd09ll");//设置返回经纬度坐标类型为百度经纬度坐标

        option.setScanSpan(0);//设置发起定位请求的间隔，单位ms，0代表单次定位

        option.setIsNeedAddress(true);//需要地址信息

        option.setOpenGps(true);//使用gps

        option.setLocationNotify(true);//可选，设置是否当GPS有效时按照1S/1次频率输出GPS结果，默认false

        option.setIsNeedLocationDescribe(true);//需要位置描述信息

        option.setIsNeedLocationPoiList(true);//可选，是否需要周边poi信息，默认为不需要，即参数为false
//如果开发者需要获得周边poi信息，此处必须为true

        option.setIgnoreKillProcess(false);

        option.setOpenGps(true);

        option.SetIgnoreCacheException(false);

        option.setEnableSimulateGps(false);//可选，设置是否需要过滤gps仿真结果，默认需要，即参数为false
        mLocationClient.setLocOption(option);
    }


    public class MyLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // Each fix updates latLng and the map's my-location layer. Accuracy comes from the
            // fix's radius, while the direction is fixed at 100 instead of being taken from the
            // fix.
            LatLng point = new LatLng(location.getLatitude(), location.getLongitude());
            latLng = point;
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    .direction(100).latitude(location.getLatitude()).longitude(location.getLongitude()).build();
            mBaiduMap.setMyLocationData(locData);
            // Only the first fix moves the camera, because the flag is cleared before animating
            // and later fixes just update the marker. Example: a first fix at 30.5, 114.3 animates
            // the map to that point at zoom 16, and a second fix only moves the dot.
            if (isFirstLoc) {
                isFirstLoc = false;
                LatLng ll = new LatLng(location.getLatitude(),
                        location.getLongitude());
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(ll).zoom(16.0f);
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                // GPS, network and offline fixes all toast the address string. The three error
                // types toast a fixed message, and any other type shows nothing.
                if (location.getLocType() == BDLocation.TypeGpsLocation) {
                    Toast.makeText(getContext(), location.getAddrStr(), Toast.LENGTH_SHORT).show();
                } else if (location.getLocType() == BDLocation.TypeNetWorkLocation) {
                    Toast.makeText(getContext(), location.getAddrStr(), Toast.LENGTH_SHORT).show();
                } else if (location.getLocType() == BDLocation.TypeOffLineLocation) {
                    Toast.makeText(getContext(), location.getAddrStr(), Toast.LENGTH_SHORT).show();
                } else if (location.getLocType() == BDLocation.TypeServerError) {
                    Toast.makeText(getContext(), "服务器错误，请检查", Toast.LENGTH_SHORT).show();
                } else if (location.getLocType() == BDLocation.TypeNetWorkException) {
                    Toast.makeText(getContext(), "网络错误，请检查", Toast.LENGTH_SHORT).show();
                } else if (location.getLocType() == BDLocation.TypeCriteriaException) {
                    Toast.makeText(getContext(), "手机模式错误，请检查是否飞行", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
    @Override
    public void onError(String msg) {

    }

    @Override
    public Context getContext() {
        // The activity itself serves as the context that the toasts in the listeners use.
        return this;
    }

    public class MyLocationListener1 extends BDAbstractLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location){
            //此处的BDLocation为定位结果信息类，通过它的各种get方法可获取定位相关的全部结果
            //更多结果信息获取说明，请参照类参考中BDLocation类中的说明

            //获取周边POI信息
            //POI数据类
            List<Poi> list = location.getPoiList();
            // Only the first POI's fields are read, and only when the list is non-empty.
            if (list != null && !list.isEmpty()) {
                Poi poi = list.get(0);
                String strName = poi.getName() ;   // 获取POI点的名称
                String strTags = poi.getTags() ;   //获取POI点的分类
                String strAddr = poi.getAddr() ;   // 获取POI点的地址
            }
            PoiRegion poiRegion = location.getPoiRegion();    // 如果所在位置是岸线定位，可以获取定位到的岸线信息
            //如海南三角梅公园位于大海中，通过getPoiRegion获取到的strDirectionDesc为园内东湖东北360米，
            //同时通过getPoiList获取不到POI信息。
            if (poiRegion != null) {
                String strDirectionDesc = poiRegion.getDerectionDesc() ;  // 直接获取相对位置关系，该字段可能为null
                //另外可以通过PoiRegion类中的各get方法获取更详细的岸线信息
                String strRegionName = poiRegion.getName() ;
                String strRegionTags = poiRegion.getTags() ;
            }
            // The null check sits in the loop condition, so a missing list logs nothing. Each name
            // is fetched again through location.getPoiList() instead of the local list.
            for (int i = 0; list != null && i < list.size(); i++) {
                Log.e("----","poiName:"+location.getPoiList().get(i).getName());
            }
        }

    }



}
