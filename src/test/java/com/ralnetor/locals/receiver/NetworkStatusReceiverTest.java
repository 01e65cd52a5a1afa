/*
 * Checks what happens when the saved login token has expired. MainActivity's start-up requests
 * fail and one relogin dialog is shown. The saved token is cleared, and the dialog's login button
 * opens LoginActivity.
 */
package com.ralnetor.locals.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.TextView;

import com.ralnetor.locals.Backend;
import com.ralnetor.locals.R;
import com.ralnetor.locals.login.LoginActivity;
import com.ralnetor.locals.main.MainActivity;
import com.ralnetor.locals.stub.StubServer;
import com.ralnetor.locals.util.SPUtils;
import com.ralnetor.locals.util.SharedPreferencesUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class NetworkStatusReceiverTest {

    @After
    public void tearDown() {
        Backend.reset();
    }

    @Test
    public void aStaleTokenBringsUpTheReloginDialogWhichOpensLogin() throws Exception {
        StubServer server = Backend.server();
        // Logs in to get a real token, then expires it on the server so the saved token is stale.
        String token = Backend.token("13800000000", "123456");
        server.accounts.expireTokens("13800000000");
        SharedPreferencesUtil.setToken(token);

        SPUtils.putIntValue(RuntimeEnvironment.getApplication(), "firstAPP", 1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits until a failed request has brought up the MyDialog.
        assertTrue(Backend.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof com.ralnetor.locals.view.MyDialog));
        // the start's three requests each get a 401: one dialog at a time
        Backend.awaitReplies();
        // Once every reply is in, only one dialog is still showing.
        assertEquals(1, showing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("", SharedPreferencesUtil.getToken());
        assertEquals("登录已失效！请重新登录", ((TextView) dialog.findViewById(R.id.tv_des)).getText().toString());

        // The login button opens LoginActivity, finishes MainActivity and closes the dialog.
        Backend.click(dialog.findViewById(R.id.login));
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
        assertEquals(0, showing());
    }

    private static long showing() {
        // Counts the dialogs shown so far that are still on screen; dismissed ones don't count.
        return ShadowDialog.getShownDialogs().stream().filter(Dialog::isShowing).count();
    }
}
