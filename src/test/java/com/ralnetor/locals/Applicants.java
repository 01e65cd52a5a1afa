package com.ralnetor.locals;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ralnetor.locals.net.AllDateObject;
import com.ralnetor.locals.net.RetrofitUtil;
import com.ralnetor.locals.stub.Accounts;
import com.ralnetor.locals.stub.StubServer;
import com.ralnetor.locals.util.SharedPreferencesUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Test helper for the merchant jobs: a fresh logged-in user, the business type and city an
 * application names, and an application sent through the app's Api (pictures uploaded first).
 */
public final class Applicants {
    /** The applications' district: one whose business lists other tests do not count. */
    public static final int DISTRICT = 360102;
    /** The id of the type {@link #category()} adds (its sub-types follow it). */
    public static final int CATEGORY = 90;

    private Applicants() {
    }

    /** A new user with password 123456, logged in the way the login screen leaves the app. */
    public static Accounts.User newUser() throws IOException {
        StubServer server = Backend.server();
        String tel;
        int n = 0;
        do {
            tel = String.format("1375500%04d", n++);
        } while (server.accounts.user(tel) != null);
        Accounts.User user = server.accounts.addUser(tel, Accounts.md5("123456"));
        SharedPreferencesUtil.setToken(Backend.token(tel, "123456"));
        SharedPreferencesUtil.setUserName(tel);
        return user;
    }

    /**
     * A business type with four sub-types, listed first in the type tree, added as the category
     * table keeps them (one row each, parentId 0 for a type). Returned with BusinessTypeBean's
     * keys (id, name, childList); {@link #removeCategory()} takes the rows away again.
     */
    public static JSONObject category() {
        StubServer server = Backend.server();
        JSONObject type = new JSONObject();
        type.put("id", CATEGORY);
        type.put("name", "休闲娱乐");
        JSONArray children = new JSONArray();
        String[] names = {"桌游", "密室逃脱", "剧本杀", "台球"};
        for (int i = 0; i < names.length; i++) {
            JSONObject child = new JSONObject();
            child.put("id", CATEGORY + 1 + i);
            child.put("name", names[i]);
            children.add(child);
        }
        type.put("childList", children);
        if (server.db.byId("category", CATEGORY) == null) {
            server.db.insert("category", categoryRow(CATEGORY, 0, 0, "休闲娱乐"));
            for (int i = 0; i < names.length; i++) {
                server.db.insert("category", categoryRow(CATEGORY + 1 + i, CATEGORY, i + 1, names[i]));
            }
        }
        return type;
    }

    private static JSONObject categoryRow(int id, int parentId, int sort, String name) {
        JSONObject c = new JSONObject();
        c.put("id", id);
        c.put("parentId", parentId);
        c.put("sort", sort);
        c.put("type", 1);
        c.put("status", 1);
        c.put("name", name);
        return c;
    }

    /** Takes away the rows {@link #category()} added, so other tests see the table they expect. */
    public static void removeCategory() {
        Backend.server().db.table("category").removeIf(c -> c.getIntValue("id") >= CATEGORY && c.getIntValue("id") <= CATEGORY + 4);
    }

    /** The city an application names (AreaBean's keys), added if missing. */
    public static void area() {
        StubServer server = Backend.server();
        if (server.db.where("area", a -> a.getIntValue("code") == DISTRICT).isEmpty()) {
            JSONObject a = new JSONObject();
            a.put("code", DISTRICT);
            a.put("name", "东湖区");
            a.put("fullName", "江西省南昌市东湖区");
            a.put("firstLetter", "D");
            a.put("pinyin", "donghuqu");
            a.put("pCode", 360100);
            a.put("type", 3);
            server.db.insert("area", a);
        }
    }

    /** A picture file with these bytes. */
    public static File picture(File dir, String name, String content) throws IOException {
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content.getBytes("UTF-8"));
        }
        return file;
    }

    /** Uploads the file the way the form does; the name the server keeps it under. */
    public static String upload(File file) throws IOException {
        List<MultipartBody.Part> parts = new ArrayList<>();
        parts.add(MultipartBody.Part.createFormData("file", file.getName(),
                RequestBody.create(MediaType.parse("multipart/form-data"), file)));
        return RetrofitUtil.createApi(Api.class).submitPic(parts, "OTHER").execute().body().getData().getUrl();
    }

    /** A complete, valid application of the logged-in user, with its pictures uploaded. */
    public static Map<String, Object> form(File dir, String name) throws IOException {
        JSONObject type = category();
        area();
        JSONArray children = type.getJSONArray("childList");
        Map<String, Object> map = new HashMap<>();
        map.put("image", upload(picture(dir, "front.jpg", "门面")));
        map.put("businessLicense", upload(picture(dir, "licence.jpg", "执照")));
        map.put("showPictures", upload(picture(dir, "inside.jpg", "内景")));
        map.put("district", DISTRICT);
        map.put("category", type.getIntValue("id"));
        map.put("childCategory", children.getJSONObject(0).get("id") + "," + children.getJSONObject(1).get("id"));
        map.put("name", name);
        map.put("businessScope", "家常菜、小炒");
        map.put("address", "文三路100号");
        map.put("mapPosition", "杭州市西湖区文三路100号");
        map.put("lng", "120.13");
        map.put("lat", "30.28");
        map.put("businessTel", "0571-88881234");
        map.put("realName", "王小二");
        map.put("usci", "91330106MA2B1234X5");
        map.put("tel", SharedPreferencesUtil.getUserName());
        map.put("ratio", "90");
        return map;
    }

    /** Sends the application; the reply's envelope. */
    public static AllDateObject<String> apply(Map<String, Object> form) throws IOException {
        return RetrofitUtil.createApi(Api.class).applyToBeBusiness(form).execute().body();
    }

    /** The user's latest application row, or null. */
    public static JSONObject application(Accounts.User user) {
        List<JSONObject> rows = Backend.server().db.where("application", a -> a.getIntValue("userId") == user.id);
        return rows.isEmpty() ? null : rows.get(rows.size() - 1);
    }

    /** Applies for the logged-in user and approves it; the new business row. */
    public static JSONObject approvedBusiness(Accounts.User user, File dir, String name) throws IOException {
        apply(form(dir, name));
        return Backend.server().merchants.review(application(user).getIntValue("id"), true, null);
    }
}
