/*
 * Sends one request set up through the inherited builder and reports back through the callback.
 * Failures and non-2xx codes go through dispatchCallback. A successful body is read on the okhttp
 * thread, and then onSuccess and onFinish are posted to the client's handler. Start and end times
 * are kept on the request for timing.
 */
package com.bytedance.sdk.dp.proguard.interceptor;

import android.os.SystemClock;

import com.bytedance.sdk.dp.proguard.callback.Callback;
import com.bytedance.sdk.dp.proguard.net.ErrorMessages;
import com.bytedance.sdk.dp.proguard.net.HttpClient;
import com.bytedance.sdk.dp.proguard.request.RequestBuilder;
import com.bytedance.sdk.dp.proguard.request.ResponseBuilder;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The concrete request: sends the url, headers and params through the client's okhttp, as a
 * form POST when there are params and as a GET otherwise.
 */
public class HttpRequest extends RequestBuilder<HttpRequest> {

    @Override
    public void enqueue(final Callback callback) {
        Request.Builder builder = new Request.Builder().url(url);
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                // Headers with a null name or value are skipped.
                if (entry.getKey() != null && entry.getValue() != null) {
                    builder.addHeader(entry.getKey(), entry.getValue());
                }
            }
        }
        // Any params map, even an empty one, makes the request a form POST; a null map leaves it a
        // GET.
        if (params != null) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    form.add(entry.getKey(), entry.getValue());
                }
            }
            builder.post(form.build());
        }
        startTime = SystemClock.elapsedRealtime();
        if (callback != null) {
            // The callback gets the same start time before the call is queued.
            callback.startTime = startTime;
        }
        HttpClient.getInstance().getOkHttpClient().newCall(builder.build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The end time is set before any result is reported.
                endTime = SystemClock.elapsedRealtime();
                dispatchCallback(callback, -1, ErrorMessages.getMessage(-1), e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                endTime = SystemClock.elapsedRealtime();
                try {
                    if (!response.isSuccessful()) {
                        dispatchCallback(callback, response.code(), response.message(), null);
                        return;
                    }
                    // The body is read here, off the main thread; a missing body gives null.
                    String body = response.body() == null ? null : response.body().string();
                    final ResponseBuilder<String> result = ResponseBuilder.of(HttpRequest.this, body);
                    result.setCode(response.code()).setMessage(response.message());
                    // With no callback the body is still read, but nothing is reported.
                    if (callback == null) {
                        return;
                    }
                    HttpClient.getInstance().getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            // onSuccess always runs before onFinish, and both run on the handler's
                            // thread.
                            callback.onSuccess(HttpRequest.this, result);
                            callback.onFinish(HttpRequest.this);
                        }
                    });
                } catch (Throwable e) {
                    // Errors while reading or wrapping the body are reported as -1.
                    dispatchCallback(callback, -1, ErrorMessages.getMessage(-1), e);
                } finally {
                    // Closes the response on every path, including the early returns.
                    response.close();
                }
            }
        });
    }
}
