/*
 * Two roles; mRole of the draw params defaults to NONE.
 */
package com.bytedance.sdk.dp;

/**
 * Role of the viewer in a draw feed: NONE for a plain feed, USER for watching together.
 */
public enum DPRole {
    NONE,
    USER
}
