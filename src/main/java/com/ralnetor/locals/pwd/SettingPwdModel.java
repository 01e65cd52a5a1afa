package com.ralnetor.locals.pwd;

import com.ralnetor.locals.Api;
import com.ralnetor.locals.net.AllDateObject;
import com.ralnetor.locals.net.AllNetCallBack;
import com.ralnetor.locals.net.INetworkCallback;
import com.ralnetor.locals.net.RetrofitUtil;

import java.util.Map;

import retrofit2.Response;

/**
 * The SMS code and the new password go through the same requests as a forgotten password
 * (code type "10", then tel, verifyCode and the new password).
 */
public class SettingPwdModel implements SettingPwdConstract.Model {

    @Override
    public void getCode(Map<String, Object> params, final INetworkCallback callback) {
        RetrofitUtil.createApi(Api.class).getCodeYZ(params).enqueue(new AllNetCallBack<String>() {
            @Override
            public void getData(AllDateObject<String> allDateObject) {
                callback.success(allDateObject.getData());
            }

            @Override
            public void error(Response<AllDateObject<String>> baseModel) {
                callback.fail(baseModel.body().getMsg());
            }
        });
    }

    @Override
    public void settingPwd(Map<String, Object> params, final INetworkCallback callback) {
        RetrofitUtil.createApi(Api.class).forgetPwd(params).enqueue(new AllNetCallBack<String>() {
            @Override
            public void getData(AllDateObject<String> allDateObject) {
                callback.success(allDateObject.getData());
            }

            @Override
            public void error(Response<AllDateObject<String>> baseModel) {
                callback.fail(baseModel.body().getMsg());
            }
        });
    }
}
