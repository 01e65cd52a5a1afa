package com.ralnetor.locals.businessmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.ralnetor.locals.Backend;
import com.ralnetor.locals.R;
import com.ralnetor.locals.apply.ApplyActivity;
import com.ralnetor.locals.applytobebusiness.ApplyToBeBusinessActivity;
import com.ralnetor.locals.applytobebusiness.businesstype.BusinessTypeActivity;
import com.ralnetor.locals.businessmanager.businessdata.BusinessDataActivity;
import com.ralnetor.locals.businessmanager.businessshare.BusinessShareActivity;
import com.ralnetor.locals.businessmanager.businessshare.DoingFrag;
import com.ralnetor.locals.businessmanager.jieuan.JieSuanSongQuanActivity;
import com.ralnetor.locals.businessmanager.ordermanager.OrderManagerActivity;
import com.ralnetor.locals.businessmanager.payshare.PayShareActivity;
import com.ralnetor.locals.businessmanager.qrcode.QrCodeActivity;
import com.ralnetor.locals.fabuyouhuiquan.FabuYouhuiquanActivity;
import com.ralnetor.locals.mydata.MyDataActivity;
import com.ralnetor.locals.withdraw.WithDrawActivity;
import com.ralnetor.locals.withdraw.info.CreateWithDrawInfoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Opens every screen of the application forms, profile, coupon, withdrawal and business-manager
 * area from its caller's intent, and lets the (so far unanswered) requests come back.
 */
@RunWith(RobolectricTestRunner.class)
public class MerchantScreensTest {

    @Before
    public void setUp() {
        Backend.server();
    }

    @After
    public void tearDown() {
        Backend.reset();
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        intent.setClass(org.robolectric.RuntimeEnvironment.getApplication(), type);
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        // lets the screen's first requests come back and be handled
        long end = System.nanoTime() + 500_000_000L;
        Backend.idleUntil(() -> System.nanoTime() > end);
        assertFalse(type.getSimpleName(), activity.isFinishing());
        return activity;
    }

    @Test
    public void applicationAndProfileScreensOpen() {
        open(ApplyActivity.class, new Intent());
        open(ApplyToBeBusinessActivity.class, new Intent());
        open(BusinessTypeActivity.class, new Intent());
        open(MyDataActivity.class, new Intent());
        open(FabuYouhuiquanActivity.class, new Intent());
    }

    @Test
    public void withdrawScreensOpen() {
        open(WithDrawActivity.class, new Intent().putExtra("money", 12.5));
        open(CreateWithDrawInfoActivity.class, new Intent());
        open(CreateWithDrawInfoActivity.class, new Intent().putExtra("bankName", "工商银行")
                .putExtra("bankCard", "6222000011112222").putExtra("realName", "张三"));
    }

    @Test
    public void businessManagerAndItsScreensOpen() {
        Integer id = 7;
        open(BusinessManagerActivity.class, new Intent().putExtra("id", id).putExtra("money", "12.50")
                .putExtra("areaCode", 110101));
        open(BusinessDataActivity.class, new Intent().putExtra("id", id).putExtra("areaCode", (Integer) 110101));
        open(OrderManagerActivity.class, new Intent().putExtra("id", id + ""));
        open(PayShareActivity.class, new Intent().putExtra("id", id + ""));
        open(JieSuanSongQuanActivity.class, new Intent().putExtra("id", id + ""));
    }

    @Test
    public void businessShareHostsThePublishedTaskPage() {
        BusinessManagerActivity manager = open(BusinessManagerActivity.class, new Intent().putExtra("id", (Integer) 7));
        Backend.click(manager.findViewById(R.id.fenxiang));
        Intent started = shadowOf(manager).getNextStartedActivity();
        assertEquals(BusinessShareActivity.class.getName(), started.getComponent().getClassName());

        BusinessShareActivity share = open(BusinessShareActivity.class, started);
        Fragment page = share.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(page instanceof DoingFrag);
        assertNotNull(page.getView().findViewById(R.id.recyclerView));
        assertEquals("", share.getCity(999999));

        // the page takes its host in its constructor; a re-created screen gets a working one
        BusinessShareActivity again = Robolectric.buildActivity(BusinessShareActivity.class, started)
                .setup().recreate().get();
        Fragment restored = again.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(restored instanceof DoingFrag);
        assertNotNull(restored.getView());

        Backend.click(share.findViewById(R.id.fl_back));
        assertTrue(share.isFinishing());
    }

    @Test
    public void collectMoneyCodeLeadsTheScanToThisBusinessPayment() throws Exception {
        BusinessManagerActivity manager = open(BusinessManagerActivity.class, new Intent().putExtra("id", (Integer) 7));
        Backend.click(manager.findViewById(R.id.shouqian));
        Intent started = shadowOf(manager).getNextStartedActivity();
        assertEquals(QrCodeActivity.class.getName(), started.getComponent().getClassName());

        QrCodeActivity code = open(QrCodeActivity.class, started);
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) code.findViewById(R.id.ivcode)).getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
        // what the home screen's scan turns into this business's payment screen
        assertEquals("https://api.app.example/pay.html?businessId=7", text);
    }
}
