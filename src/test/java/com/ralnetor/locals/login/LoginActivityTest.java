/*
 * Logs in on a LoginActivity that setUp builds fresh against the stub backend. It checks what a
 * good login leaves behind: the stored token, the user name and the device id sent to the server.
 * It also checks that empty or wrong input is refused with a toast and opens no screen.
 */
package com.ralnetor.locals.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.ralnetor.locals.Backend;
import com.ralnetor.locals.R;
import com.ralnetor.locals.main.MainActivity;
import com.ralnetor.locals.stub.StubServer;
import com.ralnetor.locals.util.SharedPreferencesUtil;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @After
    public void tearDown() {
        Backend.reset();
    }
    private StubServer server;
    private LoginActivity activity;

    @Before
    public void setUp() {
        server = Backend.server();
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private void logIn(String account, String password) {
        ((EditText) activity.findViewById(R.id.edit_phone)).setText(account);
        ((EditText) activity.findViewById(R.id.edit_psd)).setText(password);
        Backend.click(activity.findViewById(R.id.tv_login));
    }

    @Test
    public void loginKeepsTheTokenSendsTheDeviceIdAndOpensMain() {
        // The device id is cleared first, so finding one afterwards proves the login sent it.
        server.accounts.user("13800000000").registrationId = null;
        logIn("13800000000", "123456");
        assertTrue(Backend.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The stored token is 32 characters long.
        assertEquals(32, SharedPreferencesUtil.getToken().length());
        assertNotNull(server.accounts.user("13800000000").registrationId);
        assertEquals("13800000000", SharedPreferencesUtil.getUserName());
    }

    @Test
    public void missingOrWrongCredentialsAreRefused() {
        // Empty fields are refused on the device, so those toasts are read without waiting.
        logIn("", "123456");
        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
        logIn("13800000000", "");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        logIn("13800000000", "wrong");
        // A wrong password needs the server's answer, hence the wait.
        assertTrue(Backend.idleUntil(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast())));
        // None of the three attempts started a screen.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }
}
