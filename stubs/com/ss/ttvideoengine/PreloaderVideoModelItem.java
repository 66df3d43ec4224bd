/*
 * Stand-in for the video engine's preload request of a video model.
 */
package com.ss.ttvideoengine;

import com.ss.ttvideoengine.model.VideoModel;

public class PreloaderVideoModelItem {

    final VideoModel videoModel;
    public Resolution mResolution;
    IPreLoaderItemCallBackListener listener;

    /**
     * preloadSize and params are dropped here; the real item keeps the preload size as the number
     * of bytes to fetch ahead.
     */
    public PreloaderVideoModelItem(VideoModel videoModel, Resolution resolution, long preloadSize,
            boolean params) {
        this.videoModel = videoModel;
        this.mResolution = resolution;
    }

    public void setCallBackListener(IPreLoaderItemCallBackListener listener) {
        this.listener = listener;
    }
}
