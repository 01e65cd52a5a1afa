/*
 * Sets the pay password from the account-safety screen with a code of purpose 4, checking three
 * outcomes in order. Mismatched entries are refused at once, without waiting for the server. A
 * wrong code is refused by the server and leaves the screen open. The issued code stores the MD5
 * of the password and writes the isSetPayPass flag to preferences.
 */
package com.ralnetor.locals.safe.paypwd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.ralnetor.locals.Backend;
import com.ralnetor.locals.R;
import com.ralnetor.locals.safe.SafeActivity;
import com.ralnetor.locals.stub.Accounts;
import com.ralnetor.locals.stub.StubServer;
import com.ralnetor.locals.util.SPUtils;
import com.ralnetor.locals.util.SharedPreferencesUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PayPwdActivityTest {

    @After
    public void tearDown() {
        Backend.reset();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void setThePayPasswordFromAccountSafetyWithTheSmsCode() throws Exception {
        StubServer server = Backend.server();
        // Creates the user directly on the server and stores a token for it, so the safety screen
        // starts as this user without the login screen.
        Accounts.User user = server.accounts.addUser("13700002001", Accounts.md5("login-pass"));
        SharedPreferencesUtil.setToken(Backend.token("13700002001", "login-pass"));
        SafeActivity safe = Robolectric.buildActivity(SafeActivity.class).setup().get();
        Backend.click(safe.findViewById(R.id.pay));
        // Builds the pay screen from the intent the safety screen started, keeping any extras it
        // carries.
        PayPwdActivity a = Robolectric.buildActivity(PayPwdActivity.class, shadowOf(safe).getNextStartedActivity()).setup().get();

        Backend.click(a.findViewById(R.id.getcode));
        assertTrue(Backend.idleUntil(() -> server.accounts.lastCode("13700002001", "4") != null));
        type(a, R.id.newpwd, "246810");
        type(a, R.id.againpwd, "246811");
        type(a, R.id.code, server.accounts.lastCode("13700002001", "4"));
        Backend.click(a.findViewById(R.id.queding));
        // Asserted with no idle wait, because the mismatch is caught on the client before any
        // request.
        assertEquals("新密码输入不一致", ShadowToast.getTextOfLatestToast());

        type(a, R.id.againpwd, "246810");
        // Swaps in a code different from the issued one, choosing 111111 if the issued code is
        // 000000.
        type(a, R.id.code, "000000".equals(server.accounts.lastCode("13700002001", "4")) ? "111111" : "000000");
        Backend.click(a.findViewById(R.id.queding));
        assertTrue(Backend.idleUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast())));
        assertNull(user.payPass);
        assertFalse(a.isFinishing());

        type(a, R.id.code, server.accounts.lastCode("13700002001", "4"));
        Backend.click(a.findViewById(R.id.queding));
        assertTrue(Backend.idleUntil(a::isFinishing));
        assertEquals(Accounts.md5("246810"), user.payPass);
        // The flag reads 1 once set; the default 0 is what comes back if it was never written.
        assertEquals(1, SPUtils.getIntValue(a, "isSetPayPass", 0));
    }
}
