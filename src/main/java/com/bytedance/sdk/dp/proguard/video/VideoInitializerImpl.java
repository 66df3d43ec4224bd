/*
 * A VideoService whose initVideo returns without doing anything.
 */
package com.bytedance.sdk.dp.proguard.video;

/**
 * Default video service for when no video engine is loaded: initVideo does nothing.
 */
public class VideoInitializerImpl implements VideoService {

    @Override
    public void initVideo() {
    }
}
