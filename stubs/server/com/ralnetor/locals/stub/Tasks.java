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
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

/**
 * Ad tasks ("rent your Moments"): the tasks businesses publish (table "task": the rules sex,
 * friend count, area, price, count, the hours the post must stay up, the pictures and text, the
 * publisher's userId and the business's id and name; status 0 unpaid, 1 published), the orders of
 * users who took one (table "taskOrder": status 0 taken, 1 proof submitted, 2 approved,
 * 3 cancelled, 4 rejected with a remark; the proof file names and their times), and the
 * profession list (table "profession").
 *
 * <p>Taking a task checks the user's WeChat account: Accounts.User.wechatAuthStatus (1 approved)
 * and the user's row in table "wechatAuth" (the application's keys userId, partialSex 1 women /
 * 2 men, friendCount, wechatId). An order not finished by its deadline is cancelled (its place
 * goes back to the task); a proof not audited by its deadline is approved. Approval pays the
 * task's price to the user's balance.
 */
public class Tasks {
    private static final long HOUR = 3600L * 1000;
    /** Time left after the post's hours to upload both screenshots, or to resubmit after a rejection. */
    private static final long UPLOAD_GRACE = 24 * HOUR;
    /** Time the business has to audit a submitted proof. */
    private static final long AUDIT_TIME = 24 * HOUR;

    private final StubServer server;

    Tasks(StubServer server) {
        this.server = server;
        server.route("GET", "v1/profession/list", false, r -> new JSONArray(new ArrayList<>(server.db.table("profession"))));
        server.route("POST", "v1/task/list", false, this::homeList);
        server.route("GET", "v1/task/*", false, this::detail);
        server.route("POST", "v1/task/create", true, this::makeTask);
        server.route("POST", "v1/task-order/take", true, this::take);
        server.route("POST", "v1/task-order/list", true, this::orderList);
        server.route("POST", "v1/task-order/submit", true, this::submit);
        server.route("POST", "v1/task-order/audit", true, this::audit);
        seed();
    }

    /** Publishes a task made by makeTask once it is paid (for the pay endpoint, type 7). */
    public synchronized JSONObject paid(int taskId) {
        JSONObject task = server.db.byId("task", taskId);
        if (task == null) {
            throw new StubServer.Refused("任务不存在");
        }
        task.put("status", 1);
        return task;
    }

    // ------ tasks ------

    private Object homeList(StubServer.Req r) {
        sweep();
        Integer status = integer(r, "status");
        Integer sex = integer(r, "partialSex");
        Integer friends = integer(r, "friendsLv");
        Integer area = integer(r, "areaId");
        Integer userId = integer(r, "userId");
        // Each filter keeps the tasks a user of that sex / friend count / district may take.
        List<JSONObject> rows = server.db.where("task", t ->
                (status == null || t.getIntValue("status") == status)
                        && (sex == null || t.getIntValue("partialSex") == 0 || t.getIntValue("partialSex") == sex)
                        && (friends == null || t.getIntValue("friendsLv") <= friends)
                        && (area == null || t.getIntValue("areaId") == 0 || t.getIntValue("areaId") == area)
                        && (userId == null || t.getIntValue("userId") == userId));
        rows.sort(Comparator.comparingInt((JSONObject t) -> t.getIntValue("id")).reversed());
        return Db.page(rows, r);
    }

    private Object detail(StubServer.Req r) {
        sweep();
        JSONObject task = task(r.tail());
        if (task == null) {
            throw new StubServer.Refused("任务不存在");
        }
        return task;
    }

