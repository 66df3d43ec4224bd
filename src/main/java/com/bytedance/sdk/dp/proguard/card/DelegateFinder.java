/*
 * Chooses which item delegate renders a given data object.
 */
package com.bytedance.sdk.dp.proguard.card;

public interface DelegateFinder {

    ItemDelegate getDelegate(Object data);
}
