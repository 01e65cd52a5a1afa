/*
 * Drives the Task tab of MainActivity against the stub backend. Each test signs a user in by
 * storing a token, creates tasks and orders through helpers and real Api calls, then opens the
 * tab's in-progress or rejected page and works its upload dialog. The tests steer the server's
 * time-based checks by writing firstTime or deadline into the order row that take returns. They
 * read outcomes back from that row, the uploads store and toasts. settle runs between a picture
 * pick and the confirm tap, and between uploads, so delayed refreshes and replies land first;
 * proofAndAuditRules uses the Api alone, with no screen.
 */
package com.ralnetor.locals.main.task;

import static com.ralnetor.locals.main.home.HomeJobsTest.layOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.ralnetor.locals.Api;
import com.ralnetor.locals.Backend;
import com.ralnetor.locals.Pictures;
import com.ralnetor.locals.R;
import com.ralnetor.locals.TaskData;
import com.ralnetor.locals.main.MainActivity;
import com.ralnetor.locals.net.AllDateObject;
import com.ralnetor.locals.net.RetrofitUtil;
import com.ralnetor.locals.stub.StubServer;
import com.ralnetor.locals.util.SharedPreferencesUtil;
import com.yanzhenjie.album.app.GalleryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

/**
 * The Task tab's pages: the taken tasks in progress and the rejected ones, and the proof
 * screenshots uploaded from them (the second only after the task's hours).
 */
@RunWith(RobolectricTestRunner.class)
public class TaskPagesTest {
    /**
     * Milliseconds in an hour, 3,600,000; 6 * HOUR is 21,600,000, the amount firstTime is moved
     * back to make six hours look passed.
     */
    private static final long HOUR = 3600L * 1000;
    private StubServer server;

    @Before
    public void setUp() {
        server = Backend.server();
    }

    @After
    public void tearDown() {
        // Clears the stored token so the next test does not start signed in, then resets the stub
        // backend.
        SharedPreferencesUtil.setToken("");
        Backend.reset();
    }

    private static void signIn(String tel) throws IOException {
        // Stores the token Backend.token gives for this phone and password, so the Api calls that
        // follow are made as that user.
        SharedPreferencesUtil.setToken(Backend.token(tel, "123456"));
    }

    /** The signed-in user takes the task, as 立即抢单 does; returns the order row. */
    public static JSONObject take(JSONObject task, String tel) throws IOException {
        Map<String, Object> params = new HashMap<>();
        params.put("taskId", "" + task.getIntValue("id"));
        params.put("areaId", "");
        AllDateObject<String> reply = RetrofitUtil.createApi(Api.class).jiedan(params).execute().body();
        // Fails the test at once unless the server reports a successful take, so a caller never
        // gets a row for a refused take.
        assertEquals("接单成功", reply.getMsg());
        int userId = Backend.server().accounts.user(tel).id;
        // The order is found in the stub database by the taker's id and the task id, and the first
        // match is returned; the tests then write firstTime, deadline and status into it and
        // expect the server to act on them.
        return Backend.server().db.where("taskOrder", o -> o.getIntValue("userId") == userId
                && o.getIntValue("taskId") == task.getIntValue("id")).get(0);
    }

    private static String submit(String id, String file) throws IOException {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("file", file);
        return RetrofitUtil.createApi(Api.class).subTask(params).execute().body().getMsg();
    }

    private static String audit(String id, int status, String remark) throws IOException {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("status", status);
        params.put("remark", remark);
        AllDateObject<String> reply = RetrofitUtil.createApi(Api.class).auditPublish(params).execute().body();
        // A successful audit carries its outcome in data and a refusal only in msg, so returning
        // whichever is present lets one assertEquals check either kind.
        return reply.getData() != null ? reply.getData() : reply.getMsg();
    }

