/*
 * Holds no state; the private constructor stops anyone making an instance.
 */
package com.bytedance.sdk.dp;

/**
 * Marks the SDK's root package. The crash handler tells the SDK's own crashes apart by this
 * class's package name.
 */
public final class DPSdk {

    private DPSdk() {
    }
}
