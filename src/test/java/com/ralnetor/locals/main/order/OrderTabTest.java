/*
 * Drives the Orders tab of a real MainActivity against the stub backend. Each test seeds orders
 * straight into the server's "order" table under a new account, opens the tab through its bottom
 * button, moves between the status pages of its pager and reads the RecyclerView rows. List loads,
 * refreshes after an action and payment results all arrive asynchronously, so the helpers wait by
 * polling the backend while advancing the main looper. The asserted positions show rows listed
 * newest first. The asserted labels pair status 1 with unpaid, 2 with awaiting receipt, 3 with
 * awaiting use, 4 with cancelled and 5 with done.
 */
package com.ralnetor.locals.main.order;

import static android.os.Looper.getMainLooper;
import static com.ralnetor.locals.main.home.HomeJobsTest.layOut;
import static com.ralnetor.locals.paymoney.PayMoneyActivityTest.typePassword;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.ralnetor.locals.Backend;
import com.ralnetor.locals.R;
import com.ralnetor.locals.WeChatApp;
import com.ralnetor.locals.fooddetail.FoodDetailActivity;
import com.ralnetor.locals.main.MainActivity;
import com.ralnetor.locals.paymoney.success.PayMoneySuccessActivity;
import com.ralnetor.locals.stub.Accounts;
import com.ralnetor.locals.stub.StubServer;
import com.ralnetor.locals.util.SPUtils;
import com.ralnetor.locals.util.SharedPreferencesUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.mm.opensdk.modelpay.PayReq;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The Orders tab of MainActivity: the user's orders by status, paying, cancelling, receipt, codes. */
@RunWith(RobolectricTestRunner.class)
public class OrderTabTest {
    /**
     * Static, so each setUp in this class registers a different phone number: the first call
     * builds 1000 + 500 = 1500, giving "13700001500", and the next gives "13700001501".
     */
    private static int nextTel = 500;
    private StubServer server;
    private Accounts.User user;
    /**
     * Kept so a test can recreate MainActivity; ordersTab then reads main and orders again from
     * it.
     */
    private ActivityController<MainActivity> screen;
    private MainActivity main;
    private OrderFragment orders;

    @Before
    public void setUp() throws Exception {
        server = Backend.server();
        String tel = "1370000" + (1000 + nextTel++);
        user = server.accounts.addUser(tel, Accounts.md5("pw"));
        // Amounts use units where 10000 is one yuan, as the prices show (150000 is shown as
        // "￥15.0"), so paying a 150000 order from this balance leaves 850000.
        user.balance = 1000000;
        // Stored as the MD5 of the six digits that the payment test types into the password view.
        user.payPass = Accounts.md5("135790");
        // The token is stored before MainActivity is built, so the tab's order requests go out as
        // this user.
        SharedPreferencesUtil.setToken(Backend.token(tel, "pw"));
        SPUtils.putIntValue(RuntimeEnvironment.getApplication(), "firstAPP", 1);
    }

    @After
    public void tearDown() {
        Backend.reset();
    }

    /**
     * Inserts an order owned by the test user and returns the stored object. Tests read status and
     * prepayId from this same object after the app acts on the order, so their assertions depend
     * on it carrying the server's changes.
     */
    private JSONObject order(int status, int goodsId, String name, String title, long total, long pay) {
        JSONObject o = new JSONObject();
        o.put("userId", user.id);
        // Built from the table's current size, so the first order gets "2026100000" and each later
        // insert a new number for as long as rows are only added.
        o.put("orderNo", "2026" + (100000 + server.db.table("order").size()));
        o.put("status", status);
        o.put("goodsId", goodsId);
        o.put("businessId", 1);
        o.put("name", name);
        o.put("icon", "");
        o.put("image", "shop.png");
        o.put("title", title);
        o.put("couponCode", "");
        o.put("createTime", "2026-05-01 12:00:00");
        o.put("totalPrice", total);
        o.put("payPrice", pay);
        // Derived, for example 200000 total and 150000 paid give 50000, which the payment success
        // screen receives as "￥5.0".
        o.put("totalDiscount", total - pay);
        o.put("address", "");
        o.put("amount", 1);
        return server.db.insert("order", o);
    }

    /**
     * Coupon orders get a code and an expiry: a status 3 row shows the expiry in its time field,
     * while the code popup shows createTime.
     */
    private JSONObject withCode(JSONObject o) {
        o.put("couponCode", "620318774501");
        o.put("endTime", "2099-06-01 12:00:00");
        return o;
    }

    /** Opens the Orders tab the way the user does, and waits for the first page to list. */
    private Fragment openOrdersTab() {
        screen = Robolectric.buildActivity(MainActivity.class).setup();
        return ordersTab();
    }

