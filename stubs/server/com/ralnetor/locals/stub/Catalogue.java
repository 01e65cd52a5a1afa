/*
 * Part of the stub backend (see StubServer), the stand-in for the app's backend, which can't be had here.
 */
package com.ralnetor.locals.stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The catalogue: areas (provinces, cities, districts with their codes), categories (the home
 * buttons and their sub-categories), businesses, their goods (each with its combos), the share
 * setting a visitor sees, share tasks, and each user's delivery addresses. Seeds a few businesses
 * in three districts of 杭州; lists filter, sort and page these rows as the request asks.
 * <p>
 * Tables: "area" (AreaBean keys, "hot" 1 for hot cities), "category" (BusinessTypeListBean keys;
 * "type" 1 a business category, 2 a home entrance without businesses), "business"
 * (BusinessDetailBean keys + id, "userId" of its owner, "district", "category", "childCategory"
 * as "8,9", "createTime"), "goods" (FoodDetailBean keys + id, "businessId", "status" 1 on sale,
 * "recommend" 1 for the home's picked strip, "createTime"; goodsComboList rows have ids unique
 * over all goods), "shareSetting" (PayShareBean keys + "businessId"), "share" (a user's share
 * task), "address" (AddressListBean keys + id, "userId"). Prices are in 1/10000 yuan.
 */
public class Catalogue {
    /** Home strip one asks for choose 4: the goods the platform picks (rows with "recommend" 1). */
    static final String PICKED_TITLE = "精选推荐";
    /** Latest createTime first; rows without one last. */
    private static final Comparator<JSONObject> NEWEST = Comparator.comparing((JSONObject row) -> row.getString("createTime"),
            Comparator.nullsFirst(Comparator.<String>naturalOrder())).reversed();

    private final StubServer server;
    private final Db db;
    private int nextComboId = 101;

    public Catalogue(StubServer server) {
        this.server = server;
        this.db = server.db;
        seed();
        server.route("GET", "v1/area/list", false, r -> new JSONArray(new ArrayList<>(areas(r))));
        server.route("GET", "v1/area/hot", false, this::hotCities);
        server.route("GET", "v1/category/home", false, r -> homeButtons());
        server.route("GET", "v1/category/tree", false, r -> categoryTree());
        server.route("GET", "v1/category/*", false, r -> subCategories(intTail(r)));
        server.route("POST", "v1/business/list", false, this::businessList);
        server.route("GET", "v1/business/*", false, this::businessDetail);
        server.route("POST", "v1/goods/show", false, this::goodsStrip);
        server.route("POST", "v1/goods/list", false, r -> Db.page(goods(r), r));
        server.route("GET", "v1/goods/*", false, this::goodsDetail);
        server.route("GET", "v1/share-setting/info/*", false, r -> runningShare(intTail(r)));
        server.route("POST", "v1/share/create", true, this::createShare);
        server.route("GET", "v1/address/list", true, this::addressList);
        server.route("POST", "v1/address/create", true, this::saveAddress);
    }

    // ---- areas ----------------------------------------------------------------------------------

    /**
     * parentId 1, 2 or 3 asks for every area of that level (province, city, district: the home
     * preloads all districts with 3); any other value for the areas whose pCode it is.
     */
    private List<JSONObject> areas(StubServer.Req r) {
        int parent = intParam(r, "parentId", 3);
        return db.where("area", a -> parent <= 3 ? a.getIntValue("type") == parent : a.getIntValue("pCode") == parent);
    }

    private Object hotCities(StubServer.Req r) {
        JSONArray hot = new JSONArray();
        for (JSONObject a : areas(r)) {
            if (a.getIntValue("hot") == 1) {
                JSONObject o = new JSONObject();
                o.put("name", a.getString("name"));
                hot.add(o);
            }
        }
        return hot;
    }

    // ---- categories ---------------------------------------------------------------------------

