/*
 * Player callbacks (onStarted, onInfo, onCompletion, onError) and play clicks all go through
 * setPlaying, which swaps the icon and calls showBar. showBar owns the auto-hide through the one
 * hideRunnable, and the playing field decides whether a hide is scheduled. Full-screen state lives
 * in the fullScreen field and changes only in setFullScreen, which drives ImmersiveController and
 * sends the change out through gestureListener. Events from other layers come in through
 * onVodEvent.
 */
package com.bytedance.sdk.dp.host.vod.layer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.pangle.transform.ZeusTransformUtils;
import com.bytedance.sdk.dp.proguard.event2.PlayerEvent;
import com.bytedance.sdk.dp.proguard.immersive.ImmersiveController;
import com.bytedance.sdk.dp.proguard.res.R;

import java.util.Locale;

/**
 * The bottom bar over the video: play/pause, played and total time, and the full-screen switch.
 * A single tap on the video (event 13) shows or hides it; while playing it hides itself after 3 s.
 * Full screen (landscape, immersive window) is entered and left here and told to the page and the
 * other layers as event 31 (on) and 32 (off); event 5001 asks to leave it.
 */
public class BottomLayer extends BaseLayer {

    /**
     * Auto-hide delay: while playing, hideRunnable hides the bar 3000 ms after it was last shown.
     */
    private static final long HIDE_DELAY = 3000L;

    private final View barView;
    private final ImageView playView;
    private final TextView timeView;
    private final ImageView fullScreenView;
    private final ImmersiveController immersiveController;
    /**
     * Drives the icon and whether showBar schedules a hide; it is set from callbacks and clicks,
     * never read back from vodHost.
     */
    private boolean playing = false;
    /**
     * setFullScreen compares against this, so a repeated request for the same state does nothing.
     */
    private boolean fullScreen = false;

