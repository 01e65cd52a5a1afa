/*
 * Walks the WeChat-account application screen from the Mine tab through each refusal to a kept
 * application, then checks how the Mine tab reacts. submitRefused taps submit and waits for the
 * exact toast; after each refusal the test fills the next field in the form's order. Picture picks
 * and the area screen are driven with lifecycle steps on the controller so results arrive as on a
 * device, and the final checks read the server's table and upload store. industries() makes sure
 * an industry list exists; field() reads a private field of the screen.
 */
package com.ralnetor.locals.apply;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ralnetor.locals.Api;
import com.ralnetor.locals.Backend;
import com.ralnetor.locals.Pictures;
import com.ralnetor.locals.R;
import com.ralnetor.locals.area.AreaActivity;
import com.ralnetor.locals.main.MainActivity;
import com.ralnetor.locals.main.UserInfo;
import com.ralnetor.locals.main.home.HomeFragment;
import com.ralnetor.locals.main.mine.MineFragment;
import com.ralnetor.locals.main.mine.Tabs;
import com.ralnetor.locals.net.AllDateObject;
import com.ralnetor.locals.net.RetrofitUtil;
import com.ralnetor.locals.stub.Accounts;
import com.ralnetor.locals.stub.StubServer;
import com.ralnetor.locals.util.SPUtils;
import com.ralnetor.locals.util.SharedPreferencesUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import retrofit2.Response;

/**
 * The WeChat-account application from the Mine tab: each missing field refused with its message
 * (the area by the server), the two pictures uploaded, the application kept and the account's
 * status moving to submitted.
 */
@RunWith(RobolectricTestRunner.class)
public class ApplyActivityTest {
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
     * The industry list (served by the ad-task endpoints); until those are in this build, the
     * test serves two industries itself.
     */
    private List<HangyeBean> industries() throws Exception {
        // Asks the server for the industry list first; a 404 means it has no such route.
        Response<AllDateObject<List<HangyeBean>>> reply = RetrofitUtil.createApi(Api.class).hangye().execute();
        if (reply.code() == 404) {
            JSONArray rows = new JSONArray();
            String[] names = {"餐饮美食", "教育培训"};
            for (int i = 0; i < names.length; i++) {
                JSONObject row = new JSONObject();
                row.put("id", i + 1);
                row.put("name", names[i]);
                rows.add(row);
            }
            // Registers two industries, ids 1 and 2, at the path the app requests, then asks again
            // so the list is parsed by the same Api call as the app's.
            server.route("GET", "v1/profession/list", false, r -> rows);
            reply = RetrofitUtil.createApi(Api.class).hangye().execute();
        }
        return reply.body().getData();
    }

