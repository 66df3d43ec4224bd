/*
 * Joins the engine's playback callbacks and its SAR-change callback into one type, so a single
 * object can be registered for both.
 */
package com.bytedance.sdk.dp.proguard.player;

import com.ss.ttvideoengine.SARChangeListener;
import com.ss.ttvideoengine.VideoEngineListener;

abstract class EngineListener implements SARChangeListener, VideoEngineListener {
    EngineListener() {
    }
}
