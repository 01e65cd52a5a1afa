/*
 * Registration screen: it collects phone number, SMS code, password and an optional inviter value,
 * validates them locally, and passes them to RegisterPresenter. Results come back through
 * successGetCode, successRegister and onError. A 60-second countdown gates repeat code requests
 * through canGet. An overlay with an embedded WebView shows the privacy page, and declining it
 * closes the screen. On successful registration it opens the login screen in a cleared task.
 */
package com.ralnetor.locals.register;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralnetor.locals.R;
import com.ralnetor.locals.login.LoginActivity;
import com.ralnetor.locals.util.MD5Util;
import com.ralnetor.locals.util.MethodUtils;
import com.ralnetor.locals.util.SPUtils;
import com.dorrito.common.base.BaseMvpActivity;
import com.blankj.utilcode.util.ActivityUtils;

import java.util.Map;

public class RegisterActivity extends BaseMvpActivity<RegisterPresenter> implements RegisterConstract.View {

    @BindView(R.id.edit_yaoqing)
    EditText editYaoqing;
    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(R.id.edit_mes)
    EditText editMes;
    @BindView(R.id.edit_psd)
    EditText editPsd;
    @BindView(R.id.getcode)
    TextView getcode;
    @BindView(R.id.tv_login)
    TextView tvLogin;

    @BindView(R.id.view)
    View view;
    @BindView(R.id.pop_yinsi)
    RelativeLayout pop_yinsi;

    @BindView(R.id.fl_back)
    FrameLayout flBack;
    @BindView(R.id.webView)
    WebView webView;

    private String tel;
    private String verifyCode;
    private String inviter;
    private String password;
    private  String city;
    private String district;
    private String lat;
    private String lng;


    /**
     * Reused by every register tap; each tap overwrites the same eight keys, so values from an
     * earlier attempt are replaced rather than accumulated.
     */
    private Map<String, Object> params = new ArrayMap<>();
    /**
     * Holds only the "tel" key for code requests and is overwritten on each request.
     */
    private Map<String, Object> paramscode = new ArrayMap<>();


    /**
     * True while a new code may be requested; the countdown sets it false on each tick and true
     * again on finish.
     */
    private boolean canGet = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        setDarkStatusIcon(true);

    }


    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        WebSettings setting = webView.getSettings();
        // JavaScript and DOM storage are enabled for the privacy page loaded just below.
        setting.setJavaScriptEnabled(true);
        setting.setJavaScriptCanOpenWindowsAutomatically(true);
        setting.setDomStorageEnabled(true);  // 某些js代码需要通过此方式来开启web本地缓存功能
        setting.setCacheMode(WebSettings.LOAD_DEFAULT);
        setting.setDefaultTextEncodingName("UTF-8");// 设置编码格式
        webView.loadUrl("https://api.app.example/privacy-agreement.html");

        flBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(),LoginActivity.class));
                ActivityUtils.finishActivity(RegisterActivity.this);
            }
        });

        // The "yinsi" control opens the overlay. "queding" and a tap on the overlay itself hide it
        // again, while "butongyi" finishes the whole activity.
        findViewById(R.id.yinsi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop_yinsi.setVisibility(View.VISIBLE);
            }
        });

        findViewById(R.id.queding).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop_yinsi.setVisibility(View.GONE);
            }
        });

        findViewById(R.id.butongyi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Declining finishes the activity outright, with no navigation elsewhere.
                ActivityUtils.finishActivity(mActivity);
            }
        });

        pop_yinsi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop_yinsi.setVisibility(View.GONE);
            }
        });

        getcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (canGet) {
                    // The phone number is checked before the timer starts, so an invalid entry
                    // does not lock the button for a minute.
                    if (!MethodUtils.isMobile(editPhone.getText().toString())) {
                        RegisterActivity.this.showToast("请输入正确的手机号");
                        return;
                    }

                    paramscode.put("tel", editPhone.getText().toString());

                    // The countdown runs 60000 ms with a 1000 ms step. Integer division drops the
                    // fraction, so for example 59400 ms remaining shows "59".
                    CountDownTimer countDownTimer = new CountDownTimer(1000 * 60, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            // canGet turns false on the first tick rather than at start().
                            canGet = false;
                            getcode.setText(millisUntilFinished / 1000 + "");
                        }

                        @Override
                        public void onFinish() {
                            getcode.setText("重新获取");
                            canGet = true;
                        }
                    };
                    countDownTimer.start();
                    // The countdown starts before the request and runs regardless of the request's
                    // outcome, so a failed request still blocks retries for the full minute.
                    presenter.getCode(paramscode);

                } else {
                    Toast.makeText(getContext(), "请勿重复获取验证码", Toast.LENGTH_SHORT).show();
                }
            }
        });


        /**
         * 注册
         */
        tvLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: phone format, then SMS code, then password. The first
                // failure shows a toast and stops, and the inviter field is never checked, so it
                // may be empty.
                if (!MethodUtils.isMobile(editPhone.getText().toString())) {
                    RegisterActivity.this.showToast("请输入正确的手机号");
                    return;
                }
                if (TextUtils.isEmpty(editMes.getText().toString())) {
                    RegisterActivity.this.showToast("请输入短信验证码！");
                    return;

                }
                if (TextUtils.isEmpty(editPsd.getText().toString())) {
                    RegisterActivity.this.showToast("请设置登录密码！");
                    return;
                }

                  // The password goes into the map only after passing through MD5Util, never as
                  // typed.
                  params.put("password", MD5Util.getMD5Str(editPsd.getText().toString()));
                  // Location comes from preferences and defaults to an empty string when unset.
                  // The stored keys "latitude" and "longitude" are sent under the names "lat" and
                  // "lng".
                  params.put("city",SPUtils.getStringValue(getContext(),"city",""));
                  params.put("district",SPUtils.getStringValue(getContext(),"district",""));
                  params.put("lat",SPUtils.getStringValue(getContext(),"latitude",""));
                  params.put("lng",SPUtils.getStringValue(getContext(),"longitude",""));

                params.put("tel", editPhone.getText().toString());
                params.put("verifyCode", editMes.getText().toString());
                params.put("inviter", editYaoqing.getText().toString());

                presenter.register(params);
            }
        });
    }


    @Override
    protected RegisterPresenter createPresenter() {
        return new RegisterPresenter();
    }

    @Override
    public void onError(String error) {
        showToast(error);
    }

    @Override
    public void successGetCode(String result) {

        // The code request's result is only logged; nothing on screen changes beyond the
        // countdown.
        Log.e("----", "获取验证码：" + result);
    }

    @Override
    public void successRegister(String result) {
        Toast.makeText(getContext(), "注册成功,请登录", Toast.LENGTH_SHORT).show();
        // NEW_TASK together with CLEAR_TASK removes the register screen and everything below it,
        // so back does not return here.
        startActivity(new Intent(getContext(), LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    @Override
    public Context getContext() {
        return RegisterActivity.this;
    }
}
