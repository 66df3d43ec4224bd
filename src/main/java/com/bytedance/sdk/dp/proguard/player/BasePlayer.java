/*
 * Declares what a player subclass must provide: setting a source by URL or model, play, pause,
 * seek, looping, volume, speed and release, plus queries for state, position, watched time,
 * duration and buffering. Subclasses share a handler bound to the main looper and report playback
 * to the stored videoListener, which may be null until setVideoListener is called.
 */
package com.bytedance.sdk.dp.proguard.player;

import android.os.Looper;
import android.view.Surface;

import com.bytedance.pangle.transform.ZeusTransformUtils;
import com.bytedance.sdk.dp.host.vod.VideoListener;
import com.bytedance.sdk.dp.proguard.model.VideoModel2;
import com.bytedance.sdk.dp.utils.WeakHandler;

import java.util.Map;

/**
 * Common player contract. The handler runs on the main looper and delivers its messages to this
 * object's handleMsg.
 */
public abstract class BasePlayer implements WeakHandler.MessageListener {
    protected WeakHandler handler;
    protected VideoListener videoListener;

    protected BasePlayer() {
        // Created in the constructor so subclasses can post and remove messages from the moment
        // they exist, before any other setup.
        this.handler = new WeakHandler(Looper.getMainLooper(), this);
    }

    /**
     * Connects the engine's callbacks to the subclass; construction does not do it, so callers
     * must call it before they expect any events.
     */
    public abstract void bindListeners();

    public abstract void setDataSourceUrl(String url, Map<String, String> mediaHeader);

    public void setVideoListener(VideoListener videoListener) {
        // Stores the wrapped listener returned by ZeusTransformUtils; subclasses check it for null
        // before each call.
        this.videoListener = (VideoListener) ZeusTransformUtils.wrapperContextForParams(videoListener, VideoListener.class, "com.byted.dpsdklivesp");
    }

    public abstract void play();

    public abstract void setSurface(Surface surface);

    public abstract void setVolume(float left, float right);

    public abstract void pause();

    public abstract void release();

    public abstract void setLooping(boolean looping);

    /**
     * VideoPlayer returns 0 to 3 here, and isPlaying treats 1 as playing.
     */
    public abstract int getPlaybackState();

    public abstract boolean isPlaying();

    public abstract void seekTo(long ms);

    public abstract long getCurrentPosition();

    public abstract long getWatchedDuration();

    public abstract long getDuration();

    public abstract int getBufferedProgress();

    public abstract float getSpeed();

    public abstract void setSpeed(float speed);

    public abstract void setDataSource(VideoModel2 videoModel2);
}
