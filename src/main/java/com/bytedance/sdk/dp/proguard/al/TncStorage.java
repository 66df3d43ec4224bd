/*
 * getValue reads one key with a fallback; putValues writes a map of entries in one call.
 */
package com.bytedance.sdk.dp.proguard.al;

import android.content.Context;

import java.util.Map;

/**
 * Key-value storage of a TNC context.
 */
public interface TncStorage {
    Object getValue(Context context, String key, String defValue);

    void putValues(Context context, Map<String, String> values);
}
