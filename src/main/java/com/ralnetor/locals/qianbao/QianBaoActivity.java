/*
 * Shows the wallet balance and opens the withdraw page with the balance as the money extra. The
 * balance on screen is always read from the static UserInfo.balance. initView shows it first, then
 * each onResume asks the presenter for fresh user info, and successUserInfo shows it again.
 */
package com.ralnetor.locals.qianbao;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.ralnetor.locals.R;
import com.ralnetor.locals.main.UserInfo;
import com.ralnetor.locals.withdraw.WithDrawActivity;
import com.dorrito.common.base.BaseMvpActivity;
import com.blankj.utilcode.util.ActivityUtils;

import java.text.DecimalFormat;

/**
 * 我的钱包: the balance (UserInfo.balance is in 1/10000 yuan), reloaded each time the screen
 * shows, and the way to withdraw it.
 */
public class QianBaoActivity extends BaseMvpActivity<QianBaoPresenter> implements QianBaoConstract.View {

    private TextView money;
    /**
     * Always two fraction digits and at least one integer digit; for example, 3.5 formats as
     * "3.50" and 0.07 as "0.07".
     */
    private final DecimalFormat df = new DecimalFormat("#####0.00");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qian_bao);
        setDarkStatusIcon(true);
        money = findViewById(R.id.money);
    }

    @Override
    protected void initView() {
        findViewById(R.id.fl_back).setOnClickListener(v -> ActivityUtils.finishActivity(QianBaoActivity.this));
        findViewById(R.id.withdraw).setOnClickListener(v ->
                startActivity(new Intent(getContext(), WithDrawActivity.class).putExtra("money", UserInfo.balance / 10000)));
        showMoney();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, such as coming back from the withdraw page, so the
        // balance is requested again each time.
        presenter.userInfo();
    }

    private void showMoney() {
        money.setText(df.format(UserInfo.balance / 10000));
    }

    @Override
    protected QianBaoPresenter createPresenter() {
        return new QianBaoPresenter();
    }

    @Override
    public void successUserInfo(UserInfo userInfo) {
        // The argument is not read; the amount comes from UserInfo.balance.
        showMoney();
    }

    @Override
    public void onError(String msg) {
        showToast(msg);
    }

    @Override
    public Context getContext() {
        return this;
    }
}
