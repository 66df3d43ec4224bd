/*
 * Forwards video and ad playback events to a play-state tracker as named start and stop calls.
 * Play, resume and continue events start tracking only when the tracker is not already started and
 * the current item has not completed. Pause, error, over and complete events stop it.
 */
package com.bytedance.sdk.dp.proguard.draw;

import com.bytedance.pangle.transform.ZeusTransformUtils;
import com.bytedance.sdk.dp.proguard.tracker.PlayStateTracker;
import com.bytedance.sdk.dp.proguard.model.FeedItem;

class VideoEventReporter {
    private int position;
    /**
     * Set by either complete event and cleared only by setPosition, so after completion no start
     * event restarts tracking until the reporter moves to a new position.
     */
    private boolean completed;
    private PlayStateTracker listener;

    public VideoEventReporter(PlayStateTracker listener) {
        listener = ((PlayStateTracker) ZeusTransformUtils.wrapperContextForParams(listener, PlayStateTracker.class, "com.byted.dpsdklivesp"));
        this.position = 0;
        this.completed = false;
        this.listener = listener;
    }

    public void setPosition(int position) {
        this.position = position;
        this.completed = false;
    }

    public void reportVideoPlay(FeedItem video) {
        // The isStarted check keeps repeated play events from restarting a session that is already
        // running.
        if (listener != null && !listener.isStarted() && !completed) {
            listener.start("onVideoPlay");
        }
    }

    public void reportVideoPause(FeedItem video) {
        if (listener != null) {
            listener.stop("onVideoPause");
        }
    }

    public void reportVideoResume(FeedItem video) {
        if (listener != null && !listener.isStarted() && !completed) {
            listener.start("onVideoPlay");
        }
    }

    public void reportVideoComplete(FeedItem video) {
        // The flag is set before the null check, so it holds even when no tracker was given.
        completed = true;
        if (listener != null) {
            listener.stop("onVideoComplete");
        }
    }

    public void reportVideoOver(FeedItem video) {
        if (listener != null) {
            listener.stop("onVideoOver");
        }
    }

    public void reportAdPlay() {
        if (listener != null && !listener.isStarted() && !completed) {
            listener.start("onADVideoPlay");
        }
    }

    public void reportAdError() {
        if (listener != null) {
            listener.stop("onADVideoError");
        }
    }

    public void reportAdPause() {
        if (listener != null) {
            listener.stop("onADVideoPause");
        }
    }

    public void reportAdContinue() {
        if (listener != null && !listener.isStarted() && !completed) {
            listener.start("onADVideoContinue");
        }
    }

    public void reportAdComplete() {
        completed = true;
        if (listener != null) {
            listener.stop("onADVideoComplete");
        }
    }
}
