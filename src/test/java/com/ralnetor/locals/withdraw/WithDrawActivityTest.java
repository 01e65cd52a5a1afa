/*
 * Covers withdrawal from the Mine tab in two tests. In the first, the user has no bank account, so
 * the withdraw screen prompts for one. The form rejects a short card number and then saves the
 * account, and is reopened to change the bank with the holder's name locked. The amount is then
 * checked against the balance on the client, and the withdrawal lowers the balance, adds a
 * withdraw row and appears in the bill list. The second test checks the server refusing an amount
 * the client let through, and that cancelling the missing-account prompt closes the screen. Money
 * is held in units of one ten-thousandth: 500000 is shown as 50.00.
 */
package com.ralnetor.locals.withdraw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.ralnetor.locals.Backend;
import com.ralnetor.locals.R;
import com.ralnetor.locals.bill.BillActivity;
import com.ralnetor.locals.main.MainActivity;
import com.ralnetor.locals.main.mine.MineFragment;
import com.ralnetor.locals.main.mine.Tabs;
import com.ralnetor.locals.stub.Accounts;
import com.ralnetor.locals.stub.StubServer;
import com.ralnetor.locals.util.SharedPreferencesUtil;
import com.ralnetor.locals.withdraw.info.CreateWithDrawInfoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * Withdrawing from the Mine tab: the bank account asked for when missing and changed later, the
 * amount checked against the balance, the balance dropping and the bill showing it.
 */
@RunWith(RobolectricTestRunner.class)
public class WithDrawActivityTest {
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

    private static void type(android.app.Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Runs the whole stop-and-restart lifecycle so the withdraw screen comes back to the front, as
     * it would once the form closes, and loads the account again.
     */
    private static void restart(ActivityController<?> screen) {
        screen.pause().stop().restart().start().resume();
    }

    @Test
    public void bankAccountIsAddedAndChangedThenTheBalanceDropsByTheWithdrawal() throws Exception {
        Accounts.User user = Tabs.login("13900000401");
        // Set before the main screen starts, so the first balance load already sees it.
        user.balance = 500000;
        ActivityController<MainActivity> mainScreen = Tabs.start();
        MainActivity main = mainScreen.get();
        MineFragment mine = Tabs.tab(main, R.id.radioBtnMine, MineFragment.class);
        TextView money = mine.getView().findViewById(R.id.money);
        assertTrue(Backend.idleUntil(() -> "50.00".equals(money.getText().toString())));

        Intent toWithdraw = Tabs.clickAndGetStarted(main, mine.getView().findViewById(R.id.withdraw));
        // The Mine tab passes the balance to the withdraw screen as a double in whole units, 50.0,
        // which the screen then shows as 50.0 rather than 50.00.
        assertEquals(50.0, toWithdraw.getDoubleExtra("money", 0), 0.0);
        ActivityController<WithDrawActivity> withdrawScreen = Tabs.open(WithDrawActivity.class, toWithdraw);
        WithDrawActivity withdraw = withdrawScreen.get();
        assertEquals("50.0", ((TextView) withdraw.findViewById(R.id.canwithdraw)).getText().toString());

        // no bank account yet: the prompt leads to the form
        assertTrue(Backend.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.queding) != null));
        Dialog prompt = ShadowDialog.getLatestDialog();
        CreateWithDrawInfoActivity create = Tabs.open(CreateWithDrawInfoActivity.class,
                Tabs.clickAndGetStarted(withdraw, prompt.findViewById(R.id.queding))).get();
        // When creating an account, the holder's name field is shown and editable.
        assertEquals(View.VISIBLE, create.findViewById(R.id.name).getVisibility());
        type(create, R.id.phone, "1234");
        type(create, R.id.kaihuhang, "中国工商银行");
        type(create, R.id.name, "王小明");
        Backend.click(create.findViewById(R.id.save));
        // A four-digit card number is refused with the wrong-card-number toast.
        assertTrue(Backend.idleUntil(() -> "请输入正确的银行卡号".equals(ShadowToast.getTextOfLatestToast())));
        type(create, R.id.phone, "6222020200112233445");
        Backend.click(create.findViewById(R.id.save));
        assertTrue(Backend.idleUntil(create::isFinishing));
        assertEquals("创建成功", ShadowToast.getTextOfLatestToast());
        // The saved card lands on the user record once the form has closed with its success toast.
        assertEquals("6222020200112233445", user.bankCard);

        // Back on the withdraw screen after the restart, the change link appears once the new
        // account has loaded.
        restart(withdrawScreen);
        View change = withdraw.findViewById(R.id.change);
        assertTrue(Backend.idleUntil(() -> change.getVisibility() == View.VISIBLE));
        CreateWithDrawInfoActivity edit = Tabs.open(CreateWithDrawInfoActivity.class,
                Tabs.clickAndGetStarted(withdraw, change)).get();
        assertEquals("王小明", ((TextView) edit.findViewById(R.id.tvName)).getText().toString());
        // When editing, the name appears read-only in tvName and the editable field is hidden. The
        // realName check below confirms it stayed the same.
        assertEquals(View.GONE, edit.findViewById(R.id.name).getVisibility());
        assertEquals("中国工商银行", ((EditText) edit.findViewById(R.id.kaihuhang)).getText().toString());
        type(edit, R.id.kaihuhang, "中国建设银行");
        Backend.click(edit.findViewById(R.id.save));
        assertTrue(Backend.idleUntil(edit::isFinishing));
        assertEquals("中国建设银行", user.bankName);
        assertEquals("王小明", user.realName);
        // Brings the withdraw screen back to the front before amounts are tried, since the edit
        // form was on top.
        restart(withdrawScreen);

