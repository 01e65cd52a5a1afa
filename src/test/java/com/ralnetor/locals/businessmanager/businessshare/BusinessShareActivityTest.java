/*
 * Drives the merchant's share-task screen end to end against the in-process StubServer. Two takers
 * take the same task, and each gets an order row marked as submitted with two uploaded
 * screenshots. The merchant then opens the screen from the business hub and audits those orders.
 * Rows are found by order number through row(), which looks the page's RecyclerView up again and
 * lays it out, so lookups after an action see the refreshed list. Approval and rejection are
 * checked on the server rows and on the list size. The last step signs in as the rejected taker to
 * read the reason on their own task tab.
 */
package com.ralnetor.locals.businessmanager.businessshare;

import static com.ralnetor.locals.main.home.HomeJobsTest.layOut;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.ralnetor.locals.Applicants;
import com.ralnetor.locals.Backend;
import com.ralnetor.locals.R;
import com.ralnetor.locals.TaskData;
import com.ralnetor.locals.addadcost.AddAdCostActivity;
import com.ralnetor.locals.businessmanager.BusinessManagerActivity;
import com.ralnetor.locals.main.MainActivity;
import com.ralnetor.locals.main.task.RefuseFrag;
import com.ralnetor.locals.main.task.TaskFragment;
import com.ralnetor.locals.main.mine.Tabs;
import com.ralnetor.locals.main.task.TaskPagesTest;
import com.ralnetor.locals.stub.Accounts;
import com.ralnetor.locals.stub.StubServer;
import com.ralnetor.locals.util.SharedPreferencesUtil;
import com.yanzhenjie.album.app.GalleryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * The business's share tasks (BusinessShareActivity with its DoingFrag), from the hub: the tasks
 * in progress, a proof viewed and saved, approved and rejected with a reason, and what the taker then sees.
 */
@RunWith(RobolectricTestRunner.class)
public class BusinessShareActivityTest {
    /**
     * Milliseconds in one hour; 3 * HOUR backdates firstTime by 10,800,000 ms.
     */
    private static final long HOUR = 3600L * 1000;

    /**
     * Taken from Backend in setUp before each test and used by every helper below.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = Backend.server();
    }

    /**
     * Runs after each test so the stored token and the stub's data do not carry into the next
     * test.
     */
    @After
    public void tearDown() {
        SharedPreferencesUtil.setToken("");
        Backend.reset();
    }

    /**
     * Stores the token the stub issues for this phone number, so later screens and API calls act
     * as that user; every sign-in in this test uses the same password.
     */
    private static void signIn(String tel) throws IOException {
        SharedPreferencesUtil.setToken(Backend.token(tel, "123456"));
    }

    /** The taker takes the task and has sent both screenshots; the order row. */
    private JSONObject submitted(JSONObject task, String tel) throws IOException {
        signIn(tel);
        JSONObject order = TaskPagesTest.take(task, tel);
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        // Each screenshot is drawn with the taker's phone number in it, so the two takers' images
        // differ. The upload keys are joined by a comma, and the save check later takes the part
        // before the comma as the first screenshot.
        order.put("file", Applicants.upload(Applicants.picture(dir, "first.jpg", "首次截图" + tel))
                + "," + Applicants.upload(Applicants.picture(dir, "second.jpg", "二次截图" + tel)));
        order.put("firstTime", System.currentTimeMillis() - 3 * HOUR);
        // Status 1 is what the merchant's list shows as 等待审核. The test later reads status 2 and 4
        // back from this same object after UI actions, so it relies on this being the stub's
        // stored row.
        order.put("status", 1);
        return order;
    }

    /**
     * Looks the list up again on every call and runs layOut on it, so counts polled inside
     * idleUntil see rows added or removed since the last call.
     */
    private static RecyclerView list(Fragment page) {
        RecyclerView rv = page.getView().findViewById(R.id.recyclerView);
        layOut(rv);
        return rv;
    }

