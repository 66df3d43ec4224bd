/*
 * Builds a reply to a page call. put gathers parameters and setCallbackId ties the reply to a
 * request. send passes the JSON string to the callback's onResult, while sendEvent records the
 * method name and hands the object itself to onEvent.
 */
package com.bytedance.sdk.dp.proguard.bridge;

import android.text.TextUtils;

import org.json.JSONObject;

public final class JsResponse {
    public static JsResponse create() {
        return new JsResponse();
    }
    public JSONObject params;
    public int code = 0;
    public String callbackId;
    public String methodName;

    private JsResponse() {
    }

    public JsResponse setCallbackId(String callbackId) {
        this.callbackId = callbackId;
        return this;
    }

    /**
     * Empty keys and null values are dropped silently; params stays null until the first accepted
     * put.
     */
    public JsResponse put(String key, Object value) {
        if (TextUtils.isEmpty(key) || value == null) {
            return this;
        }
        if (params == null) {
            params = new JSONObject();
        }
        try {
            params.putOpt(key, value);
        } catch (Throwable ignore) {
        }
        return this;
    }

    public void send(JsCallback callback) {
        if (callback != null) {
            callback.onResult(toJson());
        }
    }

    public void sendEvent(String method, JsCallback callback) {
        if (callback != null) {
            this.methodName = method;
            callback.onEvent(method, this);
        }
    }

    /**
     * A null callbackId or params leaves that key out, since JSONObject.put removes null values;
     * any failure returns null, which send passes on.
     */
    public String toJson() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("code", code);
            jsonObject.put("__callback_id", callbackId);
            jsonObject.put("__params", params);
            return jsonObject.toString();
        } catch (Throwable e) {
            return null;
        }
    }
}
