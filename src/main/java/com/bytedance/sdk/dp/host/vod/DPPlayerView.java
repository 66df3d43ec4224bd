/*
 * Hosts a render view and, on demand, a BasePlayer from VodVersion.create, and keeps the source (a
 * VideoModel2, or a url with headers) apart from the player until start. start builds the player
 * if needed, gives it the stored surface, hands over the source once per player and then plays.
 * releasePlayer clears both the player and the sourceSet flag, so every stop, reset, release or
 * new source makes the next start begin again. Surfaces from the renderer go to whichever player
 * exists, and each player callback goes first to the layers and then to the VideoListener.
 */
package com.bytedance.sdk.dp.host.vod;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.widget.FrameLayout;

import com.bytedance.pangle.transform.ZeusTransformUtils;
import com.bytedance.sdk.dp.proguard.measure.ImmersiveFactory;
import com.bytedance.sdk.dp.proguard.event2.GestureEventListener;
import com.bytedance.sdk.dp.proguard.event2.PlayerEvent;
import com.bytedance.sdk.dp.proguard.model.VideoDetail;
import com.bytedance.sdk.dp.proguard.model.VideoModel2;
import com.bytedance.sdk.dp.proguard.model.VideoUrl;
import com.bytedance.sdk.dp.proguard.player.BasePlayer;
import com.bytedance.sdk.dp.proguard.player.SurfaceListener;
import com.bytedance.sdk.dp.proguard.player.VodVersion;
import com.bytedance.sdk.dp.utils.LG;

import java.util.HashMap;
import java.util.Map;

/**
 * The player view of the feed pages: a render surface plus a player (VodVersion.create). The
 * source is set with setUrl and handed to the player on start(). stop(), reset() and release()
 * drop the player, so the next start() builds a new one and plays the source from the beginning.
 * Player callbacks are passed on to the VideoListener and to the layers added over the video;
 * the layers' events (gestures, full screen) go to the layer listener and to the layers.
 */
public class DPPlayerView extends FrameLayout implements VodHost {

    private BasePlayer player;
    /**
     * Created in the constructor and added first, so layers added later sit above the video.
     */
    private VodRenderer renderView;
    /**
     * The latest surface from the renderer, kept so that a player made after the surface appeared
     * can be given it. It is null once the surface is destroyed.
     */
    private Surface surface;
    private VideoListener videoListener;
    /**
     * Made by the first addLayer and null until then; every callback checks it.
     */
    private VodLayerContainer layerContainer;
    private VodEventCallback layerListener;
    /**
     * Applied to each new player in start, and to the current player by setLooping.
     */
    private boolean looping = true;

    private VideoModel2 videoModel;
    private String url;
    private Map<String, String> headers;
    /**
     * Whether the player already holds the current source.
     */
    private boolean sourceSet = false;

    public DPPlayerView(Context context) {
        this(context, null);
    }

