/*
 * Drives the registration screen end to end. It asks the server for a registration code and
 * submits a wrong code, checking that no account is created. It then submits the issued code and
 * checks three things: the account exists, it holds the MD5 of the typed password, and the login
 * screen is started next.
 */
package com.ralnetor.locals.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.ralnetor.locals.Backend;
import com.ralnetor.locals.R;
import com.ralnetor.locals.login.LoginActivity;
import com.ralnetor.locals.stub.Accounts;
import com.ralnetor.locals.stub.StubServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    @After
    public void tearDown() {
        Backend.reset();
    }

    /**
     * Sets the text straight on the EditText with setText, with no key events or focus changes.
     */
    private static void type(RegisterActivity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void registerWithTheSmsCodeThenBackToLogin() {
        StubServer server = Backend.server();
        RegisterActivity a = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(a, R.id.edit_phone, "13900000091");
        Backend.click(a.findViewById(R.id.getcode));
        // The code is sent asynchronously, so the test polls the server's last code for this phone
        // and the register purpose until one appears. The assertion fails if idleUntil returns
        // false.
        assertTrue(Backend.idleUntil(() -> server.accounts.lastCode("13900000091", "register") != null));

        // Prefixing an x makes the entry certainly differ from the issued code, which takes the
        // wrong-code path. The user must still be absent afterwards.
        type(a, R.id.edit_mes, "x" + server.accounts.lastCode("13900000091", "register"));
        type(a, R.id.edit_psd, "secret1");
        Backend.click(a.findViewById(R.id.tv_login));
        assertTrue(Backend.idleUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast())));
        assertNull(server.accounts.user("13900000091"));

        // No new code was requested since, so the last code is still the one the server accepts.
        type(a, R.id.edit_mes, server.accounts.lastCode("13900000091", "register"));
        Backend.click(a.findViewById(R.id.tv_login));
        assertTrue(Backend.idleUntil(() -> "注册成功,请登录".equals(ShadowToast.getTextOfLatestToast())));
        // getNextStartedActivity removes the intent it returns, so this check can be made only
        // once.
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertNotNull(server.accounts.user("13900000091"));
        assertEquals(Accounts.md5("secret1"), server.accounts.user("13900000091").password);
    }
}
