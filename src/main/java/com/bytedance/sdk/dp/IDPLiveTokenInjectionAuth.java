/*
 * Set on LiveConfig.tokenInjectionAuth. onTokenInvalid gets the stale token, a refresh callback,
 * the activity and extra string params.
 */
package com.bytedance.sdk.dp;

import android.app.Activity;

import java.util.Map;

/**
 * The host's live login: it hands out its token and refreshes it when the live SDK finds it
 * invalid.
 */
public interface IDPLiveTokenInjectionAuth {

    DPLiveTokenInfo getTokenInfo();

    boolean isLogin();

    void onTokenInvalid(DPLiveTokenInfo tokenInfo, DPLiveTokenRefreshCallback callback, Activity activity, Map<String, String> params);
}
