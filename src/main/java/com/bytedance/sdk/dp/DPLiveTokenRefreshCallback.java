/*
 * Two outcomes of a token refresh: success carries the new token info, failure the throwable.
 */
package com.bytedance.sdk.dp;

/**
 * Told by the host whether a live token refresh worked.
 */
public interface DPLiveTokenRefreshCallback {

    void onSuccess(DPLiveTokenInfo tokenInfo);

    void onFailed(Throwable throwable);
}
