/*
 * Drives the business page under Robolectric against the stub server, which setUp takes from
 * Backend and tearDown resets. The open helper starts the page with a business id and waits until
 * the goods list and the business name are filled from the stub's replies. The first test stores a
 * user location and makes a Baidu Map package look installed, then checks the shown data and the
 * intents that calling, navigating, buying and paying start. The second test logs in, shares from
 * two businesses and counts the stub's share table to tell a coupon share task from a plain
 * invitation.
 */
package com.ralnetor.locals.businesslist.businessdetail;

import static com.ralnetor.locals.main.home.HomeJobsTest.column;
import static com.ralnetor.locals.main.home.HomeJobsTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.ralnetor.locals.Backend;
import com.ralnetor.locals.R;
import com.ralnetor.locals.fooddetail.FoodDetailActivity;
import com.ralnetor.locals.paymoney.PayMoneyActivity;
import com.ralnetor.locals.stub.StubServer;
import com.ralnetor.locals.util.SPUtils;
import com.ralnetor.locals.util.SharedPreferencesUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/**
 * A business's page: its data, pictures and goods, calling and navigating, sharing for coupons
 * when it runs a share task (an invitation otherwise), and paying the bill.
 */
@RunWith(RobolectricTestRunner.class)
public class BusinessDetailJobsTest {
    /**
     * Stub backend for the current test, read directly to count rows in its share table and to
     * look up account ids.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = Backend.server();
    }

    @After
    public void tearDown() {
        // Runs after every test, failed ones included, so the next test starts from Backend's
        // reset state.
        Backend.reset();
    }

    /**
     * Casts the found view to TextView, so an id that is not a text view throws ClassCastException
     * instead of returning text.
     */
    static String text(BusinessDetailActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The business page as a list row opens it, once its replies are in. */
    private static BusinessDetailActivity open(String businessId) {
        // The page reads the business id as a String extra and createId as an int, the same way a
        // list row passes them.
        BusinessDetailActivity page = Robolectric.buildActivity(BusinessDetailActivity.class,
                new Intent().putExtra("businessId", businessId).putExtra("createId", 0)).setup().get();
        RecyclerView goods = page.findViewById(R.id.recyclerView1);
        // Both conditions must hold: goods and business details come from separate replies, and
        // asserting before both arrive would read empty views.
        assertTrue(Backend.idleUntil(() -> goods.getAdapter().getItemCount() > 0 && !text(page, R.id.businessname).isEmpty()));
        // 300_000_000 ns is 0.3 s of wall time; there is no view to poll for the share setting, so
        // the loop just keeps idling.
        long until = System.nanoTime() + 300_000_000L; // the share setting comes on its own
        // The result is deliberately not asserted, because this condition only becomes true once
        // the time has passed.
        Backend.idleUntil(() -> System.nanoTime() > until);
        return page;
    }

    @Test
    public void businessPageShowsItsDataPicturesAndGoodsAndCallsNavigatesAndPays() {
        Application app = RuntimeEnvironment.getApplication();
        // The location is stored as strings; the page derives the distance text from it, so only
        // the shape 距你<digits>.<digits>m is checked, not a value.
        SPUtils.putStringValue(app, "latitude", "30.2620");
        SPUtils.putStringValue(app, "longitude", "120.1534");
        // Installing a package with this name in the shadow package manager makes Baidu Map count
        // as installed, so the navigation sheet offers it.
        android.content.pm.PackageInfo baidu = new android.content.pm.PackageInfo();
        baidu.packageName = "com.baidu.BaiduMap";
        shadowOf(app.getPackageManager()).installPackage(baidu);
        BusinessDetailActivity page = open("1");

        assertEquals("湖畔小馆", text(page, R.id.businessname));
        assertEquals("火锅，家常菜", text(page, R.id.type));
        assertEquals("优惠券可抵扣20%", text(page, R.id.dikou));
        assertEquals("09:00-22:00", text(page, R.id.yingyesj));
        assertEquals("联系电话：0571-87000001", text(page, R.id.businessTel));
        assertEquals("浙江省杭州市西湖区北山街12号", text(page, R.id.address));
        assertTrue(text(page, R.id.distance).matches("距你\\d+\\.\\d+m"));
        assertEquals(2, ((RecyclerView) page.findViewById(R.id.recyclerViewHorizontal)).getAdapter().getItemCount());
        RecyclerView goods = page.findViewById(R.id.recyclerView1);
        assertEquals(Arrays.asList("招牌小吃拼盘", "自制酸梅汤 外送到家", "双人火锅套餐 含锅底"), column(goods, R.id.title));
        // The special-offer tab is tapped before the buy button on the goods row, which must start
        // FoodDetailActivity with food id 1.
        Backend.click(page.findViewById(R.id.tejiachanpin));
        Backend.click(row(goods, 2).findViewById(R.id.buy));
        Intent food = shadowOf(page).getNextStartedActivity();
        assertEquals(FoodDetailActivity.class.getName(), food.getComponent().getClassName());
        assertEquals(1, food.getIntExtra("id", 0));

        Backend.click(page.findViewById(R.id.callPhone));
        Intent dial = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0571-87000001", dial.getDataString());

        Backend.click(page.findViewById(R.id.daohang));
        assertEquals(View.VISIBLE, page.findViewById(R.id.rego).getVisibility());
        Backend.click(page.findViewById(R.id.baidu));
        // The destination uses the business's own coordinates (30.26217,120.15346), not the user
        // location stored above, plus its address as the name.
        assertEquals("baidumap://map/direction?destination=latlng:30.26217,120.15346|name:浙江省杭州市西湖区北山街12号&mode=driving",
                shadowOf(page).getNextStartedActivity().getDataString());

        Backend.click(page.findViewById(R.id.pay));
        Intent pay = shadowOf(page).getNextStartedActivity();
        assertEquals(PayMoneyActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("1", pay.getStringExtra("businessId"));
        assertEquals("湖畔小馆", pay.getStringExtra("name"));
        // A ratio of 80 matches the 20% coupon deduction shown on the page: 100 − 80 = 20.
        assertEquals(80, pay.getIntExtra("ratio", 0));
        // lengthLimit is passed as a Serializable Integer, so it is compared as an Integer object
        // and not read with getIntExtra.
        assertEquals(Integer.valueOf(3000), pay.getSerializableExtra("lengthLimit"));
        assertEquals(50000, pay.getIntExtra("reward", 0));
        assertEquals(3, pay.getIntExtra("threshold", 0));
        assertEquals(1, pay.getIntExtra("status", 0));
    }

    @Test
    public void shareGivesACouponShareTaskNearABusinessThatRunsOneAndAnInvitationOtherwise() throws Exception {
        // Logs in as 13800000000 so the share task the page creates is tied to that account's id.
        SharedPreferencesUtil.setToken(Backend.token("13800000000", "123456"));
        Application app = RuntimeEnvironment.getApplication();
        SPUtils.putStringValue(app, "latitude", "30.2620");
        SPUtils.putStringValue(app, "longitude", "120.1534");
        // Counting rows first means the new task is the one at index shares, and lets the last
        // step show that no row was added.
        int shares = server.db.table("share").size();

        BusinessDetailActivity hupan = open("1");
        Backend.click(hupan.findViewById(R.id.fenxiang));
        // The share task is written by an asynchronous request, so the test polls the table size
        // instead of reading it right away.
        assertTrue(Backend.idleUntil(() -> server.db.table("share").size() == shares + 1));
        JSONObject task = server.db.table("share").get(shares);
        assertEquals(1, task.getIntValue("businessId"));
        assertEquals(server.accounts.user("13800000000").id, task.getIntValue("userId"));
        assertTrue(Backend.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null));
        // The started activity is a chooser; the actual send intent is carried inside it as
        // EXTRA_INTENT.
        Intent send = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The coupon link ends with the new task's id, so each share points at its own task.
        assertEquals("本地用户送您一张优惠券\n快来领取吧！\nhttps://api.shop.example/get-coupon.html?share-task-id=" + task.getIntValue("id"),
                send.getStringExtra(Intent.EXTRA_TEXT));

        // 河坊街甜品铺 has its share task switched off: the share invites to register, even next door
        SPUtils.putStringValue(app, "latitude", "30.2460");
        // The location moves next to business 4, so distance cannot be what makes this share an
        // invitation.
        SPUtils.putStringValue(app, "longitude", "120.1742");
        BusinessDetailActivity sweet = open("4");
        Backend.click(sweet.findViewById(R.id.fenxiang));
        Intent invite = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(invite.getStringExtra(Intent.EXTRA_TEXT).contains("邀请您注册"));
        // The table still has shares + 1 rows: a business with its share task off creates no task.
        assertEquals(shares + 1, server.db.table("share").size());
    }
}
