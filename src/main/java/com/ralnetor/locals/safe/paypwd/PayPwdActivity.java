/*
 * Lets the user set the payment password. A verification code is requested from the server, then
 * the code and a new password typed twice are checked and sent. Requests go through
 * PayPwdPresenter, which calls successGetCode, successPayPwd or onError here when the reply
 * arrives. On success the activity stores 1 under the isSetPayPass preference key, which
 * SafeActivity reads in onResume, and then closes. Both request maps are fields, so each send
 * reuses and overwrites the same keys.
 */
package com.ralnetor.locals.safe.paypwd;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralnetor.locals.R;
import com.ralnetor.locals.util.MD5Util;
import com.ralnetor.locals.util.SPUtils;
import com.blankj.utilcode.util.ActivityUtils;
import com.dorrito.common.base.BaseMvpActivity;

import java.util.Map;

public class PayPwdActivity extends BaseMvpActivity<PayPwdPresenter> implements PayPwdConstract.View {

    /**
     * Gates the get-code button during the countdown; it turns false on the timer's ticks and back
     * to true in onFinish.
     */
    private boolean canGet = true;

    private Map<String, Object> params = new ArrayMap<>();
    private Map<String, Object> paramscode = new ArrayMap<>();
    @BindView(R.id.fl_back)
    FrameLayout flBack;
    @BindView(R.id.code)
    EditText code;
    @BindView(R.id.getcode)
    TextView getcode;
    @BindView(R.id.newpwd)
    EditText newpwd;
    @BindView(R.id.againpwd)
    EditText againpwd;
    @BindView(R.id.queding)
    TextView queding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_pwd);
        ButterKnife.bind(this);
        setDarkStatusIcon(true);
    }

    @Override
    protected void initView() {

        flBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.finishActivity(PayPwdActivity.this);
            }
        });
        getcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (canGet) {
                    paramscode.put("type", "4");
                    // A 60000 ms timer with 1000 ms steps shows the whole seconds left, e.g. 42000
                    // ms remaining shows 42, then restores the button text when it ends.
                    new CountDownTimer(60 * 1000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            canGet = false;
                            getcode.setText(millisUntilFinished / 1000 + "");
                        }

                        @Override
                        public void onFinish() {
                            getcode.setText("重新获取");
                            canGet = true;
                        }
                    }.start();
                    // The request is sent at once, and the countdown runs whether or not it
                    // succeeds.
                    presenter.getCode(paramscode);
                } else {
                    Toast.makeText(getContext(), "请勿重复获取验证码", Toast.LENGTH_SHORT).show();
                }

            }
        });

        queding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order and stop at the first failure: empty code, empty password,
                // empty repeat, then mismatch, so only one message shows per tap.
                if (TextUtils.isEmpty(code.getText().toString())) {
                    showToast("请输入短信验证码！");
                    return;
                }
                if (TextUtils.isEmpty(newpwd.getText().toString())) {
                    showToast("请设置密码！");
                    return;
                }
                if (TextUtils.isEmpty(againpwd.getText().toString())) {
                    Toast.makeText(getContext(), "请再次输入新密码", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!newpwd.getText().toString().equals(againpwd.getText().toString())) {
                    Toast.makeText(getContext(), "新密码输入不一致", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The new password goes through MD5Util.getMD5Str before it is put in params; the
                // verification code is sent as typed.
                params.put("payPass", MD5Util.getMD5Str(newpwd.getText().toString()));
                params.put("verifyCode", code.getText().toString());
                presenter.payPwd(params);
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected PayPwdPresenter createPresenter() {
        return new PayPwdPresenter();
    }

    @Override
    public void successGetCode(String data) {

    }

    @Override
    public void successPayPwd(String data) {
        SPUtils.putIntValue(getContext(), "isSetPayPass", 1);
        ActivityUtils.finishActivity(mActivity);
    }

    /**
     * Shows the message passed on by the presenter, for a failed code request and a failed
     * password request alike.
     */
    @Override
    public void onError(String message) {
        showToast(message);
    }

    @Override
    public Context getContext() {
        return this;
    }
}
