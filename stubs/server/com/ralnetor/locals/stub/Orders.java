/*
 * Part of the stub backend (see StubServer), the stand-in for the app's backend, which can't be had here.
 */
package com.ralnetor.locals.stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The stub backend's orders, payments and the coupons users hold. An order ("order" table, the
 * keys of OrderListBean.ListBean plus userId) is a goods order (a combo of a "goods" row bought
 * from FoodBuyActivity) or a bill paid at a business (PayMoneyActivity, with coupons). Statuses:
 * 1 unpaid, 2 paid and to receive (delivered goods), 3 paid and to use (a redemption code),
 * 4 cancelled, 5 done. Paying by balance checks the MD5 pay password and the balance; Alipay and
 * WeChat get what their SDKs need and leave the order unpaid until the payment platform reports
 * (notifyPaid). A user's coupons ("userCoupon": MyYouhuiquanListBean.ListBean's keys plus
 * useStatus) are type 1 cash (a balance, any business), 2 a coupon (usedAmount off when the bill
 * reaches withAmount), 3 and 10 red packets (usedAmount off a larger bill). Amounts in 1/10000 yuan.
 */
public class Orders {
    /** "type" of v1/pay/order-info for an order of this table. */
    public static final int PAY_ORDER = 6;
    private static final String UPLOAD = "https://api.shop.example/upload/";
    private static final long DAY_MS = 24L * 3600 * 1000;

    /** What another kind of payment (another "type" of v1/pay/order-info) is paid for. */
    public interface Payee {
        /** The amount due for the request's orderId; refuses when it cannot be paid. */
        long due(StubServer.Req r);

        /** The payment went through. */
        void paid(StubServer.Req r);
    }

    private final StubServer server;
    private final Map<Integer, Payee> payees = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    Orders(StubServer server) {
        this.server = server;
        server.route("POST", "v1/order/create", true, this::create);
        server.route("POST", "v1/pay/order-info", true, this::pay);
        server.route("POST", "v1/order/list", true, this::list);
        server.route("POST", "v1/order/cancel-order/*", true, r -> {
            JSONObject order = own(r, r.tail());
            if (order.getIntValue("status") > 1) {
                throw new StubServer.Refused("该订单不能取消");
            }
            order.put("status", 4);
            return "取消成功";
        });
        server.route("POST", "v1/goods/received/*", true, r -> {
            JSONObject order = own(r, r.tail());
            if (order.getIntValue("status") != 2) {
                throw new StubServer.Refused("该订单不能确认收货");
            }
            order.put("status", 5);
            return "已确认收货";
        });
        server.route("POST", "v1/goods/check-coupon/*", true, this::checkCoupon);
        server.route("POST", "v1/coupon/mine", true, this::myCoupons);

        Accounts.User demo = server.accounts.user("13800000000");
        giveCoupon(demo, 1, "", "现金券", 50000, 0, 0, 90);
        giveCoupon(demo, 10, "", "新人红包", 0, 30000, 0, 30);
    }

    /** Lets another area take payments of its own kind through v1/pay/order-info. */
    public synchronized void payee(int type, Payee payee) {
        payees.put(type, payee);
    }

    /** Gives the user a coupon valid for the days from now; businessId "" for every business. */
    public synchronized JSONObject giveCoupon(Accounts.User user, int type, String businessId, String title,
                                              long balance, long usedAmount, long withAmount, int days) {
        JSONObject c = new JSONObject();
        c.put("type", type);
        c.put("userId", user.id);
        c.put("businessId", businessId);
        c.put("title", title);
        c.put("validEndTime", time(System.currentTimeMillis() + days * DAY_MS));
        if (type == 2 || type == 3 || type == 10) {
            c.put("usedAmount", usedAmount);
            if (type == 2) {
                c.put("withAmount", withAmount);
            }
        } else {
            c.put("balance", balance);
        }
        c.put("useStatus", 0);
        return server.db.insert("userCoupon", c);
    }

    /** The payment platform (Alipay, WeChat) reports the order paid, as its notification would. */
    public synchronized void notifyPaid(String orderNo, int payType) {
        for (JSONObject order : server.db.where("order", o -> orderNo.equals(o.getString("orderNo")))) {
            if (order.getIntValue("status") == 1) {
                paid(order, payType);
            }
        }
    }