    public DPPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DPPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super((Context) ZeusTransformUtils.wrapperContextForParams(context, Context.class, "com.byted.dpsdklivesp"), attrs, defStyleAttr);
        renderView = ImmersiveFactory.create(getContext());
        renderView.setListener(surfaceListener);
        addView(renderView.getRenderView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    public void setVideoListener(VideoListener listener) {
        this.videoListener = (VideoListener) ZeusTransformUtils.wrapperContextForParams(listener, VideoListener.class, "com.byted.dpsdklivesp");
    }

    public void setLayerListener(VodEventCallback listener) {
        this.layerListener = (VodEventCallback) ZeusTransformUtils.wrapperContextForParams(listener, VodEventCallback.class, "com.byted.dpsdklivesp");
    }

    /**
     * Adds a layer over the video; later layers lie above earlier ones.
     */
    public void addLayer(VodLayer layer) {
        if (layerContainer == null) {
            layerContainer = new VodLayerContainer(getContext());
            GestureEventListener gestureListener = GestureEventListener.newInstance();
            gestureListener.setCallback(new GestureEventListener.Callback() {
                @Override
                public void onEvent(PlayerEvent event) {
                    // A layer's event reaches the other layers too (e.g. full screen on and off).
                    layerContainer.onVodEvent(event);
                    // The outside listener sees each event after the layers have.
                    if (layerListener != null) {
                        layerListener.onVodEvent(event);
                    }
                }
            });
            layerContainer.bind(this, gestureListener);
            addView(layerContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        layerContainer.addLayer(layer);
    }

    /**
     * Hands an event to the layers.
     */
    public void sendEvent(PlayerEvent event) {
        if (layerContainer != null) {
            layerContainer.onVodEvent(event);
        }
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
        // A live player picks up the change now; otherwise the value is applied when start makes a
        // player.
        if (player != null) {
            player.setLooping(looping);
        }
    }

    public void setUrl(VideoModel2 model) {
        // Dropping the old source also drops a player that was already given it, so the new model
        // never plays on the old stream.
        resetSource();
        this.videoModel = model;
    }

    /**
     * Plays the first url of the detail; its file hash keys the engine's cache.
     */
    public void setUrl(VideoDetail detail) {
        resetSource();
        // With no urls the view is left without a source, and start then only logs.
        if (detail == null || detail.getUrls() == null || detail.getUrls().isEmpty()) {
            return;
        }
        VideoUrl videoUrl = detail.getUrls().get(0);
        // Only the first url is used; later entries are ignored.
        setUrl(videoUrl.getMainUrl(), videoUrl.getFileHash());
    }

    public void setUrl(String url, String fileHash) {
        resetSource();
        this.url = url;
        // A fresh map is made on each call. A null hash is stored as a null value under file_hash.
        this.headers = new HashMap<>();
        this.headers.put("file_hash", fileHash);
    }

    /**
     * Forgets the source; a player that holds it is dropped.
     */
    public void resetSource() {
        // A player that was made but never given a source is kept, since it holds nothing of the
        // old one.
        if (sourceSet) {
            releasePlayer();
        }
        videoModel = null;
        url = null;
        headers = null;
    }

    public void start() {
        // Each setUrl clears the other kind of source, so at most one is set. With neither set, no
        // player is built.
        if (videoModel == null && TextUtils.isEmpty(url)) {
            LG.d("DPPlayerView", "start without a source");
            return;
        }
        // The listener and looping are set before anything plays. The stored surface is passed on
        // because onSurfaceCreated may have fired before this player existed.
        if (player == null) {
            player = VodVersion.create(getContext());
            player.setVideoListener(playerListener);
            player.bindListeners();
            player.setLooping(looping);
            if (surface != null) {
                player.setSurface(surface);
            }
        }
        // The source is handed over once per player. A start after pause plays on from the same
        // point, while a start after stop, reset or release gives the source to a new player from
        // the beginning.
        if (!sourceSet) {
            if (videoModel != null) {
                player.setDataSource(videoModel);
            } else {
                player.setDataSourceUrl(url, headers);
            }
            sourceSet = true;
        }
        player.play();
    }

    public void pause() {
        if (player != null) {
            player.pause();
        }
    }

    public void togglePlay() {
        // With no player isPlaying is false, so toggling starts playback.
        if (isPlaying()) {
            pause();
        } else {
            start();
        }
    }

    /**
     * stop, reset and release all drop the player in the same way, and none of them keeps the
     * position.
     */
    public void stop() {
        releasePlayer();
    }

    public void reset() {
        stop();
    }

    public void release() {
        releasePlayer();
    }

    private void releasePlayer() {
        if (player != null) {
            // The view's listener is taken off before release, so the old player no longer holds a
            // route to the layers or the VideoListener.
            player.setVideoListener(null);
            player.release();
            player = null;
        }
        // Cleared even when there was no player, so the next start always hands over the source.
        sourceSet = false;
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    public void seekTo(long position) {
        if (player != null) {
            player.seekTo(position);
        }
    }

    public long getCurrentPosition() {
        // With no player, the position, duration and watched time all read 0.
        return player != null ? player.getCurrentPosition() : 0L;
    }

    public long getDuration() {
        return player != null ? player.getDuration() : 0L;
    }

    public long getWatchedDuration() {
        return player != null ? player.getWatchedDuration() : 0L;
    }

    /**
     * Buffered share of the video, 0 to 100.
     */
    public float getBufferedPercentage() {
        // The player's getBufferedProgress is passed through unchanged; it reads 0 with no player.
        return player != null ? player.getBufferedProgress() : 0f;
    }

    private final SurfaceListener surfaceListener = new SurfaceListener() {
        @Override
        public void onSurfaceCreated(Surface created) {
            surface = created;
            if (player != null) {
                player.setSurface(created);
            }
        }

        @Override
        public void onSurfaceDestroyed(Surface destroyed) {
            // Only the stored copy is cleared, so a player made later is not handed a destroyed
            // surface.
            surface = null;
        }
    };

    private final VideoListener playerListener = new VideoListener() {
        @Override
        public void onPrepared() {
            // Each callback goes to the layers first and then to the outside listener, skipping
            // whichever is unset.
            if (layerContainer != null) {
                layerContainer.onPrepared();
            }
            if (videoListener != null) {
                videoListener.onPrepared();
            }
        }

        @Override
        public void onRenderStart() {
            if (layerContainer != null) {
                layerContainer.onStarted();
            }
            if (videoListener != null) {
                videoListener.onRenderStart();
            }
        }

        @Override
        public void onVideoSizeChanged(int width, int height) {
            // The renderer is sized to the video before the layers or the listener hear of the new
            // size.
            renderView.setSize(width, height);
            if (layerContainer != null) {
                layerContainer.onVideoSizeChanged(width, height);
            }
            if (videoListener != null) {
                videoListener.onVideoSizeChanged(width, height);
            }
        }

        @Override
        public void onInfo(int what, int extra) {
            if (layerContainer != null) {
                layerContainer.onInfo(what, extra);
            }
            if (videoListener != null) {
                videoListener.onInfo(what, extra);
            }
        }

        @Override
        public void onError(int code, String message, Throwable throwable) {
            if (layerContainer != null) {
                layerContainer.onError(code, message, throwable);
            }
            if (videoListener != null) {
                videoListener.onError(code, message, throwable);
            }
        }

        @Override
        public void onCompletion() {
            if (layerContainer != null) {
                layerContainer.onCompletion();
            }
            if (videoListener != null) {
                videoListener.onCompletion();
            }
        }

        @Override
        public void onProgress(long position) {
            if (layerContainer != null) {
                layerContainer.onProgress(position);
            }
            if (videoListener != null) {
                videoListener.onProgress(position);
            }
        }
    };
}
