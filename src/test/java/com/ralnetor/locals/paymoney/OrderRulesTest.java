/*
 * Tests that call the Retrofit Api interface against the stub backend without any screen, checking
 * how it validates bill orders, goods orders and payments. Before each test a new payer is added
 * with a fresh phone number, a balance and a pay password, along with a business whose ratio is
 * 90. The payer's token is saved, so calls are made as that payer. msg turns each reply into "ok"
 * or the backend's message, so refusals are compared by their text. Amounts are whole numbers in
 * ten-thousandths of a yuan, so 600000 is 60 yuan.
 */
package com.ralnetor.locals.paymoney;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ralnetor.locals.Api;
import com.ralnetor.locals.Backend;
import com.ralnetor.locals.net.AllDateObject;
import com.ralnetor.locals.net.RetrofitUtil;
import com.ralnetor.locals.stub.Accounts;
import com.ralnetor.locals.stub.StubServer;
import com.ralnetor.locals.util.SharedPreferencesUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

/** The backend's rules for bill and goods orders and their payment, as the pay screens meet them. */
@RunWith(RobolectricTestRunner.class)
public class OrderRulesTest {
    /**
     * Static, so it keeps counting across the tests of one run: the first user added gets
     * 13700001300, every later one the next number.
     */
    private static int nextTel = 300;
    private StubServer server;
    private Accounts.User user;
    private JSONObject business;
    private Api api;

    @Before
    public void setUp() throws Exception {
        server = Backend.server();
        String tel = "1370000" + (1000 + nextTel++);
        user = server.accounts.addUser(tel, Accounts.md5("pw"));
        // 2000000 is 200 yuan, enough for every payment made here.
        user.balance = 2000000;
        user.payPass = Accounts.md5("135790");
        JSONObject b = new JSONObject();
        b.put("userId", 0);
        b.put("name", "李记烧烤");
        b.put("image", "li.png");
        // With ratio 90 the cash coupon may take at most 10% of a bill, as the coupon test shows.
        b.put("ratio", 90);
        business = server.db.insert("business", b);
        SharedPreferencesUtil.setToken(Backend.token(tel, "pw"));
        // Calls below run synchronously through execute() on this proxy.
        api = RetrofitUtil.createApi(Api.class);
    }

    @After
    public void tearDown() {
        Backend.reset();
    }

    private static String msg(Call<? extends AllDateObject<?>> call) throws Exception {
        AllDateObject<?> body = call.execute().body();
        // Code "200" in the reply body marks success; any other code gives the backend's message.
        return body.getCode().equals("200") ? "ok" : body.getMsg();
    }

    /**
     * A bill order as the pay screen sends it: total before and amount after discounts. Coupon ids
     * are added only when some are given, so the plain case sends no couponIssueIds key.
     */
    private Map<String, Object> bill(long total, long pay, Object... couponIds) {
        Map<String, Object> p = new HashMap<>();
        p.put("businessId", business.getString("id"));
        p.put("totalPrice", total);
        p.put("payPrice", pay);
        p.put("userId", user.id);
        if (couponIds.length > 0) {
            p.put("couponIssueIds", couponIds);
        }
        return p;
    }

    /**
     * A payment of amount for orderId; remark carries the MD5 of the pay password set in setUp.
     */
    private Map<String, Object> pay(int orderId, long amount) {
        Map<String, Object> p = new HashMap<>();
        p.put("amount", amount);
        p.put("type", 6);
        p.put("payType", 0);
        p.put("orderId", orderId);
        p.put("remark", Accounts.md5("135790"));
        return p;
    }

    @Test
    public void billOrdersTakeOnlyTheCouponsTheBillEarns() throws Exception {
        String bid = business.getString("id");
        // Arguments after the user, as these calls use them: type, business id ("" for the cash
        // coupon), name, cash balance, discount, minimum bill, and a last number that is 30 here
        // and -1 for the coupon refused below as used or expired.
        String other = server.orders.giveCoupon(user, 2, "999", "满减券,别家", 0, 50000, 0, 30).getString("id");
        String coupon = server.orders.giveCoupon(user, 2, bid, "满减券,李记烧烤", 0, 50000, 500000, 30).getString("id");
        String packet = server.orders.giveCoupon(user, 3, bid, "红包券,李记烧烤", 0, 100000, 0, 30).getString("id");
        String cash = server.orders.giveCoupon(user, 1, "", "现金券", 300000, 0, 0, 30).getString("id");
        String expired = server.orders.giveCoupon(user, 2, bid, "满减券,李记烧烤", 0, 10000, 0, -1).getString("id");
        Accounts.User someone = server.accounts.addUser("1370000" + (1000 + nextTel++), "x");
        String theirs = server.orders.giveCoupon(someone, 3, bid, "红包券,李记烧烤", 0, 10000, 0, 30).getString("id");

        assertEquals("该优惠券不能在此商家使用", msg(api.createOrder(bill(600000, 550000, other))));
        // 40 yuan is below this coupon's 50 yuan minimum.
        assertEquals("未达到优惠券的使用金额", msg(api.createOrder(bill(400000, 350000, coupon))));
        // A 10 yuan bill is refused for a 10 yuan red packet even with a minimum of 0.
        assertEquals("未达到红包券的使用金额", msg(api.createOrder(bill(100000, 0, packet))));
        assertEquals("优惠券和红包券只能选一张", msg(api.createOrder(bill(600000, 450000, coupon, packet))));
        assertEquals("优惠券已使用或已过期", msg(api.createOrder(bill(600000, 590000, expired))));
        // A coupon of another user is reported as not existing, not as belonging to someone else.
        assertEquals("优惠券不存在", msg(api.createOrder(bill(600000, 590000, theirs))));
        // the cash coupon covers at most 10% here: 6 of a 60 yuan bill, though it holds 30
        assertEquals("订单金额有误，请重新下单", msg(api.createOrder(bill(600000, 300000, cash))));
        // 600000 − 540000 = 60000, exactly the 10% cap.
        assertEquals("ok", msg(api.createOrder(bill(600000, 540000, cash))));
        // the coupon list for this business: its own and the ones for every business, newest first
        Map<String, Object> q = new HashMap<>();
        q.put("useStatus", 0);
        q.put("businessId", bid);
        // Of the coupons given above, the other business's and the other user's are left out of
        // the three.
        assertEquals(3, api.myYouhuiquanList(q).execute().body().getData().getList().size());
    }

