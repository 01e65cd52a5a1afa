package com.ralnetor.locals;

import com.alibaba.fastjson.JSONObject;
import com.ralnetor.locals.stub.Accounts;
import com.ralnetor.locals.stub.StubServer;

/**
 * Test data for the ad-task screens, put into the stub backend's tables the way its endpoints
 * keep them: accounts with a WeChat account application, businesses and their published tasks.
 */
public final class TaskData {
    private TaskData() {
    }

    /** A new account (password 123456) whose WeChat account is approved with these friends. */
    public static String taker(StubServer server, int partialSex, int friendCount) {
        Accounts.User u = newUser(server);
        u.wechatAuthStatus = 1;
        JSONObject w = new JSONObject();
        w.put("userId", u.id);
        w.put("partialSex", partialSex);
        w.put("friendCount", friendCount);
        w.put("wechatId", "wx" + u.tel);
        server.db.insert("wechatAuth", w);
        return u.tel;
    }

    /** A new account (password 123456) owning a business of that name. */
    public static String merchant(StubServer server, String businessName) {
        Accounts.User u = newUser(server);
        JSONObject b = new JSONObject();
        b.put("userId", u.id);
        b.put("name", businessName);
        server.db.insert("business", b);
        return u.tel;
    }

    public static Accounts.User newUser(StubServer server) {
        for (int i = 1; ; i++) {
            String tel = String.format("1370000%04d", i);
            if (server.accounts.user(tel) == null) {
                return server.accounts.addUser(tel, Accounts.md5("123456"));
            }
        }
    }

    /** A published task of the merchant (null: of nobody's account), price 5 yuan. */
    public static JSONObject task(StubServer server, String merchantTel, String title, int areaId, int partialSex,
                                  int friendsLv, int maxNum, int subTime) {
        JSONObject t = new JSONObject();
        t.put("title", title);
        t.put("content", title + "：转发到朋友圈，保留" + subTime + "小时");
        t.put("pictures", "p1.jpg,p2.jpg");
        t.put("exempli", "sample.jpg");
        t.put("areaId", areaId);
        t.put("partialSex", partialSex);
        t.put("friendsLv", friendsLv);
        t.put("price", 50000L);
        t.put("maxNum", maxNum);
        t.put("applyNum", 0);
        t.put("subTime", subTime);
        t.put("status", 1);
        t.put("userId", merchantTel == null ? 0 : server.accounts.user(merchantTel).id);
        t.put("businessName", "测试商家");
        return server.db.insert("task", t);
    }
}
