/*
 * Adds a new TaskFragment or OrderFragment directly into MainActivity's homeContainer, with no
 * token stored, and checks its tabs, the pager page behind each tab, and that hiding then showing
 * leaves it visible. Pages are found by class among the fragment's child fragments. Each step runs
 * the main looper so page creation and posted loads complete. With nobody signed in, the list
 * requests are refused, so both tests also wait for the server-error toast.
 */
package com.ralnetor.locals.main.task;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ralnetor.locals.Backend;
import com.ralnetor.locals.R;
import com.ralnetor.locals.util.SharedPreferencesUtil;
import com.ralnetor.locals.main.MainActivity;
import com.ralnetor.locals.main.order.AllFrag;
import com.ralnetor.locals.main.order.DoneFrag;
import com.ralnetor.locals.main.order.OrderFragment;
import com.ralnetor.locals.main.order.PayDoneFrag;
import com.ralnetor.locals.main.order.WaitPayFrag;
import com.ralnetor.locals.main.order.WaitUseFrag;
import com.ralnetor.locals.util.SharedPreferencesUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The Task and Orders tabs open inside MainActivity with their pages. */
@RunWith(RobolectricTestRunner.class)
public class TaskFragmentTest {
    private MainActivity main;

    @Before
    public void setUp() {
        // Called before MainActivity is built; its result isn't kept here.
        Backend.server();
        // An empty token makes the list requests go out unauthenticated, which is what yields the
        // error toasts.
        SharedPreferencesUtil.setToken("");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        Backend.reset();
    }

    private void attach(Fragment tab) {
        // commitNow adds the fragment at once; idling then runs the work it posted, such as
        // creating its pager pages.
        main.getSupportFragmentManager().beginTransaction().add(R.id.homeContainer, tab).commitNow();
        shadowOf(getMainLooper()).idle();
    }

    /** Hides then reveals the tab, the way MainActivity switches tabs. */
    private void hideAndShow(Fragment tab) {
        FragmentManager fm = main.getSupportFragmentManager();
        // Two separate immediate commits, so the fragment really passes through the hidden state
        // before it is shown again.
        fm.beginTransaction().hide(tab).commitNow();
        fm.beginTransaction().show(tab).commitNow();
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Gives the first child fragment of the type, or null when the pager hasn't created it yet.
     */
    private static Fragment pageOf(Fragment tab, Class<?> type) {
        for (Fragment f : tab.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f;
            }
        }
        return null;
    }

    @Test
    public void taskTabShowsTheInProgressAndRejectedPages() {
        TaskFragment task = new TaskFragment();
        attach(task);

        TabLayout tabs = task.getView().findViewById(R.id.tabLayout);
        assertEquals(2, tabs.getTabCount());
        assertEquals("进行中", tabs.getTabAt(0).getText().toString());
        assertEquals("已驳回", tabs.getTabAt(1).getText().toString());
        Fragment doing = pageOf(task, DoingFrag.class);
        assertNotNull(doing);
        assertNotNull(doing.getView().findViewById(R.id.recyclerView));
        // The in-progress page asks for its list on opening; nobody is signed in, so the
        // backend refuses (HTTP 401) and the page reports the server error.
        assertTrue(Backend.idleUntil(() -> "服务器开小差了，请稍后再试".equals(ShadowToast.getTextOfLatestToast())));

        ViewPager pager = task.getView().findViewById(R.id.viewpager);
        // After the switch to the second page, the selected tab is checked to follow the pager.
        pager.setCurrentItem(1, false);
        shadowOf(getMainLooper()).idle();
        assertEquals(1, tabs.getSelectedTabPosition());
        Fragment refuse = pageOf(task, RefuseFrag.class);
        assertNotNull(refuse);
        assertNotNull(refuse.getView());

        hideAndShow(task);
        assertTrue(task.isVisible());
    }

    @Test
    public void ordersTabShowsItsFiveStatusPages() {
        SharedPreferencesUtil.setToken("");
        OrderFragment orders = new OrderFragment();
        attach(orders);

        TabLayout tabs = orders.getView().findViewById(R.id.tabLayout);
        assertEquals(5, tabs.getTabCount());
        String[] titles = {"全部", "待付款", "待收货", "待使用", "已完成"};
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], tabs.getTabAt(i).getText().toString());
        }
        ViewPager pager = orders.getView().findViewById(R.id.viewpager);
        // Page classes in the same order as the tab titles above.
        Class<?>[] pages = {AllFrag.class, WaitPayFrag.class, PayDoneFrag.class, WaitUseFrag.class, DoneFrag.class};
        for (int i = 0; i < pages.length; i++) {
            // Visiting each position makes the pager create that page before it is looked up.
            pager.setCurrentItem(i, false);
            shadowOf(getMainLooper()).idle();
            Fragment page = pageOf(orders, pages[i]);
            assertNotNull(pages[i].getSimpleName(), page);
            assertNotNull(page.getView().findViewById(R.id.recyclerView));
        }
        // The pages list the user's orders; nobody is logged in here, so the backend refuses
        // (HTTP 401) and the pages that report errors show the server error.
        assertTrue(Backend.idleUntil(() -> "服务器开小差了，请稍后再试".equals(ShadowToast.getTextOfLatestToast())));

        hideAndShow(orders);
        assertTrue(orders.isVisible());
    }
}
