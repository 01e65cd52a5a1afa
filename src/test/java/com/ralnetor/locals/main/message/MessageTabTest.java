/*
 * Drives the Msg tab of MainActivity against the stub server under Robolectric. It seeds messages
 * of types 0, 1 and 2 for a logged-in user, reads the unread badges and follows each entry to its
 * list screen. It then checks that the badges fall as pages of those lists are loaded. Leaving the
 * tab and coming back is how the badges are re-read after each load. setUp takes the stub from
 * Backend, and tearDown empties the saved token and resets Backend so the next test starts logged
 * out.
 */
package com.ralnetor.locals.main.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralnetor.locals.Backend;
import com.ralnetor.locals.R;
import com.ralnetor.locals.main.MainActivity;
import com.ralnetor.locals.main.home.HomeFragment;
import com.ralnetor.locals.main.mine.Tabs;
import com.ralnetor.locals.promotion.PromotionMsgActivity;
import com.ralnetor.locals.service.SerVieceMsgActivity;
import com.ralnetor.locals.stub.Accounts;
import com.ralnetor.locals.stub.StubServer;
import com.ralnetor.locals.util.SharedPreferencesUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The Msg tab: unread counts of system and service messages, the lists they open (newest first,
 * 20 a page), read once listed so the counts drop, and the promotions.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageTabTest {
    /**
     * Stub backend the test seeds messages into through its accounts before the main screen
     * starts.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = Backend.server();
    }

    @After
    public void tearDown() {
        // The token is emptied before Backend.reset so that no later test inherits this test's
        // login.
        SharedPreferencesUtil.setToken("");
        Backend.reset();
    }

    /**
     * Dereferences the view holder directly, so callers first wait until
     * findViewHolderForAdapterPosition returns non-null; otherwise this throws
     * NullPointerException.
     */
    private static String title(RecyclerView list, int position) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.title)).getText().toString();
    }

    @Test
    public void unreadCountsOpenTheirListsAndDropOnceRead() throws Exception {
        Accounts.User user = Tabs.login("13900000601");
        // Three type 0 messages, numbered 1 to 3; the list is asserted newest first, so the third
        // one is expected at position 0.
        for (int i = 1; i <= 3; i++) {
            server.accounts.message(user, 0, "系统通知" + i, "第" + i + "条系统通知");
        }
        // Twenty-five type 1 messages, more than one page of 20, so 25 - 20 = 5 stay unread after
        // only the first page is listed.
        for (int i = 1; i <= 25; i++) {
            server.accounts.message(user, 1, "服务消息" + i, "第" + i + "条服务消息");
        }
        server.accounts.message(user, 2, "周末特惠", "满50减10");

        MainActivity main = Tabs.start().get();
        MessageFragment message = Tabs.tab(main, R.id.radioBtnMsg, MessageFragment.class);
        View page = message.getView();
        TextView xitong = page.findViewById(R.id.xitong);
        TextView fuwu = page.findViewById(R.id.fuwu);
        // The counts arrive asynchronously, so the service badge turning visible is the signal
        // that both badges have been filled in.
        assertTrue(Backend.idleUntil(() -> fuwu.getVisibility() == View.VISIBLE));
        assertEquals("3", xitong.getText().toString());
        assertEquals("25", fuwu.getText().toString());

        Intent toSystem = Tabs.clickAndGetStarted(main, page.findViewById(R.id.xitongxiaoxi));
        assertEquals(0, toSystem.getIntExtra("type", -1));
        // The system badge is hidden as soon as the entry is clicked, before the list screen has
        // fetched anything.
        assertEquals(View.GONE, xitong.getVisibility());
        SerVieceMsgActivity system = Tabs.open(SerVieceMsgActivity.class, toSystem).get();
        assertEquals("系统消息", ((TextView) system.findViewById(R.id.title)).getText().toString());
        RecyclerView systemList = system.findViewById(R.id.recyclerView);
        assertTrue(Backend.idleUntil(() -> systemList.getAdapter().getItemCount() == 3));
        // The item count can reach 3 before any row is laid out, so the first holder is awaited
        // before its title is read.
        Backend.idleUntil(() -> systemList.findViewHolderForAdapterPosition(0) != null);
        assertEquals("系统通知3", title(systemList, 0));

        Intent toService = Tabs.clickAndGetStarted(main, page.findViewById(R.id.fuwuxiaoxi));
        assertEquals(1, toService.getIntExtra("type", -1));
        SerVieceMsgActivity service = Tabs.open(SerVieceMsgActivity.class, toService).get();
        assertEquals("服务消息", ((TextView) service.findViewById(R.id.title)).getText().toString());
        RecyclerView serviceList = service.findViewById(R.id.recyclerView);
        // Only the first page of 20 service messages is fetched on open.
        assertTrue(Backend.idleUntil(() -> serviceList.getAdapter().getItemCount() == 20));

        // back on the tab: the system messages are read, 5 service messages were not listed yet
        Tabs.tab(main, R.id.radioBtnHome, HomeFragment.class);
        // Switching to Home and back re-enters the tab, which is what refreshes the badges here.
        Tabs.tab(main, R.id.radioBtnMsg, MessageFragment.class);
        // All 3 system messages were listed, but only 20 of the 25 service ones, which leaves 5
        // unread.
        assertTrue(Backend.idleUntil(() -> fuwu.getVisibility() == View.VISIBLE && "5".equals(fuwu.getText().toString())));
        assertEquals(View.GONE, xitong.getVisibility());

        ((SmartRefreshLayout) service.findViewById(R.id.smart_refresh)).autoLoadMore(0);
        assertTrue(Backend.idleUntil(() -> serviceList.getAdapter().getItemCount() == 25));
        Tabs.tab(main, R.id.radioBtnHome, HomeFragment.class);
        Tabs.tab(main, R.id.radioBtnMsg, MessageFragment.class);
        assertTrue(Backend.idleUntil(() -> fuwu.getVisibility() == View.GONE));

        // The promotions entry opens its own screen, whose only row is the single type 2 message.
        PromotionMsgActivity promotions = Tabs.open(PromotionMsgActivity.class,
                Tabs.clickAndGetStarted(main, page.findViewById(R.id.huodong))).get();
        assertEquals("优惠活动", ((TextView) promotions.findViewById(R.id.title)).getText().toString());
        RecyclerView promotionList = promotions.findViewById(R.id.recyclerView);
        assertTrue(Backend.idleUntil(() -> promotionList.getAdapter().getItemCount() == 1
                && promotionList.findViewHolderForAdapterPosition(0) != null));
        assertEquals("周末特惠", title(promotionList, 0));
    }
}
