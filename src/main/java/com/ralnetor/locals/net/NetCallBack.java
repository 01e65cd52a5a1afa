/*
 * Sorts Retrofit replies for the DataObject envelope, whose code is compared as a number. Codes
 * 200, 201 and 202 go to getData, and 401 sends the token-invalid local broadcast. Anything else,
 * including HTTP error bodies and network failures, goes to error. Failures with no envelope get a
 * synthetic one with code 0 and a readable msg.
 */
package com.ralnetor.locals.net;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.fastjson.JSONObject;
import com.ralnetor.locals.R;
import com.dorrito.common.base.BaseApplication;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class NetCallBack<T> implements Callback<DataObject<T>> {

    private final String TAG = NetCallBack.class.getName();

    @Override
    public void onResponse(Call<DataObject<T>> call, Response<DataObject<T>> response) {
        // An HTTP error status: the body text goes only to the log, and error gets the generic
        // server-error message.
        if (response.errorBody() != null) {
            try {
                Log.e(TAG, response.errorBody().string());
                error(combineErrorDataObject(null));
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if(response.isSuccessful()){
            DataObject<T> body = response.body();
            if(body != null){
                // This 401 is the envelope's own code, separate from the HTTP 401 status that
                // RetrofitUtil's authenticator handles.
                if(body.getCode() == 401){
                    Intent intent = new Intent();
                    intent.setAction("action.net.token.invalid");
                    // The broadcast uses BaseApplication's context, and neither getData nor error
                    // is called for this reply.
                    LocalBroadcastManager.getInstance(BaseApplication.getApplication()).sendBroadcast(intent);
                } else if(body.getCode() == 200||body.getCode() == 201||body.getCode() == 202){
                    getData(body);
                }else {
                    error(response);
                }
            }


        }
    }

    @Override
    public void onFailure(Call<DataObject<T>> call, Throwable t) {
        t.printStackTrace();
        // SocketTimeoutException and UnknownHostException share the timeout message, and every
        // other throwable gets the server-error message.
        if(t instanceof SocketTimeoutException || t instanceof UnknownHostException){
            error(combineErrorDataObject(BaseApplication.getApplication().getString(R.string.x_common_timeout_error)));
        }else {
            error(combineErrorDataObject(BaseApplication.getApplication().getString(R.string.x_common_server_error)));
        }
    }

    /**
     * Wraps {code:0,msg:...} in a successful Response. An empty or null desc falls back to the
     * server-error string.
     */
    private Response combineErrorDataObject(String desc){
        // Response.success wraps the envelope with HTTP 200, so error handlers read msg from
        // response.body() whether the envelope is real or synthetic.
        return Response.success(JSONObject.parseObject(!TextUtils.isEmpty(desc)?
                "{code:0,msg:'"+desc+"'}":"{code:0,msg:'"+BaseApplication.getApplication().getString(R.string.x_common_server_error)+"'}",DataObject.class));
    }

    public abstract void getData(DataObject<T> body);

    /**
     * body() is non-null for every response passed here.
     */
    public abstract void error(Response<DataObject<T>> response);
}
