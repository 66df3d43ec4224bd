/*
 * A predicate on a string key; implementations decide what a match means.
 */
package com.bytedance.sdk.dp.proguard.registry;

public interface Rule {
    boolean matches(String key);
}
