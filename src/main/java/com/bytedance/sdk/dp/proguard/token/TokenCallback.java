/*
 * Is told whether a token load or refresh succeeded.
 */
package com.bytedance.sdk.dp.proguard.token;

/**
 * token获取监听
 */
public interface TokenCallback {
    void onResult(boolean success);
}
