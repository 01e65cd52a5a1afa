/*
 * Drives the ad-task publishing flow from the business hub to a paid task, then calls the
 * task-payment endpoint directly. setUp gives each test a fresh user who owns an approved
 * business, a balance of 200000 and the pay password "135790", and marks the pay password as set
 * on the device. tearDown clears the forced Alipay result, the category, the token and the
 * backend, so no test sees another's state. The UI test reads the server's task table through
 * tasks() after each step; the endpoint test builds unpaid tasks with task() and pays them through
 * pay().
 */
package com.ralnetor.locals.addadcost;

import static com.ralnetor.locals.main.home.HomeJobsTest.layOut;
import static com.ralnetor.locals.paymoney.PayMoneyActivityTest.typePassword;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.ralnetor.locals.Api;
import com.ralnetor.locals.Applicants;
import com.ralnetor.locals.Backend;
import com.ralnetor.locals.Pictures;
import com.ralnetor.locals.R;
import com.ralnetor.locals.businessmanager.BusinessManagerActivity;
import com.ralnetor.locals.businessmanager.businessshare.BusinessShareActivity;
import com.ralnetor.locals.main.mine.Tabs;
import com.ralnetor.locals.net.RetrofitUtil;
import com.ralnetor.locals.stub.Accounts;
import com.ralnetor.locals.stub.StubServer;
import com.ralnetor.locals.util.SPUtils;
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
 * Publishing an ad task from the share-task page (AddAdCostActivity): the text, pictures, rules
 * and a coupon; the task is made, Alipay leaves it unpaid, the balance with the pay password
 * publishes it. And what the task payment (type 7) refuses.
 */
