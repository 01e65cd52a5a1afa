/*
 * Runs the profile screen from the Mine tab against the stub accounts. A user is logged in through
 * Tabs, the screen is opened from the tab's ziliao view and its fields are filled. The saved
 * values are read back from the stub user record, the database and the uploads store. withText and
 * find locate dialog controls the test has no id for. A save that passes finishes the screen; a
 * refused one leaves it open and the record unchanged.
 */
package com.ralnetor.locals.mydata;

import static com.ralnetor.locals.main.home.HomeJobsTest.layOut;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.ralnetor.locals.Backend;
import com.ralnetor.locals.Pictures;
import com.ralnetor.locals.R;
import com.ralnetor.locals.main.MainActivity;
import com.ralnetor.locals.main.mine.MineFragment;
import com.ralnetor.locals.main.mine.Tabs;
import com.ralnetor.locals.stub.Accounts;
import com.ralnetor.locals.stub.StubServer;
import com.ralnetor.locals.util.SharedPreferencesUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/**
 * Editing the profile from the Mine tab: avatar, nickname, sex, birthday and signature saved and
 * shown back.
 */
@RunWith(RobolectricTestRunner.class)
public class MyDataActivityTest {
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

    /**
     * Depth-first, returning the first TextView whose text matches, or null; buttons match too, as
     * they are TextViews.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The same search by class, used to reach the DatePicker inside the birthday dialog.
     */
    private static View find(View view, Class<?> type) {
        if (type.isInstance(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Opens the industry dialog, its rows laid out. */
    private static View industries(MyDataActivity data) {
        Backend.click(data.findViewById(R.id.llzhiye));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The dialog's list must be laid out before its rows can be found by text.
        layOut(dialog.findViewById(R.id.recyclerView));
        return dialog;
    }

    @Test
    public void profileIsSavedWithTheUploadedAvatarAndShownBack() throws Exception {
        Accounts.User user = Tabs.login("13900000201");
        MainActivity main = Tabs.start().get();
        MineFragment mine = Tabs.tab(main, R.id.radioBtnMine, MineFragment.class);
        TextView shownName = mine.getView().findViewById(R.id.name);
        // The nickname shown before any edit is the phone's last four digits, 0201 for
        // 13900000201; waiting for it means the profile has loaded.
        assertTrue(Backend.idleUntil(() -> "0201".equals(shownName.getText().toString())));

        MyDataActivity data = Tabs.open(MyDataActivity.class,
                Tabs.clickAndGetStarted(main, mine.getView().findViewById(R.id.ziliao))).get();
        EditText name = data.findViewById(R.id.name);
        assertEquals("0201", name.getText().toString());

        // an empty nickname is refused before anything is sent
        name.setText("");
        Backend.click(data.findViewById(R.id.xiugai));
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());

        File photo = Pictures.take("avatar of 0201");
        Backend.click(data.findViewById(R.id.iv));
        // The picked photo is the avatar that ends up in the uploads store under USER_PHOTO.
        Pictures.pick(data, photo);

        name.setText("小王");
        // box2 is the choice saved as sex 2.
        Backend.click(data.findViewById(R.id.box2));
        Backend.click(data.findViewById(R.id.llshengri));
        Dialog picker = ShadowDialog.getLatestDialog();
        ((DatePicker) find(picker.getWindow().getDecorView(), DatePicker.class)).updateDate(1990, 4, 1);
        Backend.click(withText(picker.getWindow().getDecorView(), "确定"));
        assertEquals("1990-05-01", ((TextView) data.findViewById(R.id.shengri)).getText().toString());
        ((EditText) data.findViewById(R.id.qianming)).setText("热爱生活");
        View industries = industries(data);
        Backend.click(withText(industries, "教育培训"));
        Backend.click(industries.findViewById(R.id.queding));
        assertEquals("教育培训", ((TextView) data.findViewById(R.id.zhiye)).getText().toString());
        industries = industries(data); // a pick given up is not saved
        Backend.click(withText(industries, "餐饮美食"));
        // Cancelling leaves the field at 教育培训, which is what gets saved.
        Backend.click(industries.findViewById(R.id.cancle));
        Backend.click(data.findViewById(R.id.xiugai));

        // A successful save finishes the screen, so the wait ends once the reply has been handled.
        assertTrue(Backend.idleUntil(data::isFinishing));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("小王", user.nickname);
        assertEquals(2, user.sex);
        assertEquals("1990-05-01", user.birthday);
        assertEquals("热爱生活", user.remark);
        // professionId points at the profession row named by the pick.
        assertEquals("教育培训", server.db.byId("profession", user.professionId.intValue()).getString("name"));
        assertEquals("USER_PHOTO", server.uploads.purpose(user.headImg));
        // The stored avatar bytes must equal the picked file's bytes.
        assertArrayEquals(Files.readAllBytes(photo.toPath()), server.uploads.file(user.headImg));

        // shown again: the tab reloads the profile, and the screen opens with the saved values
        Tabs.tab(main, R.id.radioBtnHome, com.ralnetor.locals.main.home.HomeFragment.class);
        Tabs.tab(main, R.id.radioBtnMine, MineFragment.class);
        assertTrue(Backend.idleUntil(() -> "小王".equals(shownName.getText().toString())));
        MyDataActivity again = Tabs.open(MyDataActivity.class,
                Tabs.clickAndGetStarted(main, mine.getView().findViewById(R.id.ziliao))).get();
        assertEquals("小王", ((EditText) again.findViewById(R.id.name)).getText().toString());
        // box2 checked and box1 clear show the sex came back as 2.
        assertTrue(((CheckBox) again.findViewById(R.id.box2)).isChecked());
        assertFalse(((CheckBox) again.findViewById(R.id.box1)).isChecked());
        assertEquals("1990-05-01", ((TextView) again.findViewById(R.id.shengri)).getText().toString());
        assertEquals("热爱生活", ((EditText) again.findViewById(R.id.qianming)).getText().toString());
    }

    @Test
    public void aRefusedSaveShowsWhyAndKeepsTheProfile() throws Exception {
        Accounts.User user = Tabs.login("13900000202");
        MainActivity main = Tabs.start().get();
        MineFragment mine = Tabs.tab(main, R.id.radioBtnMine, MineFragment.class);
        assertTrue(Backend.idleUntil(() -> "0202".equals(((TextView) mine.getView().findViewById(R.id.name)).getText().toString())));
        MyDataActivity data = Tabs.open(MyDataActivity.class,
                Tabs.clickAndGetStarted(main, mine.getView().findViewById(R.id.ziliao))).get();

        ((EditText) data.findViewById(R.id.name)).setText("一二三四五六七八九十一二三四五六七");
        Backend.click(data.findViewById(R.id.xiugai));
        // Unlike the empty-name check, this toast is waited for.
        assertTrue(Backend.idleUntil(() -> "昵称不能超过16个字".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(data.isFinishing());
        // The screen stays open and the stub record keeps the old nickname.
        assertEquals("0202", user.nickname);
    }
}