    /** The row whose order number is the one given, or null. */
    private static View row(Fragment page, String orderId) {
        // A null result is what the approval step waits for to know the approved row has left the
        // list.
        RecyclerView rv = list(page);
        for (int i = 0; i < rv.getChildCount(); i++) {
            // Rows match on the full label, the 单号： prefix plus the number. The task row and the
            // order rows sit in the same list, and this label tells them apart.
            if (("单号：" + orderId).equals(text(rv.getChildAt(i), R.id.orderId))) {
                return rv.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * Assumes the view under the id is a TextView; any other view type throws ClassCastException.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void proofsAreViewedApprovedAndRejectedWithAReason() throws Exception {
        // Both takers submit against the same task, so the page lists three rows: the task itself
        // and its two orders.
        String merchant = TaskData.merchant(server, "推广小馆");
        JSONObject task = TaskData.task(server, merchant, "新店开业转发", 0, 0, 0, 5, 2);
        String approvedTel = TaskData.taker(server, 0, 800);
        String rejectedTel = TaskData.taker(server, 0, 800);
        JSONObject approved = submitted(task, approvedTel);
        JSONObject rejected = submitted(task, rejectedTel);
        Accounts.User approvedUser = server.accounts.user(approvedTel);
        // Read before approval so the payout can be checked as an exact difference.
        long balance = approvedUser.balance;
        signIn(merchant);

        // The hub needs a business id, taken from the first business row whose userId is the
        // merchant's account id.
        int businessId = server.db.where("business", b -> b.getIntValue("userId") == server.accounts.user(merchant).id)
                .get(0).getIntValue("id");
        BusinessManagerActivity hub = Tabs.open(BusinessManagerActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                BusinessManagerActivity.class).putExtra("id", (Integer) businessId)).get();
        // The share screen is reached by clicking fenxiang on the hub, so the intent the hub
        // builds is exercised too.
        BusinessShareActivity share = Tabs.open(BusinessShareActivity.class,
                Tabs.clickAndGetStarted(hub, hub.findViewById(R.id.fenxiang))).get();
        Fragment page = share.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(Backend.idleUntil(() -> list(page).getChildCount() == 3));

        // the task still has places: waiting for takers, with 追加 for more budget
        View waiting = row(page, task.getString("orderNo"));
        assertEquals("等待接单", text(waiting, R.id.status));
        assertEquals("取消需求", text(waiting, R.id.btn3));
        // On the task row btn2 only starts AddAdCostActivity; the test checks the started intent
        // and does not run that activity.
        Backend.click(waiting.findViewById(R.id.btn2));
        assertEquals(AddAdCostActivity.class.getName(), shadowOf(share).getNextStartedActivity().getComponent().getClassName());

        // a proof to audit: both screenshots, the first opening the big picture
        View first = row(page, approved.getString("orderId"));
        assertEquals("等待审核", text(first, R.id.status));
        assertEquals("新店开业转发", text(first, R.id.title));
        // The (2) matches the two comma-joined screenshots set in submitted().
        assertEquals("凭证(2)", text(first, R.id.btn1));
        Backend.click(first.findViewById(R.id.btn1));
        Dialog proof = ShadowDialog.getLatestDialog();
        assertTrue(proof.isShowing());
        assertEquals(View.VISIBLE, proof.findViewById(R.id.tv2).getVisibility());
        Backend.click(proof.findViewById(R.id.iv1));
        Intent gallery = shadowOf(share).getNextStartedActivity();
        assertEquals(GalleryActivity.class.getName(), gallery.getComponent().getClassName());
        // a long press saves the first screenshot to the device
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        proof.findViewById(R.id.iv1).performLongClick();
        assertTrue(Backend.idleUntil(() -> "图片已保存".equals(ShadowToast.getTextOfLatestToast())));
        // The copy lands in a folder named after the app under external storage. Exactly one file
        // is expected, byte for byte the first upload.
        File[] saved = new File(Environment.getExternalStorageDirectory(), share.getString(R.string.app_name)).listFiles();
        assertEquals(1, saved.length);
        assertArrayEquals(server.uploads.file(approved.getString("file").split(",")[0]), Files.readAllBytes(saved[0].toPath()));
        Backend.click(proof.findViewById(R.id.cancle));
        assertFalse(proof.isShowing());

        // approved: the taker is paid and the row leaves the list
        Backend.click(first.findViewById(R.id.btn4));
        // btn4 on an audit row opens a confirm dialog, and queding confirms it.
        Dialog approve = ShadowDialog.getLatestDialog();
        Backend.click(approve.findViewById(R.id.queding));
        // Status 2 marks approval; the taker's balance rises by exactly 50000, and the row drops
        // out, leaving the task and the other order.
        assertTrue(Backend.idleUntil(() -> approved.getIntValue("status") == 2));
        assertEquals(balance + 50000, approvedUser.balance);
        assertTrue(Backend.idleUntil(() -> list(page).getChildCount() == 2 && row(page, approved.getString("orderId")) == null));

        // rejected with the second reason
        View second = row(page, rejected.getString("orderId"));
        // The same btn3 id reads 取消需求 on the task row but 不通过 on an order awaiting audit.
        assertEquals("不通过", text(second, R.id.btn3));
        Backend.click(second.findViewById(R.id.btn3));
        Dialog reject = ShadowDialog.getLatestDialog();
        // box2 picks the second reason. Its text is stored verbatim as the order's remark, and the
        // status becomes 4.
        Backend.click(reject.findViewById(R.id.box2));
        Backend.click(reject.findViewById(R.id.queding));
        assertTrue(Backend.idleUntil(() -> rejected.getIntValue("status") == 4));
        assertEquals("设置部分/仅自己可见", rejected.getString("remark"));
        // Only the task row is left.
        assertTrue(Backend.idleUntil(() -> list(page).getChildCount() == 1));

        // the taker's Task tab shows why
        signIn(rejectedTel);
        // Switching to the taker's session before starting MainActivity makes the task tab load
        // that taker's orders.
        MainActivity main = Tabs.start().get();
        Backend.click(main.findViewById(R.id.radioBtnTask));
        TaskFragment tab = null;
        // If several TaskFragment instances are attached, the last one found is kept; none found
        // fails the assertNotNull below.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof TaskFragment) {
                tab = (TaskFragment) f;
            }
        }
        assertNotNull(tab);
        ((ViewPager) tab.getView().findViewById(R.id.viewpager)).setCurrentItem(1, false);
        Backend.idleUntil(() -> true);
        RefuseFrag refused = null;
        for (Fragment f : tab.getChildFragmentManager().getFragments()) {
            if (f instanceof RefuseFrag) {
                refused = (RefuseFrag) f;
            }
        }
        assertNotNull(refused);
        // The lambda below can capture only effectively final locals, and refused is assigned
        // inside the loop, so it is copied first.
        RefuseFrag refusedPage = refused;
        assertTrue(Backend.idleUntil(() -> list(refusedPage).getChildCount() == 1));
        // The remark chosen by the merchant comes back with the 未通过： prefix.
        assertEquals("未通过：设置部分/仅自己可见", text(list(refusedPage).getChildAt(0), R.id.refuse));
    }
}
