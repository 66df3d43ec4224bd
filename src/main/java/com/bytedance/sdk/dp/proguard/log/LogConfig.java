/*
 * Process-wide holder of the server host override and the debug switch. host is volatile, so a
 * value set on one thread is seen by reads on others. isDebug simply mirrors DevInfo.sIsDebug.
 */
package com.bytedance.sdk.dp.proguard.log;

import com.bytedance.sdk.dp.core.DevInfo;

/**
 * Settings of the SDK's server traffic: the host that ApiUrls builds every path on, and whether
 * uploads are logged. The host app (or a test) sets the host before init.
 */
public class LogConfig {

    public static final LogConfig INSTANCE = new LogConfig();

    private volatile String host;

    private LogConfig() {
    }

    /**
     * Null or "" means the built-in default host.
     */
    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public boolean isDebug() {
        return DevInfo.sIsDebug;
    }
}
