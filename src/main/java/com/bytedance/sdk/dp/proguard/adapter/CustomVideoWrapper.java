package com.bytedance.sdk.dp.proguard.adapter;

import com.bykv.vk.openvk.TTVfObject;
import com.bytedance.pangle.transform.ZeusTransformUtils;
import com.bytedance.sdk.dp.proguard.monitor2.AdVideo;

/**
 * Adapts an SDK custom video to AdVideo, forwarding playback events as SDK reports; every call is
 * a no-op when the video is null.
 */
public class CustomVideoWrapper extends AdVideo {
    private TTVfObject.CustomizeVideo video;

    public CustomVideoWrapper(TTVfObject.CustomizeVideo video) {
        this.video = (TTVfObject.CustomizeVideo) ZeusTransformUtils.wrapperContextForParams(video, TTVfObject.CustomizeVideo.class, "com.byted.dpsdklivesp");
    }

    @Override
    public String getVideoUrl() {
        if (video != null) {
            return video.getVideoUrl();
        }
        // With no wrapped video the URL falls back to the AdVideo default.
        return super.getVideoUrl();
    }

    @Override
    public void onVideoPause(long time) {
        if (video != null) {
            video.reportVideoPause(time);
        }
    }

    @Override
    public void onVideoContinue(long time) {
        if (video != null) {
            video.reportVideoContinue(time);
        }
    }

    @Override
    public void onVideoFinish() {
        if (video != null) {
            video.reportVideoFinish();
        }
    }

    @Override
    public void onVideoBreak(long time) {
        if (video != null) {
            video.reportVideoBreak(time);
        }
    }

    @Override
    public void onVideoAutoStart() {
        if (video != null) {
            video.reportVideoAutoStart();
        }
    }

    @Override
    public void onVideoStartError(int width, int height) {
        if (video != null) {
            video.reportVideoStartError(width, height);
        }
    }

    @Override
    public void onVideoError(long time, int width, int height) {
        if (video != null) {
            video.reportVideoError(time, width, height);
        }
    }
}
