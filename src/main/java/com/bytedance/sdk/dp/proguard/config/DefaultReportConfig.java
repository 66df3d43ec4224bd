package com.bytedance.sdk.dp.proguard.config;

import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

/**
 * Used for keys without a config of their own: the 30 s tick and the batch of 5 of the event
 * batchers, no upload URL, and no retry.
 */
public class DefaultReportConfig implements ReportConfig {

    @Override
    public int reportInterval() {
        return 30000;
    }

    @Override
    public int reportCount() {
        return 5;
    }

    @Override
    public List<String> reportUrl(String bizType) {
        return Collections.emptyList();
    }

    @Override
    public JSONObject reportJsonHeaderInfo() {
        return new JSONObject();
    }

    @Override
    public int reportFailRepeatCount() {
        return 0;
    }

    @Override
    public int reportFailRepeatBaseTime() {
        return 0;
    }

    @Override
    public boolean getRemoveSwitch() {
        return false;
    }
}
