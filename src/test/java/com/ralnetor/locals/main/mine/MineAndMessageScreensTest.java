/*
 * Exercises the Mine tab and the screens it launches under Robolectric, logged in with a token the
 * stub backend issues in setUp. The tab fragment is attached to MainActivity's container by hand
 * and each entry is clicked in turn. The intent that each click starts is taken from the host's
 * shadow, and the expected activity is built from that intent to show it opens. Further tests
 * cover logout through the settings dialog, the invite screen's title, the map screen centring on
 * a stubbed device position, and the camera helper reporting the photo's file path. tearDown
 * empties the token and resets Backend after each test.
 */
package com.ralnetor.locals.main.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.dorrito.common.utils.FileUtils;
import com.dorrito.common.utils.camera.CameraCore;
import com.ralnetor.locals.Backend;
import com.ralnetor.locals.R;
import com.ralnetor.locals.bill.BillActivity;
import com.ralnetor.locals.invite.InviteActivity;
import com.ralnetor.locals.login.LoginActivity;
import com.ralnetor.locals.main.MainActivity;
import com.ralnetor.locals.main.home.HomeJobsTest;
import com.ralnetor.locals.main.mine.code.ShareCodeActivity;
import com.ralnetor.locals.newaddress.addresslist.AddressListActivity;
import com.ralnetor.locals.map.MapActivity;
import com.ralnetor.locals.qianbao.QianBaoActivity;
import com.ralnetor.locals.safe.SafeActivity;
import com.ralnetor.locals.setting.SystemSettingActivity;
import com.ralnetor.locals.stub.StubServer;
import com.ralnetor.locals.util.SharedPreferencesUtil;
import com.ralnetor.locals.webview.WebViewActivity;
import com.ralnetor.locals.withdraw.WithDrawActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The Mine tab and the screens its entries open (the Msg tab: MessageTabTest; account safety:
 * AccountSafetyTest).
 */
@RunWith(RobolectricTestRunner.class)
public class MineAndMessageScreensTest {
    /**
     * Stub backend shared with Backend; only its reset in tearDown touches it here.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.server();
        // Every test runs as this stub account; its number comes back later as the invite code and
        // as the inviter in the share text.
        SharedPreferencesUtil.setToken(Backend.token("13800000000", "123456"));
    }

    @After
    public void tearDown() {
        SharedPreferencesUtil.setToken("");
        Backend.reset();
    }

    /** Adds the page to the host's container, then hides and shows it as a tab switch does. */
    private static void showPage(MainActivity main, Fragment page) {
        FragmentManager fm = main.getSupportFragmentManager();
        // commitNow applies each transaction synchronously, so the view exists and the add, hide
        // and show happen in that order before the method returns.
        fm.beginTransaction().add(R.id.homeContainer, page).commitNow();
        fm.beginTransaction().hide(page).commitNow();
        fm.beginTransaction().show(page).commitNow();
    }

    /**
     * Clicks the view and returns the activity intent the host started next; assertNotNull fails
     * the test if the click started nothing. Each call consumes that intent from the shadow's
     * queue, so a later call sees only newer starts.
     */
    private static Intent clickAndGetStarted(Activity host, View view) {
        Backend.click(view);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertNotNull(next);
        return next;
    }

    /** Opens the screen from the intent its caller sent, and leaves it resumed. */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // The target class is checked before anything is built, so a wrong destination fails here
        // instead of launching some other screen. setup() then carries the activity through
        // create, start and resume.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void mineTabShowsTheUserAndOpensEachOfItsScreens() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // MineFragment takes its host in the constructor, so it is built directly rather than
        // reached through the tab bar.
        MineFragment mine = new MineFragment(main);
        showPage(main, mine);
        View page = mine.getView();
        TextView name = page.findViewById(R.id.name);
        // The profile loads asynchronously; the balance is asserted without a further wait, once
        // the name has appeared.
        assertTrue(Backend.idleUntil(() -> "本地用户".equals(name.getText().toString())));
        assertEquals("100.00", ((TextView) page.findViewById(R.id.money)).getText().toString());

        open(SystemSettingActivity.class, clickAndGetStarted(main, page.findViewById(R.id.setting)));
        open(SafeActivity.class, clickAndGetStarted(main, page.findViewById(R.id.safe)));

        // The service entry passes its title to the web screen as a string extra.
        Intent service = clickAndGetStarted(main, page.findViewById(R.id.service));
        assertEquals("服务中心", service.getStringExtra("title"));
        open(WebViewActivity.class, service);

