package com.bytedance.sdk.dp.proguard.bridge;

/**
 * Registers and removes handlers by method name; removal also takes the handler.
 */
public interface JsHandlerRegistry {
    void register(String method, JsHandler handler);

    void unregister(String method, JsHandler handler);
}