    /**
     * getDeclaredField looks only at the object's own class, not its superclasses; a missing field
     * or refused access becomes an IllegalStateException so the test fails at once.
     */
    private static Object field(Object target, String name) {
        try {
            java.lang.reflect.Field f = target.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(target);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private void submitRefused(ApplyActivity apply, String message) {
        Backend.click(apply.findViewById(R.id.submit));
        // The expected message is also the failure text, so a timeout names the refusal that never
        // appeared.
        assertTrue(message, Backend.idleUntil(() -> message.equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void eachMissingFieldIsRefusedThenTheApplicationIsSubmitted() throws Exception {
        // The Mine tab is expected to show 0801, this phone's last four digits, as the name.
        Accounts.User user = Tabs.login("13900000801");
        HangyeBean industry = industries().get(0);
        MainActivity main = Tabs.start().get();
        MineFragment mine = Tabs.tab(main, R.id.radioBtnMine, MineFragment.class);
        assertTrue(Backend.idleUntil(() -> "0801".equals(((TextView) mine.getView().findViewById(R.id.name)).getText().toString())));

        ActivityController<ApplyActivity> screen = Tabs.open(ApplyActivity.class,
                Tabs.clickAndGetStarted(main, mine.getView().findViewById(R.id.weixin)));
        ApplyActivity apply = screen.get();
        // The form fills the phone from the logged-in account.
        assertEquals("13900000801", ((TextView) apply.findViewById(R.id.phone)).getText().toString());

        submitRefused(apply, "请选择好友性别偏向！");
        // These two taps satisfy the sex check; the next refusal is about age.
        Backend.click(apply.findViewById(R.id.pingtai));
        Backend.click(apply.findViewById(R.id.sex_all));
        submitRefused(apply, "请选择合适的年龄段！");

        Backend.click(apply.findViewById(R.id.tv_age));
        Dialog ages = ShadowDialog.getLatestDialog();
        // The tv2 choice is kept later as ageGroup 1.
        Backend.click(ages.findViewById(R.id.tv2));
        Backend.click(ages.findViewById(R.id.queding));
        assertFalse(((TextView) apply.findViewById(R.id.tv_age)).getText().toString().isEmpty());
        submitRefused(apply, "请输入好友数量！");
        ((EditText) apply.findViewById(R.id.pengyoushuliang)).setText("500");
        submitRefused(apply, "请输入联系人！");
        ((EditText) apply.findViewById(R.id.lianxiren)).setText("张三");
        submitRefused(apply, "请选择行业！");

        // the industry list arrives with the screen's first requests; the dialog shows what has come
        assertTrue(Backend.idleUntil(() -> field(apply, "hangyeAdapter") != null));
        Backend.click(apply.findViewById(R.id.tv_work));
        Dialog works = ShadowDialog.getLatestDialog();
        RecyclerView rows = works.findViewById(R.id.recyclerView);
        assertTrue(Backend.idleUntil(() -> rows.findViewHolderForAdapterPosition(0) != null));
        Backend.click(rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv));
        Backend.click(works.findViewById(R.id.queding));
        // The first row matches industries().get(0), so its name here and its id later are checked
        // against that bean.
        assertEquals(industry.getName(), ((TextView) apply.findViewById(R.id.tv_work)).getText().toString());
        submitRefused(apply, "请选择图片！");

        File qrcode = Pictures.take("wechat qr code of 0801");
        File friends = Pictures.take("friend list of 0801");
        Backend.click(apply.findViewById(R.id.pickPic_left));
        Pictures.pick(apply, qrcode);
        // Pausing and resuming after each pick mirrors the screen returning from the picker; with
        // only the left picture the picture check still refuses.
        screen.pause().resume();
        submitRefused(apply, "请选择图片！");
        Backend.click(apply.findViewById(R.id.pickPic_right));
        Pictures.pick(apply, friends);
        screen.pause().resume();
        ((EditText) apply.findViewById(R.id.weixinhao)).setText("zhangsan_wx");

        // the form does not check the area; the server does
        submitRefused(apply, "请选择地区");
        // Every form check passed, yet the server refused the area, and the account status stays
        // -1.
        assertEquals(-1, user.wechatAuthStatus);

        // The district name is stored before the area screen opens; the area label shows it
        // afterwards.
        SPUtils.putStringValue(apply, "district", "南山区");
        Intent toArea = Tabs.clickAndGetStarted(apply, apply.findViewById(R.id.tv_area));
        // The apply screen is paused and stopped while the area screen is in front.
        screen.pause().stop();
        AreaActivity area = Tabs.open(AreaActivity.class, toArea).get();
        // before a location fix has stored its code, the current location has nothing to give
        Backend.click(area.findViewById(R.id.nowlocation));
        // Without a stored adcode the tap keeps the area screen open.
        assertFalse(area.isFinishing());
        // Once adcode is stored the tap finishes the area screen.
        SPUtils.putStringValue(apply, "adcode", "440305");
        Backend.click(area.findViewById(R.id.nowlocation));
        assertTrue(area.isFinishing());
        // Hands the area screen's result code and intent to the apply screen, then restarts it as
        // on a return.
        shadowOf(apply).receiveResult(toArea, shadowOf(area).getResultCode(), shadowOf(area).getResultIntent());
        screen.restart().start().resume();
        assertEquals("南山区", ((TextView) apply.findViewById(R.id.tv_area)).getText().toString());

        Backend.click(apply.findViewById(R.id.submit));
        // The server accepts, the screen finishes and the account's status moves to 0.
        assertTrue(Backend.idleUntil(apply::isFinishing));
        assertEquals("微信入驻申请提交成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(0, user.wechatAuthStatus);
        List<JSONObject> kept = server.db.where("wechatAuth", a -> a.getIntValue("userId") == user.id);
        assertEquals(1, kept.size());
        JSONObject a = kept.get(0);
        assertEquals(2, a.getIntValue("type"));
        assertEquals(0, a.getIntValue("partialSex"));
        assertEquals(1, a.getIntValue("ageGroup"));
        assertEquals(500, a.getIntValue("friendCount"));
        assertEquals("张三", a.getString("realName"));
        assertEquals(industry.getId(), a.getLongValue("professionId"));
        // 440305 comes from the stored adcode, not from the district name.
        assertEquals(440305, a.getIntValue("districtId"));
        assertEquals("zhangsan_wx", a.getString("wechatId"));
        // the retry after the refusal uploads the pictures again, each in its own place
        assertArrayEquals(Files.readAllBytes(qrcode.toPath()), server.uploads.file(a.getString("qrcode")));
        assertArrayEquals(Files.readAllBytes(friends.toPath()), server.uploads.file(a.getString("friendCapture")));
        // Uploads for this form are filed under the WECHAT_AUTH purpose.
        assertEquals("WECHAT_AUTH", server.uploads.purpose(a.getString("qrcode")));

        // the Mine tab now says the application waits for review
        Tabs.tab(main, R.id.radioBtnHome, HomeFragment.class);
        // Switching to Home and back reloads the Mine tab, so UserInfo.wechatAuthStatus picks up
        // the new status 0.
        Tabs.tab(main, R.id.radioBtnMine, MineFragment.class);
        assertTrue(Backend.idleUntil(() -> UserInfo.wechatAuthStatus == 0));
        // With status 0 the weixin entry only toasts and starts no screen.
        Backend.click(mine.getView().findViewById(R.id.weixin));
        assertEquals("您已提交微信入驻申请，请耐心等待审核结果！", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }
}
