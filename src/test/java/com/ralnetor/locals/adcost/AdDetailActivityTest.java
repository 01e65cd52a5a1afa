/*
 * Robolectric tests that open AdDetailActivity against the stub backend from Backend and check the
 * screen, the dialogs and the backend's tables. Each test first gets a signed-in account from
 * TaskData, then puts task rows straight into the stub's tables. It opens the detail, waits until
 * the reply is shown, and taps as a finger would. setUp fixes the device's district to 330106, and
 * tearDown undoes that and the sign-in before Backend.reset.
 */
package com.ralnetor.locals.adcost;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ralnetor.locals.Api;
import com.ralnetor.locals.Applicants;
import com.ralnetor.locals.Backend;
import com.ralnetor.locals.CityList;
import com.ralnetor.locals.R;
import com.ralnetor.locals.TaskData;
import com.ralnetor.locals.apply.ApplyActivity;
import com.ralnetor.locals.area.AreaBean;
import com.ralnetor.locals.area.LocalAreaBean;
import com.ralnetor.locals.net.RetrofitUtil;
import com.ralnetor.locals.stub.StubServer;
import com.ralnetor.locals.util.SPUtils;
import com.ralnetor.locals.util.SharedPreferencesUtil;
import com.yanzhenjie.permission.bridge.BridgeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The ad task detail: what it shows, copying its text, saving its pictures, and taking it. */
@RunWith(RobolectricTestRunner.class)
public class AdDetailActivityTest {
    /**
     * The one stub server shared by every test in the JVM; the tests read its tables to check what
     * the app's taps changed.
     */
    private StubServer server;

    @Before
    public void setUp() {
        // This has to run before anything loads RetrofitUtil, because the base URL is set from the
        // server when it starts.
        server = Backend.server();
        // The city list has one district, 西湖区 330106, and adcode puts the device there. So a task
        // with areaId 330106 shows 西湖区, and a task for 330108 is refused.
        AreaBean xihu = new AreaBean();
        xihu.setName("西湖区");
        xihu.setCode(330106);
        List<AreaBean> list = new ArrayList<>();
        list.add(xihu);
        CityList.data = new LocalAreaBean();
        CityList.data.setList(list);
        SPUtils.putStringValue(RuntimeEnvironment.getApplication(), "adcode", "330106");
    }

    @After
    public void tearDown() {
        // Clears the city list and the token so the next test starts signed out, with no
        // districts.
        CityList.data = new LocalAreaBean();
        SharedPreferencesUtil.setToken("");
        Backend.reset();
    }

    /** Signs in and loads the profile, as the app's start does (UserInfo holds the WeChat status). */
    private static void signIn(String tel) throws Exception {
        SharedPreferencesUtil.setToken(Backend.token(tel, "123456"));
        RetrofitUtil.createApi(Api.class).userInfo().execute();
    }

    private static AdDetailActivity open(JSONObject task) {
        // The id goes in as a String extra. The wait ends only when copydetail shows the task's
        // content, so the detail reply has been handled; otherwise it fails after 10 s.
        AdDetailActivity ad = Robolectric.buildActivity(AdDetailActivity.class,
                new Intent().putExtra("id", "" + task.getIntValue("id"))).setup().get();
        assertTrue(Backend.idleUntil(() -> task.getString("content").equals(ad.copydetail.getText().toString())));
        return ad;
    }

