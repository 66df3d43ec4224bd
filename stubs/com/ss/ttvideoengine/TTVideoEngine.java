/*
 * Stand-in for the video engine's player. It decodes nothing: it takes a video model or a URL,
 * reports prepare, prepared, size, render start, play/pause states and completion to the listener
 * on the main thread, and keeps the position (advanced by a Handler while playing, at the playback
 * speed), the watched time and the duration (the model's, else a fixed length). A looping engine
 * reports completion at each end and plays on from 0. Playback states: 0 stopped, 1 playing,
 * 2 paused, 3 error. The data loader caches nothing: a preload ends at once as done with 0 bytes.
 */
package com.ss.ttvideoengine;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.view.Surface;

import com.ss.ttm.player.PlaybackParams;
import com.ss.ttvideoengine.model.VideoModel;
import com.ss.ttvideoengine.model.VideoRef;
import com.ss.ttvideoengine.net.TTVNetClient;
import com.ss.ttvideoengine.utils.Error;

import java.util.HashMap;
import java.util.Map;

public class TTVideoEngine {

    private static final String TAG = "TTVideoEngine";
    private static final long DEFAULT_DURATION_MS = 15000;
    private static final int DEFAULT_WIDTH = 720;
    private static final int DEFAULT_HEIGHT = 1280;
    private static final long TICK_MS = 100;
    private static final Map<Integer, Object> GLOBAL_VALUES = new HashMap<>();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private VideoEngineListener listener;
    private PlaybackParams playbackParams;
    private VideoModel videoModel;
    private String directUrl;
    private boolean looping;
    private boolean prepared;
    private int playbackState;
    private long position;
    private long watched;
    private long lastTick;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (playbackState != 1) {
                return;
            }
            long now = SystemClock.uptimeMillis();
            long played = (long) ((now - lastTick) * getSpeed());
            lastTick = now;
            watched += played;
            position += played;
            long duration = getDuration();
            if (position >= duration) {
                position = looping ? 0 : duration;
                if (!looping) {
                    playbackState = 0;
                    if (listener != null) {
                        listener.onPlaybackStateChanged(TTVideoEngine.this, 0);
                    }
                }
                if (listener != null) {
                    listener.onCompletion(TTVideoEngine.this);
                }
            }
            if (playbackState == 1) {
                MAIN.postDelayed(this, TICK_MS);
            }
        }
    };

    public TTVideoEngine(Context context, int type) {
    }

    public void setListener(VideoEngineListener listener) {
        this.listener = listener;
    }

    public void setSARChangeListener(SARChangeListener listener) {
    }

    public void setNetworkClient(TTVNetClient client) {
    }

    public void configResolution(Resolution resolution) {
    }

    /**
     * Options are dropped here without effect; the real engine applies each key and value to its
     * player.
     */
    public void setIntOption(int key, int value) {
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public void setSubTag(String subTag) {
    }

    /**
     * The surface is ignored here, so nothing is ever drawn to it; the real engine renders decoded
     * frames to the surface it is given.
     */
    public void setSurface(Surface surface) {
    }

    public void setPlaybackParams(PlaybackParams params) {
        this.playbackParams = params;
    }

    /**
     * Both volumes are ignored here, so playback volume never changes; the real engine applies
     * them to its audio output.
     */
    public void setVolume(float left, float right) {
    }

    public float getMaxVolume() {
        return 1f;
    }

    /** Plays the URL; the key names its cache file. */
    public void setDirectUrlUseDataLoader(String url, String key) {
        this.directUrl = url;
        this.videoModel = null;
        this.prepared = false;
        this.position = 0;
    }

    public void setVideoModel(VideoModel model) {
        this.videoModel = model;
        this.directUrl = null;
        this.prepared = false;
        this.position = 0;
    }

    public void play() {
        if (playbackState == 1) {
            return;
        }
        if (videoModel == null && directUrl == null) {
            notifyError(new Error("kTTVideoErrorDomainLocalData", -9999, "no data source"));
            return;
        }
        final boolean firstPlay = !prepared;
        prepared = true;
        playbackState = 1;
        lastTick = SystemClock.uptimeMillis();
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (firstPlay) {
                    listener.onPrepare(TTVideoEngine.this);
                    listener.onPrepared(TTVideoEngine.this);
                    listener.onVideoSizeChanged(TTVideoEngine.this, getVideoWidth(), getVideoHeight());
                    listener.onLoadStateChanged(TTVideoEngine.this, 1);
                }
                listener.onPlaybackStateChanged(TTVideoEngine.this, 1);
                if (firstPlay) {
                    listener.onRenderStart(TTVideoEngine.this);
                }
            }
        });
        MAIN.removeCallbacks(tick);
        MAIN.postDelayed(tick, TICK_MS);
    }

    public void pause() {
        if (playbackState != 1) {
            return;
        }
        tick.run();
        MAIN.removeCallbacks(tick);
        playbackState = 2;
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onPlaybackStateChanged(TTVideoEngine.this, 2);
                }
            }
        });
    }

    public void releaseAsync() {
        MAIN.removeCallbacks(tick);
        playbackState = 0;
        prepared = false;
        listener = null;
    }

    /**
     * Every seek reports success here, even with no data source set; the real engine can report
     * false when a seek fails.
     */
    public void seekTo(int msec, final SeekCompletionListener seekListener) {
        position = Math.max(0, Math.min(msec, getDuration()));
        lastTick = SystemClock.uptimeMillis();
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (seekListener != null) {
                    seekListener.onCompletion(true);
                }
            }
        });
    }

    public int getPlaybackState() {
        return playbackState;
    }

    public int getCurrentPlaybackTime() {
        return (int) position;
    }

    public long getWatchedDuration() {
        return watched;
    }

    /** In ms: the model's duration, else a fixed length. */
    public int getDuration() {
        VideoRef ref = videoModel != null ? videoModel.getVideoRef() : null;
        if (ref != null && ref.getDurationMs() > 0) {
            return (int) ref.getDurationMs();
        }
        return (int) DEFAULT_DURATION_MS;
    }

    /** Nothing has to be fetched, so a prepared video counts as fully loaded. */
    public int getLoadedProgress() {
        return prepared ? 100 : 0;
    }

    public int getVideoWidth() {
        VideoRef ref = videoModel != null ? videoModel.getVideoRef() : null;
        return ref != null && ref.getWidth() > 0 ? ref.getWidth() : DEFAULT_WIDTH;
    }

    public int getVideoHeight() {
        VideoRef ref = videoModel != null ? videoModel.getVideoRef() : null;
        return ref != null && ref.getHeight() > 0 ? ref.getHeight() : DEFAULT_HEIGHT;
    }

    private float getSpeed() {
        return playbackParams != null && playbackParams.getSpeed() > 0 ? playbackParams.getSpeed() : 1f;
    }

    private void notifyError(final Error error) {
        playbackState = 3;
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onError(error);
                }
            }
        });
    }

    /** Reads "appid" (a number) and "appname". */
    public static void setAppInfo(Context context, Map<String, Object> info) {
        Object appId = info.get("appid");
        if (appId instanceof Number) {
            AppInfo.mAppID = ((Number) appId).intValue();
        }
        AppInfo.mAppName = (String) info.get("appname");
    }

    public static void setStringValue(int key, String value) {
        GLOBAL_VALUES.put(key, value);
    }

    public static void setIntValue(int key, int value) {
        GLOBAL_VALUES.put(key, value);
    }

    public static void startDataLoader(Context context) {
        Log.d(TAG, "data loader started, cache dir " + GLOBAL_VALUES.get(0));
    }

    public static void addTask(String key, String videoId, String url, long preloadSize) {
        Log.d(TAG, "preload " + key + " (" + preloadSize + " bytes): nothing is fetched");
    }

    public static void addTask(final PreloaderVideoModelItem item) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (item.listener == null) {
                    return;
                }
                PreLoaderItemCallBackInfo info = new PreLoaderItemCallBackInfo(2);
                info.fetchVideoModel = item.videoModel;
                info.preloadDataInfo = new DataLoaderHelper.DataLoaderTaskProgressInfo();
                VideoRef ref = item.videoModel != null ? item.videoModel.getVideoRef() : null;
                if (ref != null) {
                    info.preloadDataInfo.mKey = ref.getVideoId();
                    info.preloadDataInfo.mVideoId = ref.getVideoId();
                }
                item.listener.preloadItemInfo(info);
            }
        });
    }

    /** Nothing is ever cached. */
    public static long getCacheFileSize(VideoModel model, Resolution resolution) {
        return 0;
    }

    public static Resolution findDefaultResolution(VideoModel model, Resolution preferred) {
        return preferred;
    }

    public static String getEngineVersion() {
        return "1.0.0";
    }
}