    /** Opens the Task tab of the app's main screen and returns its page of that type. */
    private static <T extends Fragment> T taskPage(MainActivity main, Class<T> type, int position) {
        // Switches the bottom bar to the Task tab; if the fragment manager held more than one
        // TaskFragment, the loop keeps the last.
        Backend.click(main.findViewById(R.id.radioBtnTask));
        TaskFragment tab = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof TaskFragment) {
                tab = (TaskFragment) f;
            }
        }
        assertNotNull(tab);
        ViewPager pager = tab.getView().findViewById(R.id.viewpager);
        // Without smooth scrolling, so the page changes at once.
        pager.setCurrentItem(position, false);
        // The predicate is true from the start; the call gives the pending page switch a turn
        // before the child fragments are scanned.
        Backend.idleUntil(() -> true);
        for (Fragment f : tab.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        // Reached when no child of the tab has the asked type, for example when the position does
        // not hold that page.
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    private static View row(Fragment page, int index) {
        RecyclerView rv = page.getView().findViewById(R.id.recyclerView);
        // The list has no child views until it is laid out; while the rows have not arrived the
        // method returns null, which lets idleUntil poll on it.
        layOut(rv);
        return index < rv.getChildCount() ? rv.getChildAt(index) : null;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Lets the screen's delayed work run (the list refresh 200 ms after a submit) and its replies
     * arrive, and the picked picture's compression (the Luban stand-in) hand back its file.
     */
    private static void settle() {
        // Runs 300 ms of main-looper time first, enough for the 200 ms delayed refresh, then keeps
        // idling until 0.8 s of real time has passed, since the predicate only turns true then.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(300));
        long start = System.nanoTime();
        Backend.idleUntil(() -> System.nanoTime() - start > 800_000_000L);
    }

    /** Taps the row's 上传截图 and returns the upload dialog. */
    private static Dialog uploadDialog(Fragment page) {
        Backend.click(row(page, 0).findViewById(R.id.subPic));
        // The newest dialog Robolectric has recorded is taken as the one the tap opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void inProgressTaskTakesTheSecondScreenshotOnlyAfterItsHours() throws Exception {
        // The task's 5 and 6 are what the row and dialog show below as 5.0元 and 6小时之后.
        String tel = TaskData.taker(server, 0, 800);
        signIn(tel);
        JSONObject task = TaskData.task(server, null, "截图任务", 0, 0, 0, 5, 6);
        JSONObject order = take(task, tel);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Position 0 of the tab's pager is the in-progress page.
        DoingFrag doing = taskPage(main, DoingFrag.class, 0);
        // The list loads after the page is shown, so the first row is polled for.
        assertTrue(Backend.idleUntil(() -> row(doing, 0) != null));
        View row = row(doing, 0);
        assertEquals("等待上传图片", text(row, R.id.status));
        assertEquals("截图任务", text(row, R.id.title));
        assertEquals("单号：" + order.getString("orderId"), text(row, R.id.orderId));
        assertEquals("5.0元", text(row, R.id.price));
        assertEquals("微信号：wx" + tel, text(row, R.id.vx));

        // the first screenshot
        Dialog dialog = uploadDialog(doing);
        assertEquals("6小时之后", text(dialog.getWindow().getDecorView(), R.id.time));
        Backend.click(dialog.findViewById(R.id.pickPic1));
        // Pictures.pick hands the taken file back to the activity as the chosen picture; settle
        // lets it be processed before 确定 is tapped.
        Pictures.pick(main, Pictures.take("first screenshot"));
        settle();
        Backend.click(dialog.findViewById(R.id.queding));
        assertTrue(Backend.idleUntil(() -> "第一张截图上传成功，请6小时后上传第二张截图".equals(ShadowToast.getTextOfLatestToast())));
        // After the first upload the order's file holds that one name, which must exist in the
        // uploads store under purpose TASK.
        String first = order.getString("file");
        assertNotNull(server.uploads.file(first));
        assertEquals("TASK", server.uploads.purpose(first));

        // the second, too early
        settle();
        dialog = uploadDialog(doing);
        // With a first screenshot on the order, the dialog hides the first picker and offers only
        // the second.
        assertEquals(View.GONE, dialog.findViewById(R.id.pickPic1).getVisibility());
        Backend.click(dialog.findViewById(R.id.pickPic2));
        Pictures.pick(main, Pictures.take("second screenshot"));
        settle();
        Backend.click(dialog.findViewById(R.id.queding));
        assertTrue(Backend.idleUntil(() -> "与发布第一张截图间隔不足6小时，无法上传第二张截图".equals(ShadowToast.getTextOfLatestToast())));
        // The refused second upload leaves file and status as they were: one name, status 0.
        assertEquals(first, order.getString("file"));
        assertEquals(0, order.getIntValue("status"));
        settle();

        // six hours later
        order.put("firstTime", order.getLongValue("firstTime") - 6 * HOUR);
        dialog = uploadDialog(doing);
        Backend.click(dialog.findViewById(R.id.pickPic2));
        Pictures.pick(main, Pictures.take("second screenshot"));
        settle();
        Backend.click(dialog.findViewById(R.id.queding));
        // Kept so the wait below can tell the success dialog from this upload dialog, since both
        // have a queding button.
        Dialog before = dialog;
        // the success dialog (a loading dialog may come and go first)
        assertTrue(Backend.idleUntil(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.queding) != null));
        // The accepted second upload sets status 1 and a comma list of two names, the first name
        // still in front.
        assertEquals(1, order.getIntValue("status"));
        String[] files = order.getString("file").split(",");
        assertEquals(first, files[0]);
        assertNotNull(server.uploads.file(files[1]));
        settle();
        // After the refresh the row reads 等待审核 and no longer offers an upload.
        assertTrue(Backend.idleUntil(() -> row(doing, 0) != null && "等待审核".equals(text(row(doing, 0), R.id.status))));
        assertEquals(View.GONE, row(doing, 0).findViewById(R.id.subPic).getVisibility());
    }

    @Test
    public void rejectedTaskShowsTheReasonItsScreenshotsAndTakesANewFirstOne() throws Exception {
        String merchant = TaskData.merchant(server, "驳回测试店");
        // The last argument is 2 hours, the gap the toast at the end names.
        JSONObject task = TaskData.task(server, merchant, "驳回任务", 0, 0, 0, 5, 2);
        String tel = TaskData.taker(server, 0, 800);
        signIn(tel);
        JSONObject order = take(task, tel);
        // These names only have to differ per order; they are never uploaded.
        String a = "a" + order.getIntValue("id") + ".jpg";
        String b = "b" + order.getIntValue("id") + ".jpg";
        // the two screenshots as uploaded two hours apart
        order.put("file", a + "," + b);
        // Three hours back is past the task's 2-hour gap, and status 1 puts the order where the
        // merchant can audit it.
        order.put("firstTime", System.currentTimeMillis() - 3 * HOUR);
        order.put("status", 1);
        signIn(merchant);
        // Status 4 with a reason is a rejection, sent as the merchant because only the task's
        // business may audit.
        assertEquals("已驳回", audit("" + order.getIntValue("id"), 4, "截图不清晰"));
        signIn(tel);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Position 1 of the pager is the rejected page.
        RefuseFrag refuse = taskPage(main, RefuseFrag.class, 1);
        assertTrue(Backend.idleUntil(() -> row(refuse, 0) != null));
        assertEquals("未通过", text(row(refuse, 0), R.id.status));
        assertEquals("未通过：截图不清晰", text(row(refuse, 0), R.id.refuse));

        Dialog dialog = uploadDialog(refuse);
        // Both screenshot rows show because the order's file lists two names.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.r1).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.r2).getVisibility());
        // the first screenshot's preview opens on the first picture
        Backend.click(dialog.findViewById(R.id.iv1));
        // Tapping the first preview starts GalleryActivity; building it from the recorded intent
        // shows it opens on picture 1 of 2.
        Intent gallery = shadowOf(main).getNextStartedActivity();
        assertEquals(GalleryActivity.class.getName(), gallery.getComponent().getClassName());
        GalleryActivity preview = Robolectric.buildActivity(GalleryActivity.class, gallery).setup().get();
        assertTrue(hasText(preview.getWindow().getDecorView(), "查看大图 (1/2)"));

        // a new first screenshot puts the task back in progress
        Backend.click(dialog.findViewById(R.id.clear));
        // After clear drops the old screenshots, the first picker is offered again.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.pickPic1).getVisibility());
        Backend.click(dialog.findViewById(R.id.pickPic1));
        Pictures.pick(main, Pictures.take("again screenshot"));
        settle();
        Backend.click(dialog.findViewById(R.id.queding));
        assertTrue(Backend.idleUntil(() -> "第一张截图上传成功，请2小时后上传第二张截图".equals(ShadowToast.getTextOfLatestToast())));
        // The new first upload resets the order: status back to 0, remark emptied and file
        // replaced by the single new name.
        assertEquals(0, order.getIntValue("status"));
        assertEquals("", order.getString("remark"));
        assertNotNull(server.uploads.file(order.getString("file")));
        settle();
        // Back in progress, the order leaves the rejected list once it refreshes.
        assertTrue(Backend.idleUntil(() -> row(refuse, 0) == null));
    }

    @Test
    public void proofAndAuditRules() throws Exception {
        String merchant = TaskData.merchant(server, "审核测试店");
        JSONObject task = TaskData.task(server, merchant, "审核任务", 0, 0, 0, 5, 6);
        String tel = TaskData.taker(server, 0, 800);
        String other = TaskData.taker(server, 0, 800);
        signIn(tel);
        JSONObject order = take(task, tel);
        String id = "" + order.getIntValue("id");

        // proof: the file must be an upload; no second before a first; only one's own order
        assertEquals("截图不存在，请重新上传", submit(id, "nothing.jpg"));
        // Uploads three bytes as a PNG with purpose TASK and keeps the URL the server returns, a
        // name submit will accept.
        String shot = RetrofitUtil.createApi(Api.class).submitPic(java.util.Collections.singletonList(
                okhttp3.MultipartBody.Part.createFormData("file", "s.png", okhttp3.RequestBody.create(
                        okhttp3.MediaType.parse("image/png"), new byte[]{1, 2, 3}))), "TASK").execute().body().getData().getUrl();
        // Two names before any first screenshot are refused.
        assertEquals("请先上传第一张截图", submit(id, shot + "," + shot));
        signIn(other);
        // Another user's request sees no such order; an audit by someone who is not the task's
        // business gets the same message.
        assertEquals("任务单不存在", submit(id, shot));
        // nor may anyone but the task's business audit it
        assertEquals("任务单不存在", audit(id, 2, ""));

        signIn(tel);
        assertTrue(submit(id, shot).startsWith("第一张截图上传成功"));
        // With only one screenshot in, the order is not yet awaiting audit.
        assertEquals("该任务单不在待审核状态", auditAs(merchant, id, 2, ""));
        order.put("firstTime", order.getLongValue("firstTime") - 6 * HOUR);
        assertEquals("提交成功，请等待测试商家审核", submit(id, shot + "," + shot));
        // Once both are in, a further submit is refused.
        assertEquals("截图已提交，请等待审核", submit(id, shot));

        // a rejection needs its reason; an approval pays the price
        assertEquals("请选择不通过的原因", auditAs(merchant, id, 4, ""));
        // The price 5 shows as 5.0元 in the list, and approval adds 50,000, so the balance counts
        // 10,000 units per unit of price.
        long balance = server.accounts.user(tel).balance;
        assertEquals("审核通过", auditAs(merchant, id, 2, ""));
        assertEquals(2, order.getIntValue("status"));
        assertEquals(balance + 50000, server.accounts.user(tel).balance);
        // A second audit of an approved order is refused.
        assertEquals("该任务单不在待审核状态", auditAs(merchant, id, 4, "重复"));
    }

    @Test
    public void anOrderNotFinishedInTimeIsCancelledAndItsPlaceFreed() throws Exception {
        JSONObject task = TaskData.task(server, null, "超时任务", 0, 0, 0, 1, 6);
        String tel = TaskData.taker(server, 0, 800);
        signIn(tel);
        JSONObject order = take(task, tel);
        // Taking counts one applicant on the task.
        assertEquals(1, task.getIntValue("applyNum"));
        // A deadline 1 ms in the past makes the order overdue.
        order.put("deadline", System.currentTimeMillis() - 1);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        DoingFrag doing = taskPage(main, DoingFrag.class, 0);
        RecyclerView rv = doing.getView().findViewById(R.id.recyclerView);
        // The wait ends when the empty list is hidden, by which time the order reads status 3 and
        // the task's applicant count is back to 0.
        assertTrue(Backend.idleUntil(() -> rv.getVisibility() == View.GONE));
        assertEquals(3, order.getIntValue("status"));
        assertEquals(0, task.getIntValue("applyNum"));
        // the place can be taken again
        String next = TaskData.taker(server, 0, 800);
        signIn(next);
        // take asserts success, so this shows the freed place can be taken.
        take(task, next);
    }

    /**
     * Signs in as the merchant for one audit and puts the caller's token back in finally, even
     * when the call throws, so the rest of the test keeps its user.
     */
    private String auditAs(String merchant, String id, int status, String remark) throws IOException {
        String token = SharedPreferencesUtil.getToken();
        signIn(merchant);
        try {
            return audit(id, status, remark);
        } finally {
            SharedPreferencesUtil.setToken(token);
        }
    }

    /**
     * Depth-first search of the view tree for a TextView whose text equals the given string
     * exactly.
     */
    private static boolean hasText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
