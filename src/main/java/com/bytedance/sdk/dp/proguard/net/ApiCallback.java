/*
 * A generic callback with one success path and one error path, where T is the parsed response
 * type.
 */
package com.bytedance.sdk.dp.proguard.net;

/**
 * Result of an API call. onError gets the parsed response when the server answered with an error
 * code, and null when nothing could be parsed.
 */
public interface ApiCallback<T> {
    void onSuccess(T data);

    void onError(int code, String message, T data);
}
