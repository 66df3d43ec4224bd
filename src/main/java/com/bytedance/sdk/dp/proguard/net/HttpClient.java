/*
 * A lazily created singleton that holds one OkHttpClient with 15-second connect, read and write
 * timeouts, and a Handler on the main looper. setInterceptors swaps in a new client built from the
 * current one, so callers that read getOkHttpClient afterwards get the new client. request()
 * starts an HttpRequest for a URL.
 */
package com.bytedance.sdk.dp.proguard.net;

import android.os.Handler;
import android.os.Looper;

import com.bytedance.sdk.dp.proguard.interceptor.HttpRequest;

import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * The SDK's one HTTP client: builds requests, runs them on okhttp and delivers results on the
 * main thread's handler.
 */
public class HttpClient {
    private static volatile HttpClient instance;

    /**
     * Built on the main looper, so anything posted to it runs on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * volatile because setInterceptors replaces the client while other threads read it through
     * getOkHttpClient.
     */
    private volatile OkHttpClient okHttpClient;

    private HttpClient() {
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .build();
    }

    public static HttpClient getInstance() {
        if (instance == null) {
            synchronized (HttpClient.class) {
                if (instance == null) {
                    instance = new HttpClient();
                }
            }
        }
        return instance;
    }

    /**
     * Replaces the client with one that runs the given interceptors in list order.
     */
    public void setInterceptors(List<Interceptor> interceptors) {
        OkHttpClient.Builder builder = okHttpClient.newBuilder();
        // Clearing first makes each call replace the previous interceptors instead of adding to
        // them, and a null or empty list removes them all; timeouts and network interceptors carry
        // over from the old client.
        builder.interceptors().clear();
        if (interceptors != null) {
            for (Interceptor interceptor : interceptors) {
                // Null entries in the list are skipped.
                if (interceptor != null) {
                    builder.addInterceptor(interceptor);
                }
            }
        }
        okHttpClient = builder.build();
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    public Handler getHandler() {
        return handler;
    }

    public HttpRequest request(String url) {
        return new HttpRequest().setUrl(url);
    }
}
