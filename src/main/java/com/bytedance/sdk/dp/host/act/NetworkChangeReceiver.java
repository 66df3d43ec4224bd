/*
 * Listeners live in a static copy-on-write list, so a broadcast can iterate while others add or
 * remove. The receiver is registered once per process and stays registered after the last listener
 * is removed. networkType holds the last type seen and is -1 until registration reads the current
 * one.
 */
package com.bytedance.sdk.dp.host.act;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.bytedance.sdk.dp.utils.InnerManager;
import com.bytedance.sdk.dp.utils.NetworkUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Watches connectivity broadcasts and tells the registered listeners the old and the new network
 * type. It registers itself with the SDK context when the first listener is added.
 */
public class NetworkChangeReceiver extends BroadcastReceiver {

    private static final List<NetworkChangeListener> LISTENERS = new CopyOnWriteArrayList<>();
    private static NetworkChangeReceiver receiver;
    private static int networkType = -1;

    public static void addListener(NetworkChangeListener listener) {
        // Null and repeated listeners are ignored, so each listener is told once per change.
        if (listener == null || LISTENERS.contains(listener)) {
            return;
        }
        LISTENERS.add(listener);
        register();
    }

    public static void removeListener(NetworkChangeListener listener) {
        LISTENERS.remove(listener);
    }

    /**
     * Synchronized, so two first listeners added at the same time register only one receiver.
     */
    private static synchronized void register() {
        if (receiver != null) {
            return;
        }
        Context context = InnerManager.getContext();
        if (context == null) {
            // Without a context nothing is registered, and the next addListener tries again.
            return;
        }
        // Seeded before registering, so the first broadcast reports a change only if the type
        // really differs.
        networkType = NetworkUtils.getNetworkType(context);
        receiver = new NetworkChangeReceiver();
        context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int oldType = networkType;
        int newType = NetworkUtils.getNetworkType(context);
        if (oldType == newType) {
            return;
        }
        networkType = newType;
        for (NetworkChangeListener listener : LISTENERS) {
            listener.onNetworkChanged(oldType, newType);
        }
    }
}
