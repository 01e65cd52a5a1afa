/*
 * Keeps user session data in the "LOCALS" preference file, which init opens once for the whole
 * process. The token and JWT have no keys of their own: both are fields of one Header object
 * stored as a single fastjson string, so setToken and setJwt read the current Header, change one
 * field and write the whole object back. The user name and company are plain string keys. Every
 * setter and the name and company getters use spUtil without a null check, so init must run before
 * them; getUserInfo returns null instead.
 */
package com.ralnetor.locals.util;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;

public class SharedPreferencesUtil {
    private static final String SP_NAME = "LOCALS";
    private static SharedPreferences spUtil; //SharedPreferences对象
    private static JSONObject fastjson; //Fastjson对象

    /**
     * 初始化工具类
     */
    public static void init(Application application) {
        // Double-checked locking, so repeated or concurrent calls keep the first SharedPreferences
        // instance.
        if (spUtil == null) {
            synchronized (SharedPreferencesUtil.class) {
                if (spUtil == null) {
                    spUtil = application.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
                    fastjson = new JSONObject();
                }
            }
        }
    }

    private static String SP_USER_INFO = "sp_user_info";
    public static void setUserInfo(Header userInfo) {
        String json = JSONObject.toJSONString(userInfo);
        // commit writes synchronously, so a following getUserInfo on any thread sees the new JSON.
        spUtil.edit().putString(SP_USER_INFO, json).commit();
    }

    public static Header getUserInfo() {
        if(spUtil==null) {
            return null;
        }
        String json = spUtil.getString(SP_USER_INFO, "");
        // A missing or empty entry yields null, which getToken and getJwt turn into "" and the two
        // setters into a fresh Header.
        if(TextUtils.isEmpty(json)){
            return null;
        }
        return JSONObject.parseObject(json, Header.class);
    }

    private static String SP_USER_NAME = "sp_user_name";
    public static void setUserName(String Account) {
        spUtil.edit().putString(SP_USER_NAME, Account).commit();
    }

    public static String getUserName() {
        return spUtil.getString(SP_USER_NAME, "");
    }

    private static String SP_USER_COMPANY = "sp_user_company";

    public static void setUserCompany(String company) {
        spUtil.edit().putString(SP_USER_COMPANY, company).commit();
    }

    public static String getUserCompany() {
        return spUtil.getString(SP_USER_COMPANY, "");
    }

    /**
     * 设置token
     *
     * @param value
     */
    public static void setToken(String value) {
        // Read-modify-write keeps the other field: with a stored JWT "j1", setToken("t1") saves a
        // Header holding both "j1" and "t1".
        Header userInfo = getUserInfo();
        if (userInfo == null) {
            userInfo = new Header();
        }
        userInfo.setToken(value);
        setUserInfo(userInfo);
    }

    public static String getToken() {
        Header userInfo = getUserInfo();
        if (userInfo != null)
            return userInfo.getToken();
        // "" is returned only when no Header is stored; a stored Header without a token returns
        // whatever its getter gives.
        return "";
    }

    /**
     * 设置jwt
     *
     * @param jwt
     */
    public static void setJwt(String jwt) {
        Header userInfo = getUserInfo();
        if (userInfo == null) {
            userInfo = new Header();
        }
        userInfo.setAuthorization(jwt);
        setUserInfo(userInfo);
    }

    public static String getJwt() {
        Header userInfo = getUserInfo();
        if (userInfo != null)
            return userInfo.getAuthorization();
        return "";
    }
}
