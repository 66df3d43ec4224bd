/*
 * Holds the AdLoadCallback interface, whose calls receive either the loaded list or an error code
 * and message; the private constructor keeps the holder from being instantiated.
 */
package com.bytedance.sdk.dp.proguard.monitor2;

import java.util.List;

/**
 * Holds the callback of an ad load (AdManager.loadAd with a request).
 */
public final class AdLoadCallbacks {

    private AdLoadCallbacks() {
    }

    public interface AdLoadCallback {
        void onAdLoaded(List<AdModel> ads);

        void onAdLoadFailed(int code, String message);
    }
}
