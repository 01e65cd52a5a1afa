package com.ralnetor.locals.main.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSONObject;
import com.ralnetor.locals.Applicants;
import com.ralnetor.locals.Backend;
import com.ralnetor.locals.R;
import com.ralnetor.locals.applytobebusiness.ApplyToBeBusinessActivity;
import com.ralnetor.locals.businessmanager.BusinessManagerActivity;
import com.ralnetor.locals.main.MainActivity;
import com.ralnetor.locals.stub.Accounts;
import com.ralnetor.locals.stub.StubServer;
import com.ralnetor.locals.util.SharedPreferencesUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The Mine tab's business entry follows the user's application: none or pending opens the form,
 * rejected shows MainActivity's overlay with the reason (whose "apply again" reopens the form),
 * approved opens the business manager.
 */
@RunWith(RobolectricTestRunner.class)
public class MineBusinessEntryTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private StubServer server;
    private Accounts.User user;
    private MainActivity main;
    private MineFragment mine;

    @Before
    public void setUp() throws Exception {
        server = Backend.server();
        user = Applicants.newUser();
    }

    @After
    public void tearDown() {
        Applicants.removeCategory();
        SharedPreferencesUtil.setToken("");
        Backend.reset();
    }

    /** Switches to another tab and back to Mine, which reloads the user and the business state. */
    private void showMineAgain() {
        Backend.click(main.findViewById(R.id.radioBtnHome));
        Backend.click(main.findViewById(R.id.radioBtnMine));
    }

    private Intent tapBusiness() {
        Backend.click(mine.getView().findViewById(R.id.business));
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void theBusinessEntryFollowsTheApplication() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Backend.click(main.findViewById(R.id.radioBtnMine));
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) {
                mine = (MineFragment) f;
            }
        }
        assertNotNull(mine);

        // never applied: the server refuses, the entry opens the form
        showMineAgain();
        TextView name = mine.getView().findViewById(R.id.name);
        assertTrue(Backend.idleUntil(() -> user.nickname.equals(name.getText().toString())));
        long end = System.nanoTime() + 500_000_000L;
        Backend.idleUntil(() -> System.nanoTime() > end);
        assertEquals(ApplyToBeBusinessActivity.class.getName(), tapBusiness().getComponent().getClassName());

        // rejected: the overlay gives the reason; "apply again" reopens the form
        Applicants.apply(Applicants.form(tmp.getRoot(), "巷口小馆"));
        server.merchants.review(Applicants.application(user).getIntValue("id"), false, "营业执照照片模糊，请重新上传");
        showMineAgain();
        assertTrue(Backend.idleUntil(() -> mine.status == 2));
        Backend.click(mine.getView().findViewById(R.id.business));
        assertEquals(View.VISIBLE, main.findViewById(R.id.fail).getVisibility());
        assertEquals("营业执照照片模糊，请重新上传", ((TextView) main.findViewById(R.id.failRemark)).getText().toString());
        Backend.click(main.findViewById(R.id.goApply));
        assertEquals(View.GONE, main.findViewById(R.id.fail).getVisibility());
        assertEquals(ApplyToBeBusinessActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // applied again and pending: no business yet, the entry opens the form
        Applicants.apply(Applicants.form(tmp.getRoot(), "巷口小馆"));
        showMineAgain();
        assertTrue(Backend.idleUntil(() -> mine.status == 0));
        assertEquals(ApplyToBeBusinessActivity.class.getName(), tapBusiness().getComponent().getClassName());

        // approved: the business manager of the new business, in its district
        JSONObject business = server.merchants.review(Applicants.application(user).getIntValue("id"), true, null);
        showMineAgain();
        assertTrue(Backend.idleUntil(() -> mine.status == 1));
        Intent manager = tapBusiness();
        assertEquals(BusinessManagerActivity.class.getName(), manager.getComponent().getClassName());
        assertEquals(business.getIntValue("id"), manager.getIntExtra("id", 0));
        assertEquals(Applicants.DISTRICT, manager.getIntExtra("areaCode", 0));
        assertEquals(View.GONE, main.findViewById(R.id.fail).getVisibility());
    }
}
