package com.ralnetor.locals.main.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.ralnetor.locals.Backend;
import com.ralnetor.locals.CityList;
import com.ralnetor.locals.R;
import com.ralnetor.locals.adcost.AdDetailActivity;
import com.ralnetor.locals.addadcost.AddAdCostActivity;
import com.ralnetor.locals.area.AreaActivity;
import com.ralnetor.locals.area.AreaBean;
import com.ralnetor.locals.area.LocalAreaBean;
import com.ralnetor.locals.map.TestMapActivity;
import com.ralnetor.locals.rent.RentFriendsCircleActivity;
import com.ralnetor.locals.util.SPUtils;
import com.ralnetor.locals.youhuiquan.YouhuiquanListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The home tab and the screens it leads to (area picker, ad task list and detail, my coupons),
 * the ad task publishing screen and the map position picker open from their callers' intents.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeAreaScreensTest {

    @Before
    public void setUp() {
        Backend.server();
    }

    @After
    public void tearDown() {
        CityList.data = null;
        Backend.reset();
    }

    /** Lets the backend's replies (404 for what it does not serve yet) reach the screens. */
    private static void settle() {
        long start = System.nanoTime();
        Backend.idleUntil(() -> System.nanoTime() - start > 1_500_000_000L);
    }

    @Test
    public void homeFragmentShowsInAHost() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        HomeFragment home = new HomeFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        settle();
        assertNotNull(home.getView());
        assertNotNull(home.getView().findViewById(R.id.smart_refresh));
    }

    @Test
    public void areaPickerReturnsTheChosenDistrict() {
        AreaBean bean = new AreaBean();
        bean.setName("西湖区");
        bean.setFullName("浙江省杭州市西湖区");
        bean.setFirstLetter("X");
        bean.setPinyin("xihuqu");
        bean.setCode(330106);
        List<AreaBean> list = new ArrayList<>();
        list.add(bean);
        CityList.data = new LocalAreaBean();
        CityList.data.setList(list);

        AreaActivity area = Robolectric.buildActivity(AreaActivity.class, new Intent()).setup().get();
        androidx.recyclerview.widget.RecyclerView rv = area.findViewById(R.id.recyclerView);
        rv.measure(0, 0);
        rv.layout(0, 0, 480, 800);
        Backend.click(rv.getChildAt(0).findViewById(R.id.name));
        ShadowActivity shadow = shadowOf(area);
        assertEquals(3, shadow.getResultCode());
        assertEquals(330106, shadow.getResultIntent().getIntExtra("districtId", 0));
        assertEquals("西湖区", shadow.getResultIntent().getStringExtra("areaname"));
    }

    @Test
    public void adTaskScreensOpen() {
        RentFriendsCircleActivity rent = Robolectric.buildActivity(RentFriendsCircleActivity.class, new Intent()).setup().get();
        Backend.click(rent.findViewById(R.id.ll_xingbie));
        assertTrue(rent.findViewById(R.id.sex).isShown());
        Backend.click(rent.findViewById(R.id.nvshi));
        assertFalse(rent.findViewById(R.id.pop).isShown());
        assertEquals("女士", ((android.widget.TextView) rent.findViewById(R.id.xingbie)).getText().toString());

        Robolectric.buildActivity(AdDetailActivity.class, new Intent().putExtra("id", "1")).setup();
        Robolectric.buildActivity(AddAdCostActivity.class, new Intent()).setup();
        Robolectric.buildActivity(YouhuiquanListActivity.class, new Intent()).setup();
        settle();
    }

    @Test
    public void mapPickerReturnsThePosition() {
        TestMapActivity map = Robolectric.buildActivity(TestMapActivity.class, new Intent()).setup().get();
        SPUtils.putStringValue(map, "latitude", "30.25");
        SPUtils.putStringValue(map, "longitude", "120.15");
        TestMapActivity again = Robolectric.buildActivity(TestMapActivity.class, new Intent()).setup().get();
        Backend.click(again.findViewById(R.id.queding));
        ShadowActivity shadow = shadowOf(again);
        assertEquals(13, shadow.getResultCode());
        assertEquals("30.25", shadow.getResultIntent().getStringExtra("latitude"));
        assertEquals("120.15", shadow.getResultIntent().getStringExtra("longitude"));
        assertTrue(again.isFinishing());
    }
}
