/*
 * Passed to onToast so the host can tell the kinds apart.
 */
package com.bytedance.sdk.dp;

/**
 * Kind of a toast handed to the host's toast controller.
 */
public enum DPToastType {
    NONE,
    NETWORK_ERROR
}
