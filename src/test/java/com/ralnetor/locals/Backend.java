package com.ralnetor.locals;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ralnetor.locals.net.RetrofitUtil;
import com.ralnetor.locals.stub.Accounts;
import com.ralnetor.locals.stub.StubServer;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Test helper: the stub backend, started once per test JVM sandbox before the app's network layer
 * reads api.base.url, and a way to wait for its replies on the paused main looper.
 */
public final class Backend {
    private static StubServer server;

    private Backend() {
    }

    public static synchronized StubServer server() {
        if (server == null) {
            server = new StubServer();
            try {
                server.start();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("api.base.url", server.baseUrl());
        }
        return server;
    }

    /**
     * Call after each test: waits for the requests in flight, lets posted work finish (ButterKnife's click guard is released by a
     * posted runnable and is static) and forgets the static LocalBroadcastManager, which would
     * otherwise keep the previous test's Application and receivers.
     */
    public static void reset() {
        // a reply still on its way would otherwise reach the next test's main looper
        awaitReplies();
        try {
            java.lang.reflect.Field f = LocalBroadcastManager.class.getDeclaredField("mInstance");
            f.setAccessible(true);
            f.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Waits until every request in flight is answered and its reply handled on the main looper
     * (only once the server is up: loading RetrofitUtil earlier would fix its base URL to the default).
     */
    public static void awaitReplies() {
        try {
            retrofit2.Retrofit retrofit = null;
            if (server != null) {
                java.lang.reflect.Field f = RetrofitUtil.class.getDeclaredField("singleton");
                f.setAccessible(true);
                retrofit = (retrofit2.Retrofit) f.get(null);
            }
            if (retrofit != null) {
                okhttp3.Dispatcher calls = ((okhttp3.OkHttpClient) retrofit.callFactory()).dispatcher();
                idleUntil(() -> calls.runningCallsCount() == 0);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        shadowOf(getMainLooper()).idle();
    }

    /** Clicks the view the way a finger does, one tap after the previous one was handled. */
    public static void click(View view) {
        shadowOf(getMainLooper()).idle();
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Runs the main looper's tasks only until ButterKnife takes taps again, so that the next tap
     * comes quickly, before the replies to this one are handled.
     */
    public static void nextTap() throws ReflectiveOperationException {
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        while (!enabled.getBoolean(null)) {
            shadowOf(getMainLooper()).runOneTask();
        }
    }

    /** A login token for the user, got the way the login screen gets it. */
    public static String token(String tel, String password) throws IOException {
        Map<String, Object> map = new HashMap<>();
        map.put("username", tel);
        map.put("password", Accounts.md5(password));
        return RetrofitUtil.createApi(Api.class).login(map).execute().body().getData();
    }

    /** Runs the main looper until the condition holds (10 s of real time at most). */
    public static boolean idleUntil(BooleanSupplier condition) {
        long deadline = System.nanoTime() + 10_000_000_000L;
        while (true) {
            shadowOf(getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.nanoTime() > deadline) {
                return false;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
    }
}
