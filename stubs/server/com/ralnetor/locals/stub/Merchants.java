/*
 * Part of the stub backend (see StubServer), the stand-in for the app's backend, which can't be had here.
 */
package com.ralnetor.locals.stub;

import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Becoming a merchant: the applications a user sends (table "application": the form's fields,
 * its pictures as upload names, status 0 pending / 1 approved / 2 rejected with auditRemark;
 * the type and sub-types are rows of "category", a sub-type's parentId naming its type),
 * their review (approval creates the user's row in "business"), the caller's own
 * application/business state, and the coupon templates a business publishes (table "coupon").
 */
public class Merchants {
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("uuuu-MM-dd");
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final StubServer server;
    private final Db db;

    Merchants(StubServer server) {
        this.server = server;
        this.db = server.db;
        server.route("POST", "v1/business/apply", true, this::apply);
        server.route("GET", "v1/business/mine", true, r -> mine(r.user));
        server.route("POST", "v1/coupon/publish", true, this::publish);
        server.route("POST", "v1/coupon/business", true, this::coupons);

        // one applicant waiting for the review, one turned down (types of the category table)
        JSONObject pending = seed("18612000001", "巷口牛肉面", "面食、小吃", "杭州市西湖区文三路88号", 1, "9", "刘建国");
        pending.put("status", 0);
        JSONObject rejected = seed("18612000002", "青禾美甲", "美甲、美睫", "杭州市西湖区教工路12号", 2, "12", "陈晓青");
        rejected.put("status", 2);
        rejected.put("auditRemark", "营业执照照片模糊，请上传清晰的营业执照");
    }

    private JSONObject seed(String tel, String name, String scope, String address, int category, String childCategory,
                            String realName) {
        Accounts.User u = server.accounts.addUser(tel, Accounts.md5("123456"));
        u.nickname = realName;
        JSONObject a = new JSONObject();
        a.put("userId", u.id);
        a.put("name", name);
        a.put("businessScope", scope);
        a.put("address", address);
        a.put("mapPosition", address);
        a.put("lng", "120.13");
        a.put("lat", "30.28");
        a.put("district", 330106);
        a.put("category", category);
        a.put("childCategory", childCategory);
        a.put("ratio", 90);
        a.put("businessTel", "0571-88886666");
        a.put("realName", realName);
        a.put("usci", "91330106MA2B0000X1");
        a.put("tel", tel);
        a.put("createTime", LocalDateTime.now().format(TIME));
        return db.insert("application", a);
    }

    // ---- applications --------------------------------------------------------------------

    /** The caller's latest application, or null. */
    private JSONObject latest(int userId) {
        List<JSONObject> rows = db.where("application", a -> a.getIntValue("userId") == userId);
        return rows.isEmpty() ? null : rows.get(rows.size() - 1);
    }

    /**
     * A new application: one at a time (none while pending, none once approved), every field
     * checked, the pictures names of uploads; it waits for the review as status 0.
     */
    private Object apply(StubServer.Req r) {
        JSONObject last = latest(r.user.id);
        if (last != null && last.getIntValue("status") == 0) {
            throw new StubServer.Refused("您的入驻申请正在审核中，请耐心等待");
        }
        if (last != null && last.getIntValue("status") == 1) {
            throw new StubServer.Refused("您已是入驻商家，无需重复申请");
        }
        JSONObject a = new JSONObject();
        a.put("userId", r.user.id);
        a.put("name", required(r, "name", "请输入商家名称"));
        a.put("businessScope", required(r, "businessScope", "请输入经营范围"));
        a.put("address", required(r, "address", "请输入详细地址"));
        a.put("mapPosition", required(r, "mapPosition", "请选择门店定位地址"));
        double lng = number(required(r, "lng", "请选择门店定位地址"), "门店定位坐标不正确");
        double lat = number(required(r, "lat", "请选择门店定位地址"), "门店定位坐标不正确");
        if (Math.abs(lng) > 180 || Math.abs(lat) > 90) {
            throw new StubServer.Refused("门店定位坐标不正确");
        }
        a.put("lng", r.param("lng"));
        a.put("lat", r.param("lat"));

        int category = (int) number(required(r, "category", "请选择商家类别"), "请选择商家类别");
        JSONObject type = db.byId("category", category);
        if (type == null || type.getIntValue("parentId") != 0) {
            throw new StubServer.Refused("请选择商家类别");
        }
        List<String> childIds = new ArrayList<>();
        for (String id : required(r, "childCategory", "请选择商家子类别").split(",")) {
            if (childName(category, id.trim()) == null) {
                throw new StubServer.Refused("所选子类别不属于该商家类别");
            }
            if (!childIds.contains(id.trim())) {
                childIds.add(id.trim());
            }
        }
        if (childIds.size() > 3) {
            throw new StubServer.Refused("最多选择三个类别");
        }
        a.put("category", category);
        a.put("childCategory", String.join(",", childIds));

        String ratio = required(r, "ratio", "请填写折扣");
        if (!ratio.matches("\\d{1,3}") || Integer.parseInt(ratio) < 1 || Integer.parseInt(ratio) > 100) {
            throw new StubServer.Refused("折扣须在1到100之间");
        }
        a.put("ratio", Integer.parseInt(ratio));

        int district = (int) number(required(r, "district", "请选择所在城市"), "请选择所在城市");
        if (db.where("area", x -> x.getIntValue("code") == district).isEmpty()) {
            throw new StubServer.Refused("请选择所在城市");
        }
        a.put("district", district);

        String businessTel = required(r, "businessTel", "请输入商家对外电话");
        if (!businessTel.matches("[0-9][0-9-]{6,12}")) {
            throw new StubServer.Refused("商家对外电话格式不正确");
        }
        a.put("businessTel", businessTel);
        a.put("realName", required(r, "realName", "请输入联系人姓名"));
        String usci = required(r, "usci", "请输入营业执照注册号");
        if (!usci.matches("[0-9A-Z]{15}|[0-9A-Z]{18}")) {
            throw new StubServer.Refused("营业执照注册号格式不正确");
        }
        a.put("usci", usci);
        String tel = required(r, "tel", "请输入手机号");
        if (!tel.matches("1[3-9]\\d{9}")) {
            throw new StubServer.Refused("请输入正确的手机号");
        }
        a.put("tel", tel);

        a.put("image", uploaded(r.param("image"), "请上传门面形象图"));
        a.put("businessLicense", uploaded(r.param("businessLicense"), "请上传营业执照"));
        String shows = required(r, "showPictures", "请上传内景展示图");
        String[] names = shows.split(",");
        if (names.length > 9) {
            throw new StubServer.Refused("内景展示图最多9张");
        }
        for (String name : names) {
            uploaded(name, "请上传内景展示图");
        }
        a.put("showPictures", shows);

        for (String key : new String[]{"openTime", "closeTime"}) {
            String t = r.param(key);
            if (t != null && !t.matches("([01]\\d|2[0-3]):[0-5]\\d")) {
                throw new StubServer.Refused("营业时间格式不正确");
            }
            a.put(key, t);
        }
        String profile = r.param("businessProfile");
        if (profile != null && !profile.trim().isEmpty()) {
            a.put("businessProfile", profile.trim());
        }
        a.put("status", 0);
        a.put("createTime", LocalDateTime.now().format(TIME));
        db.insert("application", a);
        return "商家入驻申请提交成功";
    }

    private static String required(StubServer.Req r, String key, String refusal) {
        String v = r.param(key);
        if (v == null || v.trim().isEmpty()) {
            throw new StubServer.Refused(refusal);
        }
        return v.trim();
    }

    private static double number(String text, String refusal) {
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            throw new StubServer.Refused(refusal);
        }
    }

    private String uploaded(String name, String refusal) {
        if (name == null || name.trim().isEmpty() || server.uploads.file(name.trim()) == null) {
            throw new StubServer.Refused(refusal);
        }
        return name.trim();
    }

    /** The name of the sub-type with this id under the business type, or null. */
    private String childName(int category, String id) {
        for (JSONObject child : db.where("category", c -> c.getIntValue("parentId") == category)) {
            if (String.valueOf(child.getIntValue("id")).equals(id)) {
                return child.getString("name");
            }
        }
        return null;
    }

    /**
     * The review an administrator does: approving creates the applicant's business (status 1,
     * its discount as ratio and nextRatio); rejecting needs the reason the applicant is shown.
     */
    public JSONObject review(int applicationId, boolean approve, String reason) {
        synchronized (server) {
            return decide(applicationId, approve, reason);
        }
    }

    private JSONObject decide(int applicationId, boolean approve, String reason) {
        JSONObject a = db.byId("application", applicationId);
        if (a == null || a.getIntValue("status") != 0) {
            throw new IllegalStateException("no pending application " + applicationId);
        }
        if (!approve) {
            if (reason == null || reason.trim().isEmpty()) {
                throw new IllegalArgumentException("a rejection needs its reason");
            }
            a.put("status", 2);
            a.put("auditRemark", reason.trim());
            return a;
        }
        JSONObject b = new JSONObject();
        for (String key : new String[]{"userId", "name", "image", "businessScope", "ratio", "openTime",
                "closeTime", "businessTel", "address", "lat", "lng", "showPictures", "district", "category",
                "childCategory", "mapPosition", "businessLicense", "businessProfile", "realName", "tel", "usci"}) {
            b.put(key, a.get(key));
        }
        b.put("status", 1);
        b.put("nextRatio", a.get("ratio"));
        db.insert("business", b);
        a.put("status", 1);
        a.put("businessId", b.getIntValue("id"));
        return b;
    }

    /** The caller's business row, or null. */
    private JSONObject business(int userId) {
        List<JSONObject> rows = db.where("business", b -> b.getIntValue("userId") == userId);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /**
     * BusinessInfo: while pending or rejected, the application (no business id yet); once
     * approved, the business as it is now.
     */
    private Object mine(Accounts.User user) {
        JSONObject a = latest(user.id);
        if (a == null) {
            throw new StubServer.Refused("您还未申请商家入驻");
        }
        JSONObject source = a;
        if (a.getIntValue("status") == 1) {
            source = db.byId("business", a.getIntValue("businessId"));
        }
        JSONObject info = new JSONObject();
        for (String key : new String[]{"district", "name", "image", "businessLicense", "businessScope", "address",
                "mapPosition", "businessTel", "businessProfile", "realName", "tel", "usci", "openTime", "closeTime",
                "ratio", "showPictures"}) {
            info.put(key, source.get(key));
        }
        info.put("nextRatio", source.containsKey("nextRatio") ? source.get("nextRatio") : source.get("ratio"));
        info.put("id", source == a ? null : source.get("id"));
        info.put("status", a.getIntValue("status"));
        info.put("auditRemark", a.getString("auditRemark"));
        int category = source.getIntValue("category");
        JSONObject type = db.byId("category", category);
        info.put("categoryName", type == null ? null : type.getString("name"));
        List<String> names = new ArrayList<>();
        String childIds = source.getString("childCategory");
        for (String id : childIds == null || childIds.isEmpty() ? new String[0] : childIds.split(",")) {
            String name = childName(category, id);
            if (name != null) {
                names.add(name);
            }
        }
        info.put("childCategoryName", String.join("、", names));
        return info;
    }

    // ---- coupons -------------------------------------------------------------------------

    private JSONObject ownBusiness(StubServer.Req r) {
        JSONObject b = business(r.user.id);
        if (b == null) {
            throw new StubServer.Refused("您还不是入驻商家");
        }
        return b;
    }

    /** Publishes a coupon template: face value and threshold in 1/10000 yuan, last valid day. */
    private Object publish(StubServer.Req r) {
        JSONObject b = ownBusiness(r);
        long used = (long) number(required(r, "usedAmount", "请输入优惠券面值"), "优惠券面值格式不正确");
        long with = (long) number(required(r, "withAmount", "请输入满减额度"), "满减额度格式不正确");
        if (used <= 0) {
            throw new StubServer.Refused("优惠券面值必须大于0");
        }
        if (with < used) {
            throw new StubServer.Refused("满减额度不能小于优惠券面值");
        }
        LocalDate end;
        try {
            end = LocalDate.parse(required(r, "validEndTime", "请选择优惠券失效时间"), DAY);
        } catch (DateTimeParseException e) {
            throw new StubServer.Refused("优惠券失效时间格式不正确");
        }
        if (end.isBefore(LocalDate.now())) {
            throw new StubServer.Refused("失效时间不能早于今天");
        }
        JSONObject c = new JSONObject();
        c.put("businessId", b.getIntValue("id"));
        c.put("type", r.param("type") == null ? 2 : Integer.parseInt(r.param("type")));
        c.put("withSpecial", r.param("withSpecial") == null ? 2 : Integer.parseInt(r.param("withSpecial")));
        c.put("usedAmount", used);
        c.put("withAmount", with);
        c.put("validEndTime", end.format(DAY) + " 23:59:59");
        c.put("status", 1);
        c.put("createTime", LocalDateTime.now().format(TIME));
        db.insert("coupon", c);
        return "发布成功";
    }

    /** The caller's business's coupons, newest first; status 1 keeps those still valid today. */
    private Object coupons(StubServer.Req r) {
        int businessId = ownBusiness(r).getIntValue("id");
        boolean validOnly = "1".equals(r.param("status"));
        String today = LocalDate.now().format(DAY);
        List<JSONObject> rows = db.where("coupon", c -> c.getIntValue("businessId") == businessId
                && (!validOnly || c.getIntValue("status") == 1 && c.getString("validEndTime").substring(0, 10).compareTo(today) >= 0));
        rows.sort(Comparator.comparingInt((JSONObject c) -> c.getIntValue("id")).reversed());
        return Db.page(rows, r);
    }
}
