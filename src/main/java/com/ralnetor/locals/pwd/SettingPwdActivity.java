/*
 * Changes the login password through the forgot-password presenter. The SMS code request goes to
 * getCode, and the confirmation goes to register with the code, the phone number and the MD5 hash
 * of the new password. The phone number is never typed; tel() reads it from UserInfo each time. A
 * 60 second CountDownTimer and the canGet flag keep the code button from sending again until the
 * countdown runs out, and onDestroy cancels the timer.
 */
package com.ralnetor.locals.pwd;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.widget.EditText;
import android.widget.TextView;

import com.ralnetor.locals.R;
import com.ralnetor.locals.forgetpwd.ForgetPwdConstract;
import com.ralnetor.locals.forgetpwd.ForgetPwdPresenter;
import com.ralnetor.locals.main.UserInfo;
import com.ralnetor.locals.util.MD5Util;
import com.dorrito.common.base.BaseMvpActivity;
import com.blankj.utilcode.util.ActivityUtils;

import java.util.Map;

/**
 * 修改登录密码: an SMS code sent to the account's own phone number, then the new password twice.
 */
public class SettingPwdActivity extends BaseMvpActivity<ForgetPwdPresenter> implements ForgetPwdConstract.View {

    private TextView phone;
    private EditText code;
    private TextView getcode;
    private EditText newpwd;
    private EditText againpwd;
    /**
     * False from a code request until the timer's onFinish, whether or not the request succeeded.
     */
    private boolean canGet = true;
    private CountDownTimer timer;
    private Map<String, Object> params = new ArrayMap<>();
    /**
     * These request bodies are reused across taps; each put overwrites the same keys, so no stale
     * entry stays.
     */
    private Map<String, Object> paramscode = new ArrayMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_pwd);
        setDarkStatusIcon(true);
        phone = findViewById(R.id.phone);
        code = findViewById(R.id.code);
        getcode = findViewById(R.id.getcode);
        newpwd = findViewById(R.id.newpwd);
        againpwd = findViewById(R.id.againpwd);
    }

    @Override
    protected void initView() {
        phone.setText(tel());
        findViewById(R.id.fl_back).setOnClickListener(v -> ActivityUtils.finishActivity(SettingPwdActivity.this));

        getcode.setOnClickListener(v -> {
            if (!canGet) {
                showToast("请勿重复获取验证码");
                return;
            }
            if (TextUtils.isEmpty(tel())) {
                showToast("未获取到手机号，请重新登录");
                return;
            }
            canGet = false;
            // The countdown starts before the request is sent and is not stopped by a failure, so
            // a failed send still waits the full minute.
            timer = new CountDownTimer(60 * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Shows whole seconds left; for example, 42,700 ms left shows 42.
                    getcode.setText(millisUntilFinished / 1000 + "");
                }

                @Override
                public void onFinish() {
                    getcode.setText("重新获取");
                    canGet = true;
                }
            }.start();
            paramscode.put("tel", tel());
            paramscode.put("type", "10");
            presenter.getCode(paramscode);
        });

        // Checks run in order and stop at the first failing one, which shows its own toast; the
        // request is sent only when all of them pass.
        findViewById(R.id.queding).setOnClickListener(v -> {
            if (TextUtils.isEmpty(tel())) {
                showToast("未获取到手机号，请重新登录");
            } else if (TextUtils.isEmpty(code.getText().toString())) {
                showToast("请输入短信验证码！");
            } else if (TextUtils.isEmpty(newpwd.getText().toString())) {
                showToast("请输入新密码！");
            } else if (TextUtils.isEmpty(againpwd.getText().toString())) {
                showToast("请再次输入新密码");
            } else if (!newpwd.getText().toString().equals(againpwd.getText().toString())) {
                showToast("新密码输入不一致");
            } else {
                // Only the MD5 hash of the new password is put in the body, never the typed text.
                params.put("password", MD5Util.getMD5Str(newpwd.getText().toString()));
                params.put("tel", tel());
                params.put("verifyCode", code.getText().toString());
                presenter.register(params);
            }
        });
    }

    /** The account's phone number, from the last user info; empty before it was loaded. */
    private String tel() {
        return UserInfo.tel == 0 ? "" : String.valueOf(UserInfo.tel);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected ForgetPwdPresenter createPresenter() {
        return new ForgetPwdPresenter();
    }

    @Override
    public void successGetCode(String data) {

    }

    @Override
    public void successRegister(String data) {
        showToast("修改密码成功");
        // Closes the page once the server has accepted the change.
        ActivityUtils.finishActivity(mActivity);
    }

    @Override
    public void onError(String msg) {
        showToast(msg);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onTick and onFinish from touching views after the activity is gone;
        // timer stays null if the code button was never used.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public Context getContext() {
        return this;
    }
}
