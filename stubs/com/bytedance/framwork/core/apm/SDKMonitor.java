/*
 * Stand-in for the SDKMonitor monitoring service: it records what it is given in the log.
 */
package com.bytedance.framwork.core.apm;

import android.util.Log;

import org.json.JSONObject;

public class SDKMonitor {

    private static final String TAG = "SDKMonitor";

    public void monitorService(String serviceName, int status, JSONObject duration, JSONObject category,
                               JSONObject metric, JSONObject extraLog, JSONObject filters) {
        record("service " + serviceName + " status=" + status + " duration=" + duration + " category=" + category
                + " metric=" + metric + " extra=" + extraLog + " filters=" + filters);
    }

    public void monitorCommonLogInternal(String logType, String logSubType, JSONObject logExtra) {
        record("log " + logType + "/" + logSubType + " " + logExtra);
    }

    public void monitorApiError(long duration, long sendTime, String sendUrl, String sendIp, String traceCode,
                                int status, JSONObject extJson) {
        record("api_error " + sendUrl + " status=" + status + " duration=" + duration + " ext=" + extJson);
    }

    public void monitorSLA(long duration, long sendTime, String sendUrl, String sendIp, String traceCode,
                           int status, JSONObject extJson) {
        record("api_all " + sendUrl + " status=" + status + " duration=" + duration + " ext=" + extJson);
    }

    private void record(String line) {
        Log.i(TAG, line);
    }
}