        // empty, then more than the balance, are refused; then 12.5 goes out
        Backend.click(withdraw.findViewById(R.id.withdraw));
        // An empty amount is refused on the client, so no wait is needed.
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());
        type(withdraw, R.id.money, "60");
        Backend.click(withdraw.findViewById(R.id.withdraw));
        // 60 is more than the 50.0 passed in, so the client refuses it and the balance stays at
        // 500000.
        assertEquals("不能超过可提现金额", ShadowToast.getTextOfLatestToast());
        assertEquals(500000, user.balance);
        type(withdraw, R.id.money, "12.5");
        Backend.click(withdraw.findViewById(R.id.withdraw));
        assertTrue(Backend.idleUntil(withdraw::isFinishing));
        assertEquals("提现成功", ShadowToast.getTextOfLatestToast());
        // 12.5 is 125000 units, so 500000 minus 125000 leaves 375000, shown later as 37.50.
        assertEquals(375000, user.balance);
        // Exactly one withdraw row exists for this user, carrying the amount in the same units and
        // the card in use at the time.
        List<JSONObject> rows = server.db.where("withdraw", w -> w.getIntValue("userId") == user.id);
        assertEquals(1, rows.size());
        assertEquals(125000, rows.get(0).getLongValue("amount"));
        assertEquals("6222020200112233445", rows.get(0).getString("bankCard"));

        // back on the Mine tab the balance is reloaded, and the bill lists the withdrawal
        mainScreen.pause().resume();
        assertTrue(Backend.idleUntil(() -> "37.50".equals(money.getText().toString())));
        BillActivity bill = Tabs.open(BillActivity.class, Tabs.clickAndGetStarted(main, mine.getView().findViewById(R.id.bill))).get();
        RecyclerView list = bill.findViewById(R.id.recyclerView);
        // Waits for both the adapter count and a laid-out child, since the row's views are read
        // next.
        assertTrue(Backend.idleUntil(() -> list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1));
        View row = list.getChildAt(0);
        // The title names the bank chosen in the edit and the card's last four digits, 3445. The
        // amount carries a minus sign and two decimals.
        assertEquals("提现到中国建设银行(3445)", ((TextView) row.findViewById(R.id.title)).getText().toString());
        assertEquals("-12.50", ((TextView) row.findViewById(R.id.money)).getText().toString());
        // With a row present, the empty view stays hidden.
        assertEquals(View.GONE, bill.findViewById(R.id.empty).getVisibility());
    }

    @Test
    public void theServerRefusesMoreThanTheBalanceAndCancellingThePromptCloses() throws Exception {
        Accounts.User user = Tabs.login("13900000402");
        // The account fields are filled before the screen opens, so it finds an account and shows
        // the change link instead of the prompt.
        user.bankName = "招商银行";
        user.bankCard = "6214830100001111";
        user.realName = "李四";
        user.balance = 100000;
        // the amount the caller passed is older than the balance: the server still checks it
        WithDrawActivity withdraw = Robolectric.buildActivity(WithDrawActivity.class,
                new Intent().putExtra("money", 50.0)).setup().get();
        // Waiting for the change link makes sure the account load has finished before an amount is
        // typed.
        assertTrue(Backend.idleUntil(() -> withdraw.findViewById(R.id.change).getVisibility() == View.VISIBLE));
        type(withdraw, R.id.money, "20");
        Backend.click(withdraw.findViewById(R.id.withdraw));
        // 20 is under the 50.0 passed in, so the client sends it, but the balance of 100000 is
        // only 10.00. The server refuses it with its own toast.
        assertTrue(Backend.idleUntil(() -> "提现金额不能超过余额".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(withdraw.isFinishing());
        assertEquals(100000, user.balance);
        // A refused withdrawal writes no bill row for the user.
        assertTrue(server.db.where("bill", b -> b.getIntValue("userId") == user.id).isEmpty());

        // A second user whose bank details this test never sets; the screen for this user waits
        // for the prompt below.
        Tabs.login("13900000403");
        WithDrawActivity noAccount = Robolectric.buildActivity(WithDrawActivity.class,
                new Intent().putExtra("money", 0.0)).setup().get();
        assertTrue(Backend.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.cancel) != null));
        Backend.click(ShadowDialog.getLatestDialog().findViewById(R.id.cancel));
        // Cancelling the prompt finishes the screen at once, checked without waiting, and starts
        // nothing.
        assertTrue(noAccount.isFinishing());
        assertEquals(null, shadowOf(noAccount).getNextStartedActivity());
    }
}
