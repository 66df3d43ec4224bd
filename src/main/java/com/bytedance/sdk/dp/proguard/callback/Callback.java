/*
 * Abstract receiver for the result of an HTTP request. Subclasses must implement onSuccess and
 * onFailure, and onFinish is an optional hook whose default does nothing.
 */
package com.bytedance.sdk.dp.proguard.callback;

import com.bytedance.sdk.dp.proguard.request.RequestBuilder;
import com.bytedance.sdk.dp.proguard.request.ResponseBuilder;

/**
 * Result of one HTTP request, delivered on the client's handler.
 */
public abstract class Callback<T> {
    /**
     * elapsedRealtime() when the request was sent, set by the request on enqueue.
     */
    public long startTime;

    public abstract void onSuccess(RequestBuilder request, ResponseBuilder<T> response);

    public abstract void onFailure(RequestBuilder request, int code, String message, Throwable throwable);

    /**
     * Empty by default, so subclasses override it only when they need extra work at the end of a
     * request.
     */
    public void onFinish(RequestBuilder request) {
    }
}
