/*
 * Stand-in for the live SDK's token refresh result callback.
 */
package com.bytedance.android.livehostapi.platform;

public interface TokenRefreshCallback {
    void onSuccess(TokenInfo tokenInfo);

    void onFailed(Throwable throwable);
}
