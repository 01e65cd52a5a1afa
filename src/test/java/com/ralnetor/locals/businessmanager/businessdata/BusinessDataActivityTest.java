/*
 * Tests the business data screen, which is reached through the hub's 资料 button for a business that
 * setUp approves for a fresh user. The first two tests edit hours, phone, discount and pictures
 * through the UI, submit with apply, and then compare the stub's business JSON with what was
 * changed and what had to stay. The third test calls changeBusinessData directly with one field
 * per call to reach each refusal the server gives, and checks that refused calls leave the record
 * unchanged. The open and apply helpers wait on the loaded phone number and on the next toast, so
 * every step sees settled screen state.
 */
package com.ralnetor.locals.businessmanager.businessdata;

import static com.ralnetor.locals.main.home.HomeJobsTest.layOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.ralnetor.locals.Api;
import com.ralnetor.locals.Applicants;
import com.ralnetor.locals.Backend;
import com.ralnetor.locals.Pictures;
import com.ralnetor.locals.R;
import com.ralnetor.locals.businessmanager.BusinessManagerActivity;
import com.ralnetor.locals.main.mine.BusinessInfo;
import com.ralnetor.locals.main.mine.Tabs;
import com.ralnetor.locals.net.RetrofitUtil;
import com.ralnetor.locals.stub.Accounts;
import com.ralnetor.locals.stub.StubServer;
import com.ralnetor.locals.util.SharedPreferencesUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Editing the business's data from the hub (BusinessDataActivity): hours, phone, discount and
 * display pictures; only what changed is sent, and the data shows back; what the server refuses.
 */
@RunWith(RobolectricTestRunner.class)
public class BusinessDataActivityTest {
    /**
     * Root folder handed to Applicants.approvedBusiness for the application's files.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private StubServer server;
    private Accounts.User user;
    /**
     * The stub's live business record; tests change it directly to stand for edits made elsewhere
     * and read it after each submit.
     */
    private JSONObject business;

    @Before
    public void setUp() throws Exception {
        server = Backend.server();
        user = Applicants.newUser();
        // applied without opening hours, one display picture, discount 90
        business = Applicants.approvedBusiness(user, tmp.getRoot(), "巷尾面馆");
    }

    @After
    public void tearDown() {
        Applicants.removeCategory();
        SharedPreferencesUtil.setToken("");
        Backend.reset();
    }

    /** The data screen as the hub's 资料 opens it, once the business has loaded. */
    private BusinessDataActivity open(String phone) {
        // The hub is started straight from an intent; the (Integer) cast makes putExtra pick its
        // Serializable overload, so id is stored as an Integer object.
        BusinessManagerActivity hub = Tabs.open(BusinessManagerActivity.class, new Intent(org.robolectric.RuntimeEnvironment.getApplication(),
                BusinessManagerActivity.class).putExtra("id", (Integer) business.getIntValue("id")).putExtra("money", "0.00")
                .putExtra("areaCode", Applicants.DISTRICT)).get();
        Intent intent = Tabs.clickAndGetStarted(hub, hub.findViewById(R.id.ziliao));
        BusinessDataActivity screen = Tabs.open(BusinessDataActivity.class, intent).get();
        // The phone field is the signal that the business has loaded; the caller passes the value
        // it expects at that moment.
        assertTrue(Backend.idleUntil(() -> phone.equals(text(screen, R.id.businessTel))));
        return screen;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Taps the row of the hours list showing the time. */
    private static void tapTime(RecyclerView list, String time) {
        // Lays the list out first so its rows exist as children; only laid-out rows are searched,
        // and a missing time fails with AssertionError.
        layOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView row = list.getChildAt(i).findViewById(R.id.text);
            if (time.equals(row.getText().toString())) {
                Backend.click(row);
                return;
            }
        }
        throw new AssertionError("no row " + time);
    }

