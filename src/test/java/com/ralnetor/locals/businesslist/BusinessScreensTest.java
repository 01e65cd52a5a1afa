package com.ralnetor.locals.businesslist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.ralnetor.locals.Backend;
import com.ralnetor.locals.R;
import com.ralnetor.locals.businesslist.businessdetail.BusinessDetailActivity;
import com.ralnetor.locals.businesstypelist.BusinessTypeList2Activity;
import com.ralnetor.locals.businesstypelist.BusinessTypeListActivity;
import com.ralnetor.locals.fooddetail.FoodDetailActivity;
import com.ralnetor.locals.fooddetail.foodbuy.FoodBuyActivity;
import com.ralnetor.locals.newaddress.NewAddressActivity;
import com.ralnetor.locals.newaddress.addresslist.AddressListActivity;
import com.ralnetor.locals.paymoney.PayMoneyActivity;
import com.ralnetor.locals.paymoney.success.PayMoneySuccessActivity;
import com.ralnetor.locals.wxapi.WXPayEntryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Opens each screen of the business browse, buy, pay and address area from its callers' intents,
 * and lets the (not yet answered) requests come back.
 */
@RunWith(RobolectricTestRunner.class)
public class BusinessScreensTest {

    @Before
    public void setUp() {
        Backend.server();
    }

    @After
    public void tearDown() {
        Backend.reset();
    }

    private static Intent intent(Class<? extends Activity> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    /** Starts the screen and lets its first requests come back. */
    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        long until = System.nanoTime() + 500_000_000L;
        Backend.idleUntil(() -> System.nanoTime() > until);
        return activity;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void businessListOpensFromTheHomeSearchAndFromACashCoupon() {
        BusinessListActivity search = open(BusinessListActivity.class, intent(BusinessListActivity.class));
        assertFalse(search.isFinishing());
        BusinessListActivity coupon = open(BusinessListActivity.class,
                intent(BusinessListActivity.class).putExtra("xianjinquan", "1"));
        assertEquals("搜索现金券可用商家", ((TextView) coupon.findViewById(R.id.edit)).getHint().toString());
        Backend.click(coupon.findViewById(R.id.search));
        Backend.click(coupon.findViewById(R.id.fl_back));
        assertTrue(coupon.isFinishing());
    }

    @Test
    public void businessPagesOpen() {
        assertFalse(open(BusinessDetailActivity.class, intent(BusinessDetailActivity.class)
                .putExtra("businessId", "7").putExtra("createId", 3)).isFinishing());
        assertFalse(open(BusinessTypeListActivity.class, intent(BusinessTypeListActivity.class)
                .putExtra("categoryId", 2)).isFinishing());
        assertFalse(open(BusinessTypeList2Activity.class, intent(BusinessTypeList2Activity.class)
                .putExtra("categoryId", 2)).isFinishing());
    }

    @Test
    public void goodsDetailBuysWithTheGoodsId() {
        FoodDetailActivity detail = open(FoodDetailActivity.class, intent(FoodDetailActivity.class).putExtra("id", 12));
        Backend.click(detail.findViewById(R.id.buy));
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(FoodBuyActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(12, next.getIntExtra("id", 0));
        assertFalse(open(FoodBuyActivity.class, next).isFinishing());
    }

    @Test
    public void billPaymentOpensFromTheBusinessAndFromAQrCode() {
        Intent fromBusiness = intent(PayMoneyActivity.class).putExtra("businessId", "7")
                .putExtra("ratio", 80).putExtra("name", "小店").putExtra("lengthLimit", (Integer) null)
                .putExtra("length", 0.0).putExtra("urlHeader", "").putExtra("urlShare", (String) null)
                .putExtra("reward", 0).putExtra("status", 1).putExtra("threshold", 0)
                .putExtra("lng", "").putExtra("lat", "");
        assertFalse(open(PayMoneyActivity.class, fromBusiness).isFinishing());
        assertFalse(open(PayMoneyActivity.class, intent(PayMoneyActivity.class)
                .putExtra("businessId", "7").putExtra("qrcode", "123")).isFinishing());
    }

    @Test
    public void successPageReadsTheAmountsAsEitherCallerSendsThem() {
        // PayMoneyActivity: length as double, lengthLimit as Integer
        PayMoneySuccessActivity fromPay = open(PayMoneySuccessActivity.class, intent(PayMoneySuccessActivity.class)
                .putExtra("orderNo", "N1").putExtra("youhuizonge", "￥2.00").putExtra("orderMoney", "￥10.00")
                .putExtra("zhifu", "￥8.00").putExtra("name", "小店").putExtra("businessId", "7")
                .putExtra("urlHeader", "").putExtra("urlShare", "").putExtra("lng", "120.1").putExtra("lat", "30.2")
                .putExtra("length", 120.5).putExtra("lengthLimit", Integer.valueOf(500)));
        assertEquals("￥8.00", text(fromPay, R.id.zhifu));
        assertEquals("N1", text(fromPay, R.id.orderNo));
        assertEquals("小店", text(fromPay, R.id.name));

        // WXPayEntryActivity: everything as String, lengthLimit "null" when there was none
        PayMoneySuccessActivity fromWx = open(PayMoneySuccessActivity.class, intent(PayMoneySuccessActivity.class)
                .putExtra("orderNo", "N2").putExtra("youhuizonge", "￥0.00").putExtra("orderMoney", "￥5.00")
                .putExtra("zhifu", "￥5.00").putExtra("name", "小店").putExtra("businessId", "7")
                .putExtra("urlHeader", "").putExtra("urlShare", "").putExtra("lng", "").putExtra("lat", "")
                .putExtra("length", "0.0").putExtra("lengthLimit", "null"));
        assertEquals("￥5.00", text(fromWx, R.id.zhifu));

        // the order lists send no paid amount: its row stays hidden
        PayMoneySuccessActivity fromOrders = open(PayMoneySuccessActivity.class, intent(PayMoneySuccessActivity.class)
                .putExtra("orderNo", "N3").putExtra("youhuizonge", "￥1.0").putExtra("orderMoney", "￥3.0")
                .putExtra("name", "小店").putExtra("businessId", "7").putExtra("urlHeader", ""));
        assertEquals(View.GONE, fromOrders.findViewById(R.id.llzhifu).getVisibility());
        Backend.click(fromOrders.findViewById(R.id.done));
        assertTrue(fromOrders.isFinishing());
    }

    @Test
    public void addressScreensOpen() {
        assertNotNull(open(AddressListActivity.class, intent(AddressListActivity.class)));
        assertFalse(open(NewAddressActivity.class, intent(NewAddressActivity.class)).isFinishing());
        assertFalse(open(NewAddressActivity.class, intent(NewAddressActivity.class).putExtra("name", "张三")
                .putExtra("phone", "13800000000").putExtra("addressDetail", "某路1号")).isFinishing());
    }

    @Test
    public void wechatPayEntryOpensWithoutAResult() {
        assertNotNull(open(WXPayEntryActivity.class, intent(WXPayEntryActivity.class)));
    }
}
