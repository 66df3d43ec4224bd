package com.bytedance.sdk.dp.proguard.bridge;

/**
 * Receives the page's calls by method name: JsCallback hands each call to register.
 */
public interface JsHandlerRegistry {
    void register(String method, JsRequest request);

    void unregister(String method, JsRequest request);
}
