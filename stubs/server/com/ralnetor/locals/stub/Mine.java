/*
 * Part of the stub backend (see StubServer), the stand-in for the app's backend, which can't be had here.
 */
package com.ralnetor.locals.stub;

import com.alibaba.fastjson.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The Mine and Message tabs' endpoints, on the caller's own account: the profile, the WeChat
 * account application (table "wechatAuth"), the bank account and withdrawals (table "withdraw",
 * each one a bill row), the bill, the message lists (listing marks them read) and the caller's
 * own business (table "business", by userId).
 */
public class Mine {
    private final StubServer server;

    Mine(StubServer server) {
        this.server = server;
        server.route("POST", "v1/user/update", true, this::changeUserInfo);
        server.route("POST", "v1/user/wechat-auth", true, this::applyWechat);
        server.route("GET", "v1/withdraw/info", true, r -> withDrawInfo(r.user));
        server.route("POST", "v1/withdraw/info", true, this::createWithDrawInfo);
        server.route("POST", "v1/withdraw/apply", true, this::withDraw);
        server.route("POST", "v1/bill/list", true, r -> {
            int userId = r.user.id;
            return Db.page(newestFirst(server.db.where("bill", b -> b.getIntValue("userId") == userId)), r);
        });
        server.route("POST", "v1/message/list", true, this::messageList);
    }

    /** Nickname required; sex, birthday, signature, industry and avatar (an uploaded picture) as given. */
    private Object changeUserInfo(StubServer.Req r) {
        String nickname = trim(r.param("nickname"));
        if (nickname.isEmpty()) {
            throw new StubServer.Refused("请输入昵称");
        }
        if (nickname.length() > 16) {
            throw new StubServer.Refused("昵称不能超过16个字");
        }
        String sex = r.param("sex");
        if (sex != null && !sex.matches("[012]")) {
            throw new StubServer.Refused("性别有误");
        }
        String birthday = r.param("birthday");
        if (birthday != null && !isPastDate(birthday)) {
            throw new StubServer.Refused("生日有误");
        }
        String remark = r.param("remark");
        if (remark != null && remark.length() > 50) {
            throw new StubServer.Refused("签名不能超过50个字");
        }
        String headImg = r.param("headImg");
        if (headImg != null && server.uploads.file(headImg) == null) {
            throw new StubServer.Refused("头像不存在，请重新上传");
        }
        String professionId = r.param("professionId");
        Accounts.User u = r.user;
        u.nickname = nickname;
        if (sex != null) {
            u.sex = Integer.parseInt(sex);
        }
        if (birthday != null) {
            u.birthday = birthday;
        }
        if (remark != null) {
            u.remark = remark;
        }
        if (headImg != null) {
            u.headImg = headImg;
        }
        if (professionId != null) {
            u.professionId = Long.parseLong(professionId);
        }
        // the profile screen closes only on a msg saying it worked
        r.msg = "修改成功";
        return "ok";
    }

    /**
     * The application to take ad tasks with one's WeChat account: open while the status is -1
     * (never applied) or 2 (rejected); each field is checked in the form's order, then the status
     * becomes 0 (submitted, waiting for review).
     */
    private Object applyWechat(StubServer.Req r) {
        Accounts.User u = r.user;
        if (u.wechatAuthStatus == 0) {
            throw new StubServer.Refused("您已提交微信入驻申请，请耐心等待审核结果！");
        }
        if (u.wechatAuthStatus == 1) {
            throw new StubServer.Refused("您提交微信入驻申请已通过审核！");
        }
        String type = r.param("type");
        if (type == null || !type.matches("[12]")) {
            throw new StubServer.Refused("请选择账号类型");
        }
        String partialSex = r.param("partialSex");
        if (partialSex == null || !partialSex.matches("[012]")) {
            throw new StubServer.Refused("请选择好友性别偏向");
        }
        String ageGroup = r.param("ageGroup");
        if (ageGroup == null || !ageGroup.matches("[0-4]")) {
            throw new StubServer.Refused("请选择合适的年龄段");
        }
        String friendCount = trim(r.param("friendCount"));
        if (friendCount.isEmpty()) {
            throw new StubServer.Refused("请输入好友数量");
        }
        if (!friendCount.matches("[1-9]\\d{0,5}")) {
            throw new StubServer.Refused("好友数量有误");
        }
        String realName = trim(r.param("realName"));
        if (realName.isEmpty()) {
            throw new StubServer.Refused("请输入联系人");
        }
        String professionId = r.param("professionId");
        if (professionId == null) {
            throw new StubServer.Refused("请选择行业");
        }
        String districtId = r.param("districtId");
        if (districtId == null || districtId.equals("0")) {
            throw new StubServer.Refused("请选择地区");
        }
        String wechatId = trim(r.param("wechatId"));
        if (wechatId.isEmpty()) {
            throw new StubServer.Refused("请输入微信号");
        }
        String qrcode = r.param("qrcode");
        if (qrcode == null || server.uploads.file(qrcode) == null) {
            throw new StubServer.Refused("请上传微信二维码");
        }
        String friendCapture = r.param("friendCapture");
        if (friendCapture == null || server.uploads.file(friendCapture) == null) {
            throw new StubServer.Refused("请上传好友数量截图");
        }
        JSONObject row = new JSONObject();
        row.put("userId", u.id);
        row.put("tel", r.param("tel"));
        row.put("type", Integer.parseInt(type));
        row.put("partialSex", Integer.parseInt(partialSex));
        row.put("ageGroup", Integer.parseInt(ageGroup));
        row.put("friendCount", Integer.parseInt(friendCount));
        row.put("realName", realName);
        row.put("professionId", Long.parseLong(professionId));
        row.put("districtId", Integer.parseInt(districtId));
        row.put("wechatId", wechatId);
        row.put("qrcode", qrcode);
        row.put("friendCapture", friendCapture);
        row.put("status", 0);
        row.put("createTime", Accounts.now());
        server.db.insert("wechatAuth", row);
        u.wechatAuthStatus = 0;
        return "ok";
    }

