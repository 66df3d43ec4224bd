/*
 * A plain holder of a log type, a subtype and a JSON extra, with no behavior and no validation.
 */
package com.bytedance.sdk.dp.proguard.monitor2;

import org.json.JSONObject;

/**
 * A common-log record queued in MonitorEventQueue for SDKMonitor.monitorCommonLogInternal.
 */
public class CommonLogEvent {
    public String logType;
    public String logSubType;
    public JSONObject logExtra;
}
