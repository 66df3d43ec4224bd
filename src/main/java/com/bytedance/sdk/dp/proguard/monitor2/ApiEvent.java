/*
 * A plain data holder with public fields and no logic; whoever queues it fills the fields, and
 * nothing here checks them.
 */
package com.bytedance.sdk.dp.proguard.monitor2;

import org.json.JSONObject;

/**
 * An API call record queued in MonitorEventQueue; type is "api_error" or "api_all".
 */
public class ApiEvent {
    public String type;
    public long duration;
    public long sendTime;
    public String sendUrl;
    public String sendIp;
    public String traceCode;
    public int status;
    public JSONObject extJson;
}
