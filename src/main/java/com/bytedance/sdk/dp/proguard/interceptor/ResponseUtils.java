/*
 * Static helpers that turn an OkHttp response into plain values: the headers into a map, and a
 * body into a string, a JSON object or a JSON array. Each helper returns null on null input or on
 * any failure instead of throwing.
 */
package com.bytedance.sdk.dp.proguard.interceptor;

import okhttp3.Response;
import okhttp3.ResponseBody;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

final class ResponseUtils {

    public static Map<String, String> headersToMap(Response response) {
        if (response == null || response.headers() == null) {
            return null;
        }
        Map<String, String> headers = new HashMap<>();
        // Duplicate header names collapse to one entry, where a later value replaces an earlier
        // one, so only the last value per name survives.
        for (int i = 0, count = response.headers().size(); i < count; i++) {
            headers.put(response.headers().name(i), response.headers().value(i));
        }
        return headers;
    }

    public static String bodyToString(ResponseBody body) {
        if (body == null) {
            return null;
        }
        try {
            // Reading consumes the body, so a given body can be converted only once.
            return body.string();
        } catch (Throwable e) {
        }
        return null;
    }

    public static JSONObject bodyToJson(ResponseBody body) {
        if (body == null) {
            return null;
        }
        try {
            // Any read or parse failure is swallowed and the method returns null.
            String bodyStr = bodyToString(body);
            return new JSONObject(bodyStr);
        } catch (Throwable e) {
        }
        return null;
    }

    public static JSONArray bodyToJsonArray(ResponseBody body) {
        if (body == null) {
            return null;
        }
        try {
            String bodyStr = bodyToString(body);
            return new JSONArray(bodyStr);
        } catch (Throwable e) {
        }
        return null;
    }
}
