/*
 * Sorts the active connection from ConnectivityManager into the TYPE_* codes and their text names;
 * no context, no service, a lookup failure or no connected network all give TYPE_NONE.
 */
package com.bytedance.sdk.dp.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * The device's network state.
 */
public final class NetworkUtils {

    /**
     * The codes are labels, not a speed order: TYPE_MOBILE is 4, between TYPE_3G and TYPE_4G, so
     * compare by constant.
     */
    public static final int TYPE_NONE = 0;
    public static final int TYPE_MOBILE = 4;
    public static final int TYPE_2G = 2;
    public static final int TYPE_3G = 3;
    public static final int TYPE_WIFI = 1;
    public static final int TYPE_4G = 5;

    private NetworkUtils() {
    }

    public static boolean isActive(Context context) {
        NetworkInfo info = getActiveInfo(context);
        return info != null && info.isConnected();
    }

    /** One of the TYPE_* values. */
    public static int getNetworkType(Context context) {
        NetworkInfo info = getActiveInfo(context);
        if (info == null || !info.isConnected()) {
            return TYPE_NONE;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return TYPE_WIFI;
        }
        // Any connected type other than Wi-Fi and mobile, e.g. Ethernet or Bluetooth, is reported
        // as TYPE_MOBILE.
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return TYPE_MOBILE;
        }
        // The mobile subtype decides the generation: e.g. NETWORK_TYPE_LTE gives TYPE_4G, shown as
        // "4g".
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return TYPE_2G;
            case TelephonyManager.NETWORK_TYPE_LTE:
                return TYPE_4G;
            // An unknown subtype gives the generic TYPE_MOBILE.
            case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                return TYPE_MOBILE;
            // Every subtype not listed above, such as UMTS or HSPA, counts as 3G.
            default:
                return TYPE_3G;
        }
    }

    /** "wifi", "2g", "3g", "4g", "mobile" or "none". */
    public static String getNetworkTypeString(Context context) {
        switch (getNetworkType(context)) {
            case TYPE_WIFI:
                return "wifi";
            case TYPE_2G:
                return "2g";
            case TYPE_3G:
                return "3g";
            case TYPE_4G:
                return "4g";
            case TYPE_MOBILE:
                return "mobile";
            default:
                return "none";
        }
    }

    private static NetworkInfo getActiveInfo(Context context) {
        if (context == null) {
            return null;
        }
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            return manager == null ? null : manager.getActiveNetworkInfo();
        } catch (Throwable e) {
            return null;
        }
    }
}
