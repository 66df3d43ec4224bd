/*
 * Stand-in for the live SDK's entry metrics of a live view.
 */
package com.bytedance.android.livesdkapi.roomplayer;

public class LiveMetricsParams {

    public final EnterFromMerge enterFromMerge;
    public final EnterMethod enterMethod;

    public LiveMetricsParams(EnterFromMerge enterFromMerge, EnterMethod enterMethod) {
        this.enterFromMerge = enterFromMerge;
        this.enterMethod = enterMethod;
    }
}
