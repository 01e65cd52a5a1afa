/*
 * Runs the home tab's jobs against the shared stub backend. A Robolectric shadow of Geocoder makes
 * the device's location fix resolve to whatever address deviceAt set. deviceAt grants the location
 * permissions, puts a last known network fix in place and fills the shadow's static address list;
 * MainActivity is then started and the home fragment is found among its fragments. Helpers lay
 * RecyclerViews out very large so each row has a view holder, read a text column from them, find a
 * view by its text and feed the QR scanner a saved picture. Rows a test adds are kept in added and
 * removed in tearDown, together with the city list and the backend.
 */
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
import com.ralnetor.locals.area.AreaActivity;
import com.ralnetor.locals.area.LocalAreaBean;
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
import org.robolectric.shadows.ShadowDialog;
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
        // Each added row is removed from both tables, as the list does not record which table it
        // went into.
        for (JSONObject row : added) {
            for (String table : new String[]{"business", "goods"}) {
                server.db.table(table).remove(row);
            }
        }
        // The static district list is emptied so the next test loads it afresh.
        CityList.data = new LocalAreaBean();
        Backend.reset();
    }

    /** The device is at the given WGS-84 point, which its geocoder places in 浙江省杭州市<district>. */
    public static void deviceAt(double lat, double lng, String district, String street) {
        // Province and city default to 浙江省 and 杭州市.
        deviceAt(lat, lng, "浙江省", "杭州市", district, street);
    }

    public static void deviceAt(double lat, double lng, String province, String city, String district, String street) {
        Application app = RuntimeEnvironment.getApplication();
        // Without the granted permissions the app could not read the fix.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setAccuracy(30);
        fix.setTime(System.currentTimeMillis());
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        // The app gets this fix as the network provider's last known location.
        shadowOf(lm).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix);
        Address address = new Address(Locale.CHINA);
        address.setCountryName("中国");
        address.setAdminArea(province);
        address.setLocality(city);
        address.setSubLocality(district);
        address.setThoroughfare(street);
        // Static, so every Geocoder the app or the location service makes returns this one
        // address.
        DeviceGeocoder.addresses = Collections.singletonList(address);
    }

    /**
     * The device's geocoder: the address of every point is the one the test gave. (Robolectric's
     * own shadow keeps addresses per Geocoder object, and the location service makes its own.)
     */
    @Implements(Geocoder.class)
    public static class DeviceGeocoder {
        /**
         * Empty until deviceAt runs, so a test that never calls it geocodes to no address.
         */
        static List<Address> addresses = Collections.emptyList();

        @Implementation
        protected static boolean isPresent() {
            // Reports a geocoder as present so the app will ask it.
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            return addresses;
        }
    }

    /**
     * The HomeFragment among the activity's fragments; the test fails if there is none.
     */
    static HomeFragment home(MainActivity main) {
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) {
                return (HomeFragment) f;
            }
        }
        throw new AssertionError("no home page");
    }

    /** Lays the list out tall and wide enough for all its rows. */
    public static void layOut(RecyclerView rv) {
        // An exact 20000 by 20000 pixels is far more than any list here needs, so every row in
        // these tests is bound and has a view holder.
        rv.measure(View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 20000, 20000);
    }

    public static View row(RecyclerView rv, int position) {
        layOut(rv);
        // Lays the list out first so that the holder at that position exists.
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The text of the view with that id in each row. */
    public static List<String> column(RecyclerView rv, int id) {
        layOut(rv);
        List<String> texts = new ArrayList<>();
        // One text per adapter row, in adapter order.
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
        // A point in Hangzhou whose geocoded district is 西湖区.
        deviceAt(30.2580, 120.1430, "西湖区", "北山街");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View home = home(main).getView();
        // the fix names its district but brings no code: the home finds it in the district list
        assertTrue(Backend.idleUntil(() -> "330106".equals(SPUtils.getStringValue(main, "adcode", ""))));
        assertEquals("西湖区", text(home, R.id.tv_area));
        // a task's detail locates as the home does: the coordinates the home's distances use stay
        String latitude = SPUtils.getStringValue(main, "latitude", "");
        // Clearing the stored latitude lets the wait below see the detail screen write it back,
        // and that it writes the same value.
        SPUtils.putStringValue(main, "latitude", "");
        Robolectric.buildActivity(com.ralnetor.locals.adcost.AdDetailActivity.class, new Intent().putExtra("id", "1")).setup();
        assertTrue(Backend.idleUntil(() -> latitude.equals(SPUtils.getStringValue(main, "latitude", ""))));

        Backend.click(main.findViewById(R.id.queding)); // the privacy terms, on the first start
        RecyclerView picked = home.findViewById(R.id.recyclerView_show_gone);
        RecyclerView cheap = home.findViewById(R.id.recyclerView_show_gone2);
        RecyclerView deals = home.findViewById(R.id.recyclerView2);
        // The three strips are filled by separate calls, so the wait covers all three.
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
        // The first button, 美食生活, opens the business list for category 1.
        assertEquals(1, category.getIntExtra("categoryId", 0));

        // The second cheap row, 自制酸梅汤 外送到家, is goods 3.
        Backend.click(row(cheap, 1).findViewById(R.id.item));
        Intent goods = shadowOf(main).getNextStartedActivity();
        assertEquals(FoodDetailActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals(3, goods.getIntExtra("id", 0));

        // the category sections: one per category that has goods, each opening its goods
        RecyclerView sections = home.findViewById(R.id.recyclerView);
        assertTrue(Backend.idleUntil(() -> sections.getAdapter().getItemCount() > 0));
        assertEquals("美食生活", text(row(sections, 0), R.id.tv));

        // a pull to refresh while a district change is still loading the sections builds them once
        HomeFragment fragment = home(main);
        Intent district = new Intent().putExtra("areaname", "西湖区").putExtra("districtId", 330106);
        // categoryIndex reaches the button count once the sections have been loaded for every
        // category.
        assertTrue(Backend.idleUntil(() -> fragment.categoryIndex == buttons.getAdapter().getCount()));
        // Result code 3 with a district intent is what the area picker returns, as a later test
        // checks; here it reloads the same district.
        fragment.onActivityResult(0, 3, district);
        assertTrue(Backend.idleUntil(() -> fragment.categoryIndex == buttons.getAdapter().getCount()));
        // Lets every answer still in flight arrive before the sections are read.
        Backend.awaitReplies();
        List<String> names = column(sections, R.id.tv);
        com.scwang.smartrefresh.layout.SmartRefreshLayout refresh = home.findViewById(R.id.smart_refresh);
        // Both a refresh and a district change are now loading; the section names afterwards must
        // equal those of a single load, with none repeated.
        refresh.autoRefresh(0);
        fragment.onActivityResult(0, 3, district);
        // Waits with >= rather than ==, so the wait also ends if the index passes the count.
        assertTrue(Backend.idleUntil(() -> fragment.categoryIndex >= buttons.getAdapter().getCount()));
        Backend.awaitReplies();
        assertEquals(names, column(sections, R.id.tv));
    }

    /** Eleven open businesses in 余杭区, each 100 m further north and with one goods. */
    private void elevenBusinessesInYuhang() {
        for (int i = 1; i <= 11; i++) {
            JSONObject b = new JSONObject();
            b.put("userId", 0);
            b.put("name", String.format("余杭商家%02d", i));
            b.put("district", 330110);
            b.put("category", 3);
            b.put("childCategory", "14");
            b.put("businessScope", "电影");
            b.put("status", 1);
            b.put("ratio", 90);
            b.put("address", "浙江省杭州市余杭区文一西路" + i + "号");
            // Business i lies 0.001·i degrees of latitude north of 30.40, at longitude 120.30.
            b.put("lat", String.valueOf(30.40 + i * 0.001));
            b.put("lng", "120.30");
            // Created on days 1 to 11, so business 11 is the newest.
            b.put("createTime", String.format("2024-08-%02d 10:00:00", i));
            added.add(server.db.insert("business", b));
            JSONObject combo = new JSONObject();
            combo.put("id", 9000 + i);
            combo.put("name", "单人票");
            // Prices rise with i from 101000 to 111000 against an original 200000, so business 01
            // has the best discount.
            combo.put("presentPrice", 100000 + i * 1000);
            combo.put("originalPrice", 200000);
            combo.put("maxCount", 100);
            // Sold counts run from 3 to 33, so business 11 is the most sold.
            combo.put("soldCount", i * 3);
            JSONObject g = new JSONObject();
            g.put("businessId", b.getIntValue("id"));
            g.put("title", String.format("余杭好物%02d", i));
            g.put("name", "电影票");
            g.put("image", "");
            g.put("ifDelivery", "0");
            g.put("status", 1);
            g.put("createTime", String.format("2024-08-%02d 10:00:00", i));
            g.put("goodsComboList", new JSONArray(Collections.singletonList(combo)));
            added.add(server.db.insert("goods", g));
        }
    }

    @Test
    public void aDistrictNameFoundInTwoCitiesIsTakenInTheCityOfTheFix() {
        deviceAt(28.6850, 115.8800, "江西省", "南昌市", "西湖区", "象山南路");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // 西湖区 exists in both Hangzhou (330106) and Nanchang; the fix's city, 南昌市, picks 360103.
        assertTrue(Backend.idleUntil(() -> "360103".equals(SPUtils.getStringValue(main, "adcode", ""))));
    }

    @Test
    public void listTabsSwitchRefreshFromPageOneAndLoadTheNextPage() throws Exception {
        elevenBusinessesInYuhang();
        Application app = RuntimeEnvironment.getApplication();
        // firstAPP 1 skips the privacy prompt, and the district and coordinates are stored as if
        // already chosen, so no location fix is needed.
        SPUtils.putIntValue(app, "firstAPP", 1);
        SPUtils.putIntValue(app, "select_districtId", 330110);
        SPUtils.putStringValue(app, "select_district", "余杭区");
        SPUtils.putStringValue(app, "latitude", "30.40");
        SPUtils.putStringValue(app, "longitude", "120.30");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View home = home(main).getView();
        assertEquals("余杭区", text(home, R.id.tv_area));
        com.scwang.smartrefresh.layout.SmartRefreshLayout refresh = home.findViewById(R.id.smart_refresh);

        RecyclerView deals = home.findViewById(R.id.recyclerView2);
        // Pages hold ten rows: eleven goods give a page of ten, then a page of one, then an empty
        // page.
        assertTrue(Backend.idleUntil(() -> deals.getAdapter().getItemCount() == 10));
        assertEquals("余杭好物01", column(deals, R.id.title).get(0));
        refresh.autoLoadMore(0);
        assertTrue(Backend.idleUntil(() -> deals.getAdapter().getItemCount() == 11));
        assertEquals("余杭好物11", column(deals, R.id.title).get(10));
        refresh.autoLoadMore(0);
        // The empty third page is answered with this toast.
        assertTrue(Backend.idleUntil(() -> "暂无更多数据".equals(ShadowToast.getTextOfLatestToast())));

        Backend.click(home.findViewById(R.id.zuire));
        RecyclerView hottest = home.findViewById(R.id.recyclerView3);
        assertTrue(Backend.idleUntil(() -> hottest.getAdapter().getItemCount() == 10));
        assertEquals(View.VISIBLE, hottest.getVisibility());
        assertEquals(View.GONE, deals.getVisibility());
        // 最热 orders by sold count, so business 11, with 33 sold, comes first.
        assertEquals("余杭好物11", column(hottest, R.id.title).get(0));

        Backend.click(home.findViewById(R.id.zuixin));
        RecyclerView newest = home.findViewById(R.id.recyclerView4);
        assertTrue(Backend.idleUntil(() -> newest.getAdapter().getItemCount() == 10));
        // 最新 orders by creation time: 11 down to 02 fill the first page and 01 is left for the
        // second.
        assertEquals("余杭好物11", column(newest, R.id.title).get(0));
        assertEquals("余杭好物02", column(newest, R.id.title).get(9));

        // a tab tapped before the previous tab's page came shows its own page alone
        home.findViewById(R.id.zuire).performClick();
        Backend.nextTap();
        home.findViewById(R.id.tehui).performClick();
        Backend.awaitReplies();
        assertEquals(10, deals.getAdapter().getItemCount());
        assertEquals("余杭好物01", column(deals, R.id.title).get(0));

        Backend.click(home.findViewById(R.id.zuijin));
        RecyclerView nearby = home.findViewById(R.id.recyclerView5);
        assertTrue(Backend.idleUntil(() -> nearby.getAdapter().getItemCount() == 10));
        assertEquals("余杭商家01", column(nearby, R.id.name).get(0));
        // Business 01 is 0.001 degrees north of the stored 30.40, 120.30; a thousandth of a degree
        // of latitude is about 111 m, shown as 111.0m.
        assertEquals("111.0m", column(nearby, R.id.distance).get(0));
        refresh.autoLoadMore(0);
        assertTrue(Backend.idleUntil(() -> nearby.getAdapter().getItemCount() == 11));
        assertEquals("余杭商家11", column(nearby, R.id.name).get(10));

        // pulling to refresh starts again at page 1
        refresh.autoRefresh(0);
        assertTrue(Backend.idleUntil(() -> nearby.getAdapter().getItemCount() > 0));
        // Waits 300 ms of real time so that a late page-2 reply would have come in; the list must
        // still hold page 1's ten rows.
        long until = System.nanoTime() + 300_000_000L;
        Backend.idleUntil(() -> System.nanoTime() > until);
        assertEquals(10, nearby.getAdapter().getItemCount());
        assertEquals("余杭商家01", column(nearby, R.id.name).get(0));
    }

    @Test
    public void pickedAreaComesBackToTheHomeWhichRelabelsAndReloadsForIt() {
        deviceAt(30.2580, 120.1430, "西湖区", "北山街");
        SPUtils.putIntValue(RuntimeEnvironment.getApplication(), "firstAPP", 1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View home = home(main).getView();
        assertTrue(Backend.idleUntil(() -> "330106".equals(SPUtils.getStringValue(main, "adcode", ""))));

        Backend.click(home.findViewById(R.id.tv_area));
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(AreaActivity.class.getName(), pick.intent.getComponent().getClassName());
        AreaActivity area = Robolectric.buildActivity(AreaActivity.class, pick.intent).setup().get();
        // The picker shows the located district once it has it.
        assertTrue(Backend.idleUntil(() -> "西湖区".equals(text(area.getWindow().getDecorView(), R.id.city))));
        assertEquals(View.GONE, area.findViewById(R.id.tv_zuijin).getVisibility()); // no recent cities yet

        // every district, A to Z, a letter heading on the first of each letter
        RecyclerView list = area.findViewById(R.id.recyclerView);
        // Sorted by the district names' pinyin: Binjiang, Donghu, Huangpu, Pudong, Shangcheng,
        // Xihu, Xihu, Yuhang.
        assertEquals(Arrays.asList("浙江省杭州市滨江区", "江西省南昌市东湖区", "上海市黄浦区", "上海市浦东新区", "浙江省杭州市上城区",
                "浙江省杭州市西湖区", "江西省南昌市西湖区", "浙江省杭州市余杭区"), column(list, R.id.name));
        // Row 5 is the first X, so it carries the heading; row 6 is the second X and has none.
        assertEquals("X", text(row(list, 5), R.id.tag));
        assertEquals(View.GONE, row(list, 6).findViewById(R.id.tag).getVisibility());

        // the side bar jumps to the first district of the letter touched
        View sideBar = area.findViewById(R.id.sideBar);
        // The bar's height is split evenly among its letters, and a touch at 15.5 cells falls in
        // the middle of the cell at index 15.
        float cell = sideBar.getHeight() / (float) com.ralnetor.locals.area.areaview.SideBar.LETTERS.length;
        sideBar.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 5, cell * 15.5f, 0));
        sideBar.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 5, cell * 15.5f, 0));
        // A list only 100 px tall shows the jump: the first visible row becomes position 3, the
        // 浦东新区 row.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 100);
        assertEquals(3, ((androidx.recyclerview.widget.LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());

        android.widget.EditText search = area.findViewById(R.id.filter_edit);
        search.setText("滨江");
        // The filter runs on the keyboard's search action.
        search.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        assertEquals(Arrays.asList("浙江省杭州市滨江区"), column(list, R.id.name));
        Backend.click(row(list, 0).findViewById(R.id.name));
        // The picker answers with result code 3 and district 330108.
        assertEquals(3, shadowOf(area).getResultCode());
        Intent chosen = shadowOf(area).getResultIntent();
        assertEquals(330108, chosen.getIntExtra("districtId", 0));
        assertTrue(area.isFinishing());

        // The home gets the picker's answer as its activity result.
        shadowOf(main).receiveResult(pick.intent, 3, chosen);
        assertEquals("滨江区", text(home, R.id.tv_area));
        assertEquals(330108, SPUtils.getIntValue(main, "select_districtId", 0));
        RecyclerView picked = home.findViewById(R.id.recyclerView_show_gone);
        RecyclerView deals = home.findViewById(R.id.recyclerView2);
        // The wait also covers the cheap strip's section being hidden for 滨江区.
        assertTrue(Backend.idleUntil(() -> picked.getAdapter().getItemCount() > 0 && deals.getAdapter().getItemCount() > 0
                && home.findViewById(R.id.ll_show_gone2).getVisibility() == View.GONE));
        assertEquals(Arrays.asList("江景大床房一晚"), column(picked, R.id.des));
        assertEquals(Arrays.asList("江景大床房一晚"), column(deals, R.id.title));

        // next time the district is among the recent ones, once however often it is picked
        AreaActivity again = Robolectric.buildActivity(AreaActivity.class, pick.intent).setup().get();
        assertEquals("滨江区", text(again.getWindow().getDecorView(), R.id.tv1));
        RecyclerView all = again.findViewById(R.id.recyclerView);
        // Picks 滨江区 a second time.
        Backend.click(row(all, 0).findViewById(R.id.name));
        AreaActivity recent = Robolectric.buildActivity(AreaActivity.class, pick.intent).setup().get();
        // The second recent slot stays unshown, so the repeat added no entry.
        assertFalse(recent.findViewById(R.id.r2).getVisibility() == View.VISIBLE);
        Backend.click(recent.findViewById(R.id.r1));
        assertEquals(330108, shadowOf(recent).getResultIntent().getIntExtra("districtId", 0));
        // "current location" gives the located district
        AreaActivity third = Robolectric.buildActivity(AreaActivity.class, pick.intent).setup().get();
        assertTrue(Backend.idleUntil(() -> "西湖区".equals(text(third.getWindow().getDecorView(), R.id.city))));
        // The current-location button answers with the located district, not with the last pick.
        Backend.click(third.findViewById(R.id.nowlocation));
        assertEquals(330106, shadowOf(third).getResultIntent().getIntExtra("districtId", 0));
        assertEquals("西湖区", shadowOf(third).getResultIntent().getStringExtra("areaname"));
    }

    /** The first shown text view under the root with exactly that text. */
    static TextView findText(View root, String text) {
        // Depth first, a parent before its children; the result is null if no TextView has exactly
        // that text.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void homeSearchFindsBusinessesByName() {
        SPUtils.putIntValue(RuntimeEnvironment.getApplication(), "firstAPP", 1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Backend.click(home(main).getView().findViewById(R.id.search));
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(com.ralnetor.locals.businesslist.BusinessListActivity.class.getName(), open.getComponent().getClassName());
        com.ralnetor.locals.businesslist.BusinessListActivity search =
                Robolectric.buildActivity(com.ralnetor.locals.businesslist.BusinessListActivity.class, open).setup().get();
        RecyclerView list = search.findViewById(R.id.recyclerView);
        // Before any search the list holds every open business, six or more.
        assertTrue(Backend.idleUntil(() -> list.getAdapter().getItemCount() >= 6)); // every open business

        ((TextView) search.findViewById(R.id.edit)).setText("湖畔");
        Backend.click(search.findViewById(R.id.search));
        assertTrue(Backend.idleUntil(() -> list.getAdapter().getItemCount() == 1));
        assertEquals("湖畔小馆", text(row(list, 0), R.id.name));
        assertEquals("优惠券可抵扣20%", text(row(list, 0), R.id.dikou));
        Backend.click(row(list, 0).findViewById(R.id.item));
        Intent detail = shadowOf(search).getNextStartedActivity();
        assertEquals(com.ralnetor.locals.businesslist.businessdetail.BusinessDetailActivity.class.getName(),
                detail.getComponent().getClassName());
        // The business id is passed as a string.
        assertEquals("1", detail.getStringExtra("businessId"));

        // a business under review is not found, and nothing found says so
        ((TextView) search.findViewById(R.id.edit)).setText("新开面馆");
        Backend.click(search.findViewById(R.id.search));
        // Nothing found shows nodata and leaves the list empty.
        assertTrue(Backend.idleUntil(() -> search.findViewById(R.id.nodata).getVisibility() == View.VISIBLE));
        assertEquals(0, list.getAdapter().getItemCount());
    }

    /** The picture file a person would pick from the gallery, holding the bitmap. */
    static android.net.Uri pictureOf(android.graphics.Bitmap bitmap, String name) throws Exception {
        java.io.File file = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            // PNG is lossless, so the scanner decodes the same pixels that were drawn.
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        return android.net.Uri.fromFile(file);
    }

    /** Taps scan on the home, then hands the scanner the picture as if chosen in the gallery. */
    static void scanPicture(MainActivity main, android.net.Uri picture) {
        // Opens the scanner from the home, taps its 相册 text, answers the gallery pick with the
        // picture and waits for the scanner to finish; whatever the scan started is then read from
        // MainActivity.
        Backend.click(home(main).getView().findViewById(R.id.scan));
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(com.ralnetor.locals.scan.ScanActivity.class.getName(), open.getComponent().getClassName());
        com.ralnetor.locals.scan.ScanActivity scan = Robolectric.buildActivity(com.ralnetor.locals.scan.ScanActivity.class, open).setup().get();
        Backend.click(findText(scan.getWindow().getDecorView(), "相册"));
        org.robolectric.shadows.ShadowActivity.IntentForResult gallery = shadowOf(scan).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
        shadowOf(scan).receiveResult(gallery.intent, android.app.Activity.RESULT_OK, new Intent().setData(picture));
        assertTrue(Backend.idleUntil(scan::isFinishing));
    }

    @Test
    public void scannedPaymentCodeOfABusinessOpensItsPaymentScreen() throws Exception {
        SPUtils.putIntValue(RuntimeEnvironment.getApplication(), "firstAPP", 1);
        // the code the business's hub shows at 收钱
        com.ralnetor.locals.businessmanager.BusinessManagerActivity hub = Robolectric.buildActivity(
                com.ralnetor.locals.businessmanager.BusinessManagerActivity.class, new Intent().putExtra("id", (Integer) 4)).setup().get();
        Backend.click(hub.findViewById(R.id.shouqian));
        com.ralnetor.locals.businessmanager.qrcode.QrCodeActivity code = Robolectric.buildActivity(
                com.ralnetor.locals.businessmanager.qrcode.QrCodeActivity.class, shadowOf(hub).getNextStartedActivity()).setup().get();
        // The code's bitmap as drawn, saved below as the gallery picture.
        android.graphics.Bitmap bitmap = ((android.graphics.drawable.BitmapDrawable)
                ((android.widget.ImageView) code.findViewById(R.id.ivcode)).getDrawable()).getBitmap();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        scanPicture(main, pictureOf(bitmap, "pay-code.png"));
        Intent pay = shadowOf(main).getNextStartedActivity();
        assertEquals(com.ralnetor.locals.paymoney.PayMoneyActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("4", pay.getStringExtra("businessId"));
        com.ralnetor.locals.paymoney.PayMoneyActivity screen =
                Robolectric.buildActivity(com.ralnetor.locals.paymoney.PayMoneyActivity.class, pay).setup().get();
        assertTrue(Backend.idleUntil(() -> "河坊街甜品铺".equals(text(screen.getWindow().getDecorView(), R.id.name))));

        // a code that is not one of the app's
        scanPicture(main, pictureOf(MainActivity.qrBitmap("https://example.com/pay.html?businessId=4", 400), "other.png"));
        assertEquals("二维码不正确", ShadowToast.getTextOfLatestToast());
        // Drains every intent started so far and checks that none of them opens PayMoneyActivity.
        for (Intent next = shadowOf(main).getNextStartedActivity(); next != null; next = shadowOf(main).getNextStartedActivity()) {
            assertFalse(next.getComponent() != null && next.getComponent().getClassName().endsWith("PayMoneyActivity"));
        }

        // the business's owner scans a customer's coupon code: checked, with the price paid
        com.ralnetor.locals.util.SharedPreferencesUtil.setToken(Backend.token("15666000004", "123456"));
        JSONObject order = new JSONObject();
        order.put("couponCode", "880000000001");
        order.put("status", 3);
        order.put("businessId", 4);
        order.put("payPrice", 196000L);
        order.put("mobile", "13800000000");
        order.put("title", "双皮奶");
        order.put("amount", 1);
        server.db.insert("order", order);
        try {
            scanPicture(main, pictureOf(MainActivity.qrBitmap("couponCode:880000000001", 400), "coupon.png"));
            assertTrue(Backend.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                    && ShadowDialog.getLatestDialog().findViewById(R.id.tv_des) != null));
            // The payPrice of 196000, in ten-thousandths of a yuan, shows as 19.6.
            assertEquals("用户：13800000000\n已验证双皮奶\n购买价格：19.6\n数量：1",
                    text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_des));
            // Read from the inserted object itself: the check moved its status from 3 to 5.
            assertEquals(5, order.getIntValue("status"));
        } finally {
            server.db.table("order").remove(order);
            com.ralnetor.locals.util.SharedPreferencesUtil.setToken("");
        }
    }

    /** GCJ-02 to BD-09, the map apps' usual forward conversion. */
    private static double[] gcjToBd(double lat, double lng) {
        // π·3000/180, the constant the conversion's small corrections use.
        double pi = Math.PI * 3000.0 / 180.0;
        double z = Math.sqrt(lng * lng + lat * lat) + 0.00002 * Math.sin(lat * pi);
        double theta = Math.atan2(lat, lng) + 0.000003 * Math.cos(lng * pi);
        // The offsets 0.006 and 0.0065 are added to latitude and longitude respectively.
        return new double[]{z * Math.sin(theta) + 0.006, z * Math.cos(theta) + 0.0065};
    }

    @Test
    public void navigationHandsTheMapAppTheBusinessConvertedForIt() {
        Application app = RuntimeEnvironment.getApplication();
        // Both map apps are installed so that the panel can hand the trip to either.
        for (String pkg : new String[]{"com.autonavi.minimap", "com.baidu.BaiduMap"}) {
            android.content.pm.PackageInfo info = new android.content.pm.PackageInfo();
            info.packageName = pkg;
            shadowOf(app.getPackageManager()).installPackage(info);
        }
        SPUtils.putIntValue(app, "firstAPP", 1);
        SPUtils.putIntValue(app, "select_districtId", 330106);
        SPUtils.putStringValue(app, "latitude", "30.2620");
        SPUtils.putStringValue(app, "longitude", "120.1534");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View home = home(main).getView();
        Backend.click(home.findViewById(R.id.zuijin));
        RecyclerView nearby = home.findViewById(R.id.recyclerView5);
        assertTrue(Backend.idleUntil(() -> nearby.getAdapter().getItemCount() > 0));
        assertEquals("湖畔小馆", text(row(nearby, 0), R.id.name)); // at 30.26217, 120.15346 (BD-09)

        Backend.click(row(nearby, 0).findViewById(R.id.go));
        // The go button shows the rego panel; choosing a map hides it again.
        assertEquals(View.VISIBLE, home.findViewById(R.id.rego).getVisibility());
        Backend.click(home.findViewById(R.id.gaode));
        assertEquals(View.GONE, home.findViewById(R.id.rego).getVisibility());
        android.net.Uri amap = shadowOf(main).getNextStartedActivity().getData();
        assertEquals("amapuri", amap.getScheme());
        double lat = Double.parseDouble(amap.getQueryParameter("dlat"));
        double lng = Double.parseDouble(amap.getQueryParameter("dlon"));
        // Amap gets GCJ-02 coordinates, more than 0.003 degrees off the stored BD-09 point on both
        // axes; converting them back must land within 0.00002.
        assertTrue(Math.abs(lat - 30.26217) > 0.003 && Math.abs(lng - 120.15346) > 0.003); // converted
        double[] back = gcjToBd(lat, lng);
        assertEquals(30.26217, back[0], 0.00002);
        assertEquals(120.15346, back[1], 0.00002);
        assertEquals("浙江省杭州市西湖区北山街12号", amap.getQueryParameter("dname"));

        Backend.click(row(nearby, 0).findViewById(R.id.go));
        Backend.click(home.findViewById(R.id.baidu));
        // Baidu's map is handed the stored BD-09 point unchanged, with the address and the driving
        // mode.
        assertEquals("baidumap://map/direction?destination=latlng:30.26217,120.15346|name:浙江省杭州市西湖区北山街12号&mode=driving",
                shadowOf(main).getNextStartedActivity().getDataString());

        Backend.click(row(nearby, 0).findViewById(R.id.go));
        Backend.click(home.findViewById(R.id.cancel));
        assertEquals(View.GONE, home.findViewById(R.id.rego).getVisibility());
        // Cancel hides the panel and starts nothing.
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void inviteSharesTheRegisterLinkOnlyWhenLoggedInAndTheTilesOpenTheirPage() throws Exception {
        MainActivity out = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Logged out, the invite tile shows a 未登录 dialog whose login button opens LoginActivity.
        Backend.click(home(out).getView().findViewById(R.id.youhuiquan));
        android.app.Dialog login = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals("未登录", text(login.getWindow().getDecorView(), R.id.tv_des));
        Backend.click(login.findViewById(R.id.login));
        assertEquals(com.ralnetor.locals.login.LoginActivity.class.getName(),
                shadowOf(out).getNextStartedActivity().getComponent().getClassName());

        com.ralnetor.locals.util.SharedPreferencesUtil.setToken(Backend.token("13800000000", "123456"));
        SPUtils.putIntValue(RuntimeEnvironment.getApplication(), "firstAPP", 1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The share text needs the user name, so the wait is for UserInfo to be loaded.
        assertTrue(Backend.idleUntil(() -> "13800000000".equals(com.ralnetor.locals.main.UserInfo.username)));
        View home = home(main).getView();
        Backend.click(home.findViewById(R.id.youhuiquan));
        // The chooser is read from the application's shadow rather than from the activity's.
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The link carries the user's phone as inviter and the user's nickname.
        assertEquals("本地用户邀请您注册\n免费领取现金券！\nhttps://api.app.example/register.html?inviter=13800000000&nickname=本地用户",
                send.getStringExtra(Intent.EXTRA_TEXT));

        // Both tiles open the same detail page, news item 2, in WebViewActivity.
        for (int tile : new int[]{R.id.tejiashangpin, R.id.qianghongbao}) {
            Backend.click(home.findViewById(tile));
            Intent page = shadowOf(main).getNextStartedActivity();
            assertEquals(com.ralnetor.locals.webview.WebViewActivity.class.getName(), page.getComponent().getClassName());
            assertEquals("详情", page.getStringExtra("title"));
            assertEquals("news-detail.html?id=2", page.getStringExtra("url"));
        }
    }

    /** The banner's page view at the pager's current item. */
    private static View currentPage(androidx.viewpager.widget.ViewPager pager) throws Exception {
        // ViewPager keeps each child's item position in a private LayoutParams field; reading it
        // finds the child for the current item, since the order of the children need not follow
        // the items.
        java.lang.reflect.Field position = androidx.viewpager.widget.ViewPager.LayoutParams.class.getDeclaredField("position");
        position.setAccessible(true);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (position.getInt(page.getLayoutParams()) == pager.getCurrentItem()) {
                return page;
            }
        }
        throw new AssertionError("no current page");
    }

    @Test
    public void bannerTurnsAndItsPagesDoWhatTheHomeSays() throws Exception {
        SPUtils.putIntValue(RuntimeEnvironment.getApplication(), "firstAPP", 1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        android.view.ViewGroup banner = home(main).getView().findViewById(R.id.convenientBanner);
        androidx.viewpager.widget.ViewPager pager = (androidx.viewpager.widget.ViewPager) banner.getChildAt(0);
        int first = pager.getCurrentItem();
        Backend.click(currentPage(pager)); // the first page does nothing
        assertEquals(null, shadowOf(main).getNextStartedActivity());

        // Three seconds of main-looper time turn the banner on by one page.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        assertEquals(first + 1, pager.getCurrentItem());
        Backend.click(currentPage(pager));
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The second page starts a dial intent for that number.
        assertEquals("tel:00000000000", dial.getDataString());
    }
}
