/*
 * Tests the merchant application from both sides: three tests drive ApplyToBeBusinessActivity and
 * one calls the apply endpoint through Applicants. setUp creates a user, the area and four picture
 * files whose contents are short texts, then builds the form with setup() so it is resumed; each
 * later check of an uploaded picture reads that text back from the server's upload store. The
 * helpers answer the screens the form starts: away() and back() send the form to the background
 * and deliver a result, pick() answers the album directly, and fillForm() runs them in the order a
 * user fills the form. The last test changes one field of a valid form per case, then follows an
 * application through pending, rejected and approved.
 */
package com.ralnetor.locals.applytobebusiness;

import static com.ralnetor.locals.main.home.HomeJobsTest.layOut;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ralnetor.locals.Applicants;
import com.ralnetor.locals.Backend;
import com.ralnetor.locals.R;
import com.ralnetor.locals.applytobebusiness.businesstype.BusinessTypeActivity;
import com.ralnetor.locals.area.AreaActivity;
import com.ralnetor.locals.map.TestMapActivity;
import com.ralnetor.locals.stub.Accounts;
import com.ralnetor.locals.stub.StubServer;
import com.ralnetor.locals.util.SharedPreferencesUtil;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.app.AlbumActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

/**
 * The merchant application form (ApplyToBeBusinessActivity) as the Mine tab opens it: the city,
 * type and map screens it hands off to, opening hours, the three groups of pictures uploaded in
 * turn, and what the server keeps or refuses.
 */
