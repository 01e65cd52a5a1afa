/*
 * Checks MainActivity's start: the privacy prompt and the one-time guide, which are keyed by the
 * firstAPP preference, and the five bottom tabs each showing its own fragment. It also checks that
 * refusing the terms closes the app, the unread system message badge for a logged-in user, and the
 * overlay for a rejected application. setUp only brings up the stub backend, and tearDown resets
 * it.
 */
package com.ralnetor.locals.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ralnetor.locals.Backend;
import com.ralnetor.locals.R;
import com.ralnetor.locals.main.home.HomeFragment;
import com.ralnetor.locals.main.message.MessageFragment;
import com.ralnetor.locals.main.mine.MineFragment;
import com.ralnetor.locals.main.order.OrderFragment;
import com.ralnetor.locals.main.task.TaskFragment;
import com.ralnetor.locals.util.SPUtils;
import com.ralnetor.locals.util.SharedPreferencesUtil;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @After
    public void tearDown() {
        Backend.reset();
    }

    @Before
    public void setUp() {
        Backend.server();
    }

    @Test
    public void firstStartAsksForPrivacyConsentThenShowsTheGuideOnce() {
        MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
        // On a first start no firstAPP value is stored, so the privacy prompt shows.
        assertEquals(View.VISIBLE, first.findViewById(R.id.pop_yinsi).getVisibility());

        Backend.click(first.findViewById(R.id.queding));
        assertEquals(View.GONE, first.findViewById(R.id.pop_yinsi).getVisibility());
        assertEquals(View.VISIBLE, first.findViewById(R.id.guide).getVisibility());
        // Agreeing stores firstAPP as 1, which keeps the prompt away on the next start.
        assertEquals(1, SPUtils.getIntValue(first, "firstAPP", 0));
        Backend.click(first.findViewById(R.id.guide));
        assertEquals(View.GONE, first.findViewById(R.id.guide).getVisibility());

        // A second activity in the same test reads the stored flag and skips the prompt.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.GONE, again.findViewById(R.id.pop_yinsi).getVisibility());
    }

    @Test
    public void eachTabShowsItsPageAndHidesTheOthers() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        int[] buttons = {R.id.radioBtnHome, R.id.radioBtnTask, R.id.radioBtnPublish, R.id.radioBtnMsg, R.id.radioBtnMine};
        Class<?>[] pages = {HomeFragment.class, TaskFragment.class, OrderFragment.class, MessageFragment.class, MineFragment.class};
        // Going from the last tab back to home means every click switches away from a page that
        // was showing; buttons and pages pair up by index.
        for (int i = buttons.length - 1; i >= 0; i--) {
            Backend.click(main.findViewById(buttons[i]));
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                // Fragments that are not among the five pages are not checked.
                if (f.getClass() == pages[i]) {
                    assertTrue(f.isVisible());
                } else if (java.util.Arrays.asList(pages).contains(f.getClass())) {
                    assertTrue(f.isHidden());
                }
            }
        }
        // Exactly one fragment per page exists after all the switches, so no page was added twice.
        assertEquals(5, main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> java.util.Arrays.asList(pages).contains(f.getClass())).count());
    }

    @Test
    public void refusingThePrivacyTermsCloses() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Backend.click(main.findViewById(R.id.butongyi));
        assertTrue(main.isFinishing());
    }

    @Test
    public void loggedInStartShowsTheUnreadSystemMessageCount() throws Exception {
        // The token makes the start load that user's unread counts.
        SharedPreferencesUtil.setToken(Backend.token("13800000000", "123456"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView badge = main.findViewById(R.id.xitong);
        assertTrue(Backend.idleUntil(() -> badge.getVisibility() == View.VISIBLE));
        // The stub holds two unread system messages for this user.
        assertEquals("2", badge.getText().toString());
    }

    @Test
    public void rejectedApplicationOverlayShowsTheReasonAndCloses() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.showFailRemark("营业执照不清晰");
        assertEquals("营业执照不清晰", ((TextView) main.findViewById(R.id.failRemark)).getText().toString());
        Backend.click(main.findViewById(R.id.cancle));
        // The overlay only hides once the main looper has run, so it is idled before the check.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(View.GONE, main.findViewById(R.id.fail).getVisibility());
    }
}
