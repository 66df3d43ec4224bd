/*
 * A data holder for one service record: status is an int, and the other parts are JSON objects set
 * by whoever queues it.
 */
package com.bytedance.sdk.dp.proguard.monitor2;

import org.json.JSONObject;

/**
 * A service record queued in MonitorEventQueue for SDKMonitor.monitorService.
 */
public class ServiceEvent {
    public String serviceName;
    public int status;
    public JSONObject duration;
    public JSONObject category;
    public JSONObject metric;
    public JSONObject extraLog;
    public JSONObject filters;
}
