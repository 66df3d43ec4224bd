/*
 * Stand-in for the live SDK's entry metrics of a live view.
 */
package com.bytedance.android.livesdkapi.roomplayer;

public class LiveMetricsParams {

    public LiveMetricsParams(EnterFromMerge enterFromMerge, EnterMethod enterMethod) {
    }
}
