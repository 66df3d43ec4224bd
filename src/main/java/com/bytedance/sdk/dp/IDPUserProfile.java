/*
 * Read-only view whose avatar, cover and name each come back as a String.
 */
package com.bytedance.sdk.dp;

/**
 * The SDK user's profile as shown to the host.
 */
public interface IDPUserProfile {

    String getAvatar();

    String getCover();

    String getName();
}
