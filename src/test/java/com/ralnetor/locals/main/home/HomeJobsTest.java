package com.ralnetor.locals.main.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ralnetor.locals.Backend;
import com.ralnetor.locals.CityList;
import com.ralnetor.locals.R;
import com.ralnetor.locals.businesstypelist.BusinessTypeList2Activity;
import com.ralnetor.locals.fooddetail.FoodDetailActivity;
import com.ralnetor.locals.main.MainActivity;
import com.ralnetor.locals.stub.StubServer;
import com.ralnetor.locals.util.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * The home tab's jobs from the app's start against the stub backend: loading for the device's
 * location, the category buttons, strips and list tabs, the area picker, search, the QR scan,
 * navigation, invite and the banner.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HomeJobsTest.DeviceGeocoder.class)
public class HomeJobsTest {
    private StubServer server;
    /** Rows a test added to the shared backend, removed afterwards. */
    private final List<JSONObject> added = new ArrayList<>();

    @Before
    public void setUp() {
        server = Backend.server();
    }

    @After
    public void tearDown() {
        for (JSONObject row : added) {
            for (String table : new String[]{"business", "goods"}) {
                server.db.table(table).remove(row);
            }
        }
        CityList.data = null;
        Backend.reset();
    }

    /** The device is at the given WGS-84 point, which its geocoder places in 浙江省杭州市<district>. */
    static void deviceAt(double lat, double lng, String district, String street) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setAccuracy(30);
        fix.setTime(System.currentTimeMillis());
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        shadowOf(lm).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix);
        Address address = new Address(Locale.CHINA);
        address.setCountryName("中国");
        address.setAdminArea("浙江省");
        address.setLocality("杭州市");
        address.setSubLocality(district);
        address.setThoroughfare(street);
        DeviceGeocoder.addresses = Collections.singletonList(address);
    }

    /**
     * The device's geocoder: the address of every point is the one the test gave. (Robolectric's
     * own shadow keeps addresses per Geocoder object, and the location service makes its own.)
     */
    @Implements(Geocoder.class)
    public static class DeviceGeocoder {
        static List<Address> addresses = Collections.emptyList();

        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            return addresses;
        }
    }

    static HomeFragment home(MainActivity main) {
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) {
                return (HomeFragment) f;
            }
        }
        throw new AssertionError("no home page");
    }

    /** Lays the list out tall and wide enough for all its rows. */
    static void layOut(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 20000, 20000);
    }

    static View row(RecyclerView rv, int position) {
        layOut(rv);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The text of the view with that id in each row. */
    static List<String> column(RecyclerView rv, int id) {
        layOut(rv);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            texts.add(((TextView) rv.findViewHolderForAdapterPosition(i).itemView.findViewById(id)).getText().toString());
        }
        return texts;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void homeLoadsForTheDistrictTheDeviceIsIn() {
        deviceAt(30.2580, 120.1430, "西湖区", "北山街");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View home = home(main).getView();
        // the fix names its district but brings no code: the home finds it in the district list
        assertTrue(Backend.idleUntil(() -> "330106".equals(SPUtils.getStringValue(main, "adcode", ""))));
        assertEquals("西湖区", text(home, R.id.tv_area));

        Backend.click(main.findViewById(R.id.queding)); // the privacy terms, on the first start
        RecyclerView picked = home.findViewById(R.id.recyclerView_show_gone);
        RecyclerView cheap = home.findViewById(R.id.recyclerView_show_gone2);
        RecyclerView deals = home.findViewById(R.id.recyclerView2);
        assertTrue(Backend.idleUntil(() -> picked.getAdapter().getItemCount() > 0 && cheap.getAdapter().getItemCount() > 0
                && deals.getAdapter().getItemCount() > 0));
        assertEquals("精选推荐", text(home, R.id.title));
        assertEquals(Arrays.asList("双人火锅套餐 含锅底", "洗剪吹套餐", "农家土鸡蛋 配送到家"), column(picked, R.id.des));
        assertEquals(Arrays.asList("招牌小吃拼盘", "自制酸梅汤 外送到家"), column(cheap, R.id.des));
        assertEquals(Arrays.asList("￥9.80", "￥6.00"), column(cheap, R.id.price_now));
        // 优惠: the best discount first, every goods of the district's open businesses
        assertEquals(Arrays.asList("招牌小吃拼盘", "洗剪吹套餐", "自制酸梅汤 外送到家", "周末采摘一日游", "农家土鸡蛋 配送到家",
                "双人火锅套餐 含锅底"), column(deals, R.id.title));

        GridView buttons = home.findViewById(R.id.gvMenu);
        assertEquals(7, buttons.getAdapter().getCount());
        View first = buttons.getAdapter().getView(0, null, buttons);
        assertEquals("美食生活", text(first, R.id.tv));
        Backend.click(first.findViewById(R.id.item));
        Intent category = shadowOf(main).getNextStartedActivity();
        assertEquals(BusinessTypeList2Activity.class.getName(), category.getComponent().getClassName());
        assertEquals(1, category.getIntExtra("categoryId", 0));

        Backend.click(row(cheap, 1).findViewById(R.id.item));
        Intent goods = shadowOf(main).getNextStartedActivity();
        assertEquals(FoodDetailActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals(3, goods.getIntExtra("id", 0));

        // the category sections: one per category that has goods, each opening its goods
        RecyclerView sections = home.findViewById(R.id.recyclerView);
        assertTrue(Backend.idleUntil(() -> sections.getAdapter().getItemCount() > 0));
        assertEquals("美食生活", text(row(sections, 0), R.id.tv));
    }
}
