/*
 * Stand-in for the video engine's small helpers: emptiness checks.
 */
package com.ss.ttvideoengine.utils;

import org.json.JSONArray;

import java.util.Map;

public class TTHelper {

    public static boolean isEmpty(JSONArray array) {
        return array == null || array.length() == 0;
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }
}
