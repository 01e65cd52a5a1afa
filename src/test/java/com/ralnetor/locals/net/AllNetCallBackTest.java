package com.ralnetor.locals.net;

import static org.junit.Assert.assertEquals;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ralnetor.locals.Backend;
import com.ralnetor.locals.R;
import com.ralnetor.locals.login.LoginActivity;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import retrofit2.Response;

/**
 * Feeds AllNetCallBack hand-built Retrofit replies whose codes are strings and records in seen
 * which of its two hooks each reaches. Code 201 reaches getData and 500 reaches error with the
 * reply's msg. 401 reaches neither and instead sends the local broadcast action.net.token.invalid.
 * Failures passed to onFailure reach error with the app's timeout or server error text.
 */
@RunWith(RobolectricTestRunner.class)
public class AllNetCallBackTest {
    private final List<String> seen = new ArrayList<>();

    @After
    public void tearDown() {
        Backend.reset();
    }

    /**
     * Both hooks append to seen in call order, so one toString compares the whole sequence.
     */
    private final AllNetCallBack<String> callBack = new AllNetCallBack<String>() {
        @Override
        public void getData(AllDateObject<String> body) {
            seen.add("data " + body.getData());
        }

        @Override
        public void error(Response<AllDateObject<String>> response) {
            seen.add("error " + response.body().getMsg());
        }
    };

    /**
     * Wraps the body in a successful HTTP response, so only the body's code decides the route.
     */
    private static Response<AllDateObject<String>> reply(String code, String data, String msg) {
        AllDateObject<String> body = new AllDateObject<>();
        body.setCode(code);
        body.setData(data);
        body.setMsg(msg);
        return Response.success(body);
    }

    @Test
    public void repliesGoToDataOrErrorByTheirCodeAnd401OnlyBroadcasts() {
        // the app's own receiver shows its re-login dialog over the screen on top
        Robolectric.buildActivity(LoginActivity.class).setup();
        List<String> broadcasts = new ArrayList<>();
        // A second receiver on the same action counts the broadcasts.
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcasts.add(intent.getAction());
            }
        }, new IntentFilter("action.net.token.invalid"));

        // The call is passed as null, so the callback must route from the response alone.
        callBack.onResponse(null, reply("201", "made", null));
        callBack.onResponse(null, reply("500", null, "余额不足"));
        callBack.onResponse(null, reply("401", null, null));
        // The broadcast may be delivered later, so it is waited for.
        Backend.idleUntil(() -> !broadcasts.isEmpty());

        assertEquals("[data made, error 余额不足]", seen.toString());
        // Exactly one broadcast, from the 401; the other replies send none.
        assertEquals(1, broadcasts.size());
    }

    @Test
    public void failuresReachTheCallerWithTheirMessage() {
        Context app = RuntimeEnvironment.getApplication();
        // A timeout maps to the timeout text and the other IOException to the server error text.
        callBack.onFailure(null, new SocketTimeoutException());
        callBack.onFailure(null, new IOException("reset"));
        assertEquals("[error " + app.getString(R.string.x_common_timeout_error)
                + ", error " + app.getString(R.string.x_common_server_error) + "]", seen.toString());
    }
}
