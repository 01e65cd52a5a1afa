package com.ralnetor.locals.net;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ralnetor.locals.Backend;
import com.ralnetor.locals.R;

import java.io.IOException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import retrofit2.Response;

/**
 * Checks NetCallBack, whose reply codes are ints: 200, 201 and 202 reach getData, 500 reaches
 * error with its msg, and 401 reaches neither and only broadcasts action.net.token.invalid. The
 * second test shows which message each failure kind carries into error. That includes an HTTP 502
 * whose body is HTML rather than a DataObject.
 */
@RunWith(RobolectricTestRunner.class)
public class NetCallBackTest {
    private final List<String> seen = new ArrayList<>();

    private final NetCallBack<String> callBack = new NetCallBack<String>() {
        @Override
        public void getData(DataObject<String> body) {
            // The code is recorded too, to show that each of the three success codes came through.
            seen.add(body.getCode() + " " + body.getData());
        }

        @Override
        public void error(Response<DataObject<String>> response) {
            seen.add("error " + response.body().getMsg());
        }
    };

    @After
    public void tearDown() {
        Backend.reset();
    }

    private static Response<DataObject<String>> reply(int code, String data, String msg) {
        DataObject<String> body = new DataObject<>();
        body.setCode(code);
        body.setData(data);
        body.setMsg(msg);
        // Wraps the body in a successful HTTP response, so only the body's numeric code decides
        // the route.
        return Response.success(body);
    }

    @Test
    public void aReplyGoesToDataErrorOrTheTokenBroadcastByItsNumericCode() {
        // a request comes from a screen; the app's receiver shows its re-login dialog over it
        Robolectric.buildActivity(Activity.class).setup();
        List<String> broadcasts = new ArrayList<>();
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcasts.add(intent.getAction());
            }
        }, new IntentFilter("action.net.token.invalid"));

        callBack.onResponse(null, reply(200, "ok", null));
        callBack.onResponse(null, reply(201, "made", null));
        callBack.onResponse(null, reply(202, "taken", null));
        callBack.onResponse(null, reply(500, null, "余额不足"));
        // Its msg never shows up in seen, which shows that 401 skips error.
        callBack.onResponse(null, reply(401, null, "登录已失效"));
        Backend.idleUntil(() -> !broadcasts.isEmpty());

        assertEquals("[200 ok, 201 made, 202 taken, error 余额不足]", seen.toString());
        // The list holds only the token action, once.
        assertEquals("[action.net.token.invalid]", broadcasts.toString());
    }

    @Test
    public void aFailedCallOrAnHttpErrorReachesTheCallerWithItsMessage() {
        Context app = RuntimeEnvironment.getApplication();
        // An unknown host is reported with the timeout text, not the server error text.
        callBack.onFailure(null, new UnknownHostException("api.service.example"));
        callBack.onFailure(null, new IOException("reset"));
        // An HTTP 502 carrying HTML is reported with the server error text, like the IOException
        // before it.
        callBack.onResponse(null, Response.error(502,
                ResponseBody.create(MediaType.parse("text/html"), "<h1>Bad Gateway</h1>")));
        String timeout = app.getString(R.string.x_common_timeout_error);
        String server = app.getString(R.string.x_common_server_error);
        assertEquals("[error " + timeout + ", error " + server + ", error " + server + "]", seen.toString());
    }
}