    private List<JSONObject> categories(int parentId) {
        List<JSONObject> rows = db.where("category", c -> c.getIntValue("parentId") == parentId && c.getIntValue("status") == 1);
        rows.sort(Comparator.comparingInt((JSONObject c) -> c.getIntValue("sort")).thenComparingInt(c -> c.getIntValue("id")));
        return rows;
    }

    private Object homeButtons() {
        JSONArray buttons = new JSONArray();
        for (JSONObject c : categories(0)) {
            JSONObject b = new JSONObject();
            b.put("id", c.getIntValue("id"));
            b.put("name", c.getString("name"));
            b.put("ico", c.getString("ico"));
            buttons.add(b);
        }
        return buttons;
    }

    /** The business categories with their sub-categories, for choosing a business's trade. */
    private Object categoryTree() {
        JSONArray tree = new JSONArray();
        for (JSONObject c : categories(0)) {
            if (c.getIntValue("type") != 1) {
                continue;
            }
            JSONObject node = new JSONObject();
            node.put("id", c.getIntValue("id"));
            node.put("name", c.getString("name"));
            JSONArray children = new JSONArray();
            for (JSONObject child : categories(c.getIntValue("id"))) {
                JSONObject o = new JSONObject();
                o.put("id", child.getIntValue("id"));
                o.put("name", child.getString("name"));
                children.add(o);
            }
            node.put("childList", children);
            tree.add(node);
        }
        return tree;
    }

    private Object subCategories(int categoryId) {
        if (db.byId("category", categoryId) == null) {
            throw new StubServer.Refused("分类不存在");
        }
        return new JSONArray(new ArrayList<>(categories(categoryId)));
    }

    // ---- businesses ---------------------------------------------------------------------------

    /** Whether the business row passes the request's district, category, sub-category and status. */
    private static boolean inScope(JSONObject b, StubServer.Req r) {
        Integer district = intParam(r, "district", null);
        Integer category = intParam(r, "category", null);
        Integer child = intParam(r, "childCategory", null);
        Integer status = intParam(r, "status", null);
        return (district == null || b.getIntValue("district") == district)
                && (category == null || b.getIntValue("category") == category)
                && (child == null || ("," + b.getString("childCategory") + ",").contains("," + child + ","))
                && (status == null || b.getIntValue("status") == status);
    }

