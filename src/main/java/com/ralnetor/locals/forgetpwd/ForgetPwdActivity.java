/*
 * Lets a user reset a password by phone number. One button requests an SMS code and starts a
 * 60-second countdown; another validates the form and submits the new password. Both actions fill
 * request maps held in fields and pass them to ForgetPwdPresenter, which reports back through
 * successGetCode, successRegister or onError. The code button and the countdown share the canGet
 * flag, which blocks a second code request while the timer runs. Views are bound with ButterKnife
 * in onCreate.
 */
package com.ralnetor.locals.forgetpwd;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralnetor.locals.R;
import com.ralnetor.locals.util.MD5Util;
import com.ralnetor.locals.util.MethodUtils;
import com.dorrito.common.base.BaseMvpActivity;
import com.blankj.utilcode.util.ActivityUtils;

import java.util.Map;

public class ForgetPwdActivity extends BaseMvpActivity<ForgetPwdPresenter> implements ForgetPwdConstract.View {

    @BindView(R.id.fl_back)
    FrameLayout flBack;
    //手机号
    @BindView(R.id.phone)
    EditText etPhone;
    //验证码
    @BindView(R.id.code)
    EditText code;
    //获取验证码
    @BindView(R.id.getcode)
    TextView getcode;
    //新密码
    @BindView(R.id.newpwd)
    EditText newpwd;
    //再次输入新密码
    @BindView(R.id.againpwd)
    EditText againpwd;
    @BindView(R.id.queding)
    TextView queding;

    /**
     * Holds the number read on the last press of the code button; the submit handler reads the
     * phone field again and does not use this value.
     */
    private String phone;
    /**
     * True when a new code may be requested; each countdown tick sets it false and the countdown's
     * finish sets it true again.
     */
    private boolean canGet=true;

    //找回密码接口参数
    private Map<String,Object> params =new ArrayMap<>();
    //验证码接口参数
    private Map<String,Object> paramscode =new ArrayMap<>();

    /*
     * 创建presenter
     * */
    @Override
    protected ForgetPwdPresenter createPresenter() {
        return new ForgetPwdPresenter();
    }

    /*
     * 设置布局并绑定控件
     * */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pwd);
        // Binding has to follow setContentView so the annotated views can be found in the inflated
        // layout; the listeners in initView depend on these fields.
        ButterKnife.bind(this);
        setDarkStatusIcon(true);
    }

    /*
     * 初始化view
     * */
    @Override
    protected void initView() {

        flBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back area closes this activity without sending anything.
                ActivityUtils.finishActivity(ForgetPwdActivity.this);
            }
        });

        //获取验证码
        getcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The number is read on every press, even while a request is blocked, but it is
                // used only when canGet allows a request.
                phone=etPhone.getText().toString();
                // While canGet is false the countdown is still running, and a toast refuses the
                // request.
                if(canGet){
                    if(!MethodUtils.isMobile(phone)){
                        showToast("请输入正确的手机号");
                    }else{
                        // The map is reused across presses, so tel and type are overwritten each
                        // time; type is always sent as "10".
                        paramscode.put("tel",phone);
                        paramscode.put("type","10");
                        //设置倒计时
                        CountDownTimer timer = new CountDownTimer(60 * 1000, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                // canGet is cleared inside the tick callback, so every tick
                                // reasserts the lock while the countdown runs.
                                canGet =false;
                                getcode.setText(millisUntilFinished / 1000 + "");
                            }
                            @Override
                            public void onFinish() {
                                getcode.setText("重新获取");
                                canGet =true;
                            }
                        };
                        // The timer starts before the request is sent, and the error path never
                        // cancels it, so the lock lasts the full minute even when the request
                        // fails.
                        timer.start();
                        presenter.getCode(paramscode);
                    }
                }else{
                    Toast.makeText(getContext(), "请勿重复获取验证码", Toast.LENGTH_SHORT).show();
                }

            }
        });

        //确定
        queding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in order and stop at the first failure: phone format, then code
                // present, then password present, then confirmation present, then the two
                // passwords equal.
                if(!MethodUtils.isMobile(etPhone.getText().toString())){
                    showToast("请输入正确的手机号");
                }else if(TextUtils.isEmpty(code.getText().toString())){
                    showToast("请输入短信验证码！");
                }else if(TextUtils.isEmpty(newpwd.getText().toString())){
                    showToast("请设置登录密码！");
                }else if(TextUtils.isEmpty(againpwd.getText().toString())){
                    Toast.makeText(getContext(), "请再次输入新密码", Toast.LENGTH_SHORT).show();
                }else if(!newpwd.getText().toString().equals(againpwd.getText().toString())){
                    Toast.makeText(getContext(), "新密码输入不一致", Toast.LENGTH_SHORT).show();
                }else{
                    // Only the MD5 hash of the new password goes into the map, under the key
                    // password, together with tel and verifyCode read fresh from the fields.
                    params.put("password", MD5Util.getMD5Str(newpwd.getText().toString()));
                    params.put("tel",etPhone.getText().toString());
                    params.put("verifyCode",code.getText().toString());
                    // register is the presenter's name for the password-reset request; its result
                    // returns through successRegister or onError.
                    presenter.register(params);
                }
            }
        });

    }

    /**
     * No data is loaded at start; the screen acts only on button presses.
     */
    @Override
    protected void initData() {

    }

    /**
     * Success only writes a log line, because the countdown already started when the button was
     * pressed.
     */
    @Override
    public void successGetCode(String str) {
        Log.e("----", "获取验证码成功");
    }

    /**
     * A successful reset shows a confirmation toast and then closes the screen.
     */
    @Override
    public void successRegister(String str) {
        Toast.makeText(getContext(), "找回密码成功", Toast.LENGTH_SHORT).show();
        //关闭当前activity
        ActivityUtils.finishActivity(mActivity);
    }

    /**
     * The message from either request is shown as a toast, and the screen stays open.
     */
    @Override
    public void onError(String msg) {
        showToast(msg);
    }


    /**
     * The activity itself serves as the Context for the toasts above.
     */
    @Override
    public Context getContext() {
        return this;
    }
}
