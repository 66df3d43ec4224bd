/*
 * Base for fluent request builders that collect a URL, headers and params, and leave the actual
 * sending to a subclass's enqueue. The setters return this cast to the subclass type T, so calls
 * chain without losing the concrete type. dispatchCallback gives subclasses a way to report a
 * failure to a callback on the HttpClient handler.
 */
package com.bytedance.sdk.dp.proguard.request;

import com.bytedance.sdk.dp.proguard.callback.Callback;
import com.bytedance.sdk.dp.proguard.net.HttpClient;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class RequestBuilder<T extends RequestBuilder> {
    protected int retryCount = 0;
    protected int priority = 0;
    /**
     * A value of -1 marks the start time, end time and timeout as unset. Nothing in this class
     * reads or changes them.
     */
    protected long startTime = -1;
    protected long endTime = -1;
    protected long timeout = -1;
    protected String url;
    protected Object tag;
    protected Map<String, String> headers;
    protected Map<String, String> params;

    public T setUrl(String url) {
        this.url = url;
        return (T) this;
    }

    /**
     * Keeps the caller's map itself, so later addHeader calls write into that same map.
     */
    public T setHeaders(Map<String, String> headers) {
        this.headers = headers;
        return (T) this;
    }

    /**
     * Creates an insertion-ordered map on first use. A repeated name overwrites the earlier value
     * but keeps its original position.
     */
    public T addHeader(String name, String value) {
        if (headers == null) {
            headers = new LinkedHashMap<>();
        }
        headers.put(name, value);

        return (T) this;
    }

    /**
     * Works the same way as setHeaders: the given map is kept, and later addParam calls write into
     * it.
     */
    public T params(Map<String, String> params) {
        this.params = params;
        return (T) this;
    }

    public T addParam(String key, String value) {
        if (params == null) {
            params = new LinkedHashMap<>();
        }
        params.put(key, value);

        return (T) this;
    }

    public abstract void enqueue(Callback callback);

    /**
     * A null callback is a no-op. Otherwise onFailure then onFinish run in that order on a later
     * pass of the handler, never inline on the calling thread.
     */
    public void dispatchCallback(final Callback callback, final int code, final String message, final Throwable e) {
        if (callback == null) {
            return;
        }

        // Deliver the result on the client's handler thread
        HttpClient.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    // Both calls receive this builder, so the callback can tell which request
                    // failed.
                    callback.onFailure(RequestBuilder.this, code, message, e);
                    callback.onFinish(RequestBuilder.this);
                }
            }
        });
    }
}
