/*
 * Part of the stub backend (see StubServer), the stand-in for the app's backend, which can't be had here.
 */
package com.ralnetor.locals.stub;

import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

/**
 * The business manager's endpoints, on the caller's own business (table "business", by userId):
 * changing its data (only the fields sent change; a new discount is kept as nextRatio), the
 * settlement coupon (table "settleSetting": id, businessId, couponId, maxCount, alreadyCount,
 * status 1 open / 0 closed; a customer who pays a bill at the business gets that coupon while
 * fewer than maxCount were given), the pay-share setting (table "shareSetting": PayShareBean's
 * keys id, couponId (the coupon the sharer's friends get), reward (the id of the reward coupon),
 * threshold (friends needed), distance (metres), timeLimited (days), maxCount, alreadyCount,
 * status, plus businessId), and paying for an ad task (v1/pay/order-info type 7: the task made by
 * makeTask, its amount, published once paid). Coupons named here are the business's own coupon
 * templates (table "coupon") still valid.
 */
public class Manager {
    /** "type" of v1/pay/order-info for an ad task; orderId is the task's id. */
    public static final int PAY_TASK = 7;
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("uuuu-MM-dd");

    private final StubServer server;
    private final Db db;

    Manager(StubServer server) {
        this.server = server;
        this.db = server.db;
        server.route("POST", "v1/business/update", true, this::update);
        server.route("GET", "v1/share-setting/mine", true, r -> mine(r, "shareSetting"));
        server.route("POST", "v1/share-setting/save", true, this::saveShare);
        server.route("GET", "v1/settle-setting/mine", true, r -> mine(r, "settleSetting"));
        server.route("POST", "v1/settle-setting/save", true, this::saveSettle);
        server.orders.payee(PAY_TASK, new Orders.Payee() {
            @Override
            public long due(StubServer.Req r) {
                JSONObject task = task(r.param("orderId"));
                if (task == null || task.getIntValue("userId") != r.user.id) {
                    throw new StubServer.Refused("任务不存在");
                }
                if (task.getIntValue("status") != 0) {
                    throw new StubServer.Refused("该任务已支付");
                }
                return task.getLongValue("amount");
            }

            @Override
            public void paid(StubServer.Req r) {
                server.tasks.paid(Integer.parseInt(r.param("orderId")));
            }
        });
    }

    /**
     * A bill paid at the business (for Orders): the payer gets the settlement coupon while the
     * setting is open, has coupons left and its coupon is still valid.
     */
    public synchronized void settled(int userId, int businessId) {
        JSONObject s = setting("settleSetting", businessId);
        if (s == null || s.getIntValue("status") != 1 || s.getIntValue("alreadyCount") >= s.getIntValue("maxCount")) {
            return;
        }
        JSONObject c = db.byId("coupon", s.getIntValue("couponId"));
        if (!valid(c, businessId)) {
            return;
        }
        JSONObject business = db.byId("business", businessId);
        JSONObject given = new JSONObject();
        given.put("type", 2);
        given.put("userId", userId);
        given.put("businessId", String.valueOf(businessId));
        given.put("title", "优惠券," + business.getString("name"));
        given.put("usedAmount", c.getLongValue("usedAmount"));
        given.put("withAmount", c.getLongValue("withAmount"));
        given.put("validEndTime", c.getString("validEndTime"));
        given.put("useStatus", 0);
        db.insert("userCoupon", given);
        s.put("alreadyCount", s.getIntValue("alreadyCount") + 1);
    }

    // ---- business data ----------------------------------------------------------------------

    private JSONObject own(StubServer.Req r) {
        List<JSONObject> rows = db.where("business", b -> b.getIntValue("userId") == r.user.id);
        if (rows.isEmpty()) {
            throw new StubServer.Refused("您还不是入驻商家");
        }
        return rows.get(0);
    }

    /**
     * Changes the fields sent, each checked: businessTel, openTime/closeTime (HH:mm), nextRatio
     * (1 to 100, the discount from the next period on), image (an upload), showPictures (up to 9,
     * each an upload or one the business already shows).
     */
    private Object update(StubServer.Req r) {
        JSONObject b = own(r);
        JSONObject changes = new JSONObject();
        String tel = r.param("businessTel");
        if (tel != null) {
            if (!tel.trim().matches("[0-9][0-9-]{6,12}")) {
                throw new StubServer.Refused("商家对外电话格式不正确");
            }
            changes.put("businessTel", tel.trim());
        }
        for (String key : new String[]{"openTime", "closeTime"}) {
            String t = r.param(key);
            if (t != null) {
                if (!t.matches("([01]\\d|2[0-3]):[0-5]\\d")) {
                    throw new StubServer.Refused("营业时间格式不正确");
                }
                changes.put(key, t);
            }
        }
        String ratio = r.param("nextRatio");
        if (ratio != null) {
            if (!ratio.trim().matches("\\d{1,3}") || Integer.parseInt(ratio.trim()) < 1 || Integer.parseInt(ratio.trim()) > 100) {
                throw new StubServer.Refused("折扣须在1到100之间");
            }
            changes.put("nextRatio", Integer.parseInt(ratio.trim()));
        }
        String image = r.param("image");
        if (image != null) {
            if (server.uploads.file(image.trim()) == null) {
                throw new StubServer.Refused("门面形象图不存在，请重新上传");
            }
            changes.put("image", image.trim());
        }
        String shows = r.param("showPictures");
        if (shows != null) {
            List<String> now = names(b.getString("showPictures"));
            List<String> names = names(shows);
            if (names.isEmpty()) {
                throw new StubServer.Refused("请上传内景展示图");
            }
            if (names.size() > 9) {
                throw new StubServer.Refused("内景展示图最多9张");
            }
            for (String name : names) {
                if (!now.contains(name) && server.uploads.file(name) == null) {
                    throw new StubServer.Refused("内景展示图不存在，请重新上传");
                }
            }
            changes.put("showPictures", String.join(",", names));
        }
        if (changes.isEmpty()) {
            throw new StubServer.Refused("没修改任何信息");
        }
        b.putAll(changes);
        r.msg = "修改成功";
        return "修改成功";
    }

