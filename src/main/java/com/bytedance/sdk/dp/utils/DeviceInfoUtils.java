/*
 * Supplies device ids and facts for requests. getDeviceId prefers the AppLog id passed in through
 * setDid and otherwise falls back to a per-install UUID, which getUuid creates once and keeps in
 * the SDK's KvStore; the id a request carries therefore changes once setDid gets a non-empty id.
 * Hardware ids come from system services through InnerManager's context and become "" when the
 * context, service, permission or value is missing.
 */
package com.bytedance.sdk.dp.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.UUID;

/**
 * Ids and facts of the device for requests. The device id is AppLog's once it is known; until
 * then a fallback "uuid_" id is used.
 */
public final class DeviceInfoUtils {

    private static final String KEY_UUID = "dp_uuid";

    /**
     * Volatile because setDid and getDeviceId may run on different threads.
     */
    private static volatile String sDid;
    private static volatile String sUuid;

    private DeviceInfoUtils() {
    }

    public static void setDid(String did) {
        sDid = did;
    }

    /** AppLog's device id, or "uuid_" plus this install's UUID while AppLog has none. */
    public static String getDeviceId() {
        String did = sDid;
        // E.g. before setDid the result is "uuid_" followed by a 36-character UUID; an empty did
        // passed to setDid also keeps the fallback.
        return !TextUtils.isEmpty(did) ? did : "uuid_" + getUuid();
    }

    /** A random id made once per install and kept in the SDK's store. */
    public static String getUuid() {
        // Double-checked on the volatile field, so the store is read at most once per process and
        // two threads can't create two different UUIDs.
        if (sUuid == null) {
            synchronized (DeviceInfoUtils.class) {
                if (sUuid == null) {
                    KvStore store = PrefsHelper.getInstance();
                    String uuid = store.getString(KEY_UUID, null);
                    // An empty stored value counts as missing and is replaced, so the id is never
                    // empty.
                    if (TextUtils.isEmpty(uuid)) {
                        uuid = UUID.randomUUID().toString();
                        store.putString(KEY_UUID, uuid);
                    }
                    sUuid = uuid;
                }
            }
        }
        return sUuid;
    }

    /** The advertising id; none is available without a vendor id service, so "". */
    public static String getOaid() {
        return "";
    }

    public static String getOpenUdid() {
        Context context = InnerManager.getContext();
        if (context == null) {
            return "";
        }
        // ANDROID_ID; the null check turns a missing value into "" like the other getters.
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getImei() {
        // Catching Throwable turns a SecurityException from a missing phone-state permission, or
        // any other failure, into "".
        try {
            TelephonyManager manager = getTelephonyManager();
            String imei = manager == null ? null : manager.getDeviceId();
            return imei == null ? "" : imei;
        } catch (Throwable e) {
            return "";
        }
    }

    public static String getImsi() {
        try {
            TelephonyManager manager = getTelephonyManager();
            String imsi = manager == null ? null : manager.getSubscriberId();
            return imsi == null ? "" : imsi;
        } catch (Throwable e) {
            return "";
        }
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    /** 1 for a tablet (large screen), 0 for a phone. */
    public static int getDeviceType(Context context) {
        if (context == null) {
            return 0;
        }
        // The mask keeps only the size bits: SMALL, NORMAL and UNDEFINED give 0; LARGE and XLARGE
        // give 1.
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE ? 1 : 0;
    }

    /** Whether the device needs the special layout measures; no device is known to. */
    public static boolean isSpecialDevice() {
        return false;
    }

    private static TelephonyManager getTelephonyManager() {
        Context context = InnerManager.getContext();
        return context == null ? null : (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }
}
