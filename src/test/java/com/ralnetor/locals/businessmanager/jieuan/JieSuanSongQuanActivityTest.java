/*
 * Exercises the settlement coupon setting, both through the merchant's hub screen and through the
 * jiesuanSetting and jiesuanInfo API calls against the stub. setUp creates a fresh merchant with
 * an approved business, and coupon() inserts coupons straight into the stub's table. payBill
 * switches to a customer's session to pay a bill, then switches back to the merchant. The first
 * test picks a coupon and a total on screen, shows a paying customer receiving it, then lowers and
 * closes the setting. The second walks the server's validation messages one rule at a time,
 * including that the total cannot drop below the count already given.
 */
package com.ralnetor.locals.businessmanager.jieuan;

import static com.ralnetor.locals.main.home.HomeJobsTest.layOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.ralnetor.locals.Api;
import com.ralnetor.locals.Applicants;
import com.ralnetor.locals.Backend;
import com.ralnetor.locals.R;
import com.ralnetor.locals.businessmanager.BusinessManagerActivity;
import com.ralnetor.locals.main.mine.Tabs;
import com.ralnetor.locals.net.AllDateObject;
import com.ralnetor.locals.net.RetrofitUtil;
import com.ralnetor.locals.paymoney.PayOrderBean;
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
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The settlement coupon (JieSuanSongQuanActivity), from the hub: the coupon a customer paying a
 * bill gets, open or closed, and how many; the total never below those already given.
 */
@RunWith(RobolectricTestRunner.class)
public class JieSuanSongQuanActivityTest {
    /**
     * Root folder handed to Applicants.approvedBusiness; JUnit deletes it after each test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private StubServer server;
    private Accounts.User merchant;
    /**
     * The merchant's approved business row, whose id keys every coupon, setting and bill in these
     * tests.
     */
    private JSONObject business;

    @Before
    public void setUp() throws Exception {
        server = Backend.server();
        merchant = Applicants.newUser();
        business = Applicants.approvedBusiness(merchant, tmp.getRoot(), "结算小馆");
    }

    @After
    public void tearDown() {
        Applicants.removeCategory();
        SharedPreferencesUtil.setToken("");
        Backend.reset();
    }

    /**
     * Amounts are in the stub's units, where the screen shows 800000 as 满80元可用, so 10000 is one
     * yuan. The coupon stays valid until the end of the day 20 days from now. The expiry test
     * overwrites validEndTime on the returned row to make the server see it as expired.
     */
    private JSONObject coupon(int businessId, long usedAmount, long withAmount) {
        JSONObject c = new JSONObject();
        c.put("businessId", businessId);
        c.put("usedAmount", usedAmount);
        c.put("withAmount", withAmount);
        c.put("validEndTime", LocalDate.now().plusDays(20) + " 23:59:59");
        c.put("status", 1);
        return server.db.insert("coupon", c);
    }

