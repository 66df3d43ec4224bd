/*
 * Keeps a static, thread-safe map from report key to ReportConfig, seeded with a default config,
 * and answers report settings per key. Every getter uses the same lookup: a null or empty key, or
 * a key with no entry, falls back to the default config, and any other key reads its registered
 * config. putConfig replaces any earlier config under the same key. getFailRepeatIntervalMs turns
 * the configured seconds into milliseconds.
 */
package com.bytedance.sdk.dp.proguard.config;

import android.text.TextUtils;

import com.bytedance.pangle.transform.ZeusTransformUtils;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class ReportConfigManager {
    /**
     * Fallback for every getter; putting a new config under "default" changes only lookups of the
     * key "default", never this field.
     */
    private static ReportConfig defaultReportConfig = new DefaultReportConfig();
    private static ConcurrentHashMap<String, ReportConfig> mConfigMap = new ConcurrentHashMap<>();

    static {
        // Seeding the map means the key "default" resolves through the map branch rather than the
        // fallback.
        mConfigMap.put("default", defaultReportConfig);
    }

    public static void putConfig(String key, ReportConfig config) {
        config = (ReportConfig) ZeusTransformUtils.wrapperContextForParams(config, ReportConfig.class, "com.byted.dpsdklivesp");
        // The null check runs after wrapping, so it tests the wrapped value; a null result is
        // ignored and the map is left unchanged.
        if (config == null) {
            return;
        }
        mConfigMap.put(key, config);
    }

    public static int getReportInterval(String key) {
        int interval;
        // The isEmpty check runs first and short-circuits, so a null key never reaches
        // ConcurrentHashMap.get, which rejects null keys.
        if (TextUtils.isEmpty(key) || mConfigMap.get(key) == null) {
            interval = defaultReportConfig.reportInterval();
        } else {
            interval = ((ReportConfig) ZeusTransformUtils.preCheckCast(mConfigMap.get(key), ReportConfig.class, "com.byted.dpsdklivesp")).reportInterval();
        }
        return interval;
    }

    public static int getReportCount(String key) {
        int count;
        if (TextUtils.isEmpty(key) || mConfigMap.get(key) == null) {
            count = defaultReportConfig.reportCount();
        } else {
            count = ((ReportConfig) ZeusTransformUtils.preCheckCast(mConfigMap.get(key), ReportConfig.class, "com.byted.dpsdklivesp")).reportCount();
        }
        return count;
    }

    public static List<String> getReportUrls(String key, String bizType) {
        List<String> report;
        if (TextUtils.isEmpty(key) || mConfigMap.get(key) == null) {
            // bizType passes unchanged to whichever config is chosen.
            report = defaultReportConfig.reportUrl(bizType);
        } else {
            report = ((ReportConfig) ZeusTransformUtils.preCheckCast(mConfigMap.get(key), ReportConfig.class, "com.byted.dpsdklivesp")).reportUrl(bizType);
        }
        return report;
    }

    public static JSONObject getJsonHeaderInfo(String key) {
        JSONObject headerInfo;
        if (TextUtils.isEmpty(key) || mConfigMap.get(key) == null) {
            headerInfo = defaultReportConfig.reportJsonHeaderInfo();
        } else {
            headerInfo = ((ReportConfig) ZeusTransformUtils.preCheckCast(mConfigMap.get(key), ReportConfig.class, "com.byted.dpsdklivesp")).reportJsonHeaderInfo();
        }
        return headerInfo;
    }

    public static int getFailRepeatCount(String key) {
        int count;
        if (TextUtils.isEmpty(key) || mConfigMap.get(key) == null) {
            count = defaultReportConfig.reportFailRepeatCount();
        } else {
            count = ((ReportConfig) ZeusTransformUtils.preCheckCast(mConfigMap.get(key), ReportConfig.class, "com.byted.dpsdklivesp")).reportFailRepeatCount();
        }
        return count;
    }

    public static int getFailRepeatIntervalMs(String key) {
        int time;
        if (TextUtils.isEmpty(key) || mConfigMap.get(key) == null) {
            time = defaultReportConfig.reportFailRepeatBaseTime();
        } else {
            time = ((ReportConfig) ZeusTransformUtils.preCheckCast(mConfigMap.get(key), ReportConfig.class, "com.byted.dpsdklivesp")).reportFailRepeatBaseTime();
        }
        // seconds -> ms
        return time * 1000;
    }

    /**
     * Uses the same fallback lookup as the other getters.
     */
    public static boolean getRemoveSwitch2(String key) {
        if (TextUtils.isEmpty(key) || mConfigMap.get(key) == null) {
            return defaultReportConfig.getRemoveSwitch();
        }
        return ((ReportConfig) ZeusTransformUtils.preCheckCast(mConfigMap.get(key), ReportConfig.class, "com.byted.dpsdklivesp")).getRemoveSwitch();
    }
}