        Intent privacy = clickAndGetStarted(main, page.findViewById(R.id.yinsi));
        WebViewActivity web = open(WebViewActivity.class, privacy);
        assertEquals("服务协议与隐私政策", ((TextView) web.findViewById(R.id.title)).getText().toString());
        // Only the URL that the shadow WebView recorded as loaded is compared.
        assertEquals("https://api.app.example/privacy-agreement.html",
                shadowOf((android.webkit.WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());

        QianBaoActivity wallet = open(QianBaoActivity.class, clickAndGetStarted(main, page.findViewById(R.id.qianbao)));
        // The wallet fetches the balance itself, so the test waits for it again rather than
        // relying on the Mine page.
        assertTrue(Backend.idleUntil(() -> "100.00".equals(((TextView) wallet.findViewById(R.id.money)).getText().toString())));
        Intent withdraw = clickAndGetStarted(wallet, wallet.findViewById(R.id.withdraw));
        // The balance travels to the withdraw screen as a double, so the displayed 100.00 arrives
        // as 100.0 and is compared exactly.
        assertEquals(100.0, withdraw.getDoubleExtra("money", 0), 0.0);
        assertEquals(WithDrawActivity.class.getName(), withdraw.getComponent().getClassName());

        open(BillActivity.class, clickAndGetStarted(main, page.findViewById(R.id.bill)));

        ShareCodeActivity share = open(ShareCodeActivity.class, clickAndGetStarted(main, page.findViewById(R.id.inviteCode)));
        // The code shown is the logged-in account's number, and some image must have been set on
        // ivcode.
        assertEquals("13800000000", ((TextView) share.findViewById(R.id.code)).getText().toString());
        assertNotNull(((ImageView) share.findViewById(R.id.ivcode)).getDrawable());

        Intent addresses = clickAndGetStarted(main, page.findViewById(R.id.dizhi));
        // Only the target class is checked; the address list screen is not built.
        assertEquals(AddressListActivity.class.getName(), addresses.getComponent().getClassName());

        // invite friends: the registration link with the user as inviter goes to the share sheet
        Backend.click(page.findViewById(R.id.invite));
        // This intent is read from the application's shadow rather than the activity's. The
        // chooser wraps the send intent in EXTRA_INTENT, and that intent's subject and text carry
        // the nickname and the inviter.
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("本地用户邀请您注册", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("register.html?inviter=13800000000&nickname=本地用户"));
    }

    @Test
    public void loggingOutDropsTheTokenAndOpensLogin() {
        // Built on its own, with the token from setUp still saved.
        SystemSettingActivity setting = Robolectric.buildActivity(SystemSettingActivity.class).setup().get();
        Backend.click(setting.findViewById(R.id.logout));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Confirming through the positive button must empty the token, start login and finish
        // settings; the cancel path is not exercised.
        Backend.click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("", SharedPreferencesUtil.getToken());
        Intent next = shadowOf(setting).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(setting.isFinishing());
    }

    @Test
    @Config(shadows = HomeJobsTest.DeviceGeocoder.class)
    public void inviteShowsItsTitleAndTheMapTheDevicesPosition() {
        InviteActivity invite = Robolectric.buildActivity(InviteActivity.class).setup().get();
        // The title is found by position: the content root's first child is the layout, and that
        // layout's first child is the title TextView, so reordering the layout breaks this test.
        ViewGroup page = (ViewGroup) ((ViewGroup) invite.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("邀请好友", ((TextView) page.getChildAt(0)).getText().toString());

        HomeJobsTest.deviceAt(30.2580, 120.1430, "西湖区", "北山街");
        MapActivity map = Robolectric.buildActivity(MapActivity.class).setup().get();
        BaiduMap shown = ((MapView) map.findViewById(R.id.bmapView)).getMap();
        // The map's location data is set asynchronously, once a position has been delivered.
        assertTrue(Backend.idleUntil(() -> shown.getLocationData() != null));
        // The tolerances cover the stubbed values: 30.2580 is about 0.002 from 30.26, within 0.01,
        // and 120.1430 is 0.007 from 120.15, within 0.02.
        assertEquals(30.26, shown.getLocationData().latitude, 0.01);
        assertEquals(120.15, shown.getLocationData().longitude, 0.02);
        // The toast ends with the district and street passed to deviceAt, preceded by the higher
        // address levels.
        assertEquals("中国浙江省杭州市西湖区北山街", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cameraPhotoComesBackAsItsFilePath() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Collects the callbacks in order, and failures are prefixed so a failure shows up as a
        // mismatch in the final equality check.
        List<String> got = new ArrayList<>();
        CameraCore core = new CameraCore(new CameraCore.CameraResult() {
            @Override
            public void onCameraSuccess(String filePath) {
                got.add(filePath);
            }

            @Override
            public void onCameraFail(String message) {
                got.add("fail:" + message);
            }
        }, host);
        // The photo file lives in the external cache directory and does not exist yet; getFileUri
        // turns it into the Uri that is handed to the camera.
        File photo = new File(host.getExternalCacheDir(), "photo.jpg");
        Uri uri = FileUtils.getFileUri(host, photo);
        core.getPhoto2Camera(uri);
        Intent capture = shadowOf(host).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The capture intent must name that same Uri as EXTRA_OUTPUT, which is where the camera
        // app writes the picture.
        assertEquals(uri, capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT));

        // The file the camera would have written is created before the result is reported.
        assertTrue(photo.createNewFile());
        // The data intent is null, so the path that comes back can only come from what
        // getPhoto2Camera kept about the output file.
        core.onResult(CameraCore.REQ_TAKE_PHOTO, Activity.RESULT_OK, null);
        assertEquals(photo.getPath(), got.get(0));
    }
}