    private static String apply(BusinessDataActivity screen) {
        // Resetting first means the wait below ends only on a toast caused by this tap; if none
        // comes, null is returned because the wait is not asserted.
        ShadowToast.reset();
        Backend.click(screen.findViewById(R.id.apply));
        Backend.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void changedDataIsSentAloneAndShowsBack() throws Exception {
        BusinessDataActivity screen = open("0571-88881234");
        assertEquals("巷尾面馆", text(screen, R.id.business_name));
        assertEquals("90", text(screen, R.id.editzhekou));
        assertEquals("开始时间", text(screen, R.id.begin));
        // With no field changed, the screen refuses locally before sending anything.
        assertEquals("没修改任何信息，请勿提交", apply(screen));

        // opening hours from the two lists
        Backend.click(screen.findViewById(R.id.begin));
        // Tapping the start time opens the popup that holds both time lists; queding closes it and
        // copies the picked times into the fields.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.repop).getVisibility());
        tapTime(screen.findViewById(R.id.recyclerViewBegin), "09:00");
        tapTime(screen.findViewById(R.id.recyclerViewEnd), "21:30");
        Backend.click(screen.findViewById(R.id.queding));
        assertEquals(View.GONE, screen.findViewById(R.id.repop).getVisibility());
        assertEquals("09:00", text(screen, R.id.begin));
        assertEquals("21:30", text(screen, R.id.end));

        // the phone, the storefront picture replaced, a display picture added beside the one shown
        ((EditText) screen.findViewById(R.id.businessTel)).setText("0571-66668888");
        // Clearing the storefront picture shows its pick button in its place.
        Backend.click(screen.findViewById(R.id.clear1));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.pickPic1).getVisibility());
        Backend.click(screen.findViewById(R.id.pickPic1));
        Pictures.pick(screen, Pictures.take("新门面"));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.re1).getVisibility());
        String old = business.getString("showPictures");
        // riv2 starts hidden because the business has one display picture.
        assertEquals(View.GONE, screen.findViewById(R.id.riv2).getVisibility());
        // a picture picked beside the one shown and cleared again is not sent
        Backend.click(screen.findViewById(R.id.pickPic22));
        Pictures.pick(screen, Pictures.take("错内景"));
        // Picked and then cleared again, this picture must not be uploaded; the assertions below
        // find only 新内景 as the second picture.
        Backend.click(screen.findViewById(R.id.clear22));
        assertEquals(View.GONE, screen.findViewById(R.id.riv2).getVisibility());
        Backend.click(screen.findViewById(R.id.pickPic22));
        Pictures.pick(screen, Pictures.take("新内景"));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.riv2).getVisibility());

        // the discount changed elsewhere meanwhile stays: the screen sends only what it changed
        business.put("nextRatio", 80);
        // a picture upload that fails keeps its picture for the next tap
        server.refuseOnce.add("v1/upload/files");
        assertEquals("服务器繁忙，请稍后重试", apply(screen));
        assertEquals("资料修改成功！", apply(screen));
        assertTrue(screen.isFinishing());
        assertEquals("0571-66668888", business.getString("businessTel"));
        assertEquals("09:00", business.getString("openTime"));
        assertEquals("21:30", business.getString("closeTime"));
        // Each picked picture's stored bytes are the text given to Pictures.take, so decoding them
        // as UTF-8 identifies which picture was saved.
        assertEquals("新门面", new String(server.uploads.file(business.getString("image")), "UTF-8"));
        String[] shown = business.getString("showPictures").split(",");
        assertEquals(2, shown.length);
        // The picture that was already shown stays first, and the added one is appended after it.
        assertEquals(old, shown[0]);
        assertEquals("新内景", new String(server.uploads.file(shown[1]), "UTF-8"));
        assertEquals(80, business.getIntValue("nextRatio"));

        // shown back: the next discount beside the current one, both display pictures
        BusinessDataActivity again = open("0571-66668888");
        assertEquals("09:00", text(again, R.id.begin));
        assertEquals("21:30", text(again, R.id.end));
        // The discount field shows the next ratio, 80, rather than the current one.
        assertEquals("80", text(again, R.id.editzhekou));
        assertEquals(View.VISIBLE, again.findViewById(R.id.riv2).getVisibility());
        assertEquals(View.GONE, again.findViewById(R.id.riv3).getVisibility());
    }

    @Test
    public void anOpeningTimePickedAloneKeepsTheClosingTimeAndARemovedPictureGoes() throws Exception {
        // Starting with both times set makes it possible to check that picking only an opening
        // time keeps 20:00.
        business.put("openTime", "08:00");
        business.put("closeTime", "20:00");
        String first = business.getString("showPictures");
        // Appending first + "2" gives the business a second display picture name, so the screen
        // shows riv2 for it.
        business.put("showPictures", first + "," + first + "2");
        BusinessDataActivity screen = open("0571-88881234");
        // Waits for the closing time as well, since the phone can appear before the hours are
        // shown.
        assertTrue(Backend.idleUntil(() -> "20:00".equals(text(screen, R.id.end))));
        // the second display picture removed
        Backend.click(screen.findViewById(R.id.clear22));
        assertEquals(View.GONE, screen.findViewById(R.id.riv2).getVisibility());
        Backend.click(screen.findViewById(R.id.begin));
        tapTime(screen.findViewById(R.id.recyclerViewBegin), "10:15");
        Backend.click(screen.findViewById(R.id.queding));
        assertEquals("20:00", text(screen, R.id.end));
        ((EditText) screen.findViewById(R.id.editzhekou)).setText("95");
        assertEquals("资料修改成功！", apply(screen));
        assertEquals("10:15", business.getString("openTime"));
        assertEquals("20:00", business.getString("closeTime"));
        assertEquals(95, business.getIntValue("nextRatio"));
        // Editing the discount changes only nextRatio (95); the ratio in force stays 90.
        assertEquals(90, business.getIntValue("ratio"));
        // With the second picture removed, only the first name is left in showPictures.
        assertEquals(first, business.getString("showPictures"));
        // Reading the business back through the API confirms that the next ratio is what clients
        // see.
        BusinessInfo info = RetrofitUtil.createApi(Api.class).businessInfo().execute().body().getData();
        assertEquals(95, info.getNextRatio());
    }

    /**
     * Sends a single field, or an empty map when key is null, and returns the server's message.
     */
    private static String change(String key, Object value) throws IOException {
        Map<String, Object> params = new HashMap<>();
        if (key != null) {
            params.put(key, value);
        }
        return RetrofitUtil.createApi(Api.class).changeBusinessData(params).execute().body().getMsg();
    }

    @Test
    public void theServerChecksEachFieldSent() throws Exception {
        String before = business.toJSONString();
        // An empty change is refused by the server itself too, not only by the screen.
        assertEquals("没修改任何信息", change(null, null));
        assertEquals("商家对外电话格式不正确", change("businessTel", "12ab"));
        assertEquals("营业时间格式不正确", change("openTime", "开始时间"));
        assertEquals("营业时间格式不正确", change("closeTime", "24:00"));
        assertEquals("折扣须在1到100之间", change("nextRatio", "0"));
        assertEquals("折扣须在1到100之间", change("nextRatio", "101"));
        assertEquals("门面形象图不存在，请重新上传", change("image", "nowhere.jpg"));
        assertEquals("内景展示图不存在，请重新上传", change("showPictures", business.getString("showPictures") + ",nowhere.jpg"));
        assertEquals("请上传内景展示图", change("showPictures", ","));
        String ten = business.getString("showPictures");
        // showPictures holds one name, so ten copies give 10 entries, one more than the limit of
        // 9.
        for (int i = 0; i < 9; i++) {
            ten += "," + business.getString("showPictures");
        }
        assertEquals("内景展示图最多9张", change("showPictures", ten));
        // Comparing the whole JSON string proves that none of the refused calls wrote anything.
        assertEquals(before, business.toJSONString());

        // a picture kept needs no new upload
        assertEquals("修改成功", change("showPictures", business.getString("showPictures") + ","));
        assertEquals(before, business.toJSONString());

        // only one's own business
        Applicants.newUser();
        // After Applicants.newUser(), the request is refused with the not-a-merchant message, and
        // this business's phone keeps its old value.
        assertEquals("您还不是入驻商家", change("businessTel", "0571-12345678"));
        assertEquals("0571-88881234", business.getString("businessTel"));
    }
}
