/*
 * Robolectric tests that drive the address screens against the stub backend from Backend.server(),
 * with Backend.reset() after each test. Each test logs in a user of its own. It moves between
 * activities by building the next one from the intent the current one started. For screens started
 * for a result, it hands the finished screen's result code and intent back with receiveResult.
 * What the backend stored is checked in the stub database's address table, and toasts are read
 * through latestToast, which also handles a toast that carries a view of its own.
 */
package com.ralnetor.locals.newaddress;

import static com.ralnetor.locals.main.home.HomeJobsTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.ralnetor.locals.Backend;
import com.ralnetor.locals.R;
import com.ralnetor.locals.fooddetail.foodbuy.FoodBuyActivity;
import com.ralnetor.locals.main.home.HomeJobsTest;
import com.ralnetor.locals.map.TestMapActivity;
import com.ralnetor.locals.newaddress.addresslist.AddressListActivity;
import com.ralnetor.locals.stub.Accounts;
import com.ralnetor.locals.stub.StubServer;
import com.ralnetor.locals.util.SharedPreferencesUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * Delivery addresses: the list, adding one (region from the map screen, name, phone, detail; each
 * left empty is refused), editing one, and picking one for a goods order.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HomeJobsTest.DeviceGeocoder.class)
public class AddressJobsTest {
    /**
     * Taken from Backend.server() before each test; its accounts and db tables are what the
     * assertions read and what the test seeds.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = Backend.server();
    }

    @After
    public void tearDown() {
        Backend.reset();
    }

    /** A user of its own for the test, logged in. */
    private Accounts.User loggedIn(String tel) throws Exception {
        // Adds the account only when the number is new, with the MD5 of 123456, so calling this
        // twice with one number reuses the account; the token from logging in with that password
        // is then saved through SharedPreferencesUtil.
        if (server.accounts.user(tel) == null) {
            server.accounts.addUser(tel, Accounts.md5("123456"));
        }
        SharedPreferencesUtil.setToken(Backend.token(tel, "123456"));
        return server.accounts.user(tel);
    }

