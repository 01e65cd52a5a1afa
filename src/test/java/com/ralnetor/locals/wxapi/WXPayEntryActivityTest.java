/*
 * Feeds WXPayEntryActivity two WeChat responses built by WeChatApp.answer, with codes -1 and -2.
 * Each one must show a toast carrying its code, finish the screen and start no other activity. The
 * toast is read right after setup, so it must be shown while the activity is created.
 */
package com.ralnetor.locals.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.ralnetor.locals.Backend;
import com.ralnetor.locals.WeChatApp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** WeChat's answers that are not a payment: an error and the user's cancel. */
@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityTest {

    @After
    public void tearDown() {
        Backend.reset();
    }

    @Test
    public void anErrorOrACancelIsSaidAndOpensNothing() {
        // Code -1 is reported as a payment error, with the code appended to the text.
        WXPayEntryActivity failed = Robolectric.buildActivity(WXPayEntryActivity.class, WeChatApp.answer(-1)).setup().get();
        assertEquals("支付错误-1", ShadowToast.getTextOfLatestToast());
        assertTrue(failed.isFinishing());
        assertNull(shadowOf(failed).getNextStartedActivity());

        // A new activity instance with code -2, reported as a user cancel; its toast is now the
        // latest one.
        WXPayEntryActivity cancelled = Robolectric.buildActivity(WXPayEntryActivity.class, WeChatApp.answer(-2)).setup().get();
        assertEquals("用户取消-2", ShadowToast.getTextOfLatestToast());
        assertTrue(cancelled.isFinishing());
        assertNull(shadowOf(cancelled).getNextStartedActivity());
    }
}
