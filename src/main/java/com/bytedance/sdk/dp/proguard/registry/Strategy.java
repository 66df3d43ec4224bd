package com.bytedance.sdk.dp.proguard.registry;

/**
 * A strategy kept by ConfigRegistry under its sign.
 */
public interface Strategy {
}
