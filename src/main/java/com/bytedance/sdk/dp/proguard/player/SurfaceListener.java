/*
 * Two callbacks bracket a Surface's life, and each is passed the Surface concerned.
 */
package com.bytedance.sdk.dp.proguard.player;

import android.view.Surface;

/**
 * Told when a render view's surface comes and goes, so the player can draw into it.
 */
public interface SurfaceListener {

    void onSurfaceCreated(Surface surface);

    void onSurfaceDestroyed(Surface surface);
}
