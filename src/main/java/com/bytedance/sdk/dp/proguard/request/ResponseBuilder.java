/*
 * Plain holder that pairs a RequestBuilder with its result data, plus a code, message and extras
 * set through chained setters.
 */
package com.bytedance.sdk.dp.proguard.request;

import java.util.Map;

public class ResponseBuilder<T> {
    public RequestBuilder request;
    public int code;
    public String message;
    public Map<String, String> extras;
    public T data;

    /**
     * This factory is the only way to create a ResponseBuilder. Code stays 0, and message and
     * extras stay null, until they are set.
     */
    public static <T> ResponseBuilder<T> of(RequestBuilder request, T data) {
        return new ResponseBuilder<>(request, data);
    }

    private ResponseBuilder(RequestBuilder request, T data) {
        this.request = request;
        this.data = data;
    }

    /**
     * The setters return the raw type, so chaining after them loses the type T of data.
     */
    public ResponseBuilder setCode(int code) {
        this.code = code;
        return this;
    }

    public ResponseBuilder setMessage(String message) {
        this.message = message;
        return this;
    }

    public ResponseBuilder setExtras(Map<String, String> extras) {
        this.extras = extras;
        return this;
    }
}
