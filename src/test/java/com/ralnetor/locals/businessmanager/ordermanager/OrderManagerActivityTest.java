/*
 * Tests the merchant's order management screen and its five status pages against the stub, plus
 * direct calls to the order list and coupon check APIs. setUp makes a merchant with an approved
 * business and a funded customer. goods() inserts goods rows with one combo each, and order()
 * places an order as the customer, optionally pays it, then switches back to the merchant. The
 * first test reads rows on the status pages, opens a delivery's details, and checks a coupon code
 * at the counter until the order moves to the 已完成 page. The second shows that a non-owner is
 * refused and that an expired code is reported without changing the order.
 */
package com.ralnetor.locals.businessmanager.ordermanager;

import static android.os.Looper.getMainLooper;
import static com.ralnetor.locals.main.home.HomeJobsTest.layOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ralnetor.locals.Api;
import com.ralnetor.locals.Applicants;
import com.ralnetor.locals.Backend;
import com.ralnetor.locals.R;
import com.ralnetor.locals.businessmanager.BusinessManagerActivity;
import com.ralnetor.locals.main.mine.Tabs;
import com.ralnetor.locals.net.RetrofitUtil;
import com.ralnetor.locals.stub.Accounts;
import com.ralnetor.locals.stub.StubServer;
import com.ralnetor.locals.util.SharedPreferencesUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Order management (OrderManagerActivity and its five pages), from the hub: the business's
 * orders by status, a customer's coupon code checked at the counter, and a delivery's details.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderManagerActivityTest {
    /**
     * Root folder for the files Applicants.approvedBusiness creates; JUnit deletes it after each
     * test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private StubServer server;
    private Accounts.User merchant;
    private Accounts.User customer;
    private JSONObject business;
    /**
     * Ids handed to inserted combos, counting up from 7001 so each combo in a test gets its own
     * id.
     */
    private int comboId = 7001;
    /**
     * Goods rows inserted by this test, removed again in tearDown.
     */
    private final List<JSONObject> added = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = Backend.server();
        merchant = Applicants.newUser();
        business = Applicants.approvedBusiness(merchant, tmp.getRoot(), "订单小馆");
        // The phone is 1376700 plus the merchant id in four digits, e.g. 5 gives 13767000005. The
        // pay password set next is the one order() hashes when it pays.
        customer = server.accounts.addUser("1376700" + String.format("%04d", merchant.id), Accounts.md5("123456"));
        customer.payPass = Accounts.md5("135790");
        server.accounts.bill(customer, "充值", 2000000);
    }

    @After
    public void tearDown() {
        // the home's and the category pages' goods lists of other tests stay as they expect
        server.db.table("goods").removeAll(added);
        Applicants.removeCategory();
        SharedPreferencesUtil.setToken("");
        Backend.reset();
    }

    /** A goods row of the business (FoodDetailBean's keys) with one combo; the combo's id. */
    private int goods(String name, boolean delivered, long price) {
        JSONObject combo = new JSONObject();
        combo.put("id", comboId++);
        combo.put("name", "单人份");
        combo.put("presentPrice", price);
        // originalPrice sits 20000 above presentPrice; maxCount 100 with soldCount 0 leaves room
        // for every order below.
        combo.put("originalPrice", price + 20000);
        combo.put("maxCount", 100);
        combo.put("soldCount", 0);
        JSONArray combos = new JSONArray();
        combos.add(combo);
        JSONObject g = new JSONObject();
        g.put("businessId", business.getIntValue("id"));
        g.put("name", name);
        g.put("title", name);
        g.put("image", "goods.jpg");
        // Stored as the string 1 or 0. The delivered goods give the order whose row reads 配送信息 in
        // the first test.
        g.put("ifDelivery", delivered ? "1" : "0");
        g.put("status", 1);
        g.put("goodsComboList", combos);
        // Remembered so tearDown can take the row back out of goods.
        added.add(server.db.insert("goods", g));
        return combo.getIntValue("id");
    }

    /** The customer orders the combo (and pays for it by balance); the order row. */
    private JSONObject order(int combo, int amount, String address, boolean pay) throws IOException {
        // Ordering and paying run in the customer's session, and the merchant's session is
        // restored before returning.
        SharedPreferencesUtil.setToken(Backend.token(customer.tel, "123456"));
        Api api = RetrofitUtil.createApi(Api.class);
        Map<String, Object> params = new HashMap<>();
        params.put("goodsComboId", combo);
        params.put("amount", amount);
        params.put("userName", "李四");
        params.put("mobile", customer.tel);
        // Only the delivered order passes an address, and it reappears in the details panel.
        if (address != null) {
            params.put("address", address);
        }
        int id = api.createOrder(params).execute().body().getData().getId();
        // Read from the stub by id before paying. The tests still read status 3 from it after
        // payment and 5 after a code check, so it is the stored row.
        JSONObject order = server.db.byId("order", id);
        if (pay) {
            Map<String, Object> p = new HashMap<>();
            p.put("type", 6);
            p.put("payType", 0);
            p.put("orderId", id);
            // The payment amount is the payPrice the server computed for the order.
            p.put("amount", order.getLongValue("payPrice"));
            p.put("remark", Accounts.md5("135790"));
            assertEquals("支付成功", api.alipay(p).execute().body().getData());
        }
        SharedPreferencesUtil.setToken(Backend.token(merchant.tel, "123456"));
        return order;
    }

    /**
     * Returns the first attached fragment of the type and fails the test with the type's name if
     * there is none.
     */
    private static <T extends Fragment> T page(OrderManagerActivity screen, Class<T> type) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static RecyclerView list(Fragment page) {
        RecyclerView rv = page.getView().findViewById(R.id.recyclerView);
        layOut(rv);
        return rv;
    }

    /** The page's row for the order (its coupon code or creation time tells it apart). */
    private static View row(Fragment page, String title, String state) {
        RecyclerView rv = list(page);
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            // A row matches on its state text and the shop name. A null title skips the combo
            // check, as for the delivery row.
            if (state.equals(text(row, R.id.state)) && text(row, R.id.name).equals("订单小馆")
                    && (title == null || title.equals(text(row, R.id.tv_taocan)))) {
                return row;
            }
        }
        return null;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Clears toasts, types the code, taps search, then waits for either a toast or the code's
     * dialog. The result is the toast text, or null when a valid code opened the dialog instead.
     */
    private static String check(OrderManagerActivity screen, String code) {
        ShadowToast.reset();
        ((EditText) screen.findViewById(R.id.edit)).setText(code);
        Backend.click(screen.findViewById(R.id.search));
        Backend.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null || checked() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /** The dialog of a checked code, while it shows. */
    private static Dialog checked() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Only a showing dialog that holds tv_des counts, so dialogs left from earlier steps are
        // ignored.
        return d != null && d.isShowing() && d.findViewById(R.id.tv_des) != null ? d : null;
    }

    @Test
    public void ordersByStatusACheckedCodeAndADelivery() throws Exception {
        // Prices are in stub units: 150000 shows as 15.0, so the two-portion noodle order reads
        // 购买价格：30.0 below.
        int noodles = goods("牛肉面", false, 150000);
        int eggs = goods("土鸡蛋", true, 450000);
        // Three orders, each in a different status, so each of the three waiting pages should list
        // exactly one.
        JSONObject toUse = order(noodles, 2, null, true);
        JSONObject delivered = order(eggs, 1, "文三路8号3单元", true);
        JSONObject unpaid = order(noodles, 1, null, false);
        assertEquals(3, toUse.getIntValue("status"));
        assertEquals(2, delivered.getIntValue("status"));
        assertEquals(1, unpaid.getIntValue("status"));

        BusinessManagerActivity hub = Tabs.open(BusinessManagerActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                BusinessManagerActivity.class).putExtra("id", (Integer) business.getIntValue("id"))).get();
        OrderManagerActivity screen = Tabs.open(OrderManagerActivity.class, Tabs.clickAndGetStarted(hub, hub.findViewById(R.id.getcode))).get();
        AllFrag all = page(screen, AllFrag.class);
        // Each page loads on its own, so all five are polled together: all three orders on
        // AllFrag, one on each waiting page, none on DoneFrag yet.
        assertTrue(Backend.idleUntil(() -> list(all).getChildCount() == 3
                && list(page(screen, WaitPayFrag.class)).getChildCount() == 1
                && list(page(screen, WaitGetGoodsFrag.class)).getChildCount() == 1
                && list(page(screen, WaitUseFrag.class)).getChildCount() == 1
                && list(page(screen, DoneFrag.class)).getChildCount() == 0));
        View waiting = row(all, "牛肉面 单人份", "待使用");
        assertEquals("券码:" + toUse.getString("couponCode"), text(waiting, R.id.tvcode));
        assertEquals("￥34.0", text(waiting, R.id.allmoney));
        assertEquals(customer.nickname + "    " + customer.tel, text(waiting, R.id.userinfo));

        // the delivery's details
        Backend.click(row(all, null, "配送信息").findViewById(R.id.state));
        // Tapping the delivery row's state opens the sendDetail panel with the phone, the ordering
        // name and the address given in order(); sendQueding hides it again.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.sendDetail).getVisibility());
        assertEquals("电话：" + customer.tel + "\n\n姓名：李四\n\n地址：文三路8号3单元", text(screen.getWindow().getDecorView(), R.id.tv));
        Backend.click(screen.findViewById(R.id.sendQueding));
        assertEquals(View.GONE, screen.findViewById(R.id.sendDetail).getVisibility());

        // the customer's code at the counter
        assertEquals("请输入券码", check(screen, ""));
        // An unknown code is refused by toast and leaves the order at status 3. The real code
        // raises no toast, so check returns null and the dialog is read instead.
        assertEquals("券码无效", check(screen, "000000000000"));
        assertEquals(3, toUse.getIntValue("status"));
        assertEquals(null, check(screen, toUse.getString("couponCode")));
        Dialog done = checked();
        assertEquals("用户：" + customer.tel + "\n已验证牛肉面 单人份\n购买价格：30.0\n数量：2",
                text(done.getWindow().getDecorView(), R.id.tv_des));
        // Confirming uses the code: the order moves to status 5, and checking the same code again
        // is refused.
        Backend.click(done.findViewById(R.id.queding));
        assertFalse(done.isShowing());
        assertEquals(5, toUse.getIntValue("status"));
        assertEquals("该券码已使用", check(screen, toUse.getString("couponCode")));

        // the 已完成 page, shown again, has it
        ViewPager pager = screen.findViewById(R.id.viewpager);
        // Index 4 is the fifth page. The 300 ms idle lets the pager settle before DoneFrag is
        // looked up and its list polled.
        pager.setCurrentItem(4, false);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(300));
        DoneFrag donePage = page(screen, DoneFrag.class);
        assertTrue(Backend.idleUntil(() -> list(donePage).getChildCount() == 1));
        assertEquals("已完成", text(list(donePage).getChildAt(0), R.id.state));
        assertEquals("券码:" + toUse.getString("couponCode"), text(list(donePage).getChildAt(0), R.id.tvcode));
    }

    @Test
    public void onlyTheOwnerListsTheOrdersAndChecksCodesStillValid() throws Exception {
        // One paid order, so its code is valid when the checks begin.
        JSONObject toUse = order(goods("牛肉面", false, 150000), 1, null, true);
        Map<String, Object> params = new HashMap<>();
        params.put("businessId", business.getString("id"));
        params.put("pageNum", 1);
        params.put("pageSize", 20);
        // In the customer's session the list is refused, and even a valid code reads 券码无效, the
        // same answer as for an unknown code.
        SharedPreferencesUtil.setToken(Backend.token(customer.tel, "123456"));
        Api api = RetrofitUtil.createApi(Api.class);
        assertEquals("无权查看该商家的订单", api.orderList(params).execute().body().getMsg());
        assertEquals("券码无效", api.yanquan("v1/goods/check-coupon/" + toUse.getString("couponCode")).execute().body().getMsg());

        // the owner, once the code's time is over
        SharedPreferencesUtil.setToken(Backend.token(merchant.tel, "123456"));
        // Moving endTime into the past on the stored row makes the owner's check report expiry,
        // and the order stays at status 3.
        toUse.put("endTime", "2020-01-01 00:00:00");
        assertEquals("该券码已过期", api.yanquan("v1/goods/check-coupon/" + toUse.getString("couponCode")).execute().body().getMsg());
        assertEquals(3, toUse.getIntValue("status"));
    }
}
