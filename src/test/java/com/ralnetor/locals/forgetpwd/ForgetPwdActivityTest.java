/*
 * Walks the password reset against the stub backend. The phone number asks the stub for an SMS
 * code, the code is read back from the stub's accounts and typed in, and a mismatched repeat is
 * refused. The new password then logs in on a fresh LoginActivity.
 */
package com.ralnetor.locals.forgetpwd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.ralnetor.locals.Backend;
import com.ralnetor.locals.R;
import com.ralnetor.locals.login.LoginActivity;
import com.ralnetor.locals.main.MainActivity;
import com.ralnetor.locals.stub.Accounts;
import com.ralnetor.locals.stub.StubServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ForgetPwdActivityTest {

    @After
    public void tearDown() {
        Backend.reset();
    }

    /**
     * Fills an EditText by id, as a person typing would leave it.
     */
    private static void type(android.app.Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void resetThePasswordWithTheSmsCodeThenLogInWithIt() {
        StubServer server = Backend.server();
        // An account with a known old password, so the login at the end proves the new one
        // replaced it.
        server.accounts.addUser("13700000002", Accounts.md5("old-pass"));
        ForgetPwdActivity a = Robolectric.buildActivity(ForgetPwdActivity.class).setup().get();
        type(a, R.id.phone, "13700000002");
        Backend.click(a.findViewById(R.id.getcode));
        // The code is only readable once the request has reached the stub, hence the wait.
        assertTrue(Backend.idleUntil(() -> server.accounts.lastCode("13700000002", "10") != null));

        type(a, R.id.code, server.accounts.lastCode("13700000002", "10"));
        type(a, R.id.newpwd, "new-pass");
        type(a, R.id.againpwd, "other-pass");
        Backend.click(a.findViewById(R.id.queding));
        // Read at once, without waiting: the mismatch is caught on the device before any request.
        assertEquals("新密码输入不一致", ShadowToast.getTextOfLatestToast());

        type(a, R.id.againpwd, "new-pass");
        Backend.click(a.findViewById(R.id.queding));
        assertTrue(Backend.idleUntil(() -> "找回密码成功".equals(ShadowToast.getTextOfLatestToast())));
        // A successful reset closes the screen.
        assertTrue(a.isFinishing());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.edit_phone, "13700000002");
        type(login, R.id.edit_psd, "new-pass");
        Backend.click(login.findViewById(R.id.tv_login));
        // The login only opens MainActivity if the stub accepts the new password.
        assertTrue(Backend.idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null));
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }
}
