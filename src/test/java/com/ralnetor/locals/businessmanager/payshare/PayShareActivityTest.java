/*
 * Runs the pay-share settings screen end to end against the stub server. Each test first builds a
 * new approved business, then puts coupon rows straight into the stub database. It then either
 * taps through the screen or posts settings through the Retrofit API, and checks the toast and the
 * stored shareSetting row. The coupons must be inserted before the screen opens, because the
 * screen loads both coupon lists when it starts and the test waits for exactly two rows in each.
 * tearDown undoes what setUp and the test added, so no category, saved token or stub data carries
 * over to the next test.
 */
package com.ralnetor.locals.businessmanager.payshare;

import static com.ralnetor.locals.main.home.HomeJobsTest.layOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.ralnetor.locals.Api;
import com.ralnetor.locals.Applicants;
import com.ralnetor.locals.Backend;
import com.ralnetor.locals.R;
import com.ralnetor.locals.businessmanager.BusinessManagerActivity;
import com.ralnetor.locals.main.mine.Tabs;
import com.ralnetor.locals.net.RetrofitUtil;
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
import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;

/**
 * The pay-share setting (PayShareActivity), from the hub: the coupon handed out and the reward
 * coupon, the people threshold, distance, validity and count; saved and shown back.
 */
@RunWith(RobolectricTestRunner.class)
public class PayShareActivityTest {
    /**
     * JUnit creates a fresh folder for each test and deletes it afterwards; approvedBusiness is
     * handed its root.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private StubServer server;
    private JSONObject business;

    @Before
    public void setUp() throws Exception {
        server = Backend.server();
        // The id of this row is what coupon() stores as businessId, what the hub intent carries
        // and what every shareSetting query matches.
        business = Applicants.approvedBusiness(Applicants.newUser(), tmp.getRoot(), "分享小馆");
    }

    @After
    public void tearDown() {
        // Clears the category, the saved token and the stub state in turn, so every test starts
        // from the same backend.
        Applicants.removeCategory();
        SharedPreferencesUtil.setToken("");
        Backend.reset();
    }

    /**
     * Inserts a coupon with status 1, valid for 20 more days, for this test's business. It returns
     * the stored row, whose id the assertions compare against. Amounts use the scale the publish
     * test shows: a face value of 5 is stored as 50000, so coupon(50000, 300000) means 5 off a
     * spend of 30.
     */
    private JSONObject coupon(long usedAmount, long withAmount) {
        JSONObject c = new JSONObject();
        c.put("businessId", business.getIntValue("id"));
        c.put("usedAmount", usedAmount);
        c.put("withAmount", withAmount);
        // LocalDate prints as yyyy-MM-dd, so this gives a date and time such as 2024-05-21
        // 23:59:59.
        c.put("validEndTime", LocalDate.now().plusDays(20) + " 23:59:59");
        c.put("status", 1);
        return server.db.insert("coupon", c);
    }