@RunWith(RobolectricTestRunner.class)
public class ApplyToBeBusinessActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private StubServer server;
    private Accounts.User user;
    private ActivityController<ApplyToBeBusinessActivity> controller;
    private ApplyToBeBusinessActivity form;
    /**
     * The picture files live in the rule's temporary folder; the retry test rewrites the licence
     * file at the same path.
     */
    private File front;
    private File inside1;
    private File inside2;
    private File licence;

    @Before
    public void setUp() throws Exception {
        server = Backend.server();
        user = Applicants.newUser();
        Applicants.area();
        front = Applicants.picture(tmp.getRoot(), "front.jpg", "门面形象图");
        inside1 = Applicants.picture(tmp.getRoot(), "inside1.jpg", "内景一");
        inside2 = Applicants.picture(tmp.getRoot(), "inside2.jpg", "内景二");
        licence = Applicants.picture(tmp.getRoot(), "licence.jpg", "营业执照");
        controller = Robolectric.buildActivity(ApplyToBeBusinessActivity.class, new Intent()).setup();
        form = controller.get();
    }

    @After
    public void tearDown() {
        // Removes the category that chooseTypes and the last test create, then the token and the
        // backend.
        Applicants.removeCategory();
        SharedPreferencesUtil.setToken("");
        Backend.reset();
    }

    private void text(int id, String value) {
        ((EditText) form.findViewById(id)).setText(value);
    }

    /** Taps a view that opens another screen for a result; the form goes to the background. */
    private IntentForResult away(int id) {
        Backend.click(form.findViewById(id));
        // Null when the tap started nothing for a result, which fails the test; pausing puts the
        // form behind the next screen.
        IntentForResult next = shadowOf(form).getNextStartedActivityForResult();
        assertNotNull(next);
        controller.pause();
        return next;
    }

    /** The other screen finishes with this result and the form comes back. */
    private void back(IntentForResult request, int resultCode, Intent data) {
        // Delivers the result with the request's own intent, then resumes, in the order Android
        // uses on return.
        shadowOf(form).receiveResult(request.intent, resultCode, data);
        controller.resume();
    }

    /** Taps a picture tile, picks the files in the album and comes back; waits for compression. */
    private void pick(int id, File... files) {
        Backend.click(form.findViewById(id));
        Intent album = shadowOf(form).getNextStartedActivity();
        // Every picture tile is expected to open the album screen.
        assertEquals(AlbumActivity.class.getName(), album.getComponent().getClassName());
        controller.pause();
        ArrayList<AlbumFile> picked = new ArrayList<>();
        for (File f : files) {
            picked.add(AlbumFile.image(f.getPath()));
        }
        // Answers the album by calling its pending request's result callback with the chosen
        // files, as if the user confirmed them.
        AlbumActivity.sRequest.getResult().onAction(picked);
        controller.resume();
        // Idles for 300 ms of wall time (300_000_000 ns) so the compression can finish before the
        // next step; idleUntil returns once the deadline has passed.
        long end = System.nanoTime() + 300_000_000L;
        Backend.idleUntil(() -> System.nanoTime() > end);
    }

    /** Lays the list out and gives the row showing the text (scrolling to index first). */
    private static TextView row(RecyclerView list, int index, String text) {
        // The index only decides where to scroll; the text decides the match, and null means no
        // laid-out row shows it, which chooseTypes polls on.
        list.scrollToPosition(index);
        layOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(R.id.text);
            if (t != null && text.equals(t.getText().toString())) {
                return t;
            }
        }
        return null;
    }

    private void chooseCity() {
        IntentForResult city = away(R.id.city);
        assertEquals(AreaActivity.class.getName(), city.intent.getComponent().getClassName());
        // Request code 11 belongs to the city; the form reads result code 3 with districtId and
        // areaname, later shown as 东湖区 and kept as the district.
        assertEquals(11, city.requestCode);
        back(city, 3, new Intent().putExtra("districtId", Applicants.DISTRICT).putExtra("areaname", "东湖区"));
    }

    private void chooseMapPosition() {
        IntentForResult map = away(R.id.map);
        assertEquals(TestMapActivity.class.getName(), map.intent.getComponent().getClassName());
        // Request and result code are both 13; latitude goes as a string and is kept as lat
        // "30.2741".
        assertEquals(13, map.requestCode);
        back(map, 13, new Intent().putExtra("address", "杭州市西湖区文三路100号")
                .putExtra("longitude", "120.1551").putExtra("latitude", "30.2741"));
    }

    /** The first three sub-types of the type through BusinessTypeActivity; a fourth is refused. */
    private JSONObject chooseTypes() {
        // The loop below taps four sub-types, so the type created here needs at least four.
        JSONObject type = Applicants.category();
        JSONArray children = type.getJSONArray("childList");
        IntentForResult request = away(R.id.businessType);
        assertEquals(12, request.requestCode);
        BusinessTypeActivity types = Robolectric.buildActivity(BusinessTypeActivity.class, request.intent).setup().get();
        RecyclerView left = types.findViewById(R.id.recyclerViewLeft);
        RecyclerView right = types.findViewById(R.id.recyclerViewRight);
        assertTrue(Backend.idleUntil(() -> row(left, 0, type.getString("name")) != null));
        // the type comes first in the tree, so it is the one chosen without a tap
        assertEquals(0, left.getChildAdapterPosition(row(left, 0, type.getString("name"))));
        for (int i = 0; i < 4; i++) {
            // Resetting before each tap means the toast read after the loop can only come from the
            // fourth tap.
            ShadowToast.reset();
            Backend.click(row(right, i, children.getJSONObject(i).getString("name")));
        }
        assertEquals("最多选择三个类别", ShadowToast.getTextOfLatestToast());
        Backend.click(types.findViewById(R.id.queding));
        // The type screen finishes with result code 12, and its result intent is passed to the
        // form unchanged.
        assertEquals(12, shadowOf(types).getResultCode());
        assertTrue(types.isFinishing());
        back(request, 12, shadowOf(types).getResultIntent());
        return type;
    }

    private void chooseHours() {
        Backend.click(form.findViewById(R.id.begin));
        assertEquals(View.VISIBLE, form.findViewById(R.id.repop).getVisibility());
        // 36 and 86 are only scroll targets; row() matches "09:00" and "21:30". The begin tap
        // opens the repop panel that queding closes.
        Backend.click(row(form.findViewById(R.id.recyclerViewBegin), 36, "09:00"));
        Backend.click(row(form.findViewById(R.id.recyclerViewEnd), 86, "21:30"));
        Backend.click(form.findViewById(R.id.queding));
        assertEquals(View.GONE, form.findViewById(R.id.repop).getVisibility());
        assertEquals("09:00", ((TextView) form.findViewById(R.id.begin)).getText().toString());
    }

    /** Everything the form asks for, filled in as a user does. */
    private JSONObject fillForm() {
        text(R.id.name, "巷口小馆");
        text(R.id.businessScope, "家常菜、小炒");
        text(R.id.address, "文三路100号");
        chooseMapPosition();
        JSONObject type = chooseTypes();
        text(R.id.editzhekou, "85");
        chooseCity();
        text(R.id.businessTel, "0571-88881234");
        text(R.id.realName, "王小二");
        text(R.id.usci, "91330106MA2B1234X5");
        chooseHours();
        // Ticking the agreement clears the "请认真阅读商家合作协议并同意" refusal.
        Backend.click(form.findViewById(R.id.check_box));
        pick(R.id.pickPic1, front);
        // Both interior pictures come from one album pass and are kept as two names in
        // showPictures.
        pick(R.id.pickPic21, inside1, inside2);
        pick(R.id.pickPic3, licence);
        return type;
    }

    private String content(String uploadName) throws Exception {
        byte[] bytes = server.uploads.file(uploadName);
        // Null when the server has no upload under that name.
        return bytes == null ? null : new String(bytes, "UTF-8");
    }

    private boolean submitted() {
        // Needs both the success toast and the form finishing.
        return "商家入驻申请提交成功！".equals(ShadowToast.getTextOfLatestToast()) && form.isFinishing();
    }

    @Test
    public void anApplicationIsSentWithItsChoicesAndPictures() throws Exception {
        assertEquals(user.tel, ((EditText) form.findViewById(R.id.tel)).getText().toString());
        JSONObject type = fillForm();
        JSONArray children = type.getJSONArray("childList");
        String names = children.getJSONObject(0).getString("name") + "、" + children.getJSONObject(1).getString("name")
                + "、" + children.getJSONObject(2).getString("name");
        // The type label reads the type name, an em dash, then the three sub-type names joined
        // with 、.
        assertEquals(type.getString("name") + "—" + names, ((TextView) form.findViewById(R.id.tyType)).getText().toString());
        assertEquals("东湖区", ((TextView) form.findViewById(R.id.tv_city)).getText().toString());

        Backend.click(form.findViewById(R.id.apply));
        assertTrue(Backend.idleUntil(this::submitted));

        JSONObject a = Applicants.application(user);
        assertEquals(0, a.getIntValue("status"));
        assertEquals("巷口小馆", a.getString("name"));
        assertEquals(type.getIntValue("id"), a.getIntValue("category"));
        // The three chosen ids in tap order, joined by commas; the refused fourth is not among
        // them.
        assertEquals(children.getJSONObject(0).get("id") + "," + children.getJSONObject(1).get("id") + ","
                + children.getJSONObject(2).get("id"), a.getString("childCategory"));
        assertEquals(Applicants.DISTRICT, a.getIntValue("district"));
        assertEquals(85, a.getIntValue("ratio"));
        assertEquals("杭州市西湖区文三路100号", a.getString("mapPosition"));
        assertEquals("30.2741", a.getString("lat"));
        assertEquals("09:00", a.getString("openTime"));
        assertEquals("21:30", a.getString("closeTime"));
        assertEquals(user.tel, a.getString("tel"));
        assertEquals("门面形象图", content(a.getString("image")));
        assertEquals("营业执照", content(a.getString("businessLicense")));
        String[] shows = a.getString("showPictures").split(",");
        assertEquals(2, shows.length);
        // Interior pictures keep their pick order.
        assertArrayEquals(new String[]{"内景一", "内景二"}, new String[]{content(shows[0]), content(shows[1])});
    }

    @Test
    public void aRetryAfterAFailedUploadSendsEachPictureAsItself() throws Exception {
        fillForm();
        // the licence file turns out empty: its upload is refused after the storefront went up
        Applicants.picture(tmp.getRoot(), "licence.jpg", "");
        Backend.click(form.findViewById(R.id.apply));
        // The refusal comes back as this toast and no application is stored.
        assertTrue(Backend.idleUntil(() -> "请选择图片".equals(ShadowToast.getTextOfLatestToast())));
        assertNull(Applicants.application(user));

        Applicants.picture(tmp.getRoot(), "licence.jpg", "营业执照");
        Backend.click(form.findViewById(R.id.apply));
        assertTrue(Backend.idleUntil(this::submitted));
        // After the retry each field holds its own file's content, so an upload from the failed
        // attempt does not land under the wrong field.
        JSONObject a = Applicants.application(user);
        assertEquals("门面形象图", content(a.getString("image")));
        assertEquals("营业执照", content(a.getString("businessLicense")));
    }

    private String refusal() {
        // Resets first so a click that shows no toast returns null rather than an older message;
        // it reads right after the click without idleUntil, unlike the server checks below.
        ShadowToast.reset();
        Backend.click(form.findViewById(R.id.apply));
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void eachMissingOrInvalidFieldIsRefusedWithItsMessage() throws Exception {
        assertEquals("请输入商家名称", refusal());
        text(R.id.name, "巷口小馆");
        assertEquals("请输入经营范围", refusal());
        text(R.id.businessScope, "家常菜");
        assertEquals("请输入详细地址", refusal());
        text(R.id.address, "文三路100号");
        assertEquals("请选择门店定位地址", refusal());
        chooseMapPosition();
        assertEquals("请选择商家类别", refusal());
        chooseTypes();
        assertEquals("请填写折扣", refusal());
        // 0 and 101 are refused by the form; 100 passes.
        text(R.id.editzhekou, "0");
        assertEquals("折扣不能为0，请慎重填写！", refusal());
        text(R.id.editzhekou, "101");
        assertEquals("折扣不能大于100，请慎重填写！", refusal());
        text(R.id.editzhekou, "100");
        assertEquals("请选择所在城市", refusal());
        chooseCity();
        assertEquals("请输入商家对外电话", refusal());
        text(R.id.businessTel, "0571-88881234");
        assertEquals("请输入联系人姓名", refusal());
        text(R.id.realName, "王小二");
        assertEquals("请输入营业执照注册号", refusal());
        text(R.id.usci, "91330106MA2B1234X5");
        // Ten digits, refused by the form itself.
        text(R.id.tel, "1380000000");
        assertEquals("请输入手机号或手机号不正确", refusal());
        text(R.id.tel, user.tel);
        assertEquals("请认真阅读商家合作协议并同意", refusal());
        Backend.click(form.findViewById(R.id.check_box));
        assertEquals("请选择门面形象图", refusal());
        pick(R.id.pickPic1, front);
        // removing the storefront picture leaves the form usable
        Backend.click(form.findViewById(R.id.clear1));
        assertEquals("请选择门面形象图", refusal());
        pick(R.id.pickPic1, front);
        assertEquals("请选择内景展示图", refusal());
        pick(R.id.pickPic21, inside1);
        assertEquals("请选择营业执照", refusal());
        pick(R.id.pickPic3, licence);

        // what only the server knows: a phone of 11 characters that is no mobile number
        text(R.id.tel, "12345678901");
        Backend.click(form.findViewById(R.id.apply));
        assertTrue(Backend.idleUntil(() -> "请输入正确的手机号".equals(ShadowToast.getTextOfLatestToast())));
        // The server's refusal stores nothing; with the account's own phone the same form goes
        // through.
        assertNull(Applicants.application(user));
        text(R.id.tel, user.tel);
        Backend.click(form.findViewById(R.id.apply));
        assertTrue(Backend.idleUntil(this::submitted));
    }

    @Test
    public void theServerRefusesAnInvalidOrRepeatedApplication() throws Exception {
        JSONObject type = Applicants.category();
        JSONArray children = type.getJSONArray("childList");
        // Each case is field, value, expected message; the value replaces one field of a fresh
        // valid form from Applicants.form. Four sub-type ids exceed three, 999999 is a sub-type
        // outside the type, and the district is passed as an int.
        Object[][] cases = {
                {"ratio", "0", "折扣须在1到100之间"},
                {"ratio", "101", "折扣须在1到100之间"},
                {"tel", "1370000123", "请输入正确的手机号"},
                {"childCategory", children.getJSONObject(0).get("id") + "," + children.getJSONObject(1).get("id") + ","
                        + children.getJSONObject(2).get("id") + "," + children.getJSONObject(3).get("id"), "最多选择三个类别"},
                {"childCategory", "999999", "所选子类别不属于该商家类别"},
                {"district", 999999, "请选择所在城市"},
                {"image", "nosuch.jpg", "请上传门面形象图"},
                {"showPictures", "", "请上传内景展示图"},
                {"usci", "12345", "营业执照注册号格式不正确"},
                {"openTime", "25:00", "营业时间格式不正确"},
        };
        for (Object[] c : cases) {
            Map<String, Object> map = Applicants.form(tmp.getRoot(), "巷口小馆");
            map.put((String) c[0], c[1]);
            // The key=value label names the failing case in the assertion message.
            assertEquals(c[0] + "=" + c[1], c[2], Applicants.apply(map).getMsg());
        }
        // None of the invalid forms left an application.
        assertNull(Applicants.application(user));

        assertEquals("200", Applicants.apply(Applicants.form(tmp.getRoot(), "巷口小馆")).getCode());
        int first = Applicants.application(user).getIntValue("id");
        // A pending application blocks another.
        assertEquals("您的入驻申请正在审核中，请耐心等待", Applicants.apply(Applicants.form(tmp.getRoot(), "巷口小馆")).getMsg());

        // rejected: a new application may follow; approved: no more
        server.merchants.review(first, false, "经营范围与营业执照不符");
        // After the first is rejected a new application is accepted.
        assertEquals("200", Applicants.apply(Applicants.form(tmp.getRoot(), "巷口小馆")).getCode());
        JSONObject second = Applicants.application(user);
        // Approval returns the business made from the second application: owned by the user, in
        // the same district, status 1 and saved under the form's name.
        JSONObject business = server.merchants.review(second.getIntValue("id"), true, null);
        assertEquals(user.id, business.getIntValue("userId"));
        assertEquals(Applicants.DISTRICT, business.getIntValue("district"));
        assertEquals(1, business.getIntValue("status"));
        assertEquals("巷口小馆", server.db.byId("business", business.getIntValue("id")).getString("name"));
        // Once approved, the user cannot apply again.
        assertEquals("您已是入驻商家，无需重复申请", Applicants.apply(Applicants.form(tmp.getRoot(), "巷口小馆")).getMsg());
    }
}
