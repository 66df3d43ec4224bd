/*
 * Stand-in for SDKMonitor's per-app entry point: one monitor per app id that records the events it
 * is given in the log.
 */
package com.bytedance.framwork.core.apm;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public final class SDKMonitorUtils {

    private static final Map<String, SDKMonitorUtils> INSTANCES = new HashMap<>();

    private final String appId;

    private SDKMonitorUtils(String appId) {
        this.appId = appId;
    }

    public static synchronized SDKMonitorUtils getInstance(String appId) {
        SDKMonitorUtils instance = INSTANCES.get(appId);
        if (instance == null) {
            instance = new SDKMonitorUtils(appId);
            INSTANCES.put(appId, instance);
        }
        return instance;
    }

    public void monitorEvent(String name, Map<String, String> category, Map<String, Double> metric) {
        String line = name + " category=" + category + " metric=" + metric;
        Log.i("SDKMonitor", "[" + appId + "] " + line);
    }
}