    private PayShareActivity open() {
        BusinessManagerActivity hub = Tabs.open(BusinessManagerActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                BusinessManagerActivity.class).putExtra("id", (Integer) business.getIntValue("id"))).get();
        // The pay-share screen is built from the intent that the tap on R.id.quan started. Any
        // extras the hub adds therefore reach it, as they would in the app.
        return Tabs.open(PayShareActivity.class, Tabs.clickAndGetStarted(hub, hub.findViewById(R.id.quan))).get();
    }

    /**
     * Forces a layout pass so the RecyclerView has child views under Robolectric. It returns the
     * same view so it can be used inside idleUntil lambdas.
     */
    private static RecyclerView laidOut(RecyclerView rv) {
        layOut(rv);
        return rv;
    }

    /**
     * Throws ClassCastException if the id is not a TextView.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Opens the picker behind the view, taps the option (if any) and closes it with the button. */
    private static Dialog pick(Activity a, int opener, String option, int button) {
        Backend.click(a.findViewById(opener));
        // The dialog checked and returned is whichever one was shown last, so a picker left open
        // from an earlier call would be picked up instead.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // A null option confirms or cancels without choosing anything; the validity check relies
        // on this.
        if (option != null) {
            RecyclerView options = laidOut(dialog.findViewById(R.id.recyclerView));
            boolean found = false;
            // Every row whose text matches is tapped, not just the first. If none matches, the
            // assertion fails with the option as its message.
            for (int i = 0; i < options.getChildCount(); i++) {
                TextView tv = options.getChildAt(i).findViewById(R.id.tv);
                if (option.equals(tv.getText().toString())) {
                    Backend.click(tv);
                    found = true;
                }
            }
            assertTrue(option, found);
        }
        // The button is either the confirm or the cancel id. The dialog is returned so the caller
        // can check whether a refused confirm left it open.
        Backend.click(dialog.findViewById(button));
        return dialog;
    }

    @Test
    public void aNewShareIsSetAndShowsBack() throws Exception {
        // Two coupons are inserted, the older one first. Each list then shows two rows with the
        // newer coupon in row 0, which the handed-out list keeps as its choice.
        JSONObject older = coupon(50000, 300000);
        JSONObject newer = coupon(100000, 800000);
        PayShareActivity screen = open();
        RecyclerView handedOut = screen.findViewById(R.id.recyclerView);
        RecyclerView rewards = screen.findViewById(R.id.recyclerView2);
        assertTrue(Backend.idleUntil(() -> laidOut(handedOut).getChildCount() == 2 && laidOut(rewards).getChildCount() == 2));
        // the reward: the older coupon instead of the first one
        Backend.click(laidOut(rewards).getChildAt(1).findViewById(R.id.item));

        // The chosen value 5 is both shown and later saved as threshold 5.
        pick(screen, R.id.peopleselect, "5", R.id.queding);
        assertEquals("5", text(screen, R.id.people));
        // a distance tapped, then the picker cancelled: the one shown stays and is sent
        pick(screen, R.id.ll_mi, "500米", R.id.cancle);
        assertEquals("50米", text(screen, R.id.mi));
        // the validity needs a choice
        Dialog days = pick(screen, R.id.ll_day, null, R.id.queding);
        // With no day chosen, confirming leaves the picker showing and only raises the toast.
        assertTrue(days.isShowing());
        assertEquals("请选择有效期！", ShadowToast.getTextOfLatestToast());
        // The refused picker is closed before a new one is opened, so the next pick works on the
        // dialog it opens.
        Backend.click(days.findViewById(R.id.cancle));
        pick(screen, R.id.ll_day, "14天", R.id.queding);
        assertEquals("14天", text(screen, R.id.tvday));
        // One tap of add makes the total 11. The tip shows this as 0 shared of 11, and it is saved
        // as maxCount 11.
        Backend.click(screen.findViewById(R.id.add));
        assertEquals("(已分享人数/总数:0/11)", text(screen, R.id.renwutip));

        // Without this reset, the earlier validity toast could still be the latest one, and the
        // wait below would pass on stale text.
        ShadowToast.reset();
        Backend.click(screen.findViewById(R.id.pay_and_add));
        assertTrue(Backend.idleUntil(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(screen.isFinishing());
        // This row object is kept and read again after the second save. That only works because
        // saving updates the stored row in place rather than adding another, which the count check
        // further down confirms.
        JSONObject setting = server.db.where("shareSetting", s -> s.getIntValue("businessId") == business.getIntValue("id")).get(0);
        // couponId is the newer coupon, from row 0 of the handed-out list, and reward is the older
        // one, from row 1 of the reward list.
        assertEquals(newer.getIntValue("id"), setting.getIntValue("couponId"));
        assertEquals(older.getIntValue("id"), setting.getIntValue("reward"));
        assertEquals(5, setting.getIntValue("threshold"));
        assertEquals(50, setting.getIntValue("distance"));
        assertEquals(14, setting.getIntValue("timeLimited"));
        assertEquals(11, setting.getIntValue("maxCount"));
        assertEquals(1, setting.getIntValue("status"));

        // shown back, then closed
        PayShareActivity again = open();
        // The screen fills its fields from the saved setting after a reply arrives, so the test
        // waits on one field before reading the others.
        assertTrue(Backend.idleUntil(() -> "14天".equals(text(again, R.id.tvday))));
        assertEquals("5", text(again, R.id.people));
        assertEquals("50米", text(again, R.id.mi));
        assertEquals("11", text(again, R.id.renwushuliang));
        // Distance changes to 200 and close switches the setting off. After saving, the same row
        // holds distance 200 and status 0, while the reward chosen before is kept.
        pick(again, R.id.ll_mi, "200米", R.id.queding);
        Backend.click(again.findViewById(R.id.close));
        ShadowToast.reset();
        Backend.click(again.findViewById(R.id.pay_and_add));
        assertTrue(Backend.idleUntil(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(1, server.db.where("shareSetting", s -> s.getIntValue("businessId") == business.getIntValue("id")).size());
        assertEquals(200, setting.getIntValue("distance"));
        assertEquals(0, setting.getIntValue("status"));
        assertEquals(older.getIntValue("id"), setting.getIntValue("reward"));
        // The shareInfo API reports the status just saved, 0.
        assertEquals(0, RetrofitUtil.createApi(Api.class).shareInfo().execute().body().getData().getStatus());
    }

    /**
     * Posts the form straight to the API and returns the reply message, so the server's own checks
     * are tested without the screen's pickers.
     */
    private static String save(Map<String, Object> params) throws IOException {
        return RetrofitUtil.createApi(Api.class).shareSetting(params).execute().body().getMsg();
    }

    @Test
    public void aShareNeedsItsRewardRulesAndATotalNotBelowThoseShared() throws Exception {
        JSONObject c = coupon(50000, 300000);
        Map<String, Object> params = new HashMap<>();
        params.put("businessId", business.getString("id"));
        params.put("couponId", c.getIntValue("id"));
        // A reward of 0 counts as no reward chosen.
        params.put("reward", 0);
        params.put("threshold", "3");
        params.put("distance", "50");
        params.put("timeLimited", "7");
        params.put("maxCount", "10");
        params.put("status", 1);
        // Each step below fixes the field just refused and breaks the next one. This shows the
        // server checks reward, then threshold, then distance, then timeLimited, then status.
        assertEquals("请选择奖励优惠券", save(params));
        params.put("reward", c.getIntValue("id"));
        params.put("threshold", "");
        assertEquals("请选择人数阈值", save(params));
        params.put("threshold", "3");
        // A distance of 0 is treated as not chosen.
        params.put("distance", "0");
        assertEquals("请选择距离限制", save(params));
        params.put("distance", "50");
        // A value that is not a number is refused with a parameter error that names the field.
        params.put("timeLimited", "天");
        assertEquals("参数错误：timeLimited", save(params));
        params.put("timeLimited", "7");
        // Status 2 is refused; the other test saves both 1 and 0.
        params.put("status", 2);
        assertEquals("请选择开启或关闭", save(params));
        params.put("status", 1);
        // None of the refused saves stored a row.
        assertEquals(0, server.db.where("shareSetting", s -> s.getIntValue("businessId") == business.getIntValue("id")).size());

        assertEquals("设置成功", save(params));
        JSONObject setting = server.db.where("shareSetting", s -> s.getIntValue("businessId") == business.getIntValue("id")).get(0);
        // Setting alreadyCount directly on the stored row stands for six people having shared
        // already.
        setting.put("alreadyCount", 6);
        params.put("maxCount", "5");
        // A total of 5, below the 6 already shared, is refused. The row keeps maxCount 10 and
        // alreadyCount 6.
        assertEquals("总数不能少于已分享人数", save(params));
        assertEquals(10, setting.getIntValue("maxCount"));
        assertEquals(6, setting.getIntValue("alreadyCount"));
    }
}