    /**
     * Each call opens a fresh hub and a fresh settlement screen through the jiesuansongquan entry,
     * so a second call reloads whatever was saved.
     */
    private JieSuanSongQuanActivity open() {
        BusinessManagerActivity hub = Tabs.open(BusinessManagerActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                BusinessManagerActivity.class).putExtra("id", (Integer) business.getIntValue("id"))).get();
        return Tabs.open(JieSuanSongQuanActivity.class, Tabs.clickAndGetStarted(hub, hub.findViewById(R.id.jiesuansongquan))).get();
    }

    /**
     * Looked up and laid out again on each call, so polling inside idleUntil sees the coupons once
     * they load.
     */
    private static RecyclerView grid(Activity a) {
        RecyclerView grid = a.findViewById(R.id.recyclerView2);
        layOut(grid);
        return grid;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Resets toasts first so an earlier message cannot satisfy the wait. Returns the toast the
     * save shows, or null if none appears.
     */
    private static String save(Activity a) {
        ShadowToast.reset();
        Backend.click(a.findViewById(R.id.pay_and_add));
        Backend.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /** A customer with money and a pay password pays a bill of the amount at the business. */
    private void payBill(Accounts.User customer, long amount) throws IOException {
        // Both calls run in the customer's session, and the merchant's session is restored at the
        // end so screens opened afterwards stay the merchant's.
        SharedPreferencesUtil.setToken(Backend.token(customer.tel, "123456"));
        Api api = RetrofitUtil.createApi(Api.class);
        Map<String, Object> order = new HashMap<>();
        // The business id is sent as a string, and totalPrice equals payPrice.
        order.put("businessId", business.getString("id"));
        order.put("totalPrice", amount);
        order.put("payPrice", amount);
        AllDateObject<PayOrderBean> made = api.createOrder(order).execute().body();
        Map<String, Object> pay = new HashMap<>();
        pay.put("type", 6);
        pay.put("payType", 0);
        pay.put("orderId", made.getData().getId());
        pay.put("amount", amount);
        // The md5 of the pay password set on the customer in the test; the call must answer 支付成功
        // or the assertion fails.
        pay.put("remark", Accounts.md5("135790"));
        assertEquals("支付成功", api.alipay(pay).execute().body().getData());
        SharedPreferencesUtil.setToken(Backend.token(merchant.tel, "123456"));
    }

    /**
     * businessId is compared as strings, so a numeric value on the coupon row still matches the
     * business's id.
     */
    private List<JSONObject> couponsOf(Accounts.User customer) {
        return server.db.where("userCoupon", c -> c.getIntValue("userId") == customer.id
                && business.getString("id").equals(c.getString("businessId")));
    }

    @Test
    public void aCouponChosenForSettlementIsGivenUpToTheTotal() throws Exception {
        // The coupon inserted later is listed first, so index 0 is big (满80元可用), and the tap at
        // index 1 selects small.
        JSONObject small = coupon(business.getIntValue("id"), 50000, 300000);
        JSONObject big = coupon(business.getIntValue("id"), 100000, 800000);
        JieSuanSongQuanActivity screen = open();
        assertTrue(Backend.idleUntil(() -> grid(screen).getChildCount() == 2));
        // newest first: the 10-yuan coupon, chosen until another is tapped
        assertEquals("满80元可用", ((TextView) grid(screen).getChildAt(0).findViewById(R.id.withAmount)).getText().toString());
        Backend.click(grid(screen).getChildAt(1).findViewById(R.id.item));
        Backend.click(screen.findViewById(R.id.add));
        Backend.click(screen.findViewById(R.id.add));
        Backend.click(screen.findViewById(R.id.jian));
        assertEquals("11", text(screen, R.id.renwushuliang));
        assertEquals("(已领人数/总数:0/11)", text(screen, R.id.renwutip));
        // A successful save finishes the screen and leaves one settleSetting row with small's id,
        // maxCount 11 and status 1.
        assertEquals("设置成功", save(screen));
        assertTrue(screen.isFinishing());
        JSONObject setting = server.db.where("settleSetting", s -> s.getIntValue("businessId") == business.getIntValue("id")).get(0);
        assertEquals(small.getIntValue("id"), setting.getIntValue("couponId"));
        assertEquals(11, setting.getIntValue("maxCount"));
        assertEquals(1, setting.getIntValue("status"));

        // a customer paying a bill there gets it
        Accounts.User customer = server.accounts.addUser("1376600" + String.format("%04d", merchant.id), Accounts.md5("123456"));
        customer.payPass = Accounts.md5("135790");
        server.accounts.bill(customer, "充值", 1000000);
        // One paid bill gives exactly one copy of the chosen coupon and raises alreadyCount on the
        // setting row read above to 1.
        payBill(customer, 200000);
        List<JSONObject> given = couponsOf(customer);
        assertEquals(1, given.size());
        assertEquals(50000, given.get(0).getLongValue("usedAmount"));
        assertEquals(300000, given.get(0).getLongValue("withAmount"));
        assertEquals("优惠券,结算小馆", given.get(0).getString("title"));
        assertEquals(1, setting.getIntValue("alreadyCount"));

        // shown back; the total cannot go below the one given, and closing stops giving
        JieSuanSongQuanActivity again = open();
        // On reopening, the label reads 已分享人数 instead of 已领人数 and shows 1/11 once the saved
        // setting loads.
        assertTrue(Backend.idleUntil(() -> "(已分享人数/总数:1/11)".equals(text(again, R.id.renwutip))));
        ((EditText) again.findViewById(R.id.renwushuliang)).setText("0");
        // The screen's own message differs from the server's 总数不能少于已领人数, so this refusal comes
        // from the screen. It also puts the field back to the given count, 1.
        assertEquals("不能少于已分享人数", save(again));
        assertEquals("1", text(again, R.id.renwushuliang));
        // close turns the setting off. The save keeps the field's 1 as maxCount and the same
        // coupon, sets status 0, and a later bill gives no further coupon.
        Backend.click(again.findViewById(R.id.close));
        assertEquals("设置成功", save(again));
        assertEquals(0, setting.getIntValue("status"));
        assertEquals(1, setting.getIntValue("maxCount"));
        assertEquals(small.getIntValue("id"), setting.getIntValue("couponId"));
        payBill(customer, 100000);
        assertEquals(1, couponsOf(customer).size());
    }

    /**
     * Only the response message is returned, which is how each validation rule is told apart
     * below.
     */
    private static String saveSettle(Map<String, Object> params) throws IOException {
        return RetrofitUtil.createApi(Api.class).jiesuanSetting(params).execute().body().getMsg();
    }

    @Test
    public void theSettingIsTheCallersOwnWithOneOfItsValidCoupons() throws Exception {
        // A valid coupon of this business, one moved to yesterday, and one of a business id 1000
        // higher; the last two give the same refusal.
        JSONObject own = coupon(business.getIntValue("id"), 50000, 300000);
        JSONObject expired = coupon(business.getIntValue("id"), 50000, 300000);
        expired.put("validEndTime", LocalDate.now().minusDays(1) + " 23:59:59");
        JSONObject elsewhere = coupon(business.getIntValue("id") + 1000, 50000, 300000);
        // Each step changes one param so that only the rule under test fails; maxCount is sent as
        // a string.
        Map<String, Object> params = new HashMap<>();
        params.put("businessId", business.getString("id"));
        params.put("status", 1);
        params.put("maxCount", "5");
        params.put("couponId", 0);
        assertEquals("请选择优惠券", saveSettle(params));
        params.put("couponId", expired.getIntValue("id"));
        assertEquals("优惠券不存在或已过期", saveSettle(params));
        params.put("couponId", elsewhere.getIntValue("id"));
        assertEquals("优惠券不存在或已过期", saveSettle(params));
        params.put("couponId", own.getIntValue("id"));
        params.put("maxCount", "0");
        assertEquals("请输入总数", saveSettle(params));
        params.put("maxCount", "5");
        // A business id that is not the caller's is refused even with a valid coupon and total.
        params.put("businessId", "" + (business.getIntValue("id") + 1000));
        assertEquals("无权修改该商家的设置", saveSettle(params));
        params.put("businessId", business.getString("id"));
        // No setting has been saved yet, so jiesuanInfo returns no data.
        assertNull(RetrofitUtil.createApi(Api.class).jiesuanInfo().execute().body().getData());

        assertEquals("设置成功", saveSettle(params));
        JSONObject setting = server.db.where("settleSetting", s -> s.getIntValue("businessId") == business.getIntValue("id")).get(0);
        // Set straight on the stored row to stand for three coupons given. With the row's id in
        // params, the next saves target that row.
        setting.put("alreadyCount", 3);
        params.put("id", setting.getIntValue("id"));
        params.put("maxCount", "2");
        assertEquals("总数不能少于已领人数", saveSettle(params));
        // An unknown setting id is refused, and the row keeps maxCount 5 from the first save.
        params.put("id", setting.getIntValue("id") + 1);
        params.put("maxCount", "8");
        assertEquals("设置不存在", saveSettle(params));
        assertEquals(5, setting.getIntValue("maxCount"));
        assertEquals(3, RetrofitUtil.createApi(Api.class).jiesuanInfo().execute().body().getData().getAlreadyCount());

        // another user has no business and no setting
        Applicants.newUser();
        // After Applicants.newUser the calls carry a user with no business. No setting comes back,
        // and the save is refused with 您还不是入驻商家 rather than the ownership message.
        assertNull(RetrofitUtil.createApi(Api.class).jiesuanInfo().execute().body().getData());
        assertEquals("您还不是入驻商家", saveSettle(params));
    }
}
