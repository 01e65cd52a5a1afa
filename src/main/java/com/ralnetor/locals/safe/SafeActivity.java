/*
 * Shows the account security screen: the phone number from UserInfo.tel, a label telling whether a
 * payment password is set, and entries that open the login-password and payment-password screens.
 * The label starts from UserInfo.isSetPayPass in initView. It switches to the set text in onResume
 * once PayPwdActivity has stored 1 under the isSetPayPass preference key, so coming back from a
 * successful change updates it. Clicks reach onViewClicked through the ButterKnife binding, and
 * the pay row also gets its own listener in initView.
 */
package com.ralnetor.locals.safe;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralnetor.locals.R;
import com.ralnetor.locals.main.UserInfo;
import com.ralnetor.locals.pwd.SettingPwdActivity;
import com.ralnetor.locals.safe.paypwd.PayPwdActivity;
import com.ralnetor.locals.util.SPUtils;
import com.dorrito.common.base.BaseMvpActivity;
import com.blankj.utilcode.util.ActivityUtils;

public class SafeActivity extends BaseMvpActivity<SafePresenter> implements SafeConstract.View {

    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.payset)
    TextView payset;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saf);
        ButterKnife.bind(this);
        setDarkStatusIcon(true);
        // Concatenating with an empty string turns a null tel into the text "null" instead of
        // throwing.
        tvPhone.setText("" + UserInfo.tel);
    }

    @Override
    protected void initView() {
        // Only 0 shows the go-set text; any other value, not just 1, shows the set text.
        if (UserInfo.isSetPayPass == 0){
            payset.setText("去设置");
        }else {
            payset.setText("已设置");
        }
        findViewById(R.id.pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), PayPwdActivity.class));

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only a stored 1 changes the label; a missing key reads as 0 and leaves whatever initView
        // chose.
        if (SPUtils.getIntValue(getContext(), "isSetPayPass", 0) == 1) {
            payset.setText("已设置");
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected SafePresenter createPresenter() {
        return new SafePresenter();
    }


    @OnClick({R.id.fl_back, R.id.login, R.id.pay, R.id.phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_back:
                ActivityUtils.finishActivity(mActivity);
                break;
            case R.id.login:
                startActivity(new Intent(SafeActivity.this, SettingPwdActivity.class));
                break;
            // Pay and phone taps do nothing in this switch; the pay screen is opened by the
            // listener added in initView.
            case R.id.pay:
                break;

            case R.id.phone:
                break;
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onError(String message) {

    }
}
