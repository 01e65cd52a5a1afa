/*
 * Drives the buying flow against the stub backend and reads the results straight from its tables.
 * setUp makes a fresh buyer with a balance, a pay password and a default address, and logs that
 * buyer in. The detail screen's buy button starts the order screen, whose total, order row and
 * payment are then checked. Each test checks both what the screens show and what the backend
 * stored, so the amounts on screen and in the rows must agree. tearDown resets the shared backend.
 */
package com.ralnetor.locals.fooddetail;

import static com.ralnetor.locals.main.home.HomeJobsTest.layOut;
import static com.ralnetor.locals.paymoney.PayMoneyActivityTest.key;
import static com.ralnetor.locals.paymoney.PayMoneyActivityTest.typePassword;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.ralnetor.locals.Backend;
import com.ralnetor.locals.R;
import com.ralnetor.locals.fooddetail.foodbuy.FoodBuyActivity;
import com.ralnetor.locals.main.UserInfo;
import com.ralnetor.locals.newaddress.AddressJobsTest;
import com.ralnetor.locals.stub.Accounts;
import com.ralnetor.locals.stub.StubServer;
import com.ralnetor.locals.util.SharedPreferencesUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * Buying goods: the goods detail, the quantity, the delivery address, placing the order and
 * paying it by balance with the pay password (a wrong one refused), or by Alipay, which here
 * answers unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class FoodBuyJobsTest {
    /**
     * The shared stub backend; the tests read and change its accounts and tables directly.
     */
    private StubServer server;
    /**
     * The account made for each test; its balance field is read after paying to see what was
     * taken.
     */
    private Accounts.User buyer;

    @Before
    public void setUp() throws Exception {
        server = Backend.server();
        String tel = "13622220001";
        // Finds a phone number no account holds yet: 13622220001 first, then 13622220002,
        // 13622220003 and so on, so a buyer left by an earlier test is not reused.
        for (int i = 2; server.accounts.user(tel) != null; i++) {
            tel = String.format("136222200%02d", i);
        }
        buyer = server.accounts.addUser(tel, Accounts.md5("123456"));
        buyer.balance = 1000000; // 100 yuan
        // The pay password is kept as an MD5 too: typing 246810 on the pad pays, and 135790 is
        // refused.
        buyer.payPass = Accounts.md5("246810");
        JSONObject address = new JSONObject();
        address.put("userId", buyer.id);
        address.put("userName", "赵六");
        address.put("mobile", tel);
        address.put("address", "浙江省杭州市西湖区文三路1号");
        address.put("isDefault", 1);
        // A default address (isDefault 1), which the order screen is expected to fill in by
        // itself.
        server.db.insert("address", address);
        SharedPreferencesUtil.setToken(Backend.token(tel, "123456"));
        UserInfo.tel = 0; // another test's user is not this one: the order screen asks again
    }

    @After
    public void tearDown() {
        Backend.reset();
    }

    /**
     * Only this buyer's orders; the tests take the first, as each places one.
     */
    private List<JSONObject> orders() {
        return server.db.where("order", o -> o.getIntValue("userId") == buyer.id);
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void goodsAreBoughtAndPaidByBalanceWithThePayPassword() {
        FoodDetailActivity detail = Robolectric.buildActivity(FoodDetailActivity.class, new Intent().putExtra("id", 6)).setup().get();
        RecyclerView combos = detail.findViewById(R.id.recyclerView);
        assertTrue(Backend.idleUntil(() -> combos.getAdapter().getItemCount() == 1));
        assertEquals("农家土鸡蛋 配送到家", text(detail, R.id.title));
        // The list must be measured and laid out before it holds view holders to read.
        layOut(combos);
        View combo = combos.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("￥45.00", ((TextView) combo.findViewById(R.id.price)).getText().toString());
        // Stock left is 120 less the combo's soldCount in the stub row, read now so the check
        // holds whatever earlier tests sold: with 5 sold it shows 剩余115件.
        int left = 120 - server.db.byId("goods", 6).getJSONArray("goodsComboList").getJSONObject(0).getIntValue("soldCount");
        assertEquals("剩余" + left + "件", ((TextView) combo.findViewById(R.id.all)).getText().toString());
        Backend.click(detail.findViewById(R.id.buy));

        // The order screen is built from the intent the buy button started.
        FoodBuyActivity buy = Robolectric.buildActivity(FoodBuyActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        // Waits for the default address and the buyer's phone to load before the count is changed.
        assertTrue(Backend.idleUntil(() -> "浙江省杭州市西湖区文三路1号".equals(text(buy, R.id.tvAddress))
                && !text(buy, R.id.phone).isEmpty()));
        assertEquals("￥45.00", text(buy, R.id.money));
        // One tap on add makes two, and the total doubles from 45.00 to 90.00.
        Backend.click(buy.findViewById(R.id.add));
        assertEquals("2", text(buy, R.id.count));
        assertEquals("￥90.00", text(buy, R.id.money));

        Backend.click(buy.findViewById(R.id.buy));
        assertTrue(Backend.idleUntil(() -> buy.findViewById(R.id.paybg).getVisibility() == View.VISIBLE));
        JSONObject order = orders().get(0);
        assertEquals(2, order.getIntValue("amount"));
        // Prices are stored in ten-thousandths of a yuan, as the 100-yuan balance of 1000000
        // shows: 2 × 45.00 yuan is 900000.
        assertEquals(900000, order.getLongValue("payPrice"));
        assertEquals("浙江省杭州市西湖区文三路1号", order.getString("address"));

        Backend.click(buy.findViewById(R.id.yuepay));
        ViewGroup pad = buy.findViewById(R.id.pwd_view);
        assertEquals(View.VISIBLE, buy.findViewById(R.id.pop_pwd).getVisibility());
        // The sixth digit completes the password and submits it.
        typePassword(pad, "135790");
        assertTrue(Backend.idleUntil(() -> "支付密码错误".equals(AddressJobsTest.latestToast())));
        // A refused password takes nothing from the balance.
        assertEquals(1000000, buyer.balance);
        // Six deletes clear the wrong digits before the right ones are typed.
        for (int i = 0; i < 6; i++) {
            Backend.click(key(pad, "删除"));
        }
        typePassword(pad, "246810");
        assertTrue(Backend.idleUntil(buy::isFinishing));
        assertEquals("支付成功", AddressJobsTest.latestToast());
        // 1000000 less the order's 900000 leaves 100000, that is 10 yuan.
        assertEquals(100000, buyer.balance);
        assertEquals(2, server.db.byId("order", order.getIntValue("id")).getIntValue("status")); // paid, to be delivered
        // The two bought are added to the combo's soldCount, so the stock left falls by two.
        assertEquals(120 - left + 2, server.db.byId("goods", 6).getJSONArray("goodsComboList").getJSONObject(0).getIntValue("soldCount"));
    }

    @Test
    public void alipayAnswersUnpaidAndTheScreenSaysSo() {
        // 芒果班戟 is eaten in the shop: name and phone are asked for instead of an address
        FoodBuyActivity buy = Robolectric.buildActivity(FoodBuyActivity.class, new Intent().putExtra("id", 7)).setup().get();
        // Goods 7 costs 9.00 yuan; the wait also covers the phone line being filled before
        // ordering.
        assertTrue(Backend.idleUntil(() -> "￥9.00".equals(text(buy, R.id.money)) && !text(buy, R.id.phone).isEmpty()));
        assertEquals(View.VISIBLE, buy.findViewById(R.id.nameandphone).getVisibility());
        Backend.click(buy.findViewById(R.id.buy));
        assertTrue(Backend.idleUntil(() -> buy.findViewById(R.id.paybg).getVisibility() == View.VISIBLE));
        // The stub's Alipay answers unpaid, so the screen shows 支付失败.
        Backend.click(buy.findViewById(R.id.alipay));
        assertTrue(Backend.idleUntil(() -> "支付失败".equals(AddressJobsTest.latestToast())));
        assertEquals(1, orders().get(0).getIntValue("status")); // still to be paid
        // The balance is untouched by the failed payment.
        assertEquals(1000000, buyer.balance);
    }
}