    private static List<String> names(String joined) {
        List<String> names = new ArrayList<>();
        for (String name : joined == null ? new String[0] : joined.split(",")) {
            if (!name.trim().isEmpty()) {
                names.add(name.trim());
            }
        }
        return names;
    }

    // ---- settlement coupon and pay-share settings -------------------------------------------

    private JSONObject setting(String table, int businessId) {
        List<JSONObject> rows = db.where(table, s -> s.getIntValue("businessId") == businessId);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** The caller's business's setting; no data when there is none (or no business). */
    private Object mine(StubServer.Req r, String table) {
        List<JSONObject> rows = db.where("business", b -> b.getIntValue("userId") == r.user.id);
        return rows.isEmpty() ? null : setting(table, rows.get(0).getIntValue("id"));
    }

    /**
     * The caller's business's setting to change: the one the request names by id (or, without
     * one, the business's own, made on first save); businessId, if sent, must be that business.
     */
    private JSONObject settingToSave(StubServer.Req r, String table, JSONObject business) {
        int businessId = business.getIntValue("id");
        String sent = r.param("businessId");
        if (sent != null && !sent.equals(String.valueOf(businessId))) {
            throw new StubServer.Refused("无权修改该商家的设置");
        }
        JSONObject s = setting(table, businessId);
        Integer id = integer(r, "id");
        if (id != null && (s == null || s.getIntValue("id") != id)) {
            throw new StubServer.Refused("设置不存在");
        }
        if (s == null) {
            s = new JSONObject();
            s.put("businessId", businessId);
            s.put("alreadyCount", 0);
        }
        return s;
    }

    /** The id of one of the business's coupons still valid, named by the request's key. */
    private int coupon(StubServer.Req r, String key, int businessId, String refusal) {
        Integer id = integer(r, key);
        if (id == null || id == 0) {
            throw new StubServer.Refused(refusal);
        }
        if (!valid(db.byId("coupon", id), businessId)) {
            throw new StubServer.Refused("优惠券不存在或已过期");
        }
        return id;
    }

    private static boolean valid(JSONObject coupon, int businessId) {
        return coupon != null && coupon.getIntValue("businessId") == businessId && coupon.getIntValue("status") == 1
                && coupon.getString("validEndTime").substring(0, 10).compareTo(LocalDate.now().format(DAY)) >= 0;
    }

    private static int positive(StubServer.Req r, String key, String refusal) {
        Integer v = integer(r, key);
        if (v == null || v <= 0) {
            throw new StubServer.Refused(refusal);
        }
        return v;
    }

    private static int status(StubServer.Req r) {
        Integer v = integer(r, "status");
        if (v == null || (v != 0 && v != 1)) {
            throw new StubServer.Refused("请选择开启或关闭");
        }
        return v;
    }

    /** The maxCount sent, not below the number already given (the app's alreadyCount is not taken). */
    private static int maxCount(StubServer.Req r, JSONObject s, String refusal) {
        int max = positive(r, "maxCount", "请输入总数");
        if (max < s.getIntValue("alreadyCount")) {
            throw new StubServer.Refused(refusal);
        }
        return max;
    }

    private Object saveShare(StubServer.Req r) {
        JSONObject b = own(r);
        int businessId = b.getIntValue("id");
        JSONObject s = settingToSave(r, "shareSetting", b);
        JSONObject values = new JSONObject();
        values.put("couponId", coupon(r, "couponId", businessId, "请选择优惠券"));
        values.put("reward", coupon(r, "reward", businessId, "请选择奖励优惠券"));
        values.put("threshold", positive(r, "threshold", "请选择人数阈值"));
        values.put("distance", positive(r, "distance", "请选择距离限制"));
        values.put("timeLimited", positive(r, "timeLimited", "请选择有效期"));
        values.put("maxCount", maxCount(r, s, "总数不能少于已分享人数"));
        values.put("status", status(r));
        return save("shareSetting", s, values, r);
    }

    private Object saveSettle(StubServer.Req r) {
        JSONObject b = own(r);
        JSONObject s = settingToSave(r, "settleSetting", b);
        JSONObject values = new JSONObject();
        values.put("couponId", coupon(r, "couponId", b.getIntValue("id"), "请选择优惠券"));
        values.put("maxCount", maxCount(r, s, "总数不能少于已领人数"));
        values.put("status", status(r));
        return save("settleSetting", s, values, r);
    }

    private Object save(String table, JSONObject s, JSONObject values, StubServer.Req r) {
        s.putAll(values);
        if (!s.containsKey("id")) {
            db.insert(table, s);
        }
        // the screens close on a msg saying it worked
        r.msg = "设置成功";
        return "设置成功";
    }

    // ---- helpers ----------------------------------------------------------------------------

    private JSONObject task(String id) {
        return id == null || !id.matches("\\d+") ? null : db.byId("task", Integer.parseInt(id));
    }

    private static Integer integer(StubServer.Req r, String name) {
        String v = r.param(name);
        if (v == null || v.trim().isEmpty()) {
            return null;
        }
        try {
            return (int) Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            throw new StubServer.Refused("参数错误：" + name);
        }
    }
}
