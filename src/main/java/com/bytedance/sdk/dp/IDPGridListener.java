/*
 * Adds grid item clicks to every event inherited from IDPDrawListener.
 */
package com.bytedance.sdk.dp;

import java.util.Map;

/**
 * The host's grid events.
 */
public abstract class IDPGridListener extends IDPDrawListener {

    public void onDPGridItemClick(Map<String, Object> map) {
    }
}
