/*
 * A stateless static helper with a single conversion step.
 */
package com.bytedance.sdk.dp.proguard.monitor2;

import java.util.HashMap;
import java.util.Map;

/**
 * Turns an ad SDK object's media extras into the map that goes to the host's IDPAdListener.
 */
public class MediaExtraConverter {

    /**
     * A copy, so the host cannot change the ad SDK's own map; null stays null.
     */
    public static Map<String, Object> convert(Map<String, Object> mediaExtra) {
        if (mediaExtra == null) {
            return null;
        }
        // A shallow copy: the map is new, but the values are the same objects, so changing a
        // mutable value still reaches the original.
        return new HashMap<>(mediaExtra);
    }
}
