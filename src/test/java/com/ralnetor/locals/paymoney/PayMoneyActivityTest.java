/*
 * Robolectric tests that drive PayMoneyActivity, the bill payment screen, against the stub
 * backend. Each test gets a payer with 100 yuan and a business with ratio 80. It opens the screen
 * with the extras the business detail screen sends and waits until the shown balance matches the
 * payer's. order() types an amount and confirms, which creates the order and shows the pay sheet.
 * A test then picks balance, Alipay or WeChat and follows the answer to PayMoneySuccessActivity.
 */
package com.ralnetor.locals.paymoney;

import static com.ralnetor.locals.main.home.HomeJobsTest.layOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.ralnetor.locals.Backend;
import com.ralnetor.locals.R;
import com.ralnetor.locals.WeChatApp;
import com.ralnetor.locals.paymoney.success.PayMoneySuccessActivity;
import com.ralnetor.locals.safe.paypwd.PayPwdActivity;
import com.ralnetor.locals.stub.Accounts;
import com.ralnetor.locals.stub.StubServer;
import com.ralnetor.locals.util.SharedPreferencesUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Paying a bill at a business: amount, coupons, cash deduction, balance with the pay password, Alipay. */
@RunWith(RobolectricTestRunner.class)
public class PayMoneyActivityTest {
    /**
     * Static, so phone numbers don't repeat within a run; each setUp takes two, one for the payer
     * and one for the business's owner, 13700001100 and 13600001101 the first time.
     */
    private static int nextTel = 100;
    private StubServer server;
    private Accounts.User payer;
    private JSONObject business;

    @Before
    public void setUp() throws Exception {
        server = Backend.server();
        String tel = "1370000" + (1000 + nextTel++);
        payer = server.accounts.addUser(tel, Accounts.md5("login-pass"));
        // 1000000 is 100 yuan, shown as 100.00 once the screen has loaded.
        payer.balance = 1000000;
        JSONObject b = new JSONObject();
        b.put("userId", server.accounts.addUser("1360000" + (1000 + nextTel++), Accounts.md5("x")).id);
        b.put("name", "张记面馆");
        b.put("image", "zhangji.png");
        // Ratio 80 lets the cash coupon cover at most 20% of a bill; the screen shows it as 0.80.
        b.put("ratio", 80);
        b.put("status", 1);
        business = server.db.insert("business", b);
        SharedPreferencesUtil.setToken(Backend.token(tel, "login-pass"));
    }

    @After
    public void tearDown() {
        // The PayTask status is set through a static method, so it is cleared here and the next
        // test gets the unpaid answer again.
        PayTask.setResultStatusForTest(null);
        Backend.reset();
    }

    /** The extras BusinessDetailActivity's 买单 sends. */
    private Intent fromBusinessDetail() {
        // The casts on the two null extras each pick one putExtra overload; a bare null would be
        // ambiguous.
        return new Intent(RuntimeEnvironment.getApplication(), PayMoneyActivity.class)
                .putExtra("businessId", business.getString("id")).putExtra("ratio", 80).putExtra("name", "张记面馆")
                .putExtra("lengthLimit", (Integer) null).putExtra("length", 0.0)
                .putExtra("urlHeader", "https://api.shop.example/upload/zhangji.png").putExtra("urlShare", (String) null)
                .putExtra("reward", 0).putExtra("status", 1).putExtra("threshold", 0).putExtra("lng", "120.15").putExtra("lat", "30.25");
    }

    private PayMoneyActivity open(Intent intent) {
        PayMoneyActivity a = Robolectric.buildActivity(PayMoneyActivity.class, intent).setup().get();
        TextView yumoney = a.findViewById(R.id.yumoney);
        // Balance is kept in ten-thousandths of a yuan: 1000000 / 10000.0 formats as 100.00.
        // Waiting for it means the screen's first load has returned before the test goes on.
        String balance = String.format("%.2f", payer.balance / 10000.0);
        assertTrue(Backend.idleUntil(() -> balance.equals(yumoney.getText().toString())));
        return a;
    }

    private static String tip(Activity a) {
        return ((TextView) a.findViewById(R.id.tip)).getText().toString();
    }