    /**
     * choose 0 nearest first (to lat/lng; without them by id), 2 most sold first, 3 newest first;
     * name matches a part of the business's name. Each row gets its distance in metres (0 without
     * a position).
     */
    private Object businessList(StubServer.Req r) {
        String name = r.param("name");
        Double lat = doubleParam(r, "lat");
        Double lng = doubleParam(r, "lng");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject b : db.where("business", b -> inScope(b, r))) {
            if (name != null && !name.trim().isEmpty() && !b.getString("name").contains(name.trim())) {
                continue;
            }
            JSONObject row = (JSONObject) b.clone();
            row.put("distance", lat == null || lng == null ? 0 : Math.round(metres(lat, lng, b)));
            rows.add(row);
        }
        Comparator<JSONObject> byId = Comparator.comparingInt(b -> b.getIntValue("id"));
        switch (intParam(r, "choose", 0)) {
            case 2:
                rows.sort(Comparator.comparingLong((JSONObject b) -> -soldOfBusiness(b.getIntValue("id"))).thenComparing(byId));
                break;
            case 3:
                rows.sort(NEWEST.thenComparing(byId));
                break;
            default:
                rows.sort(lat == null || lng == null ? byId
                        : Comparator.comparingDouble((JSONObject b) -> b.getDoubleValue("distance")).thenComparing(byId));
                break;
        }
        return Db.page(rows, r);
    }

    private Object businessDetail(StubServer.Req r) {
        JSONObject b = db.byId("business", intTail(r));
        if (b == null) {
            throw new StubServer.Refused("商家不存在");
        }
        return b;
    }

    private long soldOfBusiness(int businessId) {
        long sold = 0;
        for (JSONObject g : db.where("goods", g -> g.getIntValue("businessId") == businessId)) {
            sold += sold(g);
        }
        return sold;
    }

    /** Great-circle distance in metres from the point to the business. */
    static double metres(double lat, double lng, JSONObject business) {
        double lat1 = Math.toRadians(lat);
        double lat2 = Math.toRadians(business.getDoubleValue("lat"));
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(business.getDoubleValue("lng") - lng);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371008.8 * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    // ---- goods --------------------------------------------------------------------------------

    /**
     * Goods on the lists: those of businesses in scope (district, category, sub-category, and
     * open: status 1), or of one business (businessId); status of the goods, title (a part of it),
     * maxPrice (the cheapest combo at most). choose 1 best discount first, 2 most sold first, 3
     * newest first, 4 only the platform's picks. Each row carries its cheapest combo's prices.
     */
    private List<JSONObject> goods(StubServer.Req r) {
        Integer businessId = intParam(r, "businessId", null);
        Integer status = intParam(r, "status", null);
        Integer maxPrice = intParam(r, "maxPrice", null);
        String title = r.param("title");
        int choose = intParam(r, "choose", 0);
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject g : db.table("goods")) {
            JSONObject b = db.byId("business", g.getIntValue("businessId"));
            if (b == null || b.getIntValue("status") != 1
                    || (businessId != null ? g.getIntValue("businessId") != businessId : !inScope(b, r))
                    || (status != null && g.getIntValue("status") != status)
                    || (title != null && !title.trim().isEmpty() && !g.getString("title").contains(title.trim()))
                    || (choose == 4 && g.getIntValue("recommend") != 1)) {
                continue;
            }
            JSONObject row = (JSONObject) g.clone();
            JSONObject cheapest = cheapest(g);
            row.put("presentPrice", cheapest == null ? 0 : cheapest.getLongValue("presentPrice"));
            row.put("originalPrice", cheapest == null ? 0 : cheapest.getLongValue("originalPrice"));
            if (maxPrice != null && row.getLongValue("presentPrice") > maxPrice) {
                continue;
            }
            rows.add(row);
        }
        Comparator<JSONObject> byId = Comparator.comparingInt(g -> g.getIntValue("id"));
        switch (choose) {
            case 1:
                rows.sort(Comparator.comparingDouble((JSONObject g) -> g.getLongValue("originalPrice") == 0 ? 1
                        : (double) g.getLongValue("presentPrice") / g.getLongValue("originalPrice")).thenComparing(byId));
                break;
            case 2:
                rows.sort(Comparator.comparingLong((JSONObject g) -> -sold(g)).thenComparing(byId));
                break;
            case 3:
                rows.sort(NEWEST.thenComparing(byId));
                break;
            default:
                rows.sort(byId);
                break;
        }
        return rows;
    }

    /** A home strip: ShowGoneBean, whose msg is the strip's title (the picks for choose 4). */
    private Object goodsStrip(StubServer.Req r) {
        if (intParam(r, "choose", 0) == 4) {
            r.msg = PICKED_TITLE;
        }
        return Db.page(goods(r), r);
    }

    private Object goodsDetail(StubServer.Req r) {
        JSONObject g = db.byId("goods", intTail(r));
        if (g == null) {
            throw new StubServer.Refused("商品不存在");
        }
        return g;
    }

    private static JSONObject cheapest(JSONObject goods) {
        JSONObject best = null;
        for (Object o : goods.getJSONArray("goodsComboList")) {
            JSONObject c = (JSONObject) o;
            if (best == null || c.getLongValue("presentPrice") < best.getLongValue("presentPrice")) {
                best = c;
            }
        }
        return best;
    }

    private static long sold(JSONObject goods) {
        long sold = 0;
        for (Object o : goods.getJSONArray("goodsComboList")) {
            sold += ((JSONObject) o).getLongValue("soldCount");
        }
        return sold;
    }

    // ---- share for coupons ----------------------------------------------------------------------

    /** The business's share-for-coupon setting, or null when it has none. */
    private JSONObject shareSetting(int businessId) {
        List<JSONObject> rows = db.where("shareSetting", s -> s.getIntValue("businessId") == businessId);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** What a visitor sees of a business's share task: the setting while it runs, else no data. */
    private Object runningShare(int businessId) {
        JSONObject setting = shareSetting(businessId);
        return setting != null && setting.getIntValue("status") == 1 ? setting : null;
    }

    /**
     * A share task of the caller for a business whose setting is on, from within its distance
     * (metres) and while it still has coupons to give.
     */
    private Object createShare(StubServer.Req r) {
        Integer businessId = intParam(r, "businessId", null);
        JSONObject business = businessId == null ? null : db.byId("business", businessId);
        if (business == null) {
            throw new StubServer.Refused("商家不存在");
        }
        JSONObject setting = shareSetting(businessId);
        if (setting == null || setting.getIntValue("status") != 1) {
            throw new StubServer.Refused("该商家暂无分享活动");
        }
        if (setting.getIntValue("alreadyCount") >= setting.getIntValue("maxCount")) {
            throw new StubServer.Refused("分享券已领完");
        }
        Double lat = doubleParam(r, "lat");
        Double lng = doubleParam(r, "lng");
        if (lat == null || lng == null) {
            throw new StubServer.Refused("无法获取您的位置");
        }
        if (setting.get("distance") != null && metres(lat, lng, business) > setting.getIntValue("distance")) {
            throw new StubServer.Refused("您距离商家太远，无法参加分享活动");
        }
        JSONObject share = new JSONObject();
        share.put("businessId", businessId);
        share.put("settingId", setting.getIntValue("id"));
        share.put("userId", r.user.id);
        share.put("createTime", now());
        db.insert("share", share);
        JSONObject bean = new JSONObject();
        bean.put("id", share.getIntValue("id"));
        bean.put("nickName", r.user.nickname);
        return bean;
    }

    // ---- addresses ----------------------------------------------------------------------------

    private Object addressList(StubServer.Req r) {
        int userId = r.user.id;
        return new JSONArray(new ArrayList<>(db.where("address", a -> a.getIntValue("userId") == userId)));
    }

    /** Adds an address, or with an id changes that one of the caller's; the first is the default. */
    private Object saveAddress(StubServer.Req r) {
        String userName = trimmed(r.param("userName"));
        String mobile = trimmed(r.param("mobile"));
        String address = trimmed(r.param("address"));
        if (userName.isEmpty()) {
            throw new StubServer.Refused("请输入联系人姓名");
        }
        if (!mobile.matches("1[3-9]\\d{9}")) {
            throw new StubServer.Refused("请输入正确的手机号");
        }
        if (address.isEmpty()) {
            throw new StubServer.Refused("请输入收货地址");
        }
        int userId = r.user.id;
        Integer id = intParam(r, "id", null);
        JSONObject row;
        if (id != null) {
            row = db.byId("address", id);
            if (row == null || row.getIntValue("userId") != userId) {
                throw new StubServer.Refused("地址不存在");
            }
        } else {
            row = new JSONObject();
            row.put("userId", userId);
            row.put("isDefault", db.where("address", a -> a.getIntValue("userId") == userId).isEmpty() ? 1 : 0);
            db.insert("address", row);
        }
        row.put("userName", userName);
        row.put("mobile", mobile);
        row.put("address", address);
        row.put("status", intParam(r, "status", 1));
        return id != null ? "修改成功" : "添加成功";
    }

    // ---- request values -----------------------------------------------------------------------

    private static Integer intParam(StubServer.Req r, String name, Integer fallback) {
        String v = r.param(name);
        if (v == null || v.trim().isEmpty()) {
            return fallback;
        }
        try {
            return (int) Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            throw new StubServer.Refused("参数错误：" + name);
        }
    }

    private static Double doubleParam(StubServer.Req r, String name) {
        String v = r.param(name);
        try {
            return v == null || v.trim().isEmpty() ? null : Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static int intTail(StubServer.Req r) {
        try {
            return Integer.parseInt(r.tail());
        } catch (NumberFormatException e) {
            throw new StubServer.Refused("参数错误");
        }
    }

    private static String trimmed(String s) {
        return s == null ? "" : s.trim();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    // ---- seed ---------------------------------------------------------------------------------

    private void seed() {
        area(330000, 0, 1, "浙江省", "浙江省", "zhejiangsheng", 0);
        area(330100, 330000, 2, "杭州市", "浙江省杭州市", "hangzhoushi", 1);
        area(330102, 330100, 3, "上城区", "浙江省杭州市上城区", "shangchengqu", 0);
        area(330106, 330100, 3, "西湖区", "浙江省杭州市西湖区", "xihuqu", 0);
        area(330108, 330100, 3, "滨江区", "浙江省杭州市滨江区", "binjiangqu", 0);
        area(330110, 330100, 3, "余杭区", "浙江省杭州市余杭区", "yuhangqu", 0);
        area(310000, 0, 1, "上海市", "上海市", "shanghaishi", 0);
        area(310100, 310000, 2, "上海市", "上海市", "shanghaishi", 1);
        area(310101, 310100, 3, "黄浦区", "上海市黄浦区", "huangpuqu", 0);
        area(310115, 310100, 3, "浦东新区", "上海市浦东新区", "pudongxinqu", 0);
        area(360000, 0, 1, "江西省", "江西省", "jiangxisheng", 0);
        area(360100, 360000, 2, "南昌市", "江西省南昌市", "nanchangshi", 0);
        area(360102, 360100, 3, "东湖区", "江西省南昌市东湖区", "donghuqu", 0);
        area(360103, 360100, 3, "西湖区", "江西省南昌市西湖区", "xihuqu", 0);

        category(1, 0, 1, 1, "美食生活");
        category(2, 0, 2, 1, "丽人生活");
        category(3, 0, 3, 1, "娱乐生活");
        category(4, 0, 4, 1, "旅游住宿");
        category(5, 0, 5, 1, "本地农场");
        category(6, 0, 6, 2, "商家分享");
        category(7, 0, 7, 2, "服务中心");
        category(8, 1, 1, 1, "火锅");
        category(9, 1, 2, 1, "小吃快餐");
        category(10, 1, 3, 1, "甜品饮品");
        category(11, 2, 1, 1, "美发");
        category(12, 2, 2, 1, "美甲美睫");
        category(13, 3, 1, 1, "KTV");
        category(14, 3, 2, 1, "电影院");
        category(15, 4, 1, 1, "酒店");
        category(16, 4, 2, 1, "民宿");
        category(17, 5, 1, 1, "果蔬采摘");
        category(18, 5, 2, 1, "农家乐");

        JSONObject hupan = business("15666000001", "湖畔小馆", 330106, 1, "8,9", "火锅，家常菜", 80,
                "09:00", "22:00", "0571-87000001", "浙江省杭州市西湖区北山街12号", "30.26217", "120.15346",
                "hupan.jpg", "hupan_1.jpg,hupan_2.jpg", "2024-03-01 10:00:00");
        JSONObject salon = business("15666000002", "西溪美发沙龙", 330106, 2, "11", "剪发，烫染", 90,
                "10:00", "21:30", "0571-87000002", "浙江省杭州市西湖区文二西路88号", "30.28450", "120.12310",
                "salon.jpg", "salon_1.jpg", "2024-04-12 09:30:00");
        JSONObject farm = business("15666000003", "龙井茶园农家乐", 330106, 5, "18,17", "农家菜，采茶", 85,
                "08:00", "20:00", "0571-87000003", "浙江省杭州市西湖区龙井路1号", "30.22860", "120.13390",
                "farm.jpg", "farm_1.jpg,farm_2.jpg,farm_3.jpg", "2024-05-20 08:00:00");
        JSONObject sweet = business("15666000004", "河坊街甜品铺", 330102, 1, "10", "甜品，饮品", 90,
                "10:00", "23:00", "0571-87000004", "浙江省杭州市上城区河坊街203号", "30.24590", "120.17420",
                "sweet.jpg", "sweet_1.jpg", "2024-02-14 11:00:00");
        JSONObject ktv = business("15666000005", "湖滨KTV", 330102, 3, "13", "KTV，派对", 95,
                "18:00", "02:00", "0571-87000005", "浙江省杭州市上城区湖滨路15号", "30.26040", "120.17090",
                "ktv.jpg", "ktv_1.jpg", "2024-01-08 18:00:00");
        JSONObject inn = business("15666000006", "江畔民宿", 330108, 4, "16", "江景房", 85,
                "00:00", "23:59", "0571-87000006", "浙江省杭州市滨江区闻涛路500号", "30.21420", "120.21750",
                "inn.jpg", "inn_1.jpg,inn_2.jpg", "2024-06-01 12:00:00");
        JSONObject noodle = business("15666000007", "新开面馆", 330106, 1, "9", "面食", 90,
                "07:00", "14:00", "0571-87000007", "浙江省杭州市西湖区教工路9号", "30.27780", "120.14320",
                "noodle.jpg", "", "2024-07-01 07:00:00");
        noodle.put("status", 0); // still under review: not listed

        goods(hupan, "双人火锅套餐 含锅底", "双人火锅套餐", "0", 1, "2024-03-02 10:00:00",
                combo("双人餐", 1280000, 1680000, 100, 36));
        goods(hupan, "招牌小吃拼盘", "小吃拼盘", "0", 0, "2024-06-18 11:00:00",
                combo("小份", 98000, 180000, 200, 58), combo("大份", 168000, 280000, 200, 21));
        goods(hupan, "自制酸梅汤 外送到家", "酸梅汤", "1", 0, "2024-07-05 15:00:00",
                combo("500ml", 60000, 100000, 300, 12), combo("1L", 98000, 150000, 300, 9));
        goods(salon, "洗剪吹套餐", "洗剪吹", "0", 1, "2024-04-15 10:00:00",
                combo("男士", 380000, 680000, 50, 18), combo("女士", 580000, 880000, 50, 25));
        goods(farm, "周末采摘一日游", "采摘一日游", "0", 0, "2024-05-21 08:00:00",
                combo("成人票", 680000, 980000, 80, 7));
        goods(farm, "农家土鸡蛋 配送到家", "土鸡蛋30枚", "1", 1, "2024-05-22 09:00:00",
                combo("30枚装", 450000, 600000, 120, 40));
        goods(sweet, "芒果班戟", "芒果班戟", "0", 1, "2024-02-15 12:00:00",
                combo("单份", 90000, 150000, 500, 88));
        goods(sweet, "双人甜品套餐", "双人甜品", "0", 0, "2024-06-20 14:00:00",
                combo("双人份", 380000, 520000, 100, 16));
        goods(ktv, "欢唱3小时", "欢唱3小时", "0", 0, "2024-01-10 18:00:00",
                combo("小包", 880000, 1980000, 60, 30), combo("中包", 1280000, 2580000, 40, 11));
        goods(inn, "江景大床房一晚", "江景大床房", "0", 1, "2024-06-02 12:00:00",
                combo("工作日", 2980000, 4580000, 30, 5), combo("周末", 3880000, 5580000, 30, 8));
        goods(noodle, "招牌牛肉面", "牛肉面", "0", 0, "2024-07-02 07:00:00",
                combo("大碗", 150000, 220000, 100, 0));

        shareSetting(hupan, 1, 50000, 3, 3000);
        shareSetting(sweet, 0, 30000, 5, 2000);
    }

    private void area(int code, int pCode, int type, String name, String fullName, String pinyin, int hot) {
        JSONObject a = new JSONObject();
        a.put("code", code);
        a.put("pCode", pCode);
        a.put("type", type);
        a.put("name", name);
        a.put("fullName", fullName);
        a.put("pinyin", pinyin);
        a.put("firstLetter", pinyin.substring(0, 1).toUpperCase(Locale.US));
        a.put("hot", hot);
        db.insert("area", a);
    }

    private void category(int id, int parentId, int sort, int type, String name) {
        JSONObject c = new JSONObject();
        c.put("id", id);
        c.put("parentId", parentId);
        c.put("sort", sort);
        c.put("type", type);
        c.put("name", name);
        c.put("status", 1);
        c.put("hot", 0);
        c.put("ico", "");
        c.put("remark", "");
        c.put("createTime", "2024-01-01 00:00:00");
        db.insert("category", c);
    }

    /** A business (open: status 1) and its owner's account (password 123456). */
    private JSONObject business(String ownerTel, String name, int district, int category, String childCategory,
                                String scope, int ratio, String open, String close, String tel, String address,
                                String lat, String lng, String image, String pictures, String createTime) {
        Accounts.User owner = server.accounts.addUser(ownerTel, Accounts.md5("123456"));
        owner.nickname = name;
        JSONObject b = new JSONObject();
        b.put("userId", owner.id);
        b.put("name", name);
        b.put("district", district);
        b.put("category", category);
        b.put("childCategory", childCategory);
        b.put("businessScope", scope);
        b.put("status", 1);
        b.put("ratio", ratio);
        b.put("openTime", open);
        b.put("closeTime", close);
        b.put("businessTel", tel);
        b.put("address", address);
        b.put("lat", lat);
        b.put("lng", lng);
        b.put("image", image);
        b.put("showPictures", pictures);
        b.put("createTime", createTime);
        server.uploads.seed(image + "," + pictures);
        return db.insert("business", b);
    }

    private JSONObject combo(String name, long presentPrice, long originalPrice, int maxCount, int soldCount) {
        JSONObject c = new JSONObject();
        c.put("id", nextComboId++);
        c.put("name", name);
        c.put("presentPrice", presentPrice);
        c.put("originalPrice", originalPrice);
        c.put("maxCount", maxCount);
        c.put("soldCount", soldCount);
        return c;
    }

    private void goods(JSONObject business, String title, String name, String ifDelivery, int recommend,
                       String createTime, JSONObject... combos) {
        JSONObject g = new JSONObject();
        g.put("businessId", business.getIntValue("id"));
        g.put("title", title);
        g.put("name", name);
        g.put("image", "goods_" + (db.table("goods").size() + 1) + ".jpg");
        server.uploads.seed(g.getString("image"));
        g.put("ifDelivery", ifDelivery);
        g.put("status", 1);
        g.put("recommend", recommend);
        g.put("createTime", createTime);
        JSONArray list = new JSONArray();
        for (JSONObject c : combos) {
            list.add(c);
        }
        g.put("goodsComboList", list);
        db.insert("goods", g);
    }

    private void shareSetting(JSONObject business, int status, int reward, int threshold, int distance) {
        JSONObject s = new JSONObject();
        s.put("businessId", business.getIntValue("id"));
        s.put("status", status);
        s.put("reward", reward);
        s.put("threshold", threshold);
        s.put("distance", distance);
        s.put("timeLimited", 24);
        s.put("maxCount", 100);
        s.put("alreadyCount", 0);
        s.put("couponId", 0);
        db.insert("shareSetting", s);
    }
}
