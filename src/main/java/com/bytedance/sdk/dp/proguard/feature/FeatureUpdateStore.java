/*
 * Stores the settings update time in the shared preferences under one fixed key.
 */
package com.bytedance.sdk.dp.proguard.feature;

import com.bytedance.sdk.dp.utils.PrefsHelper;

/**
 * Keeps the update time of the last feature settings, which the next request sends.
 */
public class FeatureUpdateStore {

    private static final String KEY_UPDATE_TIME = "feature_update_time";

    public void saveUpdateTime(long updateTime) {
        PrefsHelper.getInstance().putLong(KEY_UPDATE_TIME, updateTime);
    }

    public long getUpdateTime() {
        // Returns 0 when no time was ever saved.
        return PrefsHelper.getInstance().getLong(KEY_UPDATE_TIME, 0L);
    }
}
