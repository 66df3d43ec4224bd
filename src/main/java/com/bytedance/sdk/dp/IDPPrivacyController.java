/*
 * Abstract with defaults, so a host overrides only the switches it changes.
 */
package com.bytedance.sdk.dp;

/**
 * The host's privacy switches. The default answers are the plain ones.
 */
public abstract class IDPPrivacyController {

    /** True while the host runs in teenager mode. */
    public boolean isTeenagerMode() {
        return false;
    }
}
