/*
 * Walks a logged-in user through account safety from the Mine tab, starting with the phone number
 * and pay-password state. The pay password is set with an SMS code of purpose 4 after a wrong code
 * is refused. The login password is then changed with a code of purpose 10. Finally the login
 * screen refuses another password and accepts the new one, opening MainActivity. The Tabs helpers
 * log in, start the main screen, switch tabs and open whatever activity a click started; tearDown
 * clears the stored token.
 */
package com.ralnetor.locals.safe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.ralnetor.locals.Backend;
import com.ralnetor.locals.R;
import com.ralnetor.locals.login.LoginActivity;
import com.ralnetor.locals.main.MainActivity;
import com.ralnetor.locals.main.mine.MineFragment;
import com.ralnetor.locals.main.mine.Tabs;
import com.ralnetor.locals.pwd.SettingPwdActivity;
import com.ralnetor.locals.safe.paypwd.PayPwdActivity;
import com.ralnetor.locals.stub.Accounts;
import com.ralnetor.locals.stub.StubServer;
import com.ralnetor.locals.util.SharedPreferencesUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Account safety from the Mine tab: the phone and pay-password state, setting the pay password
 * with a code sent to the own phone, changing the login password and logging in with it.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountSafetyTest {
    /**
     * The Mine tab's name field is checked against this number's last four digits, 0301.
     */
    private static final String TEL = "13900000301";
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

    private static void type(android.app.Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void payPasswordIsSetAndTheNewLoginPasswordLogsIn() throws Exception {
        Accounts.User user = Tabs.login(TEL);
        MainActivity main = Tabs.start().get();
        MineFragment mine = Tabs.tab(main, R.id.radioBtnMine, MineFragment.class);
        // The Mine tab fills its profile asynchronously, so the test waits for the name rather
        // than reading it at once.
        assertTrue(Backend.idleUntil(() -> "0301".equals(((TextView) mine.getView().findViewById(R.id.name)).getText().toString())));

        // Keeps the controller, not only the activity, so the screen can later be paused and
        // resumed to re-read the pay-password state.
        ActivityController<SafeActivity> safeScreen = Tabs.open(SafeActivity.class,
                Tabs.clickAndGetStarted(main, mine.getView().findViewById(R.id.safe)));
        SafeActivity safe = safeScreen.get();
        assertEquals(TEL, ((TextView) safe.findViewById(R.id.tvPhone)).getText().toString());
        // With no pay password yet, the row shows the prompt to set one.
        assertEquals("去设置", ((TextView) safe.findViewById(R.id.payset)).getText().toString());

        PayPwdActivity pay = Tabs.open(PayPwdActivity.class, Tabs.clickAndGetStarted(safe, safe.findViewById(R.id.pay))).get();
        Backend.click(pay.findViewById(R.id.getcode));
        assertTrue(Backend.idleUntil(() -> server.accounts.lastCode(TEL, "4") != null));
        String code = server.accounts.lastCode(TEL, "4");
        // Picks a code certain to differ from the issued one, using 000001 if the issued code is
        // itself 000000.
        type(pay, R.id.code, code.equals("000000") ? "000001" : "000000");
        type(pay, R.id.newpwd, "888888");
        type(pay, R.id.againpwd, "888888");
        Backend.click(pay.findViewById(R.id.queding));
        assertTrue(Backend.idleUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast())));
        // The refused attempt leaves the user's pay password unset on the server.
        assertNull(user.payPass);
        type(pay, R.id.code, code);
        Backend.click(pay.findViewById(R.id.queding));
        // The screen finishes itself on success, so finishing is the signal that the request went
        // through.
        assertTrue(Backend.idleUntil(pay::isFinishing));
        // The server holds the MD5 of the new pay password, not the digits.
        assertEquals(Accounts.md5("888888"), user.payPass);
        // Pausing and resuming makes the safety screen show the new state, after which the row
        // reads as set.
        safeScreen.pause().resume();
        assertEquals("已设置", ((TextView) safe.findViewById(R.id.payset)).getText().toString());

        SettingPwdActivity pwd = Tabs.open(SettingPwdActivity.class,
                Tabs.clickAndGetStarted(safe, safe.findViewById(R.id.login))).get();
        // The password screen fills in the logged-in phone without it being typed.
        assertEquals(TEL, ((TextView) pwd.findViewById(R.id.phone)).getText().toString());
        Backend.click(pwd.findViewById(R.id.getcode));
        assertTrue(Backend.idleUntil(() -> server.accounts.lastCode(TEL, "10") != null));
        type(pwd, R.id.code, server.accounts.lastCode(TEL, "10"));
        type(pwd, R.id.newpwd, "654321");
        type(pwd, R.id.againpwd, "654321");
        Backend.click(pwd.findViewById(R.id.queding));
        assertTrue(Backend.idleUntil(pwd::isFinishing));
        assertEquals("修改密码成功", ShadowToast.getTextOfLatestToast());

        // Any password other than the new one must be refused, and the login screen must stay
        // open.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.edit_phone, TEL);
        type(login, R.id.edit_psd, "123456");
        Backend.click(login.findViewById(R.id.tv_login));
        assertTrue(Backend.idleUntil(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(login.isFinishing());
        type(login, R.id.edit_psd, "654321");
        Backend.click(login.findViewById(R.id.tv_login));
        // peekNextStartedActivity leaves the intent queued, so getNextStartedActivity below can
        // still take it.
        assertTrue(Backend.idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null));
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