    /**
     * Only showBar posts this, and the earlier post is removed before each new post or manual
     * hide, so at most one hide is pending.
     */
    private final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            barView.setVisibility(View.GONE);
        }
    };

    public BottomLayer(Context context) {
        // The context is wrapped before it reaches super, so getContext() used for inflation and
        // for the immersive controller returns the wrapped one.
        super((Context) ZeusTransformUtils.wrapperContextForParams(context, Context.class, "com.byted.dpsdklivesp"));
        ZeusTransformUtils.inflate(LayoutInflater.from(getContext()),
                ZeusTransformUtils.mapRes(R.layout.ttdp_layer_bottom, "layout", "ttdp_layer_bottom"), this, true, "com.byted.dpsdklivesp");
        barView = findViewById(ZeusTransformUtils.mapRes(R.id.ttdp_layer_bottom_bar, "id", "ttdp_layer_bottom_bar"));
        playView = (ImageView) findViewById(ZeusTransformUtils.mapRes(R.id.ttdp_layer_bottom_play, "id", "ttdp_layer_bottom_play"));
        timeView = (TextView) findViewById(ZeusTransformUtils.mapRes(R.id.ttdp_layer_bottom_time, "id", "ttdp_layer_bottom_time"));
        fullScreenView = (ImageView) findViewById(ZeusTransformUtils.mapRes(R.id.ttdp_layer_bottom_full_screen, "id", "ttdp_layer_bottom_full_screen"));
        immersiveController = ImmersiveController.create(getContext());

        playView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (vodHost == null) {
                    return;
                }
                // Asks the player rather than the playing field, so a click acts on the real state
                // even before a callback arrives; the icon then changes at once without waiting
                // for onInfo.
                if (vodHost.isPlaying()) {
                    vodHost.pause();
                    setPlaying(false);
                } else {
                    vodHost.start();
                    setPlaying(true);
                }
            }
        });
        fullScreenView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setFullScreen(!fullScreen);
            }
        });
        // Initial state: play icon, bar shown with no auto-hide because nothing plays, and a total
        // of 00:00 while no host is bound.
        setPlaying(false);
        updateTime(0L);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onVodEvent(PlayerEvent event) {
        if (event == null) {
            return;
        }
        if (event.getCode() == 13) {
            // single tap
            if (barView.getVisibility() == View.VISIBLE) {
                // A tap that hides the bar also drops the pending hide.
                removeCallbacks(hideRunnable);
                barView.setVisibility(View.GONE);
            } else {
                showBar();
            }
        } else if (event.getCode() == 5001) {
            // Request from another layer to leave full screen; it does nothing if full screen is
            // already off.
            setFullScreen(false);
        }
    }

    @Override
    public void onPrepared() {
        // Resets the played time; the total is read fresh from the host, so it shows the new
        // duration once prepared.
        updateTime(0L);
    }

    @Override
    public void onStarted() {
        setPlaying(true);
    }

    @Override
    public void onInfo(int what, int extra) {
        // -41 playing, -42 paused, -40 stopped
        if (what == -41) {
            setPlaying(true);
        } else if (what == -42 || what == -40) {
            // -42 and -40 both show the play icon; other codes, such as the load states, leave the
            // icon as it is.
            setPlaying(false);
        }
    }

    @Override
    public void onProgress(long position) {
        updateTime(position);
    }

    @Override
    public void onCompletion() {
        setPlaying(false);
        // Fills the played time with the total, e.g. 02:00 / 02:00, so the bar ends at the end
        // even if the last progress tick fell short.
        if (vodHost != null) {
            updateTime(vodHost.getDuration());
        }
    }

    @Override
    public void onError(int code, String message, Throwable throwable) {
        // setPlaying(false) leaves the bar up with no hide scheduled, so it stays visible after an
        // error.
        setPlaying(false);
    }

    private void setPlaying(boolean playing) {
        this.playing = playing;
        playView.setImageResource(playing
                ? ZeusTransformUtils.mapRes(R.drawable.ttdp_video_pause, "drawable", "ttdp_video_pause")
                : ZeusTransformUtils.mapRes(R.drawable.ttdp_video_play, "drawable", "ttdp_video_play"));
        // Every state change reveals the bar: a pause leaves it up for good, and playing starts a
        // fresh 3 s countdown.
        showBar();
    }

    /**
     * Shows the bar; while playing it goes again after HIDE_DELAY.
     */
    private void showBar() {
        // Drops any earlier hide so the 3 s count starts from now and two hides never run.
        removeCallbacks(hideRunnable);
        barView.setVisibility(View.VISIBLE);
        if (playing) {
            postDelayed(hideRunnable, HIDE_DELAY);
        }
    }

    private void setFullScreen(boolean full) {
        if (fullScreen == full) {
            return;
        }
        fullScreen = full;
        if (full) {
            // The page and the other layers learn of the change only through the event sent below.
            immersiveController.enterImmersive(this);
        } else {
            immersiveController.cancelPending();
            immersiveController.exitImmersive(this);
        }
        fullScreenView.setImageResource(full
                ? ZeusTransformUtils.mapRes(R.drawable.ttdp_video_exit_full_screen, "drawable", "ttdp_video_exit_full_screen")
                : ZeusTransformUtils.mapRes(R.drawable.ttdp_video_full_screen, "drawable", "ttdp_video_full_screen"));
        // Without a gesture listener the state still changes here, but no 31 or 32 goes out, so
        // layers such as the title bar do not follow.
        if (gestureListener != null) {
            gestureListener.onEvent(PlayerEvent.create(full ? 31 : 32));
        }
    }

    private void updateTime(long position) {
        // The total is read again on every update; with no host it shows 00:00.
        long duration = vodHost != null ? vodHost.getDuration() : 0L;
        timeView.setText(formatTime(position) + " / " + formatTime(duration));
    }

    /**
     * ms as mm:ss, e.g. 83000 -> 01:23.
     */
    private static String formatTime(long ms) {
        // Negative positions clamp to 0, and minutes are not capped at 59, e.g. 3725000 ms gives
        // 3725 s, shown as 62:05; Locale.US keeps plain ASCII digits.
        long seconds = Math.max(0L, ms) / 1000L;
        return String.format(Locale.US, "%02d:%02d", seconds / 60L, seconds % 60L);
    }
}
