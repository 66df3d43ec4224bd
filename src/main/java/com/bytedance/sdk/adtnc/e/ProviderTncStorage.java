/*
 * Implements TncStorage on top of MultiProcessAdTNCSharedProvider: reads go through its reader
 * with the caller's default, and writes put every pair into one editor that is applied once.
 */
package com.bytedance.sdk.adtnc.e;

import android.content.Context;

import com.bytedance.sdk.adtnc.provider.MultiProcessAdTNCSharedProvider;
import com.bytedance.sdk.dp.proguard.al.TncStorage;

import java.util.Map;

/**
 * TNC storage kept in MultiProcessAdTNCSharedProvider, so every process sees the same values.
 */
public class ProviderTncStorage implements TncStorage {

    @Override
    public Object getValue(Context context, String key, String defValue) {
        // A missing key gives back defValue.
        return MultiProcessAdTNCSharedProvider.getReader(context).getString(key, defValue);
    }

    @Override
    public void putValues(Context context, Map<String, String> values) {
        MultiProcessAdTNCSharedProvider.Editor editor = MultiProcessAdTNCSharedProvider.newEditor(context);
        for (Map.Entry<String, String> entry : values.entrySet()) {
            editor.put(entry.getKey(), entry.getValue());
        }
        // One apply for the whole map; an empty map applies an editor with no changes.
        editor.apply();
    }
}
