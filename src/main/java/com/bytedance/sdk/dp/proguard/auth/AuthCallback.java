/*
 * Supplies AuthManager.refresh with the partner, the luck_enabled flag and the extra vod params
 * for the feature request.
 */
package com.bytedance.sdk.dp.proguard.auth;

import java.util.Map;

/**
 * What the feature request needs from the SDK.
 */
public interface AuthCallback {

    /** Whether red packets are on. */
    boolean isEnabled();

    /** Video params (vod_version) for the request. */
    Map<String, String> getVodParams();

    String getPartner();
}
