/*
 * Holds the one Retrofit instance that every createApi call shares, and builds the OkHttp client
 * behind it. Each request passes through an interceptor that adds the stored token as an
 * Authorization header. An HTTP 401 reply makes the authenticator send the token-invalid local
 * broadcast. addRequestHeader replaces the shared instance outright, so API objects made
 * afterwards use a newly built client while earlier ones keep the old one.
 */
package com.ralnetor.locals.net;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ralnetor.locals.App;
import com.ralnetor.locals.util.SharedPreferencesUtil;
import com.dorrito.common.net.FastJsonConverterFactory;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import javax.annotation.Nullable;

import okhttp3.Authenticator;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

import retrofit2.Retrofit;

public class RetrofitUtil {


    /**
     * Applied only to connecting; reads and writes keep OkHttp's default timeouts.
     */
    private static final int TIME_OUT_SECONDS = 10;
    /**
     * Built lazily by createApi and replaced by addRequestHeader.
     */
    private static Retrofit singleton;
    /**
     * The backend's base URL: the system property api.base.url where it is set (runs and tests
     * point it at the stub server), else the service's own address. Replies reach the main thread.
     */
    private static final String BASE_URL = System.getProperty("api.base.url", "https://api.service.example/apis/");

    public static <T> T createApi(Class<T> service) {
        // Double-checked locking: the outer test skips the lock once the instance is built, and
        // the inner test keeps two threads that both saw null from building twice.
        if (singleton == null) {
            synchronized (RetrofitUtil.class) {
                if (singleton == null) {

                    singleton = new Retrofit.Builder()
                            .baseUrl(BASE_URL)
                            .addConverterFactory(FastJsonConverterFactory.create())
                            .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                            .client(getOkClient())
                            .build();
                }
            }

        }
        // create returns a new API proxy on each call, while the Retrofit instance and its client
        // are shared.
        return singleton.create(service);
    }
    public static void addRequestHeader(){
        // Rebuilds unconditionally and without locking, discarding the previous instance and its
        // client.
        singleton = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(FastJsonConverterFactory.create())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .client(getOkClient())
                .build();
    }

    public static OkHttpClient getOkClient() {

        return getUnsafeOkHttpClient();
    }

    private static OkHttpClient getUnsafeOkHttpClient() {
        try {
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .connectTimeout(TIME_OUT_SECONDS, TimeUnit.SECONDS)
                    .authenticator(new Authenticator() {
                        @Nullable
                        @Override
                        public Request authenticate(@Nullable Route route, Response response) throws IOException {
                            // Returning null tells OkHttp not to retry, so the 401 reply is
                            // delivered to the caller; the broadcast lets the app react to the
                            // invalid token.
                            if(response.code() == 401){
                                Intent intent = new Intent();
                                intent.setAction("action.net.token.invalid");
                                LocalBroadcastManager.getInstance(App.getInstance()).sendBroadcast(intent);
                                return null;
                            }else {
                                return response.request();
                            }
                        }
                    })
                    .addInterceptor(new Interceptor() {
                        @Override
                        public Response intercept(Chain chain) throws IOException {
                            Request request = chain.request();
                            Request.Builder requestBuilder = request.newBuilder();
                            // The token is read from shared preferences on every request, so a
                            // newly saved token applies to the next call without rebuilding the
                            // client; addHeader appends to, rather than replaces, any existing
                            // Authorization header.
                            requestBuilder.addHeader("Authorization", SharedPreferencesUtil.getToken());
                            return chain.proceed(requestBuilder.build());
                        }
                    });
            return builder.build();
        } catch (Exception e) {
            // Any builder failure is rethrown unchecked, so createApi fails at once instead of
            // continuing without a client.
            throw new RuntimeException(e);
        }
    }
}
