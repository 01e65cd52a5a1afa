/*
 * Adapts Retrofit's callback to a server envelope whose code is a string. Replies with codes
 * "200", "201" and "202" go to getData. Code "401" sends a token-invalid local broadcast. Other
 * codes, HTTP error bodies and network failures go to error. Failures that carry no server
 * envelope get a synthetic one with code 0 and a readable msg, so subclasses read msg the same way
 * in both cases.
 */
package com.ralnetor.locals.net;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.fastjson.JSONObject;
import com.ralnetor.locals.App;
import com.ralnetor.locals.R;
import com.dorrito.common.base.BaseApplication;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class AllNetCallBack<T> implements Callback<AllDateObject<T>> {

    private final String TAG = AllNetCallBack.class.getName();

    @Override
    public void onResponse(Call<AllDateObject<T>> call, Response<AllDateObject<T>> response) {
        // A non-null error body means an HTTP error status; its text is only logged, and error
        // gets the generic server-error message instead.
        if (response.errorBody() != null) {
            try {
                Log.e(TAG, response.errorBody().string());
                error(combineErrorDataObject(null));
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if(response.isSuccessful()){
            AllDateObject<T> body = response.body();
            if(body != null){
                // The code is compared with equals on getCode(), so the envelope must carry a code
                // for this check.
                if(body.getCode().equals("401")){
                    // A "401" envelope reaches neither getData nor error; only receivers
                    // registered for action.net.token.invalid react to it.
                    Intent intent = new Intent();
                    intent.setAction("action.net.token.invalid");
                    LocalBroadcastManager.getInstance(App.getInstance()).sendBroadcast(intent);
                } else if(body.getCode().equals("200")||body.getCode().equals("201")||body.getCode().equals("202")){
                    getData(body);
                }else {
                    error(response);
                }
            }


        }
    }

    @Override
    public void onFailure(Call<AllDateObject<T>> call, Throwable t) {
        t.printStackTrace();
        if(t instanceof SocketTimeoutException || t instanceof UnknownHostException){
            // Timeouts and unresolved hosts get the timeout message, and every other throwable
            // gets the generic server-error message.
            error(combineErrorDataObject(BaseApplication.getApplication().getString(R.string.x_common_timeout_error)));
        }else {
            error(combineErrorDataObject(BaseApplication.getApplication().getString(R.string.x_common_server_error)));
        }
    }

    /**
     * Wraps an envelope in a successful Response. For example, desc "x" gives {code:0,msg:'x'},
     * and a null or empty desc falls back to the server-error string.
     */
    private Response combineErrorDataObject(String desc){
        // Response.success gives the synthetic envelope an HTTP 200 status, so subclasses read it
        // through response.body() just like a real server reply.
        return Response.success(JSONObject.parseObject(!TextUtils.isEmpty(desc)?
                "{code:0,msg:'"+desc+"'}":"{code:0,msg:'"+BaseApplication.getApplication().getString(R.string.x_common_server_error)+"'}", AllDateObject.class));
    }

    /**
     * Receives only envelopes whose code is "200", "201" or "202".
     */
    public abstract void getData(AllDateObject<T> body);

    /**
     * Receives either the server's reply for an unaccepted code or a synthetic code-0 envelope; in
     * both cases body() is non-null.
     */
    public abstract void error(Response<AllDateObject<T>> response);
}
