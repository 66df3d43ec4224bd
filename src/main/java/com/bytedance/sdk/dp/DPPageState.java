/*
 * Six states listed from creation to destruction, so ordinal() follows that order.
 */
package com.bytedance.sdk.dp;

/**
 * Life-cycle state of an SDK page, reported to the host's draw and news listeners.
 */
public enum DPPageState {
    ON_CREATE,
    ON_START,
    ON_RESUME,
    ON_PAUSE,
    ON_STOP,
    ON_DESTROY
}
