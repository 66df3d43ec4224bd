/*
 * A one-method contract for the video engine setup step run at init.
 */
package com.bytedance.sdk.dp.proguard.video;

/**
 * The video service: sets up the video engine at init. VideoInitializerImpl is the no-op default.
 */
public interface VideoService {

    void initVideo();
}
