/*
 * Callback that receives the fetched feature settings as a JSON object.
 */
package com.bytedance.sdk.dp.proguard.feature;

import org.json.JSONObject;

/**
 * Told the feature settings each time they are fetched.
 */
public interface FeatureListener {

    void onFeatureUpdate(JSONObject json);
}
