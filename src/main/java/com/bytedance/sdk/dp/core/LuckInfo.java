/*
 * Static slots through which an optional luck component plugs in view creation and per-feed
 * listeners. Callers go through createLuckView, so they work the same whether or not the component
 * is present.
 */
package com.bytedance.sdk.dp.core;

import android.content.Context;
import android.view.View;

import com.bytedance.sdk.dp.IDPLuckListener;

/**
 * Hooks of the luck (red packet) component. They stay null until a luck component sets them.
 */
public final class LuckInfo {

    /** Makes the luck views; null while no luck component is present. */
    public static LuckCallback sCallback;
    public static IDPLuckListener sDrawListener;
    public static IDPLuckListener sGridListener;
    public static IDPLuckListener sNewsListener;

    private LuckInfo() {
    }

    /**
     * The luck view for a scene (a DPLuck.SCENE_* value), or null when no luck component is
     * present.
     */
    public static View createLuckView(Context context, String scene) {
        // sCallback is read once into a local, so a concurrent reset to null cannot land between
        // the check and the call.
        LuckCallback callback = sCallback;
        return callback != null ? callback.createLuckView(context, scene) : null;
    }

    /**
     * Set by the luck component.
     */
    public interface LuckCallback {
        View createLuckView(Context context, String scene);
    }
}