    /** The bank account on file; an empty object when there is none. */
    private static Object withDrawInfo(Accounts.User u) {
        JSONObject o = new JSONObject();
        o.put("bankName", u.bankName);
        o.put("bankCard", u.bankCard);
        o.put("realName", u.realName);
        return o;
    }

    private Object createWithDrawInfo(StubServer.Req r) {
        String bankCard = trim(r.param("bankCard")).replace(" ", "");
        if (bankCard.isEmpty()) {
            throw new StubServer.Refused("请输入银行卡号");
        }
        if (!bankCard.matches("\\d{12,19}")) {
            throw new StubServer.Refused("请输入正确的银行卡号");
        }
        String bankName = trim(r.param("bankName"));
        if (bankName.isEmpty()) {
            throw new StubServer.Refused("请输入开户行");
        }
        String realName = trim(r.param("realName"));
        if (realName.isEmpty()) {
            throw new StubServer.Refused("请填写姓名");
        }
        Accounts.User u = r.user;
        if (u.realName != null && !u.realName.equals(realName)) {
            throw new StubServer.Refused("姓名不可修改");
        }
        u.bankCard = bankCard;
        u.bankName = bankName;
        u.realName = realName;
        return "ok";
    }

    /** amount in 1/10000 yuan, at most the balance, to the bank account on file (payType 3). */
    private Object withDraw(StubServer.Req r) {
        Accounts.User u = r.user;
        if (u.bankCard == null) {
            throw new StubServer.Refused("请先填写提现信息");
        }
        if (!"3".equals(r.param("payType"))) {
            throw new StubServer.Refused("不支持的提现方式");
        }
        long amount;
        try {
            amount = r.param("amount") == null ? 0 : Math.round(Double.parseDouble(r.param("amount")));
        } catch (NumberFormatException e) {
            amount = 0;
        }
        if (amount <= 0) {
            throw new StubServer.Refused("请输入提现金额");
        }
        if (amount > u.balance) {
            throw new StubServer.Refused("提现金额不能超过余额");
        }
        String tail = u.bankCard.substring(u.bankCard.length() - 4);
        server.accounts.bill(u, "提现到" + u.bankName + "(" + tail + ")", -amount);
        JSONObject row = new JSONObject();
        row.put("userId", u.id);
        row.put("amount", amount);
        row.put("bankName", u.bankName);
        row.put("bankCard", u.bankCard);
        row.put("realName", u.realName);
        row.put("payType", 3);
        row.put("createTime", Accounts.now());
        server.db.insert("withdraw", row);
        return "ok";
    }

    /** One page of the caller's messages of the type, newest first; those listed become read. */
    private Object messageList(StubServer.Req r) {
        String type = r.param("type");
        if (type == null || !type.matches("[012]")) {
            throw new StubServer.Refused("消息类型有误");
        }
        int userId = r.user.id;
        int t = Integer.parseInt(type);
        JSONObject page = Db.page(newestFirst(server.db.where("message",
                m -> m.getIntValue("userId") == userId && m.getIntValue("type") == t)), r);
        for (Object m : page.getJSONArray("list")) {
            ((JSONObject) m).put("read", 1);
        }
        return page;
    }

    private static List<JSONObject> newestFirst(List<JSONObject> rows) {
        rows.sort(Comparator.comparingInt((JSONObject row) -> row.getIntValue("id")).reversed());
        return rows;
    }

    private static boolean isPastDate(String text) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        format.setLenient(false);
        try {
            Date date = format.parse(text);
            return text.length() == 10 && !date.after(new Date());
        } catch (ParseException e) {
            return false;
        }
    }

    private static String trim(String text) {
        return text == null ? "" : text.trim();
    }
}
