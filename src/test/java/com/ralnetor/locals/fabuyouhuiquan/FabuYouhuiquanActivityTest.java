/*
 * Covers publishing a coupon. It reaches FabuYouhuiquanActivity from the business manager's
 * settlement-coupon screen, enters a face value and a spend threshold, and picks an expiry date.
 * The date is chosen in a dialog whose controls are found by walking its view tree. It then checks
 * the toast and the stored coupon row. A second test tries refused inputs and shows the order in
 * which they are checked. A third calls the coupon list API directly, which returns only the
 * caller's own unexpired coupons. Each test creates its own users and businesses through
 * Applicants, and tearDown clears the category, the token and the stub.
 */
package com.ralnetor.locals.fabuyouhuiquan;

import static com.ralnetor.locals.main.home.HomeJobsTest.layOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.ralnetor.locals.Api;
import com.ralnetor.locals.Applicants;
import com.ralnetor.locals.Backend;
import com.ralnetor.locals.R;
import com.ralnetor.locals.addadcost.YouhuiquanListBean;
import com.ralnetor.locals.businessmanager.BusinessManagerActivity;
import com.ralnetor.locals.businessmanager.jieuan.JieSuanSongQuanActivity;
import com.ralnetor.locals.net.AllDateObject;
import com.ralnetor.locals.net.RetrofitUtil;
import com.ralnetor.locals.stub.StubServer;
import com.ralnetor.locals.util.SharedPreferencesUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Publishing a coupon (FabuYouhuiquanActivity) from the business manager's settlement-coupon
 * screen, what is refused, and the coupons the business then chooses from.
 */
