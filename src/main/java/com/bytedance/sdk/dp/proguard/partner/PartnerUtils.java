/*
 * Reads the static DevInfo.sPartner on every call, so each request sends whatever that field holds
 * at that moment.
 */
package com.bytedance.sdk.dp.proguard.partner;

import com.bytedance.sdk.dp.core.DevInfo;

/**
 * The partner value that requests send.
 */
public final class PartnerUtils {

    private PartnerUtils() {
    }

    /**
     * The developer's partner (from the config file). The category of the request (may be null)
     * does not change it.
     */
    public static String getPartner(String category) {
        return DevInfo.sPartner;
    }
}
