/*
 * Adapts a TTVfObject.CustomizeVideo to AdVideo by forwarding the URL lookup and each playback
 * report to it. Every report does nothing when the wrapped video is null, and getVideoUrl then
 * falls back to the AdVideo default.
 */
package com.bytedance.sdk.dp.proguard.adapter;

import com.bykv.vk.openvk.TTVfObject;
import com.bytedance.pangle.transform.ZeusTransformUtils;
import com.bytedance.sdk.dp.proguard.monitor2.AdVideo;

public class CustomVideoWrapper extends AdVideo {
    /**
     * May be null; every method checks it before use.
     */
    private TTVfObject.CustomizeVideo video;

    public CustomVideoWrapper(TTVfObject.CustomizeVideo video) {
        this.video = (TTVfObject.CustomizeVideo) ZeusTransformUtils.wrapperContextForParams(video, TTVfObject.CustomizeVideo.class, "com.byted.dpsdklivesp");
    }

    @Override
    public String getVideoUrl() {
        if (video != null) {
            return video.getVideoUrl();
        }
        return super.getVideoUrl();
    }

    @Override
    public void reportVideoPause(long time) {
        if (video != null) {
            video.reportVideoPause(time);
        }
    }

    @Override
    public void reportVideoContinue(long time) {
        if (video != null) {
            video.reportVideoContinue(time);
        }
    }

    @Override
    public void reportVideoFinish() {
        if (video != null) {
            video.reportVideoFinish();
        }
    }

    @Override
    public void reportVideoBreak(long time) {
        if (video != null) {
            video.reportVideoBreak(time);
        }
    }

    /**
     * The generic start report is forwarded as reportVideoAutoStart. It is the only report here
     * whose target method has a different name.
     */
    @Override
    public void reportVideoStart() {
        if (video != null) {
            video.reportVideoAutoStart();
        }
    }

    @Override
    public void reportVideoStartError(int width, int height) {
        if (video != null) {
            video.reportVideoStartError(width, height);
        }
    }

    @Override
    public void reportVideoError(long time, int width, int height) {
        if (video != null) {
            video.reportVideoError(time, width, height);
        }
    }
}
