/*
 * Part of the stub backend (see StubServer), the stand-in for the app's backend, which can't be had here.
 */
package com.ralnetor.locals.stub;

import com.alibaba.fastjson.JSONObject;

import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * The stub backend's accounts: users, SMS codes (a fresh random one per request), login tokens
 * (valid for a week, refreshed by v1/user/token), the pay password, the user's messages (table
 * "message") and the balance with its bill (table "bill").
 */
public class Accounts {
    public static final long TOKEN_LIFE_MS = 7L * 24 * 3600 * 1000;

    public static final class User {
        public int id;
        public String tel;
        public String password;
        public String payPass;
        public String nickname;
        public String headImg = "";
        public String city;
        public String district;
        public long balance;
        public int level;
        public int wechatAuthStatus = -1;
        public String registrationId;
        /** 0 not given, 1 male, 2 female. */
        public int sex;
        public String birthday;
        /** The signature. */
        public String remark;
        /** The industry picked on the profile screen, or null. */
        public Long professionId;
        /** Where withdrawals go; the real name is fixed once given. */
        public String bankName;
        public String bankCard;
        public String realName;
    }

    private final Db db;

    private final SecureRandom random = new SecureRandom();
    private final Map<String, User> users = new HashMap<>();
    private final Map<String, User> tokens = new HashMap<>();
    private final Map<String, Long> tokenIssued = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private int nextId = 1;

    Accounts(StubServer server) {
        db = server.db;
        server.route("POST", "v1/user/login", false, this::login);
        server.route("GET", "v1/user/token", true, r -> issueToken(r.user));
        server.route("POST", "v1/user/registration/*", true, r -> {
            r.user.registrationId = r.tail();
            return "ok";
        });
        server.route("POST", "v1/sms/code", false, r -> sendCode(r.param("tel"), "register"));
        server.route("POST", "v1/sms/verify-code", false, this::sendVerifyCode);
        server.route("POST", "v1/user/register", false, this::register);
        server.route("POST", "v1/user/forget-password", false, this::forgetPassword);
        server.route("POST", "v1/user/pay-password", true, r -> {
            checkCode(r.user.tel, "4", r.param("verifyCode"));
            r.user.payPass = r.param("payPass");
            return "ok";
        });
        server.route("GET", "v1/user/info", true, r -> info(r.user));
        server.route("POST", "v1/message/count", true, r -> {
            int type = Integer.parseInt(r.param("type"));
            int userId = r.user.id;
            return String.valueOf(db.where("message", m -> m.getIntValue("userId") == userId
                    && m.getIntValue("type") == type && m.getIntValue("read") == 0).size());
        });
        User demo = addUser("13800000000", md5("123456"));
        demo.nickname = "本地用户";
        bill(demo, "新用户注册奖励", 1000000);
        message(demo, 0, "欢迎使用", "注册成功，欢迎来到本地生活！");
        message(demo, 0, "安全提醒", "请勿向他人透露短信验证码和支付密码。");
        message(demo, 1, "优惠券到账", "您获得一张5元现金券，可在我的优惠券中查看。");
        message(demo, 2, "周末特惠", "本周末附近商家满50减10，快去看看吧。");
    }

    /** Sends the user a message: type 0 system, 1 service, 2 promotion; unread until listed. */
    public JSONObject message(User u, int type, String title, String content) {
        JSONObject m = new JSONObject();
        m.put("userId", u.id);
        m.put("type", type);
        m.put("read", 0);
        m.put("title", title);
        m.put("content", content);
        m.put("createTime", now());
        return db.insert("message", m);
    }

