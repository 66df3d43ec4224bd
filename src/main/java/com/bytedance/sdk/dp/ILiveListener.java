/*
 * Callback for the single outcome of bringing up the live SDK, with true on success.
 */
package com.bytedance.sdk.dp;

/**
 * Told once whether the live SDK came up.
 */
public interface ILiveListener {

    void onLiveInitResult(boolean success);
}