@RunWith(RobolectricTestRunner.class)
public class FabuYouhuiquanActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private StubServer server;

    @Before
    public void setUp() {
        server = Backend.server();
    }

    @After
    public void tearDown() {
        Applicants.removeCategory();
        SharedPreferencesUtil.setToken("");
        Backend.reset();
    }

    /** Picks the date in the expiry picker and confirms it. */
    private static void pickDate(FabuYouhuiquanActivity fabu, LocalDate date) {
        Backend.click(fabu.findViewById(R.id.timeEnd));
        Dialog picker = ShadowDialog.getLatestDialog();
        View panel = picker.getWindow().getDecorView();
        // DatePicker months count from 0, so 1 March 2021 becomes updateDate(2021, 2, 1).
        find(panel, DatePicker.class, null).updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        // The confirm button is found by its label, the first TextView in the dialog with that
        // text.
        Backend.click(find(panel, TextView.class, "确定"));
    }

    /**
     * Searches depth first and returns the first match in pre-order, or null. When text is given,
     * type must be TextView or a subclass, because the matched view is cast to TextView to read
     * its text.
     */
    private static <T extends View> T find(View view, Class<T> type, String text) {
        if (type.isInstance(view) && (text == null || text.equals(((TextView) view).getText().toString()))) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static FabuYouhuiquanActivity open() {
        // An empty intent is enough; the screen acts for whichever user Applicants last made
        // current.
        return Robolectric.buildActivity(FabuYouhuiquanActivity.class, new Intent()).setup().get();
    }

    private static String publish(FabuYouhuiquanActivity fabu, String face, String threshold) {
        ((EditText) fabu.findViewById(R.id.edit_money)).setText(face);
        ((EditText) fabu.findViewById(R.id.edit_money_bellow)).setText(threshold);
        // Resetting first means the toast read below comes from this tap. The wait's result is not
        // checked, so this returns null if no toast arrives.
        ShadowToast.reset();
        Backend.click(fabu.findViewById(R.id.pay_and_add));
        Backend.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    private List<JSONObject> coupons(JSONObject business) {
        // Reads the stub's coupon rows directly, filtered by this business's id.
        return server.db.where("coupon", c -> c.getIntValue("businessId") == business.getIntValue("id"));
    }

    @Test
    public void aPublishedCouponIsOfferedOnTheSettlementScreen() throws Exception {
        JSONObject business = Applicants.approvedBusiness(Applicants.newUser(), tmp.getRoot(), "巷尾小馆");
        BusinessManagerActivity manager = Robolectric.buildActivity(BusinessManagerActivity.class, new Intent()
                .putExtra("id", (Integer) business.getIntValue("id")).putExtra("money", "0.00")
                .putExtra("areaCode", Applicants.DISTRICT)).setup().get();
        Backend.click(manager.findViewById(R.id.jiesuansongquan));
        Intent settle = shadowOf(manager).getNextStartedActivity();
        assertEquals(JieSuanSongQuanActivity.class.getName(), settle.getComponent().getClassName());
        // The controller is kept so this screen can be paused while the publish screen is in
        // front, then resumed.
        ActivityController<JieSuanSongQuanActivity> controller = Robolectric.buildActivity(JieSuanSongQuanActivity.class, settle).setup();
        JieSuanSongQuanActivity screen = controller.get();
        // its setting, then its coupons, have loaded (the loading dialog is gone)
        assertTrue(Backend.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing()));
        Backend.click(screen.findViewById(R.id.tianjia2));
        Intent add = shadowOf(screen).getNextStartedActivity();
        assertEquals(FabuYouhuiquanActivity.class.getName(), add.getComponent().getClassName());
        // After the pause, resume makes the screen fetch its coupons again, which is how the new
        // coupon reaches its grid below.
        controller.pause();

        FabuYouhuiquanActivity fabu = Robolectric.buildActivity(FabuYouhuiquanActivity.class, add).setup().get();
        LocalDate until = LocalDate.now().plusMonths(3);
        pickDate(fabu, until);
        assertEquals(until.toString(), ((TextView) fabu.findViewById(R.id.time)).getText().toString());
        // A face value of 5 with a threshold of 50 is stored as usedAmount 50000 and withAmount
        // 500000, both scaled by 10000.
        assertEquals("优惠券发布成功", publish(fabu, "5", "50"));
        assertTrue(fabu.isFinishing());

        List<JSONObject> rows = coupons(business);
        assertEquals(1, rows.size());
        assertEquals(50000, rows.get(0).getLongValue("usedAmount"));
        assertEquals(500000, rows.get(0).getLongValue("withAmount"));
        // The stored end time begins with the picked date in yyyy-MM-dd form.
        assertTrue(rows.get(0).getString("validEndTime").startsWith(until.toString()));

        controller.resume();
        RecyclerView grid = screen.findViewById(R.id.recyclerView2);
        assertTrue(Backend.idleUntil(() -> {
            // Layout runs on every poll, so the grid shows the coupon as soon as the reloaded list
            // arrives.
            layOut(grid);
            return grid.getChildCount() == 1
                    && "满50元可用".equals(((TextView) grid.getChildAt(0).findViewById(R.id.withAmount)).getText().toString());
        }));
    }

    @Test
    public void missingOrInvalidValuesAreRefused() throws Exception {
        JSONObject business = Applicants.approvedBusiness(Applicants.newUser(), tmp.getRoot(), "街角咖啡");
        FabuYouhuiquanActivity fabu = open();
        // The empty checks run first: face value, then threshold, then expiry date.
        assertEquals("请输入优惠券面值", publish(fabu, "", ""));
        assertEquals("请输入满减额度", publish(fabu, "5", ""));
        assertEquals("请选择优惠券失效时间", publish(fabu, "5", "50"));

        pickDate(fabu, LocalDate.now().plusDays(10));
        // With a date picked, a threshold of 10 under a face value of 20 is refused.
        assertEquals("满减额度不能小于优惠券面值", publish(fabu, "20", "10"));
        // A face value of 0 gets past the threshold check, because 10 is not below 0, and is then
        // refused on its own.
        assertEquals("优惠券面值必须大于0", publish(fabu, "0", "10"));
        pickDate(fabu, LocalDate.of(2021, 3, 1));
        // A past expiry date is refused last, after the amounts pass.
        assertEquals("失效时间不能早于今天", publish(fabu, "5", "50"));
        assertTrue(coupons(business).isEmpty());

        // a user with no business publishes nothing
        Applicants.newUser();
        FabuYouhuiquanActivity other = open();
        pickDate(other, LocalDate.now().plusDays(10));
        // The new user has no business, so publishing is refused even with valid inputs.
        assertEquals("您还不是入驻商家", publish(other, "5", "50"));
    }

    @Test
    public void theBusinessChoosesAmongItsOwnCouponsStillValid() throws Exception {
        JSONObject other = Applicants.approvedBusiness(Applicants.newUser(), tmp.getRoot(), "隔壁小店");
        JSONObject business = Applicants.approvedBusiness(Applicants.newUser(), tmp.getRoot(), "巷尾小馆");
        // One unexpired coupon of another business, then three of this business: expired
        // yesterday, expiring today and expiring in 30 days.
        String[][] rows = {
                {"" + other.getIntValue("id"), LocalDate.now().plusDays(5).toString()},
                {"" + business.getIntValue("id"), LocalDate.now().minusDays(1).toString()},
                {"" + business.getIntValue("id"), LocalDate.now().toString()},
                {"" + business.getIntValue("id"), LocalDate.now().plusDays(30).toString()},
        };
        for (String[] r : rows) {
            JSONObject c = new JSONObject();
            c.put("businessId", Integer.parseInt(r[0]));
            c.put("usedAmount", 50000);
            c.put("withAmount", 500000);
            // Every coupon ends at 23:59:59, so the one ending today is still valid while the list
            // is read.
            c.put("validEndTime", r[1] + " 23:59:59");
            c.put("status", 1);
            server.db.insert("coupon", c);
        }
        Map<String, Object> params = new HashMap<>();
        params.put("pageNum", 1);
        // A page of 6 is large enough to hold every matching row.
        params.put("pageSize", 6);
        params.put("status", 1);
        AllDateObject<YouhuiquanListBean> reply = RetrofitUtil.createApi(Api.class).youhuiquanList(params).execute().body();
        List<YouhuiquanListBean.ListBean> list = reply.getData().getList();
        // newest first, the expired one and the other business's left out
        assertEquals(2, list.size());
        // The first 10 characters are the yyyy-MM-dd date part of the end time.
        assertEquals(LocalDate.now().plusDays(30).toString(), list.get(0).getValidEndTime().substring(0, 10));
        // The coupon ending today is included, so a coupon counts as valid through the whole of
        // its last day.
        assertEquals(LocalDate.now().toString(), list.get(1).getValidEndTime().substring(0, 10));

        Applicants.newUser();
        // For a user with no business, the list API returns the same refusal message as publishing
        // does.
        assertEquals("您还不是入驻商家", RetrofitUtil.createApi(Api.class).youhuiquanList(params).execute().body().getMsg());
    }
}