    public synchronized JSONObject byNo(String orderNo) {
        List<JSONObject> rows = server.db.where("order", o -> orderNo.equals(o.getString("orderNo")));
        return rows.isEmpty() ? null : rows.get(0);
    }

    // ---- orders ----

    private Object create(StubServer.Req r) {
        JSONObject order = r.param("goodsComboId") != null ? goodsOrder(r) : billOrder(r);
        long now = System.currentTimeMillis();
        order.put("userId", r.user.id);
        order.put("nickname", r.user.nickname);
        order.put("status", 1);
        order.put("createTime", time(now));
        order.put("couponCode", "");
        server.db.insert("order", order);
        order.put("orderNo", new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date(now))
                + String.format("%06d", order.getIntValue("id")));
        JSONObject reply = new JSONObject();
        reply.put("id", order.getIntValue("id"));
        reply.put("orderNo", order.getString("orderNo"));
        return reply;
    }

    /** A combo of a goods row: amount of them, for the buyer's name and mobile (and address when delivered). */
    private JSONObject goodsOrder(StubServer.Req r) {
        int comboId = Integer.parseInt(r.param("goodsComboId"));
        int amount = r.param("amount") == null ? 0 : Integer.parseInt(r.param("amount"));
        JSONObject goods = null;
        JSONObject combo = null;
        for (JSONObject g : server.db.table("goods")) {
            JSONArray combos = g.getJSONArray("goodsComboList");
            for (int i = 0; combos != null && i < combos.size(); i++) {
                if (combos.getJSONObject(i).getIntValue("id") == comboId) {
                    goods = g;
                    combo = combos.getJSONObject(i);
                }
            }
        }
        if (combo == null) {
            throw new StubServer.Refused("该套餐已下架");
        }
        if (amount <= 0) {
            throw new StubServer.Refused("请选择购买数量");
        }
        if (amount > stock(combo)) {
            throw new StubServer.Refused("库存不足");
        }
        if (empty(r.param("userName")) || empty(r.param("mobile"))) {
            throw new StubServer.Refused("请填写联系人和手机号");
        }
        boolean delivered = "1".equals(goods.getString("ifDelivery"));
        if (delivered && empty(r.param("address"))) {
            throw new StubServer.Refused("请选择收货地址");
        }
        JSONObject order = new JSONObject();
        fillBusiness(order, goods.getIntValue("businessId"));
        order.put("goodsId", goods.getIntValue("id"));
        order.put("goodsComboId", comboId);
        order.put("amount", amount);
        order.put("image", goods.getString("image"));
        order.put("title", goods.getString("name") + " " + combo.getString("name"));
        order.put("userName", r.param("userName"));
        order.put("mobile", r.param("mobile"));
        order.put("address", delivered ? r.param("address") : "");
        long total = combo.getLongValue("originalPrice") * amount;
        long pay = combo.getLongValue("presentPrice") * amount;
        order.put("totalPrice", Math.max(total, pay));
        order.put("payPrice", pay);
        order.put("totalDiscount", Math.max(total, pay) - pay);
        return order;
    }

    /**
     * A bill at a business: totalPrice, less one coupon or red packet and the cash coupons'
     * deduction (at most (100 - ratio)% of the bill), must give the payPrice the screen shows.
     */
    private JSONObject billOrder(StubServer.Req r) {
        JSONObject business = r.param("businessId") == null ? null : server.db.byId("business", Integer.parseInt(r.param("businessId")));
        if (business == null) {
            throw new StubServer.Refused("商家不存在");
        }
        long total = r.param("totalPrice") == null ? 0 : Math.round(Double.parseDouble(r.param("totalPrice")));
        if (total <= 0) {
            throw new StubServer.Refused("请输入金额");
        }
        List<JSONObject> coupons = new ArrayList<>();
        JSONArray ids = r.body.getJSONArray("couponIssueIds");
        for (int i = 0; ids != null && i < ids.size(); i++) {
            coupons.add(usable(r.user, ids.getString(i), business.getIntValue("id")));
        }
        long off = 0;
        long cash = 0;
        int picked = 0;
        for (JSONObject c : coupons) {
            int type = c.getIntValue("type");
            if (!isCash(c)) {
                picked++;
                boolean reached = type == 2 ? total >= c.getLongValue("withAmount") : total > c.getLongValue("usedAmount");
                if (!reached) {
                    throw new StubServer.Refused("未达到" + (type == 2 ? "优惠券" : "红包券") + "的使用金额");
                }
                off += c.getLongValue("usedAmount");
            } else {
                cash += c.getLongValue("balance");
            }
        }
        if (picked > 1) {
            throw new StubServer.Refused("优惠券和红包券只能选一张");
        }
        int ratio = business.getIntValue("ratio");
        long cashOff = ratio >= 100 ? 0 : Math.min(cash, Math.round(total * (100 - ratio) / 10000.0) * 100);
        long pay = total - off - cashOff;
        long asked = r.param("payPrice") == null ? -1 : Math.round(Double.parseDouble(r.param("payPrice")));
        if (pay < 0 || asked != pay) {
            throw new StubServer.Refused("订单金额有误，请重新下单");
        }
        JSONObject order = new JSONObject();
        fillBusiness(order, business.getIntValue("id"));
        order.put("goodsId", 0);
        order.put("image", business.getString("image"));
        order.put("title", "到店付款");
        order.put("amount", 1);
        order.put("mobile", r.user.tel);
        order.put("address", "");
        order.put("totalPrice", total);
        order.put("payPrice", pay);
        order.put("totalDiscount", total - pay);
        order.put("cashOff", cashOff);
        JSONArray used = new JSONArray();
        for (JSONObject c : coupons) {
            used.add(c.getIntValue("id"));
        }
        order.put("couponIssueIds", used);
        return order;
    }

    private void fillBusiness(JSONObject order, int businessId) {
        JSONObject business = server.db.byId("business", businessId);
        order.put("businessId", businessId);
        order.put("name", business == null ? "" : business.getString("name"));
        order.put("icon", business == null || empty(business.getString("image")) ? "" : UPLOAD + business.getString("image"));
    }

    /** The caller's unused, unexpired coupon, valid at the business. */
    private JSONObject usable(Accounts.User user, String id, int businessId) {
        JSONObject c = server.db.byId("userCoupon", Integer.parseInt(id));
        if (c == null || c.getIntValue("userId") != user.id) {
            throw new StubServer.Refused("优惠券不存在");
        }
        if (c.getIntValue("useStatus") != 0 || expired(c.getString("validEndTime"))) {
            throw new StubServer.Refused("优惠券已使用或已过期");
        }
        String b = c.getString("businessId");
        if (!empty(b) && !"0".equals(b) && !b.equals(String.valueOf(businessId))) {
            throw new StubServer.Refused("该优惠券不能在此商家使用");
        }
        return c;
    }

    private Object list(StubServer.Req r) {
        String businessId = r.param("businessId");
        if (businessId != null) {
            JSONObject business = server.db.byId("business", Integer.parseInt(businessId));
            if (business == null || business.getIntValue("userId") != r.user.id) {
                throw new StubServer.Refused("无权查看该商家的订单");
            }
        }
        String status = r.param("status");
        String title = r.param("title");
        List<JSONObject> rows = server.db.where("order", o ->
                (businessId == null ? o.getIntValue("userId") == r.user.id : businessId.equals(o.getString("businessId")))
                        && (status == null || status.equals(o.getString("status")))
                        && (empty(title) || String.valueOf(o.getString("title")).contains(title) || String.valueOf(o.getString("name")).contains(title)));
        rows.sort((a, b) -> b.getIntValue("id") - a.getIntValue("id"));
        return Db.page(rows, r);
    }

    private JSONObject own(StubServer.Req r, String id) {
        JSONObject order = id == null ? null : server.db.byId("order", Integer.parseInt(id));
        if (order == null || order.getIntValue("userId") != r.user.id) {
            throw new StubServer.Refused("订单不存在");
        }
        return order;
    }

    // ---- payment ----

    /**
     * payType 0 balance (remark: MD5 of the pay password), 1 Alipay (the order string), 2 WeChat
     * (the parameters of its PayReq, as JSON).
     */
    private Object pay(StubServer.Req r) {
        int type = r.param("type") == null ? PAY_ORDER : Integer.parseInt(r.param("type"));
        int payType = r.param("payType") == null ? 0 : Integer.parseInt(r.param("payType"));
        JSONObject order = null;
        long due;
        Payee payee = payees.get(type);
        if (type == PAY_ORDER) {
            order = own(r, r.param("orderId"));
            if (order.getIntValue("status") != 1) {
                throw new StubServer.Refused("订单已支付或已取消");
            }
            due = order.getLongValue("payPrice");
            checkCoupons(order);
        } else if (payee != null) {
            due = payee.due(r);
        } else {
            throw new StubServer.Refused("不支持的支付类型");
        }
        long amount = r.param("amount") == null ? -1 : Math.round(Double.parseDouble(r.param("amount")));
        if (amount != due) {
            throw new StubServer.Refused("支付金额有误");
        }
        String outTradeNo = order != null ? order.getString("orderNo") : type + "-" + r.param("orderId");
        switch (payType) {
            case 0:
                if (r.user.payPass == null) {
                    throw new StubServer.Refused("您还没有设置支付密码，点击前往设置");
                }
                if (!r.user.payPass.equals(r.param("remark"))) {
                    throw new StubServer.Refused("支付密码错误");
                }
                server.accounts.bill(r.user, "余额支付", -due);
                if (order != null) {
                    paid(order, 0);
                } else {
                    payee.paid(r);
                }
                return "支付成功";
            case 1:
                return alipayOrderString(outTradeNo, due, order != null ? order.getString("name") : "广告任务");
            case 2:
                JSONObject wx = new JSONObject();
                wx.put("partnerId", "1900000109");
                // This stub makes up the prepayId from random bits. A real one is issued by WeChat
                // Pay when the backend places the order with it.
                wx.put("prepayId", "wx" + Long.toHexString(random.nextLong()).replace("-", ""));
                wx.put("nonceStr", Long.toHexString(random.nextLong()).replace("-", ""));
                wx.put("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
                wx.put("packageValue", "Sign=WXPay");
                // Here the sign is Accounts.md5 of prepayId, nonceStr and timeStamp alone. WeChat
                // Pay instead signs the sorted key=value pairs of appid, noncestr, package,
                // partnerid, prepayid and timestamp, together with the merchant's API key.
                wx.put("sign", Accounts.md5(wx.getString("prepayId") + wx.getString("nonceStr") + wx.getString("timeStamp")).toUpperCase(Locale.ROOT));
                if (order != null) {
                    order.put("prepayId", wx.getString("prepayId"));
                }
                return wx.toJSONString();
            default:
                throw new StubServer.Refused("不支持的支付方式");
        }
    }

    /** The order's coupons must still be there when it is paid. */
    private void checkCoupons(JSONObject order) {
        JSONArray ids = order.getJSONArray("couponIssueIds");
        long cash = 0;
        for (int i = 0; ids != null && i < ids.size(); i++) {
            JSONObject c = server.db.byId("userCoupon", ids.getIntValue(i));
            if (c.getIntValue("useStatus") != 0 || expired(c.getString("validEndTime"))) {
                throw new StubServer.Refused("优惠券已使用或已过期，请重新下单");
            }
            if (isCash(c)) {
                cash += c.getLongValue("balance");
            }
        }
        if (cash < order.getLongValue("cashOff")) {
            throw new StubServer.Refused("现金券余额不足，请重新下单");
        }
    }

    /**
     * Spends the coupons, sells the combo and moves the order to its paid state; a bill paid at a
     * business also earns its settlement coupon (Manager.settled).
     */
    private void paid(JSONObject order, int payType) {
        long cashLeft = order.getLongValue("cashOff");
        JSONArray ids = order.getJSONArray("couponIssueIds");
        for (int i = 0; ids != null && i < ids.size(); i++) {
            JSONObject c = server.db.byId("userCoupon", ids.getIntValue(i));
            if (isCash(c)) {
                long take = Math.min(cashLeft, c.getLongValue("balance"));
                c.put("balance", c.getLongValue("balance") - take);
                cashLeft -= take;
                if (c.getLongValue("balance") == 0) {
                    c.put("useStatus", 1);
                }
            } else {
                c.put("useStatus", 1);
            }
        }
        order.put("payType", payType);
        order.put("payTime", time(System.currentTimeMillis()));
        if (order.getIntValue("goodsId") == 0) {
            order.put("status", 5);
            server.manager.settled(order.getIntValue("userId"), order.getIntValue("businessId"));
            return;
        }
        JSONObject goods = server.db.byId("goods", order.getIntValue("goodsId"));
        JSONArray combos = goods == null ? null : goods.getJSONArray("goodsComboList");
        for (int i = 0; combos != null && i < combos.size(); i++) {
            JSONObject combo = combos.getJSONObject(i);
            if (combo.getIntValue("id") == order.getIntValue("goodsComboId")) {
                combo.put("soldCount", combo.getIntValue("soldCount") + order.getIntValue("amount"));
            }
        }
        if (!empty(order.getString("address"))) {
            order.put("status", 2);
        } else {
            order.put("status", 3);
            order.put("couponCode", String.format("%012d", Math.abs(random.nextLong()) % 1000000000000L));
            order.put("endTime", time(System.currentTimeMillis() + 30 * DAY_MS));
        }
    }

    private static String alipayOrderString(String outTradeNo, long amount, String subject) {
        String biz = "{\"out_trade_no\":\"" + outTradeNo + "\",\"total_amount\":\"" + String.format(Locale.ROOT, "%.2f", amount / 10000.0)
                + "\",\"subject\":\"" + subject + "\",\"product_code\":\"QUICK_MSECURITY_PAY\"}";
        String content = "app_id=2021000000000000&biz_content=" + biz + "&charset=utf-8&method=alipay.trade.app.pay"
                + "&sign_type=RSA2&version=1.0";
        // The sign here is Accounts.md5 of content, and its values are not URL-encoded. A real
        // Alipay app order string, which declares sign_type RSA2, carries an RSA2 signature made
        // with the merchant's private key over the URL-encoded parameters.
        return content + "&sign=" + Accounts.md5(content);
    }

    // ---- redemption codes and coupons ----

    /** The business checks a customer's code at the counter: the order is done. */
    private Object checkCoupon(StubServer.Req r) {
        String code = r.tail();
        List<JSONObject> rows = server.db.where("order", o -> code.equals(o.getString("couponCode")));
        JSONObject order = rows.isEmpty() ? null : rows.get(0);
        JSONObject business = order == null ? null : server.db.byId("business", order.getIntValue("businessId"));
        if (order == null || business == null || business.getIntValue("userId") != r.user.id) {
            throw new StubServer.Refused("券码无效");
        }
        if (order.getIntValue("status") != 3) {
            throw new StubServer.Refused("该券码已使用");
        }
        if (expired(order.getString("endTime"))) {
            throw new StubServer.Refused("该券码已过期");
        }
        order.put("status", 5);
        JSONObject bean = new JSONObject();
        bean.put("mobile", order.getString("mobile"));
        bean.put("title", order.getString("title"));
        bean.put("payPrice", order.getLongValue("payPrice"));
        bean.put("amount", order.getIntValue("amount"));
        return bean;
    }

    /**
     * The caller's coupons, newest first: useStatus 0 the usable ones (unused, not expired), 1 the
     * used ones; with businessId, only those valid at that business.
     */
    private Object myCoupons(StubServer.Req r) {
        String useStatus = r.param("useStatus");
        String businessId = r.param("businessId");
        List<JSONObject> rows = server.db.where("userCoupon", c -> {
            if (c.getIntValue("userId") != r.user.id) {
                return false;
            }
            if ("0".equals(useStatus) && (c.getIntValue("useStatus") != 0 || expired(c.getString("validEndTime")))) {
                return false;
            }
            if (useStatus != null && !"0".equals(useStatus) && !useStatus.equals(c.getString("useStatus"))) {
                return false;
            }
            String b = c.getString("businessId");
            return empty(businessId) || empty(b) || "0".equals(b) || b.equals(businessId);
        });
        rows.sort((a, b) -> b.getIntValue("id") - a.getIntValue("id"));
        return Db.page(rows, r);
    }

    /** A cash coupon: a balance to spend, not a fixed amount off. */
    private static boolean isCash(JSONObject coupon) {
        int type = coupon.getIntValue("type");
        return type != 2 && type != 3 && type != 10;
    }

    private static int stock(JSONObject combo) {
        return combo.getIntValue("maxCount") - combo.getIntValue("soldCount");
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    private static String time(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(ms));
    }

    private static boolean expired(String time) {
        return time != null && !time.isEmpty() && time.compareTo(time(System.currentTimeMillis())) < 0;
    }
}
