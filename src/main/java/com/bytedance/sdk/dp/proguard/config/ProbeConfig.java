package com.bytedance.sdk.dp.proguard.config;

import java.util.Map;

/**
 * TNC probe settings: hostMap maps a request host to the host that replaces it.
 */
public class ProbeConfig {
    public Map<String, String> hostMap;
}