    private List<JSONObject> addressesOf(Accounts.User user) {
        // Filters the address table by userId, so other users' rows don't count; the table is
        // queried anew on each call, so the test can call it again after each save.
        return server.db.where("address", a -> a.getIntValue("userId") == user.id);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** The latest toast's text, also when it shows its text in a view of its own. */
    public static String latestToast() {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        // When the shadow has recorded text for the latest toast, that text is returned; with no
        // toast at all the result is null. Only a toast shown with a view of its own and no
        // recorded text falls through to a search of that view.
        if (toast == null || ShadowToast.getTextOfLatestToast() != null) {
            return ShadowToast.getTextOfLatestToast();
        }
        return textIn(toast.getView());
    }

    private static String textIn(View view) {
        // Depth-first over the view tree: the first TextView with non-empty text wins, children
        // taken in index order; null when none has text.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                String text = textIn(((android.view.ViewGroup) view).getChildAt(i));
                if (text != null) {
                    return text;
                }
            }
        }
        return null;
    }

    private static void refused(Activity form, String message) {
        // Presses confirm and waits until the latest toast equals the expected message, failing
        // the test otherwise. The latest toast stays until another replaces it, so consecutive
        // calls here expect different messages.
        Backend.click(form.findViewById(R.id.queding));
        assertTrue(Backend.idleUntil(() -> message.equals(latestToast())));
    }

    @Test
    public void addressIsAddedWithTheRegionFromTheMapThenEdited() throws Exception {
        Accounts.User user = loggedIn("13611110001");
        org.robolectric.android.controller.ActivityController<AddressListActivity> screen =
                Robolectric.buildActivity(AddressListActivity.class).setup();
        AddressListActivity list = screen.get();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // The add button starts NewAddressActivity; the form is built from that started intent so
        // it gets the same extras.
        Backend.click(list.findViewById(R.id.add));
        NewAddressActivity form = Robolectric.buildActivity(NewAddressActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();

        // The form refuses at the first empty field, in a fixed order: name, phone, region, then
        // street detail; each step fills the field the previous refusal asked for.
        refused(form, "请输入联系人姓名");
        type(form, R.id.name, "张三");
        refused(form, "请输入手机号码");
        // Five digits are not empty, so the form's own check passes; the backend turns the number
        // down later.
        type(form, R.id.phone, "12345");
        refused(form, "请输入地区信息");

        // Places the stub device at these coordinates for the geocoder set in @Config, so the map
        // screen resolves to this district and street.
        HomeJobsTest.deviceAt(30.2580, 120.1430, "西湖区", "北山街");
        Backend.click(form.findViewById(R.id.map));
        ShadowActivity.IntentForResult toMap = shadowOf(form).getNextStartedActivityForResult();
        // The form starts the map for a result with request code 14; the same intent is used below
        // when the result is handed back.
        assertEquals(14, toMap.requestCode);
        TestMapActivity map = Robolectric.buildActivity(TestMapActivity.class, toMap.intent).setup().get();
        // The map fills its address view only after geocoding, so the test waits for it instead of
        // reading it at once.
        assertTrue(Backend.idleUntil(() -> text(map.getWindow().getDecorView(), R.id.address).contains("西湖区")));
        Backend.click(map.findViewById(R.id.queding));
        // Activities built one by one with Robolectric don't pass results to each other, so the
        // map's result code and intent are given to the form by hand.
        shadowOf(form).receiveResult(toMap.intent, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
        // Province, city and district are shown together, taken from the map's result.
        assertEquals("浙江省杭州市西湖区", text(form.getWindow().getDecorView(), R.id.address));

        refused(form, "请输入街道门牌信息");
        type(form, R.id.addressDetail, "北山街12号");
        // All fields now pass the form, so the request reaches the backend, which refuses the
        // five-digit phone; nothing is stored.
        refused(form, "请输入正确的手机号"); // the backend's check
        assertTrue(addressesOf(user).isEmpty());
        type(form, R.id.phone, "13611110001");
        Backend.click(form.findViewById(R.id.queding));
        // A successful save finishes the form; waiting for that lets the request complete before
        // the table is read.
        assertTrue(Backend.idleUntil(form::isFinishing));
        assertEquals(1, addressesOf(user).size());
        // The stored address joins the region and the street detail into one string.
        assertEquals("浙江省杭州市西湖区北山街12号", addressesOf(user).get(0).getString("address"));

        // Pausing and resuming the list makes it load again, which is how the new row appears.
        screen.pause().resume(); // back on the list, which loads again
        assertTrue(Backend.idleUntil(() -> rows.getAdapter().getItemCount() == 1));
        assertEquals("张三", text(row(rows, 0), R.id.name));
        assertEquals("浙江省杭州市西湖区北山街12号", text(row(rows, 0), R.id.address));

        // Each row's edit button starts the same form with that row's data; the detail field holds
        // only the street part, without the region.
        Backend.click(row(rows, 0).findViewById(R.id.editAddress));
        NewAddressActivity edit = Robolectric.buildActivity(NewAddressActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        assertEquals("北山街12号", ((EditText) edit.findViewById(R.id.addressDetail)).getText().toString());
        type(edit, R.id.addressDetail, "北山街14号");
        Backend.click(edit.findViewById(R.id.queding));
        assertTrue(Backend.idleUntil(edit::isFinishing));
        assertEquals(1, addressesOf(user).size()); // changed, not added again
        assertEquals("浙江省杭州市西湖区北山街14号", addressesOf(user).get(0).getString("address"));
    }

    @Test
    public void anAddressPickedFromTheListGoesToTheGoodsOrder() throws Exception {
        Accounts.User user = loggedIn("13611110002");
        for (String[] a : new String[][]{{"李四", "13611110002", "浙江省杭州市西湖区文三路1号"}, {"王五", "13611110003", "浙江省杭州市上城区河坊街2号"}}) {
            JSONObject row = new JSONObject();
            row.put("userId", user.id);
            row.put("userName", a[0]);
            row.put("mobile", a[1]);
            row.put("address", a[2]);
            // Only the first insert finds no address for the user yet, so the first row gets
            // isDefault 1 and the second 0.
            row.put("isDefault", server.db.where("address", x -> x.getIntValue("userId") == user.id).isEmpty() ? 1 : 0);
            server.db.insert("address", row);
        }
        // 农家土鸡蛋 is delivered: the order shows the default address
        FoodBuyActivity buy = Robolectric.buildActivity(FoodBuyActivity.class, new Intent().putExtra("id", 6)).setup().get();
        TextView address = buy.findViewById(R.id.tvAddress);
        // The goods screen for id 6 shows the default address once its requests return.
        assertTrue(Backend.idleUntil(() -> "浙江省杭州市西湖区文三路1号".equals(address.getText().toString())));

        Backend.click(address);
        ShadowActivity.IntentForResult pick = shadowOf(buy).getNextStartedActivityForResult();
        // Tapping the address opens the list for a result with request code 578.
        assertEquals(578, pick.requestCode);
        AddressListActivity list = Robolectric.buildActivity(AddressListActivity.class, pick.intent).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        assertTrue(Backend.idleUntil(() -> rows.getAdapter().getItemCount() == 2));
        // In this mode clicking a row returns result code 579 with that address and finishes the
        // list instead of opening a form.
        Backend.click(row(rows, 1).findViewById(R.id.item));
        assertEquals(579, shadowOf(list).getResultCode());
        assertTrue(list.isFinishing());

        // The result is handed back by hand; the goods screen then fills address, contact name and
        // phone from the second row.
        shadowOf(buy).receiveResult(pick.intent, 579, shadowOf(list).getResultIntent());
        assertEquals("浙江省杭州市上城区河坊街2号", address.getText().toString());
        assertEquals("王五", ((EditText) buy.findViewById(R.id.name)).getText().toString());
        assertEquals("13611110003", ((EditText) buy.findViewById(R.id.phone)).getText().toString());
    }
}
