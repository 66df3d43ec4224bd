/*
 * Implements BasePlayer on a TTVideoEngine obtained from DPVodManager. Engine callbacks reach
 * engineListener, which turns them into VideoListener calls: playback states 1 to 3 become onInfo
 * codes -41 to -43 and any other state -40; load states 1 to 3 become -31 to -33 and any other
 * -30. Progress is reported through message 1001, which handleMsg answers with onProgress and
 * reposts every 60 ms until it is removed. play waits in a TaskQueue until setSurface supplies a
 * surface, and ignoreEvents mutes most callbacks from playback state 3 until the next render
 * start, error or data source.
 */
package com.bytedance.sdk.dp.proguard.player;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;
import android.view.Surface;

import com.bytedance.pangle.transform.ZeusTransformUtils;
import com.bytedance.sdk.dp.host.vod.DPVodManager;
import com.bytedance.sdk.dp.proguard.model.VideoModel2;
import com.bytedance.sdk.dp.utils.DigestUtils;
import com.bytedance.sdk.dp.utils.InnerManager;
import com.bytedance.sdk.dp.utils.LG;
import com.ss.ttm.player.PlaybackParams;
import com.ss.ttvideoengine.SeekCompletionListener;
import com.ss.ttvideoengine.TTVideoEngine;
import com.ss.ttvideoengine.model.VideoModel;
import com.ss.ttvideoengine.utils.Error;

import java.util.Map;

