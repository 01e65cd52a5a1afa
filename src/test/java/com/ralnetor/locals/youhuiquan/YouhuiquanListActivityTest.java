/*
 * Checks the coupon list opened from the Mine tab, with coupon rows inserted straight into the
 * userCoupon table. The list shows 20 at first and 22 after load-more. Of the 24 rows inserted,
 * the used one and the one given to another account are left out, leaving 22. Each kind of row
 * then opens its own destination. A first call probes the coupon endpoint, and Assume skips the
 * test when it answers 404.
 */
package com.ralnetor.locals.youhuiquan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.ralnetor.locals.Api;
import com.ralnetor.locals.Backend;
import com.ralnetor.locals.R;
import com.ralnetor.locals.businesslist.BusinessListActivity;
import com.ralnetor.locals.businesslist.businessdetail.BusinessDetailActivity;
import com.ralnetor.locals.main.MainActivity;
import com.ralnetor.locals.main.mine.MineFragment;
import com.ralnetor.locals.main.mine.Tabs;
import com.ralnetor.locals.net.RetrofitUtil;
import com.ralnetor.locals.stub.Accounts;
import com.ralnetor.locals.stub.StubServer;
import com.ralnetor.locals.util.SharedPreferencesUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Assume;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

/**
 * My coupons from the Mine tab: the unused ones, 20 a page, and "use" opening the coupon's
 * business or, for a coupon good everywhere, the business list. Runs against the coupon
 * endpoints (v1/coupon/mine); skipped while they are not in this build.
 */
@RunWith(RobolectricTestRunner.class)
public class YouhuiquanListActivityTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = Backend.server();
    }

    @After
    public void tearDown() {
        SharedPreferencesUtil.setToken("");
        Backend.reset();
    }

    /**
     * Inserts one coupon for the user: a title containing the cash-coupon word gets type 1, any
     * other gets type 2. All rows carry the same amounts, yet the list later shows 5 for a type 2
     * row and 10 for a type 1 row.
     */
    private void give(Accounts.User user, String title, String businessId, int useStatus) {
        JSONObject row = new JSONObject();
        row.put("userId", user.id);
        row.put("type", title.contains("现金") ? 1 : 2);
        row.put("businessId", businessId);
        row.put("title", title);
        row.put("validEndTime", "2030-12-31 23:59:59");
        row.put("balance", 100000L);
        row.put("usedAmount", 50000L);
        row.put("withAmount", 300000L);
        // Only rows with useStatus 0 are listed; the one row inserted with 1 is what keeps the
        // count at 22.
        row.put("useStatus", useStatus);
        server.db.insert("userCoupon", row);
    }

    /**
     * Scrolls the position into view and drains the main looper so the holder gets bound.
     * findViewHolderForAdapterPosition returns null for a position that is not laid out.
     */
    private static RecyclerView.ViewHolder rowAt(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void unusedCouponsArePagedAndUseOpensTheirBusiness() throws Exception {
        Accounts.User user = Tabs.login("13900000501");
        Map<String, Object> probe = new HashMap<>();
        probe.put("pageNum", 1);
        // A direct call through the app's Api. A 404 means the endpoint is absent, so the test is
        // skipped instead of failing.
        Assume.assumeTrue("needs the coupon endpoints (helper pay)",
                RetrofitUtil.createApi(Api.class).myYouhuiquanList(probe).execute().code() != 404);
        for (int i = 0; i < 21; i++) {
            give(user, "满减券,阿明小吃店", "7", 0);
        }
        give(user, "现金券", "0", 0);
        give(user, "满减券,阿明小吃店", "7", 1);
        // A coupon on another account, which must not appear in this user's list.
        give(server.accounts.user("13800000000"), "现金券", "0", 0);

        MainActivity main = Tabs.start().get();
        MineFragment mine = Tabs.tab(main, R.id.radioBtnMine, MineFragment.class);
        YouhuiquanListActivity coupons = Tabs.open(YouhuiquanListActivity.class,
                Tabs.clickAndGetStarted(main, mine.getView().findViewById(R.id.youhuiquan))).get();
        RecyclerView list = coupons.findViewById(R.id.recyclerView);
        // The first page holds 20 of the 22 unused coupons.
        assertTrue(Backend.idleUntil(() -> list.getAdapter().getItemCount() == 20));
        ((SmartRefreshLayout) coupons.findViewById(R.id.smart_refresh)).autoLoadMore(0);
        // Load-more appends the remaining 2.
        assertTrue(Backend.idleUntil(() -> list.getAdapter().getItemCount() == 22));

        int cash = -1;
        int business = -1;
        // The loop keeps the position of the single cash row and of the last business row; one of
        // each is all the checks below need.
        for (int i = 0; i < 22; i++) {
            String type = ((TextView) rowAt(list, i).itemView.findViewById(R.id.type)).getText().toString();
            if (type.equals("现金券")) {
                cash = i;
            } else {
                business = i;
            }
        }
        RecyclerView.ViewHolder row = rowAt(list, business);
        assertEquals("阿明小吃店", ((TextView) row.itemView.findViewById(R.id.business_name)).getText().toString());
        // The type 2 row shows 5 from the amounts give stores, where the cash row below shows 10.
        assertEquals("5", ((TextView) row.itemView.findViewById(R.id.money)).getText().toString());
        // The validity line uses only the date part of validEndTime.
        assertEquals("2030-12-31前可用", ((TextView) row.itemView.findViewById(R.id.time)).getText().toString());
        Intent detail = Tabs.clickAndGetStarted(coupons, row.itemView.findViewById(R.id.go));
        assertEquals(BusinessDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The row's businessId is passed as a string extra, and createId is the logged-in user's
        // id.
        assertEquals("7", detail.getStringExtra("businessId"));
        assertEquals(user.id, detail.getIntExtra("createId", 0));

        row = rowAt(list, cash);
        // A cash coupon has businessId 0 and shows as good everywhere instead of a business name.
        assertEquals("全场通用", ((TextView) row.itemView.findViewById(R.id.business_name)).getText().toString());
        assertEquals("10", ((TextView) row.itemView.findViewById(R.id.money)).getText().toString());
        Intent anywhere = Tabs.clickAndGetStarted(coupons, row.itemView.findViewById(R.id.go));
        assertEquals(BusinessListActivity.class.getName(), anywhere.getComponent().getClassName());
        // This extra makes the business list search for businesses taking cash coupons, which its
        // search hint reflects.
        assertEquals("1", anywhere.getStringExtra("xianjinquan"));
        BusinessListActivity businesses = Tabs.open(BusinessListActivity.class, anywhere).get();
        assertEquals("搜索现金券可用商家", ((TextView) businesses.findViewById(R.id.edit)).getHint().toString());
    }
}
