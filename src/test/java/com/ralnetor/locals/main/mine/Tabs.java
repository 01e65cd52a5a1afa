package com.ralnetor.locals.main.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.ralnetor.locals.Backend;
import com.ralnetor.locals.main.MainActivity;
import com.ralnetor.locals.stub.Accounts;
import com.ralnetor.locals.util.SharedPreferencesUtil;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;

/**
 * Test helper: a fresh account logged in the way the login screen leaves it, the app's start
 * (MainActivity) and its tab pages, and the screens they start.
 */
public final class Tabs {

    private Tabs() {
    }

    /** A new account (password 123456), logged in: token and account name kept. */
    public static Accounts.User login(String tel) throws IOException {
        Accounts.User user = Backend.server().accounts.addUser(tel, Accounts.md5("123456"));
        SharedPreferencesUtil.setToken(Backend.token(tel, "123456"));
        SharedPreferencesUtil.setUserName(tel);
        return user;
    }

    public static ActivityController<MainActivity> start() {
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    /** Taps the tab's radio button and gives its page. */
    public static <T extends Fragment> T tab(MainActivity main, int button, Class<T> type) {
        Backend.click(main.findViewById(button));
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Taps the view and gives the intent it started from the host. */
    public static Intent clickAndGetStarted(Activity host, View view) {
        Backend.click(view);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertNotNull(next);
        return next;
    }

    /** Builds the screen from the intent its caller sent, and leaves it resumed. */
    public static <T extends Activity> ActivityController<T> open(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }
}
