package com.bytedance.sdk.dp.proguard.config;

import java.util.List;

import org.json.JSONObject;

/**
 * Report settings of one service, kept by ReportConfigManager under the service's key.
 */
public interface ReportConfig {
    int reportInterval();

    int reportCount();

    List<String> reportUrl(String bizType);

    JSONObject reportJsonHeaderInfo();

    int reportFailRepeatCount();

    /**
     * In seconds.
     */
    int reportFailRepeatBaseTime();

    boolean getRemoveSwitch();
}
