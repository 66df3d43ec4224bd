/*
 * One method serves both directions, so implementations must branch on the flag.
 */
package com.bytedance.sdk.dp.proguard.probe;

/**
 * Starts (true) or stops a TNC probe when a strategy says so.
 */
public interface ProbeController {
    void trigger(boolean enable);
}
