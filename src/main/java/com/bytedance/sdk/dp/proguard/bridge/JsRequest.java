/*
 * JsCallback.call fills these fields. needCallback tells whether a reply can be addressed, and it
 * is true only for a non-empty callbackId.
 */
package com.bytedance.sdk.dp.proguard.bridge;

import android.text.TextUtils;

import org.json.JSONObject;

/**
 * One call from the page: the method, its params and the callback id that the reply must carry.
 */
public class JsRequest {

    public String method;
    public String callbackId;
    public JSONObject params;

    public boolean needCallback() {
        return !TextUtils.isEmpty(callbackId);
    }
}
