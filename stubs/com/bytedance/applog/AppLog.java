/*
 * Stand-in for the AppLog analytics and device registration SDK. init assigns a device id (a
 * random UUID-based id kept for the process) and tells the observers; events go to the log.
 */
package com.bytedance.applog;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public final class AppLog {

    private static final String TAG = "AppLog";
    private static final String VERSION_NAME = "6.2.2";

    private static final List<IDataObserver> OBSERVERS = new ArrayList<>();
    private static volatile String sDid;
    private static volatile JSONObject sHeader;

    private AppLog() {
    }

    public static void init(Context context, InitConfig config) {
        String did;
        String iid;
        synchronized (AppLog.class) {
            if (sDid == null) {
                sDid = String.valueOf(UUID.randomUUID().getMostSignificantBits() & Long.MAX_VALUE);
            }
            did = sDid;
            iid = String.valueOf(UUID.randomUUID().getLeastSignificantBits() & Long.MAX_VALUE);
            JSONObject header = new JSONObject();
            try {
                header.put("aid", config.getAid());
                header.put("channel", config.getChannel());
                header.put("device_id", did);
                header.put("install_id", iid);
                header.put("sdk_version_name", VERSION_NAME);
                header.put("package", context != null ? context.getPackageName() : "");
            } catch (Exception e) {
                // ignore
            }
            sHeader = header;
        }
        Log.i(TAG, "init aid=" + config.getAid() + " channel=" + config.getChannel() + " did=" + did);
        List<IDataObserver> observers;
        synchronized (OBSERVERS) {
            observers = new ArrayList<>(OBSERVERS);
        }
        for (IDataObserver observer : observers) {
            // Only onIdLoaded is ever called here, so observers never get the remote id or config
            // callbacks, unlike AppLog after its device registration.
            observer.onIdLoaded(did, iid, "");
        }
    }

    public static String getDid() {
        return sDid;
    }

    /** The registration header, or null before init. */
    public static JSONObject getHeader() {
        return sHeader;
    }

    public static void addDataObserver(IDataObserver observer) {
        if (observer == null) {
            return;
        }
        synchronized (OBSERVERS) {
            OBSERVERS.add(observer);
        }
    }

    /** Sends one analytics event: here it goes to the log. */
    public static void onEventV3(String event, JSONObject params) {
        Log.i(TAG, "event " + event + " " + params);
    }
}
