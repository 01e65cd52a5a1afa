/*
 * Checks the merchant hub, which is opened the way a user would reach it, from the Mine tab's
 * business entry, after setUp has created a user with an approved business and a bill of 505000.
 * The test reads the business name and balance, opens the withdraw screen from the hub, withdraws
 * 20, and then brings the hub back through restart to check that it shows the lower balance.
 */
package com.ralnetor.locals.businessmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.ralnetor.locals.Applicants;
import com.ralnetor.locals.Backend;
import com.ralnetor.locals.R;
import com.ralnetor.locals.main.MainActivity;
import com.ralnetor.locals.main.mine.MineFragment;
import com.ralnetor.locals.main.mine.Tabs;
import com.ralnetor.locals.stub.Accounts;
import com.ralnetor.locals.stub.StubServer;
import com.ralnetor.locals.util.SharedPreferencesUtil;
import com.ralnetor.locals.withdraw.WithDrawActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * The merchant's hub (BusinessManagerActivity), reached from the Mine tab: the business's name
 * and the balance, withdrawing from it, and the balance shown again on return.
 */
@RunWith(RobolectricTestRunner.class)
public class BusinessManagerActivityTest {
    /**
     * Provides the folder that Applicants.approvedBusiness uses as the root for the application's
     * files.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private StubServer server;
    private Accounts.User user;

    @Before
    public void setUp() throws Exception {
        server = Backend.server();
        user = Applicants.newUser();
        Applicants.approvedBusiness(user, tmp.getRoot(), "巷尾面馆");
        // Balances are kept in ten-thousandths of the shown unit: 505000 is displayed as 50.50.
        server.accounts.bill(user, "营业收入", 505000);
    }

    @After
    public void tearDown() {
        Applicants.removeCategory();
        // Clears the stored token so the next test does not start logged in as this user.
        SharedPreferencesUtil.setToken("");
        Backend.reset();
    }

    /** The hub as the Mine tab's business entry opens it. */
    private ActivityController<BusinessManagerActivity> openFromMine() {
        MainActivity main = Tabs.start().get();
        MineFragment mine = Tabs.tab(main, R.id.radioBtnMine, MineFragment.class);
        // Waiting for 50.50 (505000 / 10000) on the Mine tab shows that the balance reply has
        // arrived.
        assertTrue(Backend.idleUntil(() -> "50.50".equals(((TextView) mine.getView().findViewById(R.id.money)).getText().toString())));
        // until the business state has come, the entry opens the application form
        Intent[] started = new Intent[1];
        // The tap is retried until it starts BusinessManagerActivity; the one-element array lets
        // the lambda hand the started intent back out.
        assertTrue(Backend.idleUntil(() -> {
            started[0] = Tabs.clickAndGetStarted(main, mine.getView().findViewById(R.id.business));
            return BusinessManagerActivity.class.getName().equals(started[0].getComponent().getClassName());
        }));
        return Tabs.open(BusinessManagerActivity.class, started[0]);
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void theHubNamesTheBusinessAndShowsTheBalanceAgainAfterAWithdrawal() {
        // Bank card and real name are set on the stub user before the withdrawal is submitted.
        user.bankName = "工商银行";
        user.bankCard = "6222000011112222";
        user.realName = "王小二";
        ActivityController<BusinessManagerActivity> controller = openFromMine();
        BusinessManagerActivity hub = controller.get();
        assertEquals("50.50", text(hub, R.id.money));
        assertTrue(Backend.idleUntil(() -> "巷尾面馆".equals(text(hub, R.id.title))));

        Intent withdraw = Tabs.clickAndGetStarted(hub, hub.findViewById(R.id.withdraw));
        // The hub passes the balance as a double, 50.5, not as the formatted text.
        assertEquals(50.5, withdraw.getDoubleExtra("money", 0), 0.0001);
        // Pausing and stopping the hub mirrors leaving it for the withdraw screen, so that
        // resuming it later goes through its return path.
        controller.pause().stop();
        WithDrawActivity screen = Tabs.open(WithDrawActivity.class, withdraw).get();
        // The withdraw screen shows the double without padding, so it reads 50.5 and not 50.50.
        assertEquals("50.5", text(screen, R.id.canwithdraw));
        ((EditText) screen.findViewById(R.id.money)).setText("20");
        Backend.click(screen.findViewById(R.id.withdraw));
        assertTrue(Backend.idleUntil(() -> "提现成功".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(screen.isFinishing());
        // 505000 − 20 × 10000 = 305000 remain on the stub account.
        assertEquals(305000, user.balance);

        // Returning to the hub makes it fetch and show the balance again: 305000 is shown as
        // 30.50.
        controller.restart().start().resume();
        assertTrue(Backend.idleUntil(() -> "30.50".equals(text(hub, R.id.money))));
    }
}
