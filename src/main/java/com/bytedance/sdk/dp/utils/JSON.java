/*
 * Wraps org.json so callers never handle JSONException: parsing gives an empty object or array on
 * bad text, getters give the default for a null object, a null key or a missing value, and puts
 * silently drop failures.
 */
package com.bytedance.sdk.dp.utils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * JSON helpers that never throw: a bad text or a missing key gives an empty object or the
 * default value.
 */
public final class JSON {

    private JSON() {
    }

    public static JSONObject build() {
        return new JSONObject();
    }

    public static JSONObject build(String json) {
        try {
            // Catching Throwable covers malformed text and a null argument alike.
            return new JSONObject(json);
        } catch (Throwable e) {
            return new JSONObject();
        }
    }

    public static JSONArray buildArr() {
        return new JSONArray();
    }

    public static JSONArray buildArr(String json) {
        try {
            return new JSONArray(json);
        } catch (Throwable e) {
            return new JSONArray();
        }
    }

    public static String getString(JSONObject json, String key) {
        return getString(json, key, null);
    }

    public static String getString(JSONObject json, String key, String defValue) {
        // isNull is true both for a missing key and for a JSON null, so both give defValue instead
        // of the text "null".
        if (json == null || key == null || json.isNull(key)) {
            return defValue;
        }
        // Non-string values come back as text, e.g. 5 gives "5".
        return json.optString(key, defValue);
    }

    public static int getInt(JSONObject json, String key) {
        return getInt(json, key, 0);
    }

    public static int getInt(JSONObject json, String key, int defValue) {
        // optInt also converts numeric text such as "12", and gives defValue for text that isn't a
        // number.
        return json == null || key == null ? defValue : json.optInt(key, defValue);
    }

    public static long getLong(JSONObject json, String key) {
        return getLong(json, key, 0L);
    }

    public static long getLong(JSONObject json, String key, long defValue) {
        return json == null || key == null ? defValue : json.optLong(key, defValue);
    }

    public static double getDouble(JSONObject json, String key, double defValue) {
        return json == null || key == null ? defValue : json.optDouble(key, defValue);
    }

    public static boolean getBoolean(JSONObject json, String key) {
        return getBoolean(json, key, false);
    }

    public static boolean getBoolean(JSONObject json, String key, boolean defValue) {
        return json == null || key == null ? defValue : json.optBoolean(key, defValue);
    }

    public static JSONObject getJsonObject(JSONObject json, String key) {
        // Unlike the scalar getters, this gives null, not an empty object, for a missing key or a
        // value of another type.
        return json == null || key == null ? null : json.optJSONObject(key);
    }

    public static JSONArray getJsonArray(JSONObject json, String key) {
        return json == null || key == null ? null : json.optJSONArray(key);
    }

    public static Object getObject(JSONObject json, String key) {
        return json == null || key == null ? null : json.opt(key);
    }

    public static void putObject(JSONObject json, String key, Object value) {
        if (json == null || key == null) {
            return;
        }
        try {
            // JSONObject.put with a null value removes the key, and a NaN or infinite double makes
            // it throw; the throw is ignored here, so the key is left out.
            json.put(key, value);
        } catch (Throwable e) {
            // ignore
        }
    }

    public static void putBoolean(JSONObject json, String key, boolean value) {
        putObject(json, key, value);
    }
}
