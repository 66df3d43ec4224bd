/*
 * Collects callbacks that wait for AppLog's device id and releases them in one batch. The first
 * registration adds a single AppLog data observer, whose onIdLoaded reports success when the id is
 * non-empty. Each registration also checks AppLog.getDid directly, so a caller that arrives after
 * the id is loaded is answered at once.
 */
package com.bytedance.sdk.dp.utils;

import android.text.TextUtils;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.IDataObserver;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Waits for AppLog's device id. Each registered callback is told once: at once when AppLog already
 * has the id, otherwise when AppLog loads it.
 */
public final class InitCallbackManager {

    private static final InitCallbackManager INSTANCE = new InitCallbackManager();

    private final List<InitCallback> callbacks = new ArrayList<>();
    /**
     * Set under the lock so the observer is added only once per process, however many callbacks
     * register.
     */
    private boolean observing;

    private InitCallbackManager() {
    }

    public static InitCallbackManager getInstance() {
        return INSTANCE;
    }

    public void registerCallback(InitCallback callback) {
        synchronized (this) {
            callbacks.add(callback);
            if (!observing) {
                observing = true;
                AppLog.addDataObserver(new IDataObserver() {
                    @Override
                    public void onIdLoaded(String did, String iid, String ssid) {
                        // An empty id is reported as failure, and it still clears every pending
                        // callback.
                        notifyResult(!TextUtils.isEmpty(did));
                    }

                    @Override
                    public void onRemoteIdGet(boolean changed, String oldDid, String newDid, String oldIid, String newIid, String oldSsid, String newSsid) {
                    }

                    @Override
                    public void onAbVidsChange(String vids, String extraVids) {
                    }

                    @Override
                    public void onRemoteAbConfigGet(boolean changed, JSONObject abConfig) {
                    }

                    @Override
                    public void onRemoteConfigGet(boolean changed, JSONObject config) {
                    }
                });
            }
        }
        // Checked outside the lock, so callbacks never run while it is held; if the observer fires
        // at the same time, the snapshot-and-clear in notifyResult still tells each callback at
        // most once.
        if (!TextUtils.isEmpty(AppLog.getDid())) {
            notifyResult(true);
        }
    }

    private void notifyResult(boolean success) {
        List<InitCallback> pending;
        synchronized (this) {
            // Copy and clear under the lock, then call outside it, so callbacks run without the
            // lock and other threads can register meanwhile; a callback registered during the loop
            // waits for the next notification.
            pending = new ArrayList<>(callbacks);
            callbacks.clear();
        }
        for (InitCallback callback : pending) {
            callback.onResult(success);
        }
    }

    /**
     * Told whether AppLog delivered a device id.
     */
    public interface InitCallback {
        void onResult(boolean success);
    }
}