    @Test
    public void aPaymentMustMatchAnUnpaidOrderOfTheCaller() throws Exception {
        // A 5 yuan cash coupon; each 30 yuan bill below takes 3 yuan off it, the 10% cap.
        String cash = server.orders.giveCoupon(user, 1, "", "现金券", 50000, 0, 0, 30).getString("id");
        int first = api.createOrder(bill(300000, 270000, cash)).execute().body().getData().getId();
        int second = api.createOrder(bill(300000, 270000, cash)).execute().body().getData().getId();

        // The amount must equal the order's payPrice.
        assertEquals("支付金额有误", msg(api.alipay(pay(first, 1))));
        Map<String, Object> wrong = pay(first, 270000);
        wrong.put("remark", Accounts.md5("000000"));
        assertEquals("支付密码错误", msg(api.alipay(wrong)));
        assertEquals("ok", msg(api.alipay(pay(first, 270000))));
        // 2000000 − 270000 = 1730000.
        assertEquals(1730000, user.balance);
        assertEquals("订单已支付或已取消", msg(api.alipay(pay(first, 270000))));
        // the first payment spent the cash coupon the second order counted on
        assertEquals("现金券余额不足，请重新下单", msg(api.alipay(pay(second, 270000))));
        assertEquals("ok", msg(api.cancelOrder("v1/order/cancel-order/" + second)));
        assertEquals("订单已支付或已取消", msg(api.alipay(pay(second, 270000))));

        // With another account's token the first order is not found, although it exists.
        SharedPreferencesUtil.setToken(Backend.token("13800000000", "123456"));
        assertEquals("订单不存在", msg(api.alipay(pay(first, 270000))));
    }

    @Test
    public void goodsOrdersKeepToTheStockAndNeedAnAddressWhenDelivered() throws Exception {
        JSONObject combo = new JSONObject();
        combo.put("id", 7001);
        combo.put("name", "双人套餐");
        combo.put("presentPrice", 880000);
        combo.put("originalPrice", 1280000);
        // 3 may be sold and 1 already is, so 2 remain: an order for 3 is refused, one for 2
        // passes.
        combo.put("maxCount", 3);
        combo.put("soldCount", 1);
        JSONObject goods = new JSONObject();
        goods.put("businessId", business.getIntValue("id"));
        goods.put("name", "烧烤双人餐");
        goods.put("title", "周末特惠");
        goods.put("image", "bbq.png");
        // Marks the goods as delivered, which makes the backend require an address.
        goods.put("ifDelivery", "1");
        goods.put("goodsComboList", new JSONArray());
        goods.getJSONArray("goodsComboList").add(combo);
        server.db.insert("goods", goods);
        Map<String, Object> p = new HashMap<>();
        p.put("goodsComboId", 7001);
        p.put("amount", 3);
        p.put("userName", "王五");
        p.put("mobile", "13700009999");
        assertEquals("库存不足", msg(api.createOrder(p)));
        p.put("amount", 2);
        assertEquals("请选择收货地址", msg(api.createOrder(p)));
        p.put("address", "杭州市西湖区文三路1号");
        int id = api.createOrder(p).execute().body().getData().getId();
        // 2 × 880000 = 1760000, the price of two combos.
        assertEquals("ok", msg(api.alipay(pay(id, 1760000))));
        // Paying raises the sold count from 1 to 3; the check reads the combo object inserted
        // above.
        assertEquals(3, combo.getIntValue("soldCount"));
        JSONObject order = server.db.byId("order", id);
        assertEquals(2, order.getIntValue("status"));
        // Original price 2 × 1280000 = 2560000, less the 1760000 paid, gives a discount of 800000.
        assertEquals(2560000 - 1760000, order.getLongValue("totalDiscount"));
        // All 3 are now sold, so even 2 more are refused.
        assertEquals("库存不足", msg(api.createOrder(p)));
    }
}
