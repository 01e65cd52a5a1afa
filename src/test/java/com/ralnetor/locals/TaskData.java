package com.ralnetor.locals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ralnetor.locals.stub.Accounts;
import com.ralnetor.locals.stub.StubServer;
import com.yanzhenjie.album.app.AlbumActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Test data for the ad-task screens, put into the stub backend's tables the way its endpoints
 * keep them: accounts with a WeChat account application, businesses and their published tasks;
 * and a picture picked through the Album stand-in's picker.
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

    /** A small picture file in the app's cache. */
    public static File picture(String name) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * Answers the picker the host just opened: the device's pictures are the given file, which
     * the user taps and confirms with 完成.
     */
    public static void pick(Activity host, File picture) {
        Intent started = shadowOf(host).getNextStartedActivity();
        assertNotNull("no picker opened", started);
        assertEquals(AlbumActivity.class.getName(), started.getComponent().getClassName());
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new Pictures(picture));

        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class, started).setup().get();
        GridView grid = find(album.getWindow().getDecorView(), GridView.class, null);
        assertTrue(Backend.idleUntil(() -> grid.getAdapter().getCount() == 1));
        grid.performItemClick(null, 0, 0);
        Backend.click(find(album.getWindow().getDecorView(), TextView.class, "完成(1/1)"));
        assertTrue(album.isFinishing());
    }

    /** The device's media store holding one picture. */
    private static final class Pictures extends ContentProvider {
        private final File picture;

        Pictures(File picture) {
            this.picture = picture;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(projection);
            Object[] row = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                row[i] = MediaStore.Images.Media.DATA.equals(projection[i]) ? picture.getAbsolutePath() : "image/png";
            }
            cursor.addRow(row);
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private static <T extends View> T find(View view, Class<T> type, String text) {
        if (type.isInstance(view) && (text == null || text.equals(((TextView) view).getText().toString()))) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