    /**
     * Changes the balance by the amount (1/10000 yuan; money out is negative) and writes the bill
     * row that shows it; refuses what would take the balance below zero.
     */
    public synchronized JSONObject bill(User u, String title, long amount) {
        if (u.balance + amount < 0) {
            throw new StubServer.Refused("余额不足");
        }
        u.balance += amount;
        JSONObject b = new JSONObject();
        b.put("userId", u.id);
        b.put("title", title);
        b.put("amount", amount);
        b.put("createTime", now());
        return db.insert("bill", b);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    public synchronized User user(String tel) {
        return users.get(tel);
    }

    public synchronized User addUser(String tel, String passwordMd5) {
        User u = new User();
        u.id = nextId++;
        u.tel = tel;
        u.password = passwordMd5;
        u.nickname = tel.substring(tel.length() - 4);
        users.put(tel, u);
        return u;
    }

    /** The last SMS code sent to the number for the purpose ("register", "10", "4"). */
    public synchronized String lastCode(String tel, String type) {
        return codes.get(tel + "/" + type);
    }

    /** Ages every token of the user past its life, as if a week had gone by. */
    public synchronized void expireTokens(String tel) {
        for (Map.Entry<String, User> e : tokens.entrySet()) {
            if (e.getValue().tel.equals(tel)) {
                tokenIssued.put(e.getKey(), 0L);
            }
        }
    }

    synchronized User byToken(String token) {
        User u = token == null ? null : tokens.get(token);
        if (u == null || System.currentTimeMillis() - tokenIssued.get(token) > TOKEN_LIFE_MS) {
            return null;
        }
        return u;
    }

    private String issueToken(User u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u);
        tokenIssued.put(token, System.currentTimeMillis());
        return token;
    }

    private Object login(StubServer.Req r) {
        User u = users.get(r.param("username"));
        if (u == null || !u.password.equals(r.param("password"))) {
            throw new StubServer.Refused("账号或密码错误");
        }
        return issueToken(u);
    }

    private String sendCode(String tel, String type) {
        if (tel == null || !tel.matches("1[3-9]\\d{9}")) {
            throw new StubServer.Refused("请输入正确的手机号");
        }
        if (type.equals("register") && users.containsKey(tel)) {
            throw new StubServer.Refused("该手机号已注册");
        }
        if (!type.equals("register") && !users.containsKey(tel)) {
            throw new StubServer.Refused("该手机号未注册");
        }
        codes.put(tel + "/" + type, String.format("%06d", random.nextInt(1000000)));
        return "验证码已发送";
    }

    /** type 10: reset the login password (tel given); type 4: set the pay password (the caller's number). */
    private Object sendVerifyCode(StubServer.Req r) {
        String tel = r.param("tel");
        if (tel == null) {
            if (r.user == null) {
                throw new StubServer.Refused("请先登录");
            }
            tel = r.user.tel;
        }
        return sendCode(tel, r.param("type"));
    }

    private void checkCode(String tel, String type, String code) {
        String sent = codes.get(tel + "/" + type);
        if (sent == null || !sent.equals(code)) {
            throw new StubServer.Refused("验证码错误");
        }
        codes.remove(tel + "/" + type);
    }

    private Object register(StubServer.Req r) {
        String tel = r.param("tel");
        checkCode(tel, "register", r.param("verifyCode"));
        User u = addUser(tel, r.param("password"));
        u.city = r.param("city");
        u.district = r.param("district");
        return "注册成功";
    }

    private Object forgetPassword(StubServer.Req r) {
        String tel = r.param("tel");
        checkCode(tel, "10", r.param("verifyCode"));
        users.get(tel).password = r.param("password");
        return "ok";
    }

    /** The fields UserInfo reads; the balance is in 1/10000 yuan. */
    private Object info(User u) {
        JSONObject o = new JSONObject();
        o.put("id", u.id);
        o.put("tel", Long.parseLong(u.tel));
        o.put("username", u.tel);
        o.put("nickname", u.nickname);
        o.put("headImg", u.headImg);
        o.put("balance", u.balance);
        o.put("level", u.level);
        o.put("wechatAuthStatus", u.wechatAuthStatus);
        o.put("registrationId", u.registrationId);
        o.put("isSetPayPass", u.payPass == null ? 0 : 1);
        o.put("city", u.city);
        o.put("district", u.district);
        o.put("sex", u.sex);
        o.put("birthday", u.birthday);
        o.put("remark", u.remark);
        return o;
    }

    public static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