    /** Presses the pay password's keys on the keypad. */
    public static void typePassword(View pwdView, String digits) {
        // Each digit is a click on the keypad key labelled with it, in order.
        for (char c : digits.toCharArray()) {
            Backend.click(key((ViewGroup) pwdView, String.valueOf(c)));
        }
    }

    public static View key(ViewGroup group, String label) {
        // Depth-first search for the first TextView whose text equals label; null when none
        // matches.
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextView && label.equals(((TextView) child).getText().toString())) {
                return child;
            }
            if (child instanceof ViewGroup) {
                View found = key((ViewGroup) child, label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View item(RecyclerView list, int position) {
        // Lays out the list first so the row at position is attached; findViewByPosition gives
        // null for a row that isn't laid out.
        layOut(list);
        return list.getLayoutManager().findViewByPosition(position).findViewById(R.id.item);
    }

    @Test
    public void payABillWithACouponAndTheCashCouponByBalance() {
        payer.payPass = Accounts.md5("135790");
        // A cash coupon holding 5 yuan, a 5 yuan coupon for bills from 30 yuan, a 2 yuan red
        // packet, and a coupon of another business that must not be listed.
        JSONObject cash = server.orders.giveCoupon(payer, 1, "", "现金券", 50000, 0, 0, 30);
        JSONObject coupon = server.orders.giveCoupon(payer, 2, business.getString("id"), "满减券,张记面馆", 0, 50000, 300000, 30);
        JSONObject redPacket = server.orders.giveCoupon(payer, 3, business.getString("id"), "红包券,张记面馆", 0, 20000, 0, 30);
        server.orders.giveCoupon(payer, 2, "999", "满减券,别家", 0, 100000, 0, 30);
        PayMoneyActivity a = open(fromBusinessDetail());
        RecyclerView coupons = a.findViewById(R.id.recyclerView1);
        RecyclerView redPackets = a.findViewById(R.id.recyclerView2);
        // One entry per list: the other business's coupon is left out.
        assertTrue(Backend.idleUntil(() -> coupons.getAdapter().getItemCount() == 1 && redPackets.getAdapter().getItemCount() == 1));
        assertEquals("现金券(剩余￥5.00元)    0.80折", ((TextView) a.findViewById(R.id.dikou)).getText().toString());

        // 50 yuan: the cash coupon may cover 20% (10 yuan) but holds 5
        ((EditText) a.findViewById(R.id.money)).setText("50");
        // 50 − 5 = 45.
        assertEquals("实付金额：45.0元", tip(a));
        Backend.click(item(coupons, 0));
        // The coupon takes 5 more: 45 − 5 = 40.
        assertEquals("实付金额：40.0元", tip(a));
        // a chosen coupon bound again (a scroll, a refresh) is taken off once
        coupons.getAdapter().notifyDataSetChanged();
        item(coupons, 0);
        assertEquals("实付金额：40.0元", tip(a));
        // the red packet replaces the coupon
        Backend.click(item(redPackets, 0));
        // Only one of coupon and red packet applies: 50 − 5 cash − 2 red packet = 43.
        assertEquals("实付金额：43.0元", tip(a));
        redPackets.getAdapter().notifyDataSetChanged();
        item(redPackets, 0);
        assertEquals("实付金额：43.0元", tip(a));
        // Choosing the coupon again drops the red packet: back to 40.
        Backend.click(item(coupons, 0));
        assertEquals("实付金额：40.0元", tip(a));
        // The cash line toggles the deduction: off gives 45, on again 40.
        Backend.click(a.findViewById(R.id.lldikou));
        assertEquals("实付金额：45.0元", tip(a));
        Backend.click(a.findViewById(R.id.lldikou));
        assertEquals("实付金额：40.0元", tip(a));

        Backend.click(a.findViewById(R.id.queding));
        // Confirming creates the order on the backend; the toast text is the failure message if
        // the sheet never opens.
        assertTrue(ShadowToast.getTextOfLatestToast(), Backend.idleUntil(() -> a.findViewById(R.id.paybg).getVisibility() == View.VISIBLE));
        JSONObject order = server.db.where("order", o -> o.getIntValue("userId") == payer.id).get(0);
        assertEquals(1, order.getIntValue("status"));
        // 400000 is the 40 yuan to pay; the order is at status 1 before payment.
        assertEquals(400000, order.getLongValue("payPrice"));

        Backend.click(a.findViewById(R.id.yuepay));
        assertEquals(View.VISIBLE, a.findViewById(R.id.pop_pwd).getVisibility());
        // A wrong password: the backend refuses and the balance stays at 100 yuan.
        typePassword(a.findViewById(R.id.pwd_view), "123456");
        assertTrue(Backend.idleUntil(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(1000000, payer.balance);
        // a key pressed with all six digits in sends nothing again
        ShadowToast.reset();
        // Six wrong digits are still in, so this seventh key is ignored and no request or toast
        // follows.
        typePassword(a.findViewById(R.id.pwd_view), "1");
        Backend.awaitReplies();
        assertEquals(0, ShadowToast.shownToastCount());
        // Six deletes clear the field before the right password is typed.
        for (int i = 0; i < 6; i++) {
            Backend.click(key((ViewGroup) a.findViewById(R.id.pwd_view), "删除"));
        }
        typePassword(a.findViewById(R.id.pwd_view), "135790");
        // The sixth digit sends the payment; on success the success page starts and this screen
        // finishes.
        assertTrue(Backend.idleUntil(() -> shadowOf(a).peekNextStartedActivity() != null));

        Intent success = shadowOf(a).getNextStartedActivity();
        assertEquals(PayMoneySuccessActivity.class.getName(), success.getComponent().getClassName());
        assertTrue(a.isFinishing());
        // 100 − 40 = 60 yuan. The paid bill order has status 5, the coupon is used, the red packet
        // is not, and the cash coupon's 5 yuan is spent.
        assertEquals(600000, payer.balance);
        assertEquals(5, order.getIntValue("status"));
        assertEquals(1, coupon.getIntValue("useStatus"));
        assertEquals(0, redPacket.getIntValue("useStatus"));
        assertEquals(0, cash.getLongValue("balance"));

        PayMoneySuccessActivity page = Robolectric.buildActivity(PayMoneySuccessActivity.class, success).setup().get();
        assertEquals("张记面馆", ((TextView) page.findViewById(R.id.name)).getText().toString());
        assertEquals("￥50.00", ((TextView) page.findViewById(R.id.orderMoney)).getText().toString());
        assertEquals("￥40.00", ((TextView) page.findViewById(R.id.zhifu)).getText().toString());
        // The discount total is the 5 yuan coupon plus 5 yuan of cash coupon.
        assertEquals("￥10.00", ((TextView) page.findViewById(R.id.youhuizonge)).getText().toString());
        assertEquals(order.getString("orderNo"), ((TextView) page.findViewById(R.id.orderNo)).getText().toString());
    }

    /** Types the amount and confirms: the order is created and the pay sheet opens. */
    private JSONObject order(PayMoneyActivity a, String amount) {
        ((EditText) a.findViewById(R.id.money)).setText(amount);
        Backend.click(a.findViewById(R.id.queding));
        assertTrue(ShadowToast.getTextOfLatestToast(), Backend.idleUntil(() -> a.findViewById(R.id.paybg).getVisibility() == View.VISIBLE));
        // The payer's first order in the table; this is the order just made when the payer had
        // none before.
        return server.db.where("order", o -> o.getIntValue("userId") == payer.id).get(0);
    }

    @Test
    public void withNoPayPasswordTheBalancePromptLeadsToSettingOne() {
        // no cash coupon either: the whole bill is paid
        PayMoneyActivity a = open(fromBusinessDetail());
        JSONObject order = order(a, "12.5");
        // 12.5 yuan is 125000; with no cash coupon nothing comes off.
        assertEquals(125000, order.getLongValue("payPrice"));
        assertEquals("实付金额：12.5元", tip(a));

        Backend.click(a.findViewById(R.id.yuepay));
        // With no pay password the prompt to set one shows instead.
        assertEquals(View.VISIBLE, a.findViewById(R.id.newpwd).getVisibility());
        Backend.click(a.findViewById(R.id.set));
        // Its set button opens PayPwdActivity and closes this screen.
        assertEquals(PayPwdActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void theServerRefusesABalancePaymentWithoutPasswordOrBalance() {
        // 10 yuan, less than the 20 yuan bill.
        payer.balance = 100000;
        PayMoneyActivity a = open(fromBusinessDetail());
        JSONObject order = order(a, "20");
        // the device believes a password is set (another account set one here)
        com.ralnetor.locals.util.SPUtils.putIntValue(a, "isSetPayPass", 1);
        Backend.click(a.findViewById(R.id.yuepay));
        typePassword(a.findViewById(R.id.pwd_view), "111111");
        // The backend's refusal brings up the prompt to set a password.
        assertTrue(Backend.idleUntil(() -> a.findViewById(R.id.newpwd).getVisibility() == View.VISIBLE));

        // Now the backend knows 111111, so only the balance can fail the payment.
        payer.payPass = Accounts.md5("111111");
        // One delete and one key resend the same six digits.
        Backend.click(key((ViewGroup) a.findViewById(R.id.pwd_view), "删除"));
        typePassword(a.findViewById(R.id.pwd_view), "1");
        assertTrue(Backend.idleUntil(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast())));
        // The refused payment leaves the order at status 1 and the balance at 10 yuan.
        assertEquals(1, order.getIntValue("status"));
        assertEquals(100000, payer.balance);
    }

    @Test
    public void alipayAnswersUnpaidUnlessTheTestSetsItPaid() {
        PayMoneyActivity a = open(fromBusinessDetail());
        JSONObject order = order(a, "30");
        Backend.click(a.findViewById(R.id.alipay));
        // With no status set, PayTask answers unpaid: a failure toast, no success page, order
        // untouched.
        assertTrue(Backend.idleUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(1, order.getIntValue("status"));
        assertEquals(null, shadowOf(a).peekNextStartedActivity());

        // From now on PayTask returns this status, and the next payment counts as paid.
        PayTask.setResultStatusForTest("9000");
        // Confirming again brings the pay sheet back before paying.
        Backend.click(a.findViewById(R.id.queding));
        assertTrue(Backend.idleUntil(() -> a.findViewById(R.id.paybg).getVisibility() == View.VISIBLE));
        Backend.click(a.findViewById(R.id.alipay));
        assertTrue(Backend.idleUntil(() -> shadowOf(a).peekNextStartedActivity() != null));
        Intent success = shadowOf(a).getNextStartedActivity();
        assertEquals(PayMoneySuccessActivity.class.getName(), success.getComponent().getClassName());
        assertEquals("￥30.00", success.getStringExtra("zhifu"));
        // Alipay pays outside the balance, which stays at 100 yuan.
        assertEquals(1000000, payer.balance);
    }

    @Test
    public void wechatPayGoesThroughTheSdkAndItsAnswerOpensTheSuccessPage() throws Exception {
        // Installs the WeChat stub whose lastPayReq and answer are used below.
        WeChatApp.install();
        PayMoneyActivity a = open(fromBusinessDetail());
        JSONObject order = order(a, "8");
        Backend.click(a.findViewById(R.id.wxpay));
        // An array, so the lambda can store the request it finds.
        com.tencent.mm.opensdk.modelpay.PayReq[] req = new com.tencent.mm.opensdk.modelpay.PayReq[1];
        assertTrue(Backend.idleUntil(() -> (req[0] = WeChatApp.lastPayReq()) != null));
        // The request carries the prepay id the backend stored on the order.
        assertEquals(order.getString("prepayId"), req[0].prepayId);
        assertEquals("Sign=WXPay", req[0].packageValue);

        // WXPayEntryActivity handles this answer: it shows the toast, starts the success page with
        // the order's details and finishes.
        Intent answer = WeChatApp.answer(0);
        com.ralnetor.locals.wxapi.WXPayEntryActivity entry = Robolectric.buildActivity(com.ralnetor.locals.wxapi.WXPayEntryActivity.class, answer).setup().get();
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertTrue(entry.isFinishing());
        Intent success = shadowOf(entry).getNextStartedActivity();
        assertEquals(PayMoneySuccessActivity.class.getName(), success.getComponent().getClassName());
        assertEquals(order.getString("orderNo"), success.getStringExtra("orderNo"));
        assertEquals("￥8.00", success.getStringExtra("zhifu"));
        assertEquals("张记面馆", success.getStringExtra("name"));
        // WeChat's answer sends every amount as text
        PayMoneySuccessActivity page = Robolectric.buildActivity(PayMoneySuccessActivity.class, success).setup().get();
        assertEquals("￥8.00", ((TextView) page.findViewById(R.id.zhifu)).getText().toString());
    }
}
