/*
 * Login screen. It checks the phone and password fields, hashes the password with MD5 and passes
 * both to LoginPresenter. On success the token is put into the saved request header and Retrofit's
 * headers are refreshed. The phone is saved and the device's JPush registration id is sent to the
 * server. Only after that registration succeeds does it open MainActivity and finish, so the order
 * of calls is successLogin, then registrationIdJPsh, then successRegistrationIdJPush. Any failure
 * along the way comes back through onError as a toast.
 */
package com.ralnetor.locals.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.ralnetor.locals.R;
import com.ralnetor.locals.forgetpwd.ForgetPwdActivity;
import com.ralnetor.locals.main.MainActivity;
import com.ralnetor.locals.net.RetrofitUtil;
import com.ralnetor.locals.register.RegisterActivity;
import com.ralnetor.locals.util.Header;
import com.ralnetor.locals.util.MD5Util;
import com.ralnetor.locals.util.SPUtils;
import com.ralnetor.locals.util.SharedPreferencesUtil;
import com.dorrito.common.base.BaseMvpActivity;
import com.dorrito.common.utils.NetworkUtil;
import com.blankj.utilcode.util.ActivityUtils;

import java.util.Map;

public class LoginActivity extends BaseMvpActivity<LoginPresenter> implements LoginConstract.View {
    /**
     * These fields are filled by ButterKnife.bind in onCreate, so they stay null until
     * setContentView and bind have run.
     */
    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(R.id.edit_psd)
    EditText editPsd;
    @BindView(R.id.tv_forget)
    TextView tvForget;
    @BindView(R.id.tv_login)
    TextView tvLogin;


    @Override
    protected void initView() {
        // The back button closes only this activity and starts nothing.
        findViewById(R.id.fl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.finishActivity(mActivity);
            }
        });

        findViewById(R.id.tv_register).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), RegisterActivity.class);
                // CLEAR_TASK with NEW_TASK starts registration in a fresh task and clears the
                // activities already in it; the explicit finish then removes this screen as well.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                LoginActivity.this.startActivity(intent);
                ActivityUtils.finishActivity(mActivity);
            }
        });
        // Prefills the phone field with the user name that successLogin saved on the last
        // successful login.
        editPhone.setText(SharedPreferencesUtil.getUserName());
    }

    @Override
    protected void initData() {

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Must follow setContentView so that the bound ids exist in the inflated layout; it also
        // wires the tv_forget and tv_login clicks to onViewClicked.
        ButterKnife.bind(this);
    }

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    /**
     * Shows presenter failures as a toast; the model fills these from the server's msg field.
     */
    @Override
    public void onError(String msg) {
        showToast(msg);
    }

    @OnClick({R.id.tv_forget, R.id.tv_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_forget:
                startActivity(new Intent(getContext(), ForgetPwdActivity.class));
                break;
            case R.id.tv_login:
                // The checks run in order: empty account, then empty password, then no network.
                // The first one that fails shows a toast and sends nothing. Because of trim, a
                // field of only spaces counts as empty.
                String userNmae = editPhone.getText().toString().trim();
                if (TextUtils.isEmpty(userNmae)) {
                    showToast("请输入账号");
                    return;
                }
                String psd = editPsd.getText().toString().trim();
                if (TextUtils.isEmpty(psd)) {
                    showToast("请输入密码");
                    return;
                }
                if (!NetworkUtil.isNetworkAvailable(this)) {
                    showToast("无法连接网络");
                    return;
                }
                // The server gets the MD5 hash of the trimmed password, not the typed text; for
                // example " abc " is hashed as "abc".
                Map<String, Object> map = new ArrayMap<>();
                map.put("username", userNmae);
                map.put("password", MD5Util.getMD5Str(psd));
                presenter.login(map);
                break;
        }
    }


    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Order matters here. The token goes into the saved header before addRequestHeader, so later
     * requests, including the device registration below, carry it. TOKEN_TIME stores the current
     * epoch milliseconds as a string. Navigation waits for successRegistrationIdJPush, so if
     * registration fails the user stays here with an error toast.
     */
    @Override
    public void successLogin(String token) {
        Header h = SharedPreferencesUtil.getUserInfo();
        h.setAuthorization(token);
        SharedPreferencesUtil.setUserInfo(h);
        RetrofitUtil.addRequestHeader();
        SPUtils.putStringValue(getContext(),"TOKEN_TIME",System.currentTimeMillis()+"");

        // Saves the trimmed phone text, which initView prefills on the next visit.
        SharedPreferencesUtil.setUserName(editPhone.getEditableText().toString().trim());
        // Logs the JPush registration id, which is then appended to v1/user/registration/ to form
        // the path sent to the server.
        Log.e("----", "registrationId:" + JPushInterface.getRegistrationID(getContext()));
        // 注册设备id 到JPush
        presenter.registrationIdJPsh("v1/user/registration/" + JPushInterface.getRegistrationID(getContext()));
    }

    /**
     * Refreshes the stored Authorization and the request headers in the same way as successLogin,
     * but records no TOKEN_TIME and does not navigate.
     */
    @Override
    public void successToken(String token) {
        Header h = SharedPreferencesUtil.getUserInfo();
        h.setAuthorization(token);
        SharedPreferencesUtil.setUserInfo(h);
        RetrofitUtil.addRequestHeader();
    }

    /**
     * The presenter calls this once device registration succeeds. It opens MainActivity, closes
     * this screen and ignores its argument.
     */
    @Override
    public void successRegistrationIdJPush(String token) {
        startActivity(new Intent(getContext(), MainActivity.class));
        ActivityUtils.finishActivity(mActivity);
    }
}