    private Object makeTask(StubServer.Req r) {
        List<JSONObject> own = server.db.where("business", b -> b.getIntValue("userId") == r.user.id);
        if (own.isEmpty()) {
            throw new StubServer.Refused("您还不是商家，不能发布任务");
        }
        String title = text(r, "title");
        String content = text(r, "content");
        String pictures = text(r, "pictures");
        String exempli = text(r, "exempli");
        Integer price = integer(r, "price");
        Integer maxNum = integer(r, "maxNum");
        Integer subTime = integer(r, "subTime");
        Integer sex = integer(r, "partialSex");
        if (title.isEmpty()) {
            throw new StubServer.Refused("请输入任务标题");
        }
        if (content.isEmpty()) {
            throw new StubServer.Refused("请输入朋友圈文案");
        }
        if (pictures.isEmpty() || exempli.isEmpty()) {
            throw new StubServer.Refused("请上传广告图片和样板图");
        }
        for (String name : (pictures + "," + exempli).split(",")) {
            if (server.uploads.file(name.trim()) == null) {
                throw new StubServer.Refused("图片不存在，请重新上传");
            }
        }
        if (price == null || price <= 0) {
            throw new StubServer.Refused("请输入单价");
        }
        if (maxNum == null || maxNum <= 0) {
            throw new StubServer.Refused("请输入任务数量");
        }
        if (subTime == null || subTime <= 0) {
            throw new StubServer.Refused("请选择保留时长");
        }
        if (sex != null && (sex < 0 || sex > 2)) {
            throw new StubServer.Refused("性别要求不正确");
        }
        JSONObject business = own.get(0);
        JSONObject task = new JSONObject();
        task.put("title", title);
        task.put("content", content);
        task.put("pictures", pictures);
        task.put("exempli", exempli);
        task.put("professionId", integer(r, "professionId"));
        task.put("partialSex", sex == null ? 0 : sex);
        task.put("friendsLv", integer(r, "friendsLv") == null ? 0 : integer(r, "friendsLv"));
        task.put("areaId", integer(r, "areaId") == null ? 0 : integer(r, "areaId"));
        task.put("subTime", subTime);
        task.put("price", (long) price);
        task.put("maxNum", maxNum);
        task.put("applyNum", 0);
        task.put("couponId", integer(r, "couponId"));
        task.put("amount", (long) price * maxNum);
        task.put("status", 0);
        task.put("userId", r.user.id);
        task.put("businessId", business.getIntValue("id"));
        task.put("businessName", business.getString("name"));
        task.put("createTime", format(System.currentTimeMillis()));
        server.db.insert("task", task);
        task.put("orderNo", "AD" + new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date()) + task.getIntValue("id"));
        JSONObject made = new JSONObject();
        made.put("id", task.getIntValue("id"));
        made.put("orderNo", task.getString("orderNo"));
        return made;
    }

    // ------ orders ------

    private synchronized Object take(StubServer.Req r) {
        sweep();
        JSONObject task = task(r.param("taskId"));
        if (task == null || task.getIntValue("status") != 1) {
            throw new StubServer.Refused("任务不存在或已下架");
        }
        Accounts.User u = r.user;
        if (u.wechatAuthStatus == 0) {
            throw new StubServer.Refused("您的微信入驻申请正在审核中，审核通过后才能接单");
        }
        if (u.wechatAuthStatus != 1) {
            throw new StubServer.Refused("抱歉，您还未提交微信入驻申请");
        }
        int taskId = task.getIntValue("id");
        if (!server.db.where("taskOrder", o -> o.getIntValue("taskId") == taskId && o.getIntValue("userId") == u.id
                && o.getIntValue("status") != 3).isEmpty()) {
            throw new StubServer.Refused("您已接过该任务，请勿重复接单");
        }
        if (task.getIntValue("applyNum") >= task.getIntValue("maxNum")) {
            throw new StubServer.Refused("该任务已被抢完");
        }
        JSONObject wechat = wechat(u);
        int sex = task.getIntValue("partialSex");
        if (sex != 0 && (wechat == null || wechat.getIntValue("partialSex") != sex)) {
            throw new StubServer.Refused("该任务要求微信好友以" + (sex == 1 ? "女士" : "男士") + "为主，您的微信号不符合");
        }
        int friends = task.getIntValue("friendsLv");
        if (friends > 0 && (wechat == null || wechat.getIntValue("friendCount") < friends)) {
            throw new StubServer.Refused("该任务要求微信好友" + friends + "人以上，您的微信号不符合");
        }
        int area = task.getIntValue("areaId");
        if (area != 0 && !String.valueOf(area).equals(r.param("areaId"))) {
            throw new StubServer.Refused("您当前所在地区不在该任务的投放范围内");
        }
        long now = System.currentTimeMillis();
        JSONObject order = new JSONObject();
        order.put("taskId", taskId);
        order.put("userId", u.id);
        order.put("tel", u.tel);
        order.put("status", 0);
        order.put("title", task.getString("title"));
        order.put("areaId", area);
        order.put("price", task.getLongValue("price"));
        order.put("subTime", String.valueOf(task.getIntValue("subTime")));
        order.put("userInfo", wechat != null && wechat.getString("wechatId") != null ? "微信号：" + wechat.getString("wechatId") : u.nickname);
        order.put("file", "");
        order.put("remark", "");
        order.put("takeTime", now);
        deadline(order, now + task.getIntValue("subTime") * HOUR + UPLOAD_GRACE);
        server.db.insert("taskOrder", order);
        order.put("orderId", "RW" + new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date(now))
                + String.format(Locale.CHINA, "%06d", order.getIntValue("id")));
        task.put("applyNum", task.getIntValue("applyNum") + 1);
        r.msg = "接单成功";
        return null;
    }

    /**
     * The caller's orders (isPublish false), or the orders of the caller's own tasks (isPublish
     * true, with a row of userId 0 for each published task that still has places). status 1
     * means in progress: taken or submitted.
     */
    private synchronized Object orderList(StubServer.Req r) {
        sweep();
        Integer status = integer(r, "status");
        boolean publish = "true".equals(r.param("isPublish"));
        int me = r.user.id;
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject o : server.db.table("taskOrder")) {
            JSONObject task = server.db.byId("task", o.getIntValue("taskId"));
            boolean mine = publish ? task != null && task.getIntValue("userId") == me : o.getIntValue("userId") == me;
            int s = o.getIntValue("status");
            if (mine && (status == null || s == status || (status == 1 && s == 0))) {
                rows.add(view(o));
            }
        }
        if (publish && (status == null || status == 1)) {
            for (JSONObject t : server.db.where("task", t -> t.getIntValue("userId") == me && t.getIntValue("status") == 1
                    && t.getIntValue("applyNum") < t.getIntValue("maxNum"))) {
                JSONObject waiting = new JSONObject();
                waiting.put("taskId", t.getIntValue("id"));
                waiting.put("orderId", t.getString("orderNo"));
                waiting.put("userId", 0);
                waiting.put("status", 0);
                waiting.put("title", t.getString("title"));
                waiting.put("areaId", t.getIntValue("areaId"));
                waiting.put("price", t.getLongValue("price"));
                waiting.put("subTime", String.valueOf(t.getIntValue("subTime")));
                waiting.put("order", Integer.MAX_VALUE);
                rows.add(waiting);
            }
        }
        rows.sort(Comparator.comparingInt((JSONObject o) -> o.getIntValue("order")).reversed());
        for (JSONObject row : rows) {
            row.remove("order");
        }
        return Db.page(rows, r);
    }

    /**
     * Proof screenshots: one file name is the first screenshot (again after a rejection); two
     * ("first,second") submit the proof, refused until the task's hours have passed since the
     * first screenshot.
     */
    private synchronized Object submit(StubServer.Req r) {
        sweep();
        JSONObject order = order(r.param("id"));
        if (order == null || order.getIntValue("userId") != r.user.id) {
            throw new StubServer.Refused("任务单不存在");
        }
        int status = order.getIntValue("status");
        if (status != 0 && status != 4) {
            throw new StubServer.Refused(status == 1 ? "截图已提交，请等待审核" : status == 2 ? "该任务单已完成" : "该任务单已取消");
        }
        String file = r.param("file") == null ? "" : r.param("file").trim();
        String[] names = file.split(",");
        if (file.isEmpty() || names.length > 2) {
            throw new StubServer.Refused("请上传截图");
        }
        for (String name : names) {
            if (server.uploads.file(name.trim()) == null) {
                throw new StubServer.Refused("截图不存在，请重新上传");
            }
        }
        long now = System.currentTimeMillis();
        JSONObject task = server.db.byId("task", order.getIntValue("taskId"));
        int hours = Integer.parseInt(order.getString("subTime"));
        order.put("remark", "");
        if (names.length == 1) {
            order.put("file", names[0].trim());
            order.put("firstTime", now);
            order.put("status", 0);
            if (status == 4) {
                deadline(order, now + hours * HOUR + UPLOAD_GRACE);
            }
            r.msg = "第一张截图上传成功，请" + hours + "小时后上传第二张截图";
            return null;
        }
        if (!order.containsKey("firstTime")) {
            throw new StubServer.Refused("请先上传第一张截图");
        }
        if (now - order.getLongValue("firstTime") < hours * HOUR) {
            throw new StubServer.Refused("与发布第一张截图间隔不足" + hours + "小时，无法上传第二张截图");
        }
        order.put("file", names[0].trim() + "," + names[1].trim());
        order.put("secondTime", now);
        order.put("status", 1);
        deadline(order, now + AUDIT_TIME);
        r.msg = "提交成功，请等待" + (task == null ? "商家" : task.getString("businessName")) + "审核";
        return null;
    }

    /** The publisher's verdict on a submitted proof: status 2 approves, 4 rejects with a remark. */
    private synchronized Object audit(StubServer.Req r) {
        sweep();
        JSONObject order = order(r.param("id"));
        JSONObject task = order == null ? null : server.db.byId("task", order.getIntValue("taskId"));
        if (task == null || task.getIntValue("userId") != r.user.id) {
            throw new StubServer.Refused("任务单不存在");
        }
        if (order.getIntValue("status") != 1) {
            throw new StubServer.Refused("该任务单不在待审核状态");
        }
        Integer verdict = integer(r, "status");
        if (verdict != null && verdict == 2) {
            approve(order);
            return "审核通过";
        }
        if (verdict == null || verdict != 4) {
            throw new StubServer.Refused("审核结果不正确");
        }
        String remark = text(r, "remark");
        if (remark.isEmpty()) {
            throw new StubServer.Refused("请选择不通过的原因");
        }
        order.put("status", 4);
        order.put("remark", remark);
        deadline(order, System.currentTimeMillis() + UPLOAD_GRACE);
        return "已驳回";
    }

    /** Cancels orders past their upload deadline and approves proofs past their audit deadline. */
    private void sweep() {
        long now = System.currentTimeMillis();
        for (JSONObject o : server.db.table("taskOrder")) {
            int s = o.getIntValue("status");
            if (now <= o.getLongValue("deadline")) {
                continue;
            }
            if (s == 0 || s == 4) {
                o.put("status", 3);
                JSONObject task = server.db.byId("task", o.getIntValue("taskId"));
                if (task != null) {
                    task.put("applyNum", Math.max(0, task.getIntValue("applyNum") - 1));
                }
            } else if (s == 1) {
                approve(o);
            }
        }
    }

    private void approve(JSONObject order) {
        order.put("status", 2);
        Accounts.User u = server.accounts.user(order.getString("tel"));
        if (u != null) {
            server.accounts.bill(u, "广告任务奖励", order.getLongValue("price"));
        }
    }

    // ------ helpers ------

    private static void deadline(JSONObject order, long at) {
        order.put("deadline", at);
        order.put("endTime", format(at));
    }

    /** An order as TaskListBean.ListBean reads it (the id as text), with its place for sorting. */
    private static JSONObject view(JSONObject o) {
        JSONObject v = new JSONObject(new LinkedHashMap<>(o));
        for (String internal : new String[]{"tel", "takeTime", "firstTime", "secondTime", "deadline"}) {
            v.remove(internal);
        }
        v.put("order", o.getIntValue("id"));
        v.put("id", String.valueOf(o.getIntValue("id")));
        return v;
    }

    private JSONObject task(String id) {
        return id == null || !id.matches("\\d+") ? null : server.db.byId("task", Integer.parseInt(id));
    }

    private JSONObject order(String id) {
        return id == null || !id.matches("\\d+") ? null : server.db.byId("taskOrder", Integer.parseInt(id));
    }

    private JSONObject wechat(Accounts.User u) {
        List<JSONObject> rows = server.db.where("wechatAuth", w -> w.getIntValue("userId") == u.id);
        return rows.isEmpty() ? null : rows.get(rows.size() - 1);
    }

    private static Integer integer(StubServer.Req r, String name) {
        String v = r.param(name);
        if (v == null || v.trim().isEmpty()) {
            return null;
        }
        try {
            return Integer.valueOf(v.trim());
        } catch (NumberFormatException e) {
            throw new StubServer.Refused("参数不正确：" + name);
        }
    }

    private static String text(StubServer.Req r, String name) {
        String v = r.param(name);
        return v == null ? "" : v.trim();
    }

    private static String format(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(time));
    }

    // ------ seed ------

    private void seed() {
        String[] professions = {"餐饮美食", "美容美发", "教育培训", "母婴亲子", "房产家居", "汽车服务", "电商微商", "其他"};
        for (String name : professions) {
            JSONObject p = new JSONObject();
            p.put("name", name);
            server.db.insert("profession", p);
        }
        // 西湖区 330106 and 滨江区 330108
        seedTask(1, "西湖边小馆", 330106, "湖畔小馆新店开业", "西湖边的湖畔小馆新店开业啦！到店消费满100减30，欢迎朋友们来尝尝地道杭帮菜。", 1L, 0, 0, 50000, 10, 6);
        seedTask(1, "西湖边小馆", 330106, "周末亲子套餐", "周末亲子套餐上线，两大一小只要168元，儿童餐免费送饮料。", 4L, 1, 500, 80000, 5, 12);
        seedTask(1, "西湖边小馆", 330106, "招牌龙井虾仁", "招牌龙井虾仁限时八折，转发朋友圈到店出示截图再送甜品一份。", 1L, 0, 1000, 120000, 3, 24);
        seedTask(2, "滨江丽人美发", 330108, "烫染套餐特惠", "滨江丽人美发烫染套餐特惠，原价398现价198，新客首单再减20。", 2L, 1, 0, 60000, 8, 6);
        seedTask(2, "滨江丽人美发", 330108, "男士精剪", "男士精剪38元，含洗吹造型，工作日晚上营业到十点。", 2L, 2, 500, 40000, 6, 6);
        seedTask(2, "滨江丽人美发", 330108, "会员充值送护理", "充值500送价值200元头皮护理一次，朋友圈转发再送洗吹一次。", null, 0, 2000, 150000, 4, 48);
    }

    private void seedTask(int businessId, String businessName, int areaId, String title, String content, Long professionId,
                          int partialSex, int friendsLv, long price, int maxNum, int subTime) {
        JSONObject t = new JSONObject();
        t.put("title", title);
        t.put("content", content);
        t.put("pictures", "task" + businessId + "_1.jpg,task" + businessId + "_2.jpg,task" + businessId + "_3.jpg");
        t.put("exempli", "task" + businessId + "_sample.jpg");
        server.uploads.seed(t.getString("pictures") + "," + t.getString("exempli"));
        t.put("areaId", areaId);
        t.put("professionId", professionId);
        t.put("partialSex", partialSex);
        t.put("friendsLv", friendsLv);
        t.put("price", price);
        t.put("maxNum", maxNum);
        t.put("applyNum", 0);
        t.put("subTime", subTime);
        t.put("amount", price * maxNum);
        t.put("status", 1);
        t.put("userId", 0);
        t.put("businessId", businessId);
        t.put("businessName", businessName);
        t.put("createTime", format(System.currentTimeMillis()));
        server.db.insert("task", t);
        t.put("orderNo", "AD" + t.getIntValue("id"));
    }
}