@RunWith(RobolectricTestRunner.class)
public class AddAdCostActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private StubServer server;
    private Accounts.User user;
    private JSONObject business;

    @Before
    public void setUp() throws Exception {
        server = Backend.server();
        user = Applicants.newUser();
        business = Applicants.approvedBusiness(user, tmp.getRoot(), "转发小馆");
        // The starting balance the payment checks count down from: paying the 100000 task leaves
        // 100000.
        server.accounts.bill(user, "充值", 200000);
        user.payPass = Accounts.md5("135790");
        // Stored on the device so the app treats the pay password as set; the line above sets the
        // server-side hash.
        SPUtils.putIntValue(RuntimeEnvironment.getApplication(), "isSetPayPass", 1);
    }

    @After
    public void tearDown() {
        // Null leaves the Alipay call with no forced result for the next test.
        PayTask.setResultStatusForTest(null);
        Applicants.removeCategory();
        SharedPreferencesUtil.setToken("");
        Backend.reset();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Every task the server holds for this test's user; the first test uses it to see that paying
     * twice never creates a second task.
     */
    private List<JSONObject> tasks() {
        return server.db.where("task", t -> t.getIntValue("userId") == user.id);
    }

    @Test
    public void aTaskIsMadeLeftUnpaidByAlipayAndPublishedByBalance() throws Exception {
        JSONObject coupon = new JSONObject();
        coupon.put("businessId", business.getIntValue("id"));
        coupon.put("usedAmount", 50000);
        coupon.put("withAmount", 300000);
        // The end date is 30 days ahead, so the coupon is valid whenever the test runs; it belongs
        // to this business, and the page is expected to list exactly one coupon.
        coupon.put("validEndTime", LocalDate.now().plusDays(30) + " 23:59:59");
        coupon.put("status", 1);
        server.db.insert("coupon", coupon);

        BusinessManagerActivity hub = Tabs.open(BusinessManagerActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                BusinessManagerActivity.class).putExtra("id", (Integer) business.getIntValue("id"))).get();
        // the share page re-created (its task list restored with it) still publishes
        BusinessShareActivity share = Tabs.open(BusinessShareActivity.class,
                Tabs.clickAndGetStarted(hub, hub.findViewById(R.id.fenxiang))).recreate().get();
        AddAdCostActivity a = Tabs.open(AddAdCostActivity.class, Tabs.clickAndGetStarted(share, share.findViewById(R.id.publish))).get();

        RecyclerView coupons = a.findViewById(R.id.rv_coupon);
        // Waits for the coupon request to fill the list, so the later tap finds row 0.
        assertTrue(Backend.idleUntil(() -> coupons.getAdapter().getItemCount() == 1));
        ((EditText) a.findViewById(R.id.et_title)).setText("周末特惠转发");
        ((EditText) a.findViewById(R.id.et_content)).setText("转发朋友圈，到店出示截图送饮料一杯");
        ((EditText) a.findViewById(R.id.et_price)).setText("2");
        ((EditText) a.findViewById(R.id.et_count)).setText("5");
        // Price 2 × count 5 = 10.00 yuan, recomputed as the fields change.
        assertEquals("合计：10.00元", text(a, R.id.tv_total));
        Backend.click(a.findViewById(R.id.pick_pics));
        Pictures.pick(a, Pictures.take("广告图"));
        Backend.click(a.findViewById(R.id.tv_exempli));
        Pictures.pick(a, Pictures.take("样板图"));
        // Without a layout pass the RecyclerView has no child views and getChildAt(0) would be
        // null.
        layOut(coupons);
        Backend.click(coupons.getChildAt(0).findViewById(R.id.item));

        // made, waiting for its payment
        Backend.click(a.findViewById(R.id.submit));
        // Submitting makes the task on the server and shows the pay sheet; nothing is charged yet.
        assertTrue(Backend.idleUntil(() -> a.findViewById(R.id.paybg).getVisibility() == View.VISIBLE));
        assertEquals("支付金额：10.00元", text(a, R.id.tv_pay_amount));
        JSONObject task = tasks().get(0);
        assertEquals(0, task.getIntValue("status"));
        // The stored 100000 is the shown 10.00 yuan at 10000 units per yuan.
        assertEquals(100000, task.getLongValue("amount"));
        assertEquals(coupon.getIntValue("id"), task.getIntValue("couponId"));
        // Each picked file's text is read back from the server's uploads, so a swap between the ad
        // picture and the sample picture fails here.
        assertEquals("广告图", new String(server.uploads.file(task.getString("pictures")), "UTF-8"));
        assertEquals("样板图", new String(server.uploads.file(task.getString("exempli")), "UTF-8"));

        // Alipay's stand-in answers unpaid
        Backend.click(a.findViewById(R.id.alipay));
        // An unpaid Alipay answer only toasts: status stays 0 and the balance 200000.
        assertTrue(Backend.idleUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(0, task.getIntValue("status"));
        assertEquals(200000, user.balance);

        // the balance, with the pay password: the same task, published at the price it was made with
        ((EditText) a.findViewById(R.id.et_price)).setText("3");
        // The price changed to 3 after the task was made, yet the second submit reuses that task:
        // the sheet still shows 10.00 and tasks() still holds one.
        Backend.click(a.findViewById(R.id.submit));
        assertEquals(View.VISIBLE, a.findViewById(R.id.paybg).getVisibility());
        assertEquals("支付金额：10.00元", text(a, R.id.tv_pay_amount));
        Backend.click(a.findViewById(R.id.yuepay));
        // The balance route asks for the password in a popup before paying.
        assertEquals(View.VISIBLE, a.findViewById(R.id.pop_pwd).getVisibility());
        typePassword(a.findViewById(R.id.pwd_view), "135790");
        assertTrue(Backend.idleUntil(() -> "支付成功".equals(ShadowToast.getTextOfLatestToast())));
        // After success the page finishes, status becomes 1 and 200000 − 100000 = 100000 remains.
        assertTrue(a.isFinishing());
        assertEquals(1, tasks().size());
        assertEquals(1, task.getIntValue("status"));
        assertEquals(100000, user.balance);
    }

    /**
     * Calls the payment endpoint for a task: type 7, orderId is the task id and remark carries the
     * MD5 of the password, the same hash form setUp stores. Returns the reply's data on success or
     * its message otherwise, so refusals and "支付成功" compare as one string.
     */
    private static String pay(JSONObject task, long amount, String password) throws IOException {
        Map<String, Object> params = new HashMap<>();
        params.put("amount", amount);
        params.put("type", 7);
        params.put("payType", 0);
        params.put("orderId", task.getIntValue("id"));
        params.put("remark", Accounts.md5(password));
        com.ralnetor.locals.net.AllDateObject<String> reply = RetrofitUtil.createApi(Api.class).alipay(params).execute().body();
        return reply.getData() != null ? reply.getData() : reply.getMsg();
    }

    /**
     * Inserts an unpaid task straight into the server's table for the given owner: price 20000 ×
     * maxNum 5 gives the amount 100000 that a payment must match.
     */
    private JSONObject task(Accounts.User owner) {
        JSONObject t = new JSONObject();
        t.put("title", "待支付任务");
        t.put("userId", owner.id);
        t.put("businessId", business.getIntValue("id"));
        t.put("price", 20000L);
        t.put("maxNum", 5);
        t.put("amount", 100000L);
        t.put("status", 0);
        return server.db.insert("task", t);
    }

    @Test
    public void aTaskIsPaidOnceByItsPublisherForItsAmount() throws Exception {
        JSONObject mine = task(user);
        // This task belongs to another account, so this user's payment is refused as if it did not
        // exist.
        JSONObject other = task(server.accounts.user("13800000000"));
        assertEquals("任务不存在", pay(other, 100000, "135790"));
        // 10000 is a tenth of the task's amount and is refused.
        assertEquals("支付金额有误", pay(mine, 10000, "135790"));
        assertEquals("支付密码错误", pay(mine, 100000, "111111"));
        // None of the three refusals changed the status or the balance.
        assertEquals(0, mine.getIntValue("status"));
        assertEquals(200000, user.balance);

        assertEquals("支付成功", pay(mine, 100000, "135790"));
        assertEquals(1, mine.getIntValue("status"));
        assertEquals(100000, user.balance);
        // A second payment of the same task is refused and the balance stays 100000.
        assertEquals("该任务已支付", pay(mine, 100000, "135790"));
        assertEquals(100000, user.balance);
        // Paying mine left the other user's task unpaid.
        assertEquals(0, other.getIntValue("status"));
    }
}
