/*
 * Through a single shared instance, writes an upload's caller, key and JSON value to LG in the
 * form caller=key=value, but only when LogConfig reports debug mode.
 */
package com.bytedance.sdk.dp.proguard.upload;

import com.bytedance.sdk.dp.proguard.log.LogConfig;
import com.bytedance.sdk.dp.utils.LG;

import java.util.List;

import org.json.JSONObject;

class UploadFilter {

    public static UploadFilter INSTANCE = new UploadFilter();

    public void logUpload(String caller, String key, JSONObject value, List<JsonProcessor> processors) {
        try {
            // Any logging failure is swallowed so it never reaches the caller.
            if (LogConfig.INSTANCE.isDebug()) {
                LG.d("UploadFilter", caller + "=" + key + "=" + value);
            }
        } catch (Throwable th) {
        }
    }
}
