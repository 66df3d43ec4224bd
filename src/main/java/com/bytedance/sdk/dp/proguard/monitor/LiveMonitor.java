/*
 * Sends live plugin monitoring events through SDKMonitorUtils. Each method builds a string tag
 * map, plus a double metric map where there are numbers, and posts one named event. Load events
 * share "live_plugin_load" and differ by status "0" or "1"; init events share "live_init" with
 * status "0" at start and "1" on success. LinkedHashMap keeps the tag keys in the order they are
 * put.
 */
package com.bytedance.sdk.dp.proguard.monitor;

import com.bytedance.framwork.core.apm.SDKMonitorUtils;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 埋点上报
 */
public final class LiveMonitor {

    public static final LiveMonitor INSTANCE;

    /**
     * 上报插件加载失败
     * event: live_plugin_load
     * 参数：
     * status: 0
     * scene
     * error_code
     * duration
     */
    public final void reportLoadFailed(String scene, int errorCode, long duration) {
        // Tags carry categorical values as strings, so the int error code is turned into text;
        // timings go in the metric map as doubles.
        Map<String, String> tag = new LinkedHashMap<>();
        tag.put("status", "0");
        tag.put("scene", scene);
        tag.put("error_code", errorCode + "");
        Map<String, Double> metric = new LinkedHashMap<>();
        metric.put("duration", (double) duration);
        SDKMonitorUtils.getInstance("YOUR_MONITOR_APP_ID").monitorEvent("live_plugin_load", tag, metric);
    }

    /**
     * 上报插件加载成功
     * event: live_plugin_load
     * 参数：
     * status: 1
     * scene
     * version
     * duration
     * try_count: 加载尝试次数
     */
    public final void reportLoadSuccess(String scene, int tryCount, long duration, String version) {
        Map<String, String> tag = new LinkedHashMap<>();
        tag.put("status", "1");
        tag.put("scene", scene);
        tag.put("version", version);
        Map<String, Double> metric = new LinkedHashMap<>();
        metric.put("duration", (double) duration);
        // try_count is a metric rather than a tag, so it is sent as a number.
        metric.put("try_count", (double) tryCount);
        SDKMonitorUtils.getInstance("YOUR_MONITOR_APP_ID").monitorEvent("live_plugin_load", tag, metric);
    }

    /**
     * 插件可用性初始化
     * param:
     * status:
     * 0: 可用
     * 1: 不可用
     */
    public final void reportAvailabilityInit(boolean available) {
        Map<String, String> tag = new LinkedHashMap<>();
        // The codes here are the reverse of the load events: "0" means available and "1" means
        // unavailable.
        tag.put("status", available ? "0" : "1");
        SDKMonitorUtils.getInstance("YOUR_MONITOR_APP_ID").monitorEvent("live_plugin_availability_init",
                tag, new HashMap());
    }

    /**
     * 直播初始化开始
     * param:
     * status:
     * 0: 开始
     */
    public final void reportInitStart(String version) {
        Map<String, String> tag = new LinkedHashMap<>();
        tag.put("status", "0");
        // A null version is left out of the tags rather than sent as a value.
        if (version != null) {
            tag.put("version", version);
        }
        SDKMonitorUtils.getInstance("YOUR_MONITOR_APP_ID").monitorEvent("live_init",
                tag, new HashMap());
    }

    /**
     * 直播初始化结束
     * param:
     * status:
     * 1: 成功
     */
    public final void reportInitSuccess(String version) {
        Map<String, String> tag = new LinkedHashMap<>();
        tag.put("status", "1");
        if (version != null) {
            tag.put("version", version);
        }
        SDKMonitorUtils.getInstance("YOUR_MONITOR_APP_ID").monitorEvent("live_init",
                tag, new HashMap());
    }

    /**
     * 上报无法初始化直播
     * param:
     * reason:
     * crash:             crash原因
     * block_list:        block list原因
     * both:              以上都有
     */
    public final void reportCannotInit(String version, String reason) {
        Map<String, String> tag = new LinkedHashMap<>();
        // Unlike the init events, version is put without a null check; reason is one of "crash",
        // "block_list" or "both" as chosen by the caller.
        tag.put("version", version);
        tag.put("reason", reason);
        SDKMonitorUtils.getInstance("YOUR_MONITOR_APP_ID").monitorEvent("live_cannot_init",
                tag, new HashMap());
    }

    static {
        INSTANCE = new LiveMonitor();
    }
}
