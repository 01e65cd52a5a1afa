package com.ralnetor.locals.main.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.ralnetor.locals.Backend;
import com.ralnetor.locals.R;
import com.ralnetor.locals.main.MainActivity;
import com.ralnetor.locals.main.home.HomeFragment;
import com.ralnetor.locals.stub.Accounts;
import com.ralnetor.locals.stub.StubServer;
import com.ralnetor.locals.util.SharedPreferencesUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The Mine tab from the app's start: the user's name, balance and member badge, reloaded each
 * time the tab shows again, and the business entry following the user's own business.
 */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {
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

    private static MineFragment showAgain(MainActivity main) {
        Tabs.tab(main, R.id.radioBtnHome, HomeFragment.class);
        return Tabs.tab(main, R.id.radioBtnMine, MineFragment.class);
    }

    @Test
    public void theUserIsShownAndReloadedWhenTheTabShowsAgain() throws Exception {
        Accounts.User user = Tabs.login("13900000701");
        MainActivity main = Tabs.start().get();
        MineFragment mine = Tabs.tab(main, R.id.radioBtnMine, MineFragment.class);
        TextView name = mine.getView().findViewById(R.id.name);
        TextView money = mine.getView().findViewById(R.id.money);
        assertTrue(Backend.idleUntil(() -> "0701".equals(name.getText().toString())));
        assertEquals("0.00", money.getText().toString());
        assertEquals(View.GONE, mine.getView().findViewById(R.id.huiyuan).getVisibility());
        // the start's own userInfo reply may still be on its way: it would overwrite the new values
        Backend.awaitReplies();

        user.nickname = "阿明";
        user.balance = 123400;
        user.level = 1;
        showAgain(main);
        assertTrue(Backend.idleUntil(() -> "阿明".equals(name.getText().toString())));
        assertEquals("12.34", money.getText().toString());
        assertEquals(View.VISIBLE, mine.getView().findViewById(R.id.huiyuan).getVisibility());
    }
}
