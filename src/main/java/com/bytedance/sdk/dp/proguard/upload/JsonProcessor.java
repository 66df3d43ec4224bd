/*
 * Single-method hook that takes a JSON object and returns a processed JSON object.
 */
package com.bytedance.sdk.dp.proguard.upload;

import org.json.JSONObject;

public interface JsonProcessor {

    JSONObject process(JSONObject jsonObject);
}