    private Fragment ordersTab() {
        main = screen.get();
        // This button is the one that brings up OrderFragment; the loop keeps the last
        // OrderFragment the manager holds.
        Backend.click(main.findViewById(R.id.radioBtnPublish));
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof OrderFragment) {
                orders = (OrderFragment) f;
            }
        }
        return page(0);
    }

    /**
     * Shows the page the way a swipe does, once the replies in flight have come (the pager made
     * the next page already; a page that becomes visible reloads itself).
     */
    private Fragment page(int position) {
        // Half a second of wall-clock time while the backend idles, so replies already in flight
        // land before the switch instead of overwriting the page that has just been shown.
        long until = System.nanoTime() + 500_000_000L;
        Backend.idleUntil(() -> System.nanoTime() > until);
        ViewPager pager = orders.getView().findViewById(R.id.viewpager);
        // Without smooth scrolling the switch is immediate; the 300 ms of looper time lets the
        // newly shown page start its reload.
        pager.setCurrentItem(position, false);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(300));
        // FragmentPagerAdapter tags its pages "android:switcher:<pager id>:<position>", so this
        // finds the page made for that position, including one restored after recreation.
        Fragment page = orders.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + position);
        assertNotNull(page);
        return page;
    }

    private static RecyclerView list(Fragment page) {
        return page.getView().findViewById(R.id.recyclerView);
    }

    private static int rows(Fragment page) {
        return list(page).getAdapter().getItemCount();
    }

    /** Waits until the page lists n rows, letting delayed refreshes run. */
    private static void awaitRows(Fragment page, int n) {
        // On failure the message gives the row count and the latest toast, which usually tells why
        // the list stopped short.
        assertTrue("rows " + rows(page) + ", toast " + ShadowToast.getTextOfLatestToast(), Backend.idleUntil(() -> {
            // Each poll moves the main looper 50 ms ahead, so refreshes posted with a delay get to
            // run.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            return rows(page) == n;
        }));
    }

    /** The row view at the position, laid out as on a tall screen. */
    private static View row(Fragment page, int position) {
        RecyclerView list = list(page);
        // Rows exist as views only after layout; without it findViewByPosition returns null.
        layOut(list);
        return list.getLayoutManager().findViewByPosition(position);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void ordersListByStatusWithTheirLabelsPagedAndSearched() {
        // These 18 done orders plus the four below make 22, more than the 20 rows of a first page,
        // so loading more can be exercised.
        for (int i = 0; i < 18; i++) {
            order(5, 0, "张记面馆", "到店付款", 200000, 180000);
        }
        JSONObject delivered = order(2, 31, "李记烧烤", "烧烤双人餐 双人套餐", 1280000, 880000);
        delivered.put("address", "杭州市西湖区文三路1号");
        withCode(order(3, 32, "王记茶饮", "奶茶两杯 单人套餐", 300000, 200000));
        order(4, 0, "张记面馆", "到店付款", 100000, 100000);
        order(1, 0, "李记烧烤", "到店付款", 150000, 150000);

        Fragment all = openOrdersTab();
        awaitRows(all, 20);
        // The unpaid order, inserted last, comes first; below it are the cancelled, awaiting-use
        // and awaiting-receipt orders, then the newest done one.
        View unpaid = row(all, 0);
        assertEquals("待付款", text(unpaid, R.id.state));
        assertEquals("李记烧烤", text(unpaid, R.id.name));
        assertEquals("下单时间:2026-05-01 12:00:00", text(unpaid, R.id.time));
        assertEquals("￥15.0", text(unpaid, R.id.allmoney));
        assertEquals(View.VISIBLE, unpaid.findViewById(R.id.cancelOrder).getVisibility());
        assertEquals("已取消", text(row(all, 1), R.id.state));
        View toUse = row(all, 2);
        assertEquals("待使用", text(toUse, R.id.state));
        assertEquals("奶茶两杯 单人套餐", text(toUse, R.id.tv_taocan));
        // A status 3 row shows endTime rather than createTime.
        assertEquals("到期时间：2099-06-01 12:00:00", text(toUse, R.id.time));
        assertEquals(View.VISIBLE, toUse.findViewById(R.id.getCode).getVisibility());
        View toReceive = row(all, 3);
        assertEquals("待收货", text(toReceive, R.id.state));
        assertEquals(View.VISIBLE, toReceive.findViewById(R.id.getGoods).getVisibility());
        assertEquals("已完成", text(row(all, 4), R.id.state));

        SmartRefreshLayout refresh = all.getView().findViewById(R.id.smart_refresh);
        // The first load-more adds the last 2 of the 22; the second finds nothing, so it toasts
        // instead of adding rows.
        refresh.autoLoadMore(0);
        awaitRows(all, 22);
        refresh.autoLoadMore(0);
        assertTrue(Backend.idleUntil(() -> {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            return "暂无更多数据".equals(ShadowToast.getTextOfLatestToast());
        }));
        refresh.autoRefresh(0);
        // A refresh drops the list back to a single page of 20.
        awaitRows(all, 20);

        // search on the current page, by title (or business name)
        ((EditText) orders.getView().findViewById(R.id.edit)).setText("烧烤");
        Backend.click(orders.getView().findViewById(R.id.search));
        // Two orders match the search: the delivered and the unpaid one, which carry the term in
        // their business name or title.
        awaitRows(all, 2);

        // the system re-creates the screen (the pages are restored with it), and the tab lists again
        screen.recreate();
        // The old activity and fragments are destroyed by recreate, so main and orders must be
        // read again from the controller.
        ordersTab();
        // These pages are not narrowed by the earlier search: the awaiting-use and done orders
        // don't match it, yet the counts below are the full 1, 1, 1 and 18.
        Fragment waitPay = page(1);
        awaitRows(waitPay, 1);
        assertEquals("待付款", text(row(waitPay, 0), R.id.state));
        Fragment toReceivePage = page(2);
        awaitRows(toReceivePage, 1);
        assertEquals("待收货", text(row(toReceivePage, 0), R.id.state));
        Fragment waitUse = page(3);
        awaitRows(waitUse, 1);
        assertEquals("待使用", text(row(waitUse, 0), R.id.state));
        Fragment done = page(4);
        // All 18 done orders fit on one page of 20.
        awaitRows(done, 18);
        assertEquals("已完成", text(row(done, 0), R.id.state));

        // a page with nothing to show says so
        ((EditText) orders.getView().findViewById(R.id.edit)).setText("火锅");
        Backend.click(orders.getView().findViewById(R.id.search));
        // The search runs on the current page, the done page, and no order's name or title matches
        // it.
        assertTrue(Backend.idleUntil(() -> "暂无数据".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(0, rows(done));
    }

    @Test
    public void payAnUnpaidOrderFromItsRow() throws Exception {
        // WeChatApp.install runs before any order is paid through WeChat.
        WeChatApp.install();
        JSONObject byWeChat = order(1, 0, "王记茶饮", "到店付款", 80000, 80000);
        JSONObject byAlipay = order(1, 0, "张记面馆", "到店付款", 100000, 100000);
        JSONObject byBalance = order(1, 0, "李记烧烤", "到店付款", 200000, 150000);
        Fragment all = openOrdersTab();
        awaitRows(all, 3);
        shadowOf(getMainLooper()).idle();

        // Row 0 is byBalance, the newest order.
        Backend.click(row(all, 0).findViewById(R.id.pay));
        assertEquals(View.VISIBLE, all.getView().findViewById(R.id.paybg).getVisibility());
        Backend.click(all.getView().findViewById(R.id.yuepay));
        // The password popup sits in OrderFragment's view, not in the page's.
        assertEquals(View.VISIBLE, orders.getView().findViewById(R.id.pop_pwd).getVisibility());
        typePassword(orders.getView().findViewById(R.id.pwd_view), "135790");
        assertTrue(Backend.idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null));
        Intent success = shadowOf(main).getNextStartedActivity();
        assertEquals(PayMoneySuccessActivity.class.getName(), success.getComponent().getClassName());
        assertEquals(byBalance.getString("orderNo"), success.getStringExtra("orderNo"));
        // From totalPrice 200000 and the discount 200000 − 150000 = 50000.
        assertEquals("￥20.0", success.getStringExtra("orderMoney"));
        assertEquals("￥5.0", success.getStringExtra("youhuizonge"));
        // the list sends no paid amount, so the success page leaves that row out
        PayMoneySuccessActivity page = Robolectric.buildActivity(PayMoneySuccessActivity.class, success).setup().get();
        assertEquals(View.GONE, page.findViewById(R.id.llzhifu).getVisibility());
        assertEquals(5, byBalance.getIntValue("status"));
        // 1000000 − payPrice 150000 = 850000: the pay price is charged, not the total.
        assertEquals(850000, user.balance);
        // the list refreshes: the paid bill is done
        assertTrue(Backend.idleUntil(() -> {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            // The all page keeps every status, so the paid order stays at row 0 with its new
            // label.
            return rows(all) == 3 && "已完成".equals(text(row(all, 0), R.id.state));
        }));

        Backend.click(row(all, 1).findViewById(R.id.pay));
        Backend.click(all.getView().findViewById(R.id.alipay));
        assertTrue(Backend.idleUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast())));
        // A failed Alipay attempt leaves the order unpaid.
        assertEquals(1, byAlipay.getIntValue("status"));

        Backend.click(row(all, 2).findViewById(R.id.pay));
        Backend.click(all.getView().findViewById(R.id.wxpay));
        // One-element array so the lambda can hand back the request it polled for, since lambdas
        // only capture effectively final locals.
        PayReq[] req = new PayReq[1];
        assertTrue(Backend.idleUntil(() -> (req[0] = WeChatApp.lastPayReq()) != null));
        assertEquals(byWeChat.getString("prepayId"), req[0].prepayId);
        // Choosing WeChat doesn't touch the balance.
        assertEquals(850000, user.balance);
    }

    @Test
    public void cancelAnUnpaidOrderAndConfirmReceiptOfADeliveredOne() {
        JSONObject delivered = order(2, 31, "李记烧烤", "烧烤双人餐 双人套餐", 1280000, 880000);
        delivered.put("address", "杭州市西湖区文三路1号");
        // Inserted after the delivered order, so it is the newer of the two.
        JSONObject unpaid = order(1, 0, "张记面馆", "到店付款", 100000, 100000);
        openOrdersTab();

        Fragment waitPay = page(1);
        awaitRows(waitPay, 1);
        Backend.click(row(waitPay, 0).findViewById(R.id.cancelOrder));
        assertTrue(Backend.idleUntil(() -> unpaid.getIntValue("status") == 4));
        assertTrue(Backend.idleUntil(() -> {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            return "暂无数据".equals(ShadowToast.getTextOfLatestToast());
        }));
        // A cancelled order (status 4) no longer belongs on the unpaid page, so that page empties
        // and toasts.
        assertEquals(0, rows(waitPay));

        Fragment toReceive = page(2);
        awaitRows(toReceive, 1);
        Backend.click(row(toReceive, 0).findViewById(R.id.getGoods));
        assertTrue(Backend.idleUntil(() -> delivered.getIntValue("status") == 5));
        // Confirming receipt moves the order to status 5, which empties the awaiting-receipt page.
        awaitRows(toReceive, 0);

        Fragment all = page(0);
        awaitRows(all, 2);
        // The cancelled order is the newer one, so it is row 0 and the received one is row 1.
        assertEquals("已取消", text(row(all, 0), R.id.state));
        assertEquals("已完成", text(row(all, 1), R.id.state));
    }

    @Test
    public void showTheRedemptionCodeOfACouponOrder() {
        withCode(order(3, 32, "王记茶饮", "奶茶两杯 单人套餐", 300000, 200000));
        openOrdersTab();
        Fragment waitUse = page(3);
        awaitRows(waitUse, 1);
        Backend.click(row(waitUse, 0).findViewById(R.id.getCode));

        // The code popup lives in MainActivity's layout, not in the page.
        View popup = main.findViewById(R.id.re_code);
        assertEquals(View.VISIBLE, popup.getVisibility());
        assertEquals("王记茶饮", ((TextView) popup.findViewById(R.id.business_name)).getText().toString());
        assertEquals("奶茶两杯 单人套餐", ((TextView) popup.findViewById(R.id.goods_name)).getText().toString());
        // The popup shows createTime here, not endTime.
        assertEquals("2026-05-01 12:00:00", ((TextView) popup.findViewById(R.id.time)).getText().toString());
        assertEquals("620318774501", ((TextView) popup.findViewById(R.id.qr_code)).getText().toString());
        assertNotNull(((BitmapDrawable) ((ImageView) popup.findViewById(R.id.ivcode)).getDrawable()).getBitmap());
        // Tapping the popup itself closes it.
        Backend.click(main.findViewById(R.id.re_code));
        assertEquals(View.GONE, main.findViewById(R.id.re_code).getVisibility());
    }

    @Test
    public void aGoodsRowOpensTheGoodsDetail() {
        order(1, 0, "张记面馆", "到店付款", 100000, 100000);
        withCode(order(3, 32, "王记茶饮", "奶茶两杯 单人套餐", 300000, 200000));
        Fragment all = openOrdersTab();
        awaitRows(all, 2);
        // a bill has no goods to show
        Backend.click(row(all, 1).findViewById(R.id.taocan));
        assertEquals(null, shadowOf(main).peekNextStartedActivity());
        Backend.click(row(all, 0).findViewById(R.id.taocan));
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(FoodDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The coupon order's goodsId 32 is passed on as "id".
        assertEquals(32, detail.getIntExtra("id", 0));
    }
}