    /** Taps 立即抢单 and returns the dialog the answer opens. */
    private static Dialog grab(AdDetailActivity ad) {
        // Keeping the previous dialog means one left open by an earlier grab is not taken for the
        // answer to this tap.
        Dialog before = ShadowDialog.getLatestDialog();
        Backend.click(ad.qiangdan);
        assertTrue(Backend.idleUntil(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing()));
        return ShadowDialog.getLatestDialog();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheTaskCopiesItsTextAndTakesItOnce() throws Exception {
        // The taker has mainly male friends (partialSex 2) and 800 of them. The task needs
        // partialSex 2 and more than 500 friends, allows 3 takers, keeps the post 6 hours, and
        // belongs to no merchant.
        String tel = TaskData.taker(server, 2, 800);
        signIn(tel);
        JSONObject task = TaskData.task(server, null, "西湖男士任务", 330106, 2, 500, 3, 6);
        AdDetailActivity ad = open(task);
        assertEquals("男士", ad.sex.getText().toString());
        assertEquals("500以上", ad.ren.getText().toString());
        assertEquals("西湖区", ad.dizhi.getText().toString());
        // The price is 50000, which TaskData calls 5 yuan, so the screen shows 5.0. The earnings
        // line reads applyNum 0 against maxNum 3.
        assertEquals("5.0", ad.money.getText().toString());
        assertEquals("完成收益(已接0/3)", ad.shouyi.getText().toString());

        Backend.click(ad.copy);
        ClipboardManager clipboard = (ClipboardManager) ad.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(task.getString("content"), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制到剪贴板", ShadowToast.getTextOfLatestToast());

        // Taking the task should add one taskOrder row with status 0. It should also raise
        // applyNum to 1 on the object that insert handed back, which this test reads as the
        // server's own row.
        Dialog success = grab(ad);
        assertTrue(text(success, R.id.des).contains("保留6小时后再次截图上传"));
        int userId = server.accounts.user(tel).id;
        List<JSONObject> orders = server.db.where("taskOrder", o -> o.getIntValue("userId") == userId);
        assertEquals(1, orders.size());
        assertEquals(task.getIntValue("id"), orders.get(0).getIntValue("taskId"));
        assertEquals(0, orders.get(0).getIntValue("status"));
        assertEquals(1, task.getIntValue("applyNum"));
        Backend.click(success.findViewById(R.id.queding));
        assertTrue(ad.isFinishing());

        // the same account again
        Dialog again = grab(open(task));
        assertEquals("您已接过该任务，请勿重复接单", text(again, R.id.des));
        assertEquals(1, server.db.where("taskOrder", o -> o.getIntValue("userId") == userId).size());
    }

    @Test
    public void takingIsRefusedWhereTheAccountDoesNotFit() throws Exception {
        // Each of these tasks breaks one rule for the taker below: it wants women, wants 1000
        // friends, is placed in 330108, or is full at 1 of 1. A value of 0 for area, sex or
        // friends puts no limit on the first three checks.
        JSONObject women = TaskData.task(server, null, "女士任务", 0, 1, 0, 5, 6);
        JSONObject thousand = TaskData.task(server, null, "千人任务", 0, 0, 1000, 5, 6);
        JSONObject binjiang = TaskData.task(server, null, "滨江任务", 330108, 0, 0, 5, 6);
        JSONObject full = TaskData.task(server, null, "已满任务", 0, 0, 0, 1, 6);
        // Changing applyNum on the returned row is how the task is made full without anyone taking
        // it.
        full.put("applyNum", 1);

        signIn(TaskData.taker(server, 2, 800));
        assertEquals("该任务要求微信好友以女士为主，您的微信号不符合", text(grab(open(women)), R.id.des));
        assertEquals("该任务要求微信好友1000人以上，您的微信号不符合", text(grab(open(thousand)), R.id.des));
        assertEquals("您当前所在地区不在该任务的投放范围内", text(grab(open(binjiang)), R.id.des));
        assertEquals("该任务已被抢完", text(grab(open(full)), R.id.des));

        // an application still under review
        String pending = TaskData.taker(server, 1, 800);
        // The wechatAuth row stays, but status 0 makes the account's application one still under
        // review.
        server.accounts.user(pending).wechatAuthStatus = 0;
        signIn(pending);
        assertEquals("您的微信入驻申请正在审核中，审核通过后才能接单", text(grab(open(women)), R.id.des));

        // no application: the answer offers to apply
        String none = TaskData.newUser(server).tel;
        signIn(none);
        AdDetailActivity ad = open(women);
        Dialog apply = grab(ad);
        assertEquals("立即入驻", text(apply, R.id.queding));
        Backend.click(apply.findViewById(R.id.queding));
        assertEquals(ApplyActivity.class.getName(), shadowOf(ad).getNextStartedActivity().getComponent().getClassName());
        // Neither refusal nor the offer changed the task or added an order.
        assertEquals(0, women.getIntValue("applyNum"));
        assertTrue(server.db.where("taskOrder", o -> o.getIntValue("taskId") == women.getIntValue("id")).isEmpty());
    }

    @Test
    public void savingThePicturesWritesThemToTheDeviceAndFreesTheScreen() throws Exception {
        signIn(TaskData.taker(server, 0, 800));
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        // The pictures are uploaded first so the server keeps their bytes; the task then lists the
        // names the server returned.
        String first = Applicants.upload(Applicants.picture(dir, "p1.jpg", "第一张"));
        String second = Applicants.upload(Applicants.picture(dir, "p2.jpg", "第二张"));
        JSONObject task = TaskData.task(server, null, "存图任务", 0, 0, 0, 5, 6);
        task.put("pictures", first + "," + second);
        AdDetailActivity ad = open(task);
        // With the permission already granted, the tap saves at once, without going through the
        // permission screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Backend.click(ad.down);
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        assertTrue(Backend.idleUntil(() -> "图片已保存".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(loading.isShowing());
        File[] saved = new File(Environment.getExternalStorageDirectory(), ad.getString(R.string.app_name)).listFiles();
        // Sorting by path gives a fixed order. The test expects the first uploaded picture to sort
        // first.
        Arrays.sort(saved);
        assertEquals(2, saved.length);
        assertArrayEquals(server.uploads.file(first), Files.readAllBytes(saved[0].toPath()));
        assertArrayEquals(server.uploads.file(second), Files.readAllBytes(saved[1].toPath()));

        // the storage permission refused: the refusal shows, the loading goes and the buttons work
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Backend.click(ad.down);
        assertTrue(Backend.idleUntil(() -> shadowOf(ad).peekNextStartedActivity() != null));
        Intent request = shadowOf(ad).getNextStartedActivity();
        assertEquals(BridgeActivity.class.getName(), request.getComponent().getClassName());
        BridgeActivity bridge = Robolectric.buildActivity(BridgeActivity.class, request).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(bridge).getLastRequestedPermission();
        bridge.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(Backend.idleUntil(() -> "没有写入外部存储的权限".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()))));
        // Besides the refusal alert, no other dialog is still showing, so the loading dialog was
        // dismissed.
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing() && d != ShadowAlertDialog.getLatestAlertDialog()));
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        // Copying still works after the refusal, which shows the screen was not left blocked.
        Backend.click(ad.copy);
        assertEquals("已复制到剪贴板", ShadowToast.getTextOfLatestToast());
    }
}
