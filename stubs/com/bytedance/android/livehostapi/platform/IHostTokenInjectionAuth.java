/*
 * Stand-in for the live SDK's hook through which the host hands in its login token.
 */
package com.bytedance.android.livehostapi.platform;

import android.app.Activity;

import java.util.Map;

public interface IHostTokenInjectionAuth {
    TokenInfo getTokenInfo();

    boolean isLogin();

    void onTokenInvalid(TokenInfo tokenInfo, TokenRefreshCallback callback, Activity activity,
            Map<String, String> params);
}