class VideoPlayer extends BasePlayer {
    /**
     * Set by setSurface and cleared by release; play checks it to decide whether to start now or
     * queue the start.
     */
    private boolean surfaceAttached = false;
    /**
     * While true, most engine callbacks are skipped; onSARChanged, onError and
     * onVideoStatusException still run, and onRenderStart uses it to clear itself.
     */
    private boolean ignoreEvents = false;
    /**
     * Ratio from onSARChanged; any value not above 0, such as the initial -1, means reported
     * heights are not corrected.
     */
    private float sarRatio = -1.0F;
    private final EngineListener engineListener = new EngineListener() {
        @Override
        public void onPlaybackStateChanged(TTVideoEngine ttVideoEngine, int i) {
            if (!VideoPlayer.this.ignoreEvents) {
                LG.d("TTPlayer", "onPlaybackStateChanged: " + i);
                // Starts at -40 so state 0 and any unlisted state both report -40.
                int action = -40;
                if (i == 0) {
                    VideoPlayer.this.handler.removeMessages(1001);
                } else if (i == 1) {
                    action = -41;
                    // Entering state 1 starts the 60 ms progress loop that handleMsg keeps going.
                    VideoPlayer.this.handler.sendEmptyMessageDelayed(1001, 60L);
                } else if (i == 2) {
                    action = -42;
                    VideoPlayer.this.handler.removeMessages(1001);
                } else if (i == 3) {
                    // From state 3 on, later callbacks are muted until onRenderStart, onError,
                    // onVideoStatusException or a new data source clears the flag; the -43 below
                    // is still delivered.
                    VideoPlayer.this.ignoreEvents = true;
                    action = -43;
                    VideoPlayer.this.handler.removeMessages(1001);
                }

                if (VideoPlayer.this.videoListener != null) {
                    VideoPlayer.this.videoListener.onInfo(action, 0);
                }

            }
        }

        @Override
        public void onLoadStateChanged(TTVideoEngine ttVideoEngine, int i) {
            if (!VideoPlayer.this.ignoreEvents) {
                LG.d("TTPlayer", "onLoadStateChanged: " + i);
                if (VideoPlayer.this.videoListener != null) {
                    // Example: load state 2 reports -32, while 0 or any unlisted value reports
                    // -30.
                    int action = -30;
                    if (i == 1) {
                        action = -31;
                    } else if (i == 2) {
                        action = -32;
                    } else if (i == 3) {
                        action = -33;
                    }

                    VideoPlayer.this.videoListener.onInfo(action, 0);
                }

            }
        }

        @Override
        public void onVideoSizeChanged(TTVideoEngine ttVideoEngine, int width, int height) {
            if (!VideoPlayer.this.ignoreEvents) {
                LG.d("TTPlayer", "onVideoSizeChanged: " + width + ", " + height);
                if (VideoPlayer.this.sarRatio > 0.0F) {
                    // Example: a 1920x1080 frame with sar 4 and par 3 gives a ratio of about
                    // 1.333, and the reported height becomes round(1080 / 1.333) = 810 while the
                    // width stays 1920.
                    height = Math.round((float) height / VideoPlayer.this.sarRatio);
                    LG.d("TTPlayer", "onVideoSizeChanged2: " + width + ", " + height);
                }

                if (VideoPlayer.this.videoListener != null) {
                    VideoPlayer.this.videoListener.onVideoSizeChanged(width, height);
                }

            }
        }

        @Override
        public void onBufferingUpdate(TTVideoEngine ttVideoEngine, int i) {
            if (!VideoPlayer.this.ignoreEvents) {
                LG.d("TTPlayer", "onBufferingUpdate: " + i);
            }
        }

        @Override
        public void onPrepare(TTVideoEngine ttVideoEngine) {
            if (!VideoPlayer.this.ignoreEvents) {
                LG.d("TTPlayer", "onPrepare");
            }
        }

        @Override
        public void onPrepared(TTVideoEngine ttVideoEngine) {
            if (!VideoPlayer.this.ignoreEvents) {
                LG.d("TTPlayer", "onPrepared");
                if (VideoPlayer.this.videoListener != null) {
                    VideoPlayer.this.videoListener.onPrepared();
                    // The size sent right after prepare comes straight from the engine, without
                    // the SAR correction applied in onVideoSizeChanged.
                    VideoPlayer.this.videoListener.onVideoSizeChanged(ttVideoEngine.getVideoWidth(), ttVideoEngine.getVideoHeight());
                }

            }
        }

        @Override
        public void onSARChanged(int sar, int par) {
            // Runs even while events are muted, so a size change after unmuting uses the latest
            // ratio.
            LG.d("TTPlayer", "onSARChanged: " + sar + "， " + par);

            try {
                VideoPlayer.this.sarRatio = (float) sar / (float) par;
            } catch (Throwable t) {
                VideoPlayer.this.sarRatio = -1.0F;
            }

        }

        @Override
        public void onRenderStart(TTVideoEngine ttVideoEngine) {
            if (!VideoPlayer.this.ignoreEvents) {
                LG.d("TTPlayer", "onRenderStart");
                // A render start restarts the 60 ms progress loop.
                VideoPlayer.this.handler.sendEmptyMessageDelayed(1001, 60L);
                if (VideoPlayer.this.videoListener != null) {
                    VideoPlayer.this.videoListener.onRenderStart();
                }

            } else {
                // The first render start after muting only clears the flag and restarts progress;
                // the listener's onRenderStart is not called for it.
                VideoPlayer.this.ignoreEvents = false;
                VideoPlayer.this.handler.sendEmptyMessageDelayed(1001, 60L);
            }
        }

        @Override
        public void onStreamChanged(TTVideoEngine ttVideoEngine, int i) {
            if (!VideoPlayer.this.ignoreEvents) {
                LG.d("TTPlayer", "onStreamChanged: " + i);
            }
        }

        @Override
        public void onCompletion(TTVideoEngine ttVideoEngine) {
            if (!VideoPlayer.this.ignoreEvents) {
                LG.d("TTPlayer", "onCompletion");
                if (VideoPlayer.this.videoListener != null) {
                    VideoPlayer.this.videoListener.onCompletion();
                }

            }
        }

        @Override
        public void onError(Error error) {
            LG.d("TTPlayer", "onError: " + error.toString());
            // Errors always reach the listener and also unmute callbacks, so events after an error
            // are delivered again.
            VideoPlayer.this.ignoreEvents = false;
            if (VideoPlayer.this.videoListener != null) {
                VideoPlayer.this.videoListener.onError(error.code, error.toString(), null);
            }

        }

        @Override
        public void onVideoStatusException(int status) {
            LG.d("TTPlayer", "onVideoStatusException: " + status);
            VideoPlayer.this.ignoreEvents = false;
            if (VideoPlayer.this.videoListener != null) {
                VideoPlayer.this.videoListener.onError(status, "video status error", null);
            }

        }
    };
    private Context appContext;
    private TTVideoEngine engine;
    /**
     * Schedules the first progress tick and then starts the engine; play runs it directly once a
     * surface exists, otherwise the TaskQueue runs it from setSurface.
     */
    private Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            VideoPlayer.this.handler.sendEmptyMessageDelayed(1001, 60L);
            if (VideoPlayer.this.engine != null) {
                try {
                    // Any failure to start is swallowed, and the progress tick scheduled above
                    // still fires.
                    VideoPlayer.this.engine.play();
                } catch (Throwable ignored) {
                }

            }
        }
    };
    private PlaybackParams playbackParams;
    private TaskQueue taskQueue;

    VideoPlayer(Context context) {
        super();
        context = (Context) ZeusTransformUtils.wrapperContextForParams(context, Context.class, "com.byted.dpsdklivesp");
        // A null context falls back to InnerManager.getContext(); otherwise the context's
        // application context is used.
        this.appContext = ZeusTransformUtils.wrapperContext(context != null ? context.getApplicationContext() : InnerManager.getContext(), "com.byted.dpsdklivesp");
        this.taskQueue = new TaskQueue();
        this.engine = DPVodManager.createEngine();
        this.playbackParams = new PlaybackParams();
        // Speed starts at 1.0; setSpeed later changes this same PlaybackParams object and applies
        // it again.
        this.playbackParams.setSpeed(1.0F);
        this.engine.setPlaybackParams(this.playbackParams);
    }

    @Override
    public void bindListeners() {
        // Registers one object for both listener types; without this call no engine callback
        // reaches videoListener.
        if (this.engine != null) {
            this.engine.setListener(this.engineListener);
            this.engine.setSARChangeListener(this.engineListener);
        }

    }

    @Override
    public void setDataSourceUrl(String url, Map<String, String> headers) {
        headers = (Map) ZeusTransformUtils.wrapperContextForParams(headers, Map.class, "com.byted.dpsdklivesp");
        // A new source unmutes callbacks that were muted after state 3.
        this.ignoreEvents = false;
        if (this.engine != null) {
            // headers must not be null here; a non-empty file_hash entry is passed to the engine
            // with the URL, and without one a digest of the URL is used instead.
            String mediaHash = (String) ZeusTransformUtils.preCheckCast(headers.get("file_hash"), String.class, "com.byted.dpsdklivesp");
            if (TextUtils.isEmpty(mediaHash)) {
                mediaHash = DigestUtils.digest(url);
            }

            this.engine.setDirectUrlUseDataLoader(url, mediaHash);
        }

    }

    @Override
    public void setDataSource(VideoModel2 model2) {
        this.ignoreEvents = false;
        if (this.engine != null) {
            try {
                VideoModel model = DPVodManager.toVideoModel(model2);
                // Conversion or engine failures are only logged; nothing reaches videoListener.
                this.engine.setVideoModel(model);
            } catch (Throwable throwable) {
                LG.e("TTPlayer", "setDataSource1", throwable);
            }
        }

    }

    @Override
    public void play() {
        if (this.surfaceAttached) {
            this.progressTask.run();
        } else if (this.taskQueue != null) {
            // Defer playback until a surface is attached
            this.taskQueue.clear();
            this.taskQueue.add(this.progressTask);
        }

    }

    @Override
    public void pause() {
        // Progress reporting stops even when the engine is not in the playing state.
        this.handler.removeMessages(1001);
        // Only pauses from state 1, the same value isPlaying treats as playing; engine failures
        // are ignored.
        if (this.engine != null && this.engine.getPlaybackState() == 1) {
            try {
                this.engine.pause();
            } catch (Throwable ignored) {
            }
        }

    }

    @Override
    public void release() {
        // After release, play queues again until a new setSurface.
        this.surfaceAttached = false;
        if (this.taskQueue != null) {
            this.taskQueue.clear();
        }

        // Removing every message stops the progress loop, so no onProgress is delivered after this
        // point.
        this.handler.removeCallbacksAndMessages(null);
        if (this.engine != null) {
            try {
                this.engine.releaseAsync();
            } catch (Throwable ignored) {
            }
        }

    }

    @Override
    public int getPlaybackState() {
        if (this.engine != null) {
            int playbackState = this.engine.getPlaybackState();
            // Only 1, 2 and 3 pass through unchanged; any other engine state, or no engine, gives
            // 0.
            if (playbackState == 1) {
                return 1;
            }

            if (playbackState == 2) {
                return 2;
            }

            if (playbackState == 3) {
                return 3;
            }
        }

        return 0;
    }

    @Override
    public boolean isPlaying() {
        return this.getPlaybackState() == 1;
    }

    @Override
    public void seekTo(long ms) {
        if (this.engine != null) {
            // The position is narrowed to int milliseconds before seeking, and the seek's success
            // flag is ignored.
            this.engine.seekTo(Long.valueOf(ms).intValue(), new SeekCompletionListener() {
                @Override
                public void onCompletion(boolean success) {
                }
            });
        }

    }

    @Override
    public long getCurrentPosition() {
        return this.engine != null ? (long) this.engine.getCurrentPlaybackTime() : 0L;
    }

    @Override
    public long getWatchedDuration() {
        return this.engine != null ? this.engine.getWatchedDuration() : 0L;
    }

    @Override
    public long getDuration() {
        return this.engine != null ? this.engine.getDuration() : 0L;
    }

    @Override
    public int getBufferedProgress() {
        return this.engine != null ? this.engine.getLoadedProgress() : 0;
    }

    @Override
    public void setSurface(Surface surface) {
        // Marking the surface attached makes later play calls start at once; a start queued
        // earlier runs below, after the engine has the surface.
        this.surfaceAttached = true;
        if (this.engine != null) {
            this.engine.setSurface(surface);
        }

        if (this.taskQueue != null) {
            this.taskQueue.runPending();
        }

    }

    @Override
    public void setVolume(float left, float right) {
        if (this.engine != null) {
            float max = this.engine.getMaxVolume();
            // left and right are fractions of the engine's maximum volume: with a maximum of 16,
            // 0.5 sets 8.
            this.engine.setVolume(left * max, right * max);
        }

    }

    @Override
    public void setLooping(boolean looping) {
        if (this.engine != null) {
            this.engine.setLooping(looping);
        }

    }

    @Override
    public void setSpeed(float speed) {
        if (this.engine != null) {
            // The speed is stored only when an engine exists, so getSpeed reflects only speeds
            // that were applied.
            this.playbackParams.setSpeed(speed);
            this.engine.setPlaybackParams(this.playbackParams);
        }

    }

    @Override
    public float getSpeed() {
        return this.playbackParams.getSpeed();
    }

    @Override
    public void handleMsg(Message msg) {
        // Each tick reports the position and posts the next one, so the loop continues until
        // removeMessages(1001) or removeCallbacksAndMessages clears it.
        if (msg.what == 1001) {
            if (this.videoListener != null) {
                this.videoListener.onProgress(this.getCurrentPosition());
            }

            this.handler.sendEmptyMessageDelayed(1001, 60L);
        }

    }
}
