package com.ralnetor.locals.main.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.ralnetor.locals.Backend;
import com.ralnetor.locals.CityList;
import com.ralnetor.locals.R;
import com.ralnetor.locals.area.AreaActivity;
import com.ralnetor.locals.area.AreaBean;
import com.ralnetor.locals.area.LocalAreaBean;
import com.ralnetor.locals.map.TestMapActivity;
import com.ralnetor.locals.rent.RentFriendsCircleActivity;
import com.ralnetor.locals.util.SPUtils;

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
 * Screens the home tab leads to, opened from their callers' intents: the area picker, the ad task
 * list's sex choice and the map position picker.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeAreaScreensTest {

    @Before
    public void setUp() {
        Backend.server();
    }

    @After
    public void tearDown() {
        CityList.data = new LocalAreaBean();
        Backend.reset();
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
    public void adTaskListTakesTheChosenSex() {
        RentFriendsCircleActivity rent = Robolectric.buildActivity(RentFriendsCircleActivity.class, new Intent()).setup().get();
        Backend.click(rent.findViewById(R.id.ll_xingbie));
        assertTrue(rent.findViewById(R.id.sex).isShown());
        Backend.click(rent.findViewById(R.id.nvshi));
        assertFalse(rent.findViewById(R.id.pop).isShown());
        assertEquals("女士", ((android.widget.TextView) rent.findViewById(R.id.xingbie)).getText().toString());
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
