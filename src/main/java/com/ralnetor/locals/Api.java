package com.ralnetor.locals;

import com.ralnetor.locals.main.UserInfo;
import com.ralnetor.locals.net.AllDateObject;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * The backend's requests, relative to RetrofitUtil's base URL. Map parameters go as a JSON body
 * on writes and as query parameters on reads; a String parameter is a relative path the caller
 * builds ("v1/...").
 */
public interface Api {

    @POST("v1/user/login")
    Call<AllDateObject<String>> login(@Body Map<String, Object> params);

    @GET("v1/user/token")
    Call<AllDateObject<String>> token();

    @POST
    Call<AllDateObject<String>> registrationIdJPsh(@Url String path);

    @POST("v1/sms/code")
    Call<AllDateObject<String>> getCode(@Body Map<String, Object> params);

    @POST("v1/user/register")
    Call<AllDateObject<String>> register(@Body Map<String, Object> params);

    @POST("v1/sms/verify-code")
    Call<AllDateObject<String>> getCodeYZ(@Body Map<String, Object> params);

    @POST("v1/user/forget-password")
    Call<AllDateObject<String>> forgetPwd(@Body Map<String, Object> params);

    @POST("v1/user/pay-password")
    Call<AllDateObject<String>> payPwd(@Body Map<String, Object> params);

    @GET("v1/user/info")
    Call<AllDateObject<UserInfo>> userInfo();

    @GET("v1/message/count")
    Call<AllDateObject<String>> getMsgCount(@QueryMap Map<String, Object> params);
}
