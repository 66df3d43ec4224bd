/*
 * Stand-in for the ad SDK's express (ready-drawn) ad: render() builds a plain view of the ad's
 * logo, title, description and button from the slot, and the listeners hear render success and
 * click. Like the SDK's, the view holds an EmptyView that watches whether the ad is wholly on
 * screen: the first time it is, the ad reports its show and starts its 15 s video; off screen
 * the video pauses, back on it continues, and at the end it completes. The close mark opens the
 * dislike dialog.
 */
package com.bykv.vk.openvk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

public class TTNtExpressObject {

    /** Interaction type reported with show and click: open a landing page. */
    static final int INTERACTION_TYPE_BROWSER = 2;
    /** Length of the ad's video, in ms. */
    static final long VIDEO_DURATION = 15000;

    private final Context context;
    private final VfSlot slot;
    private final String requestId;
    private final String title;
    private final String description;
    private View expressView;
    private Dialog interactionDialog;
    private ExpressNtInteractionListener interactionListener;
    private ExpressVideoListener videoListener;
    private Activity dislikeActivity;
    private TTVfDislike.DislikeInteractionCallback dislikeCallback;
    private boolean shown;
    private boolean playing;
    private long played;
    private long playStart;
    private final Runnable completion = new Runnable() {
        @Override
        public void run() {
            playing = false;
            played = VIDEO_DURATION;
            if (videoListener != null) {
                videoListener.onProgressUpdate(VIDEO_DURATION, VIDEO_DURATION);
                videoListener.onVideoComplete();
            }
        }
    };

    TTNtExpressObject(Context context, VfSlot slot, String requestId, int index) {
        this.context = context;
        this.slot = slot;
        this.requestId = requestId;
        // In this stub the title and description are built from the index and code id, while the
        // SDK shows the creative the ad server sent.
        this.title = "Sample ad " + (index + 1) + " (" + slot.codeId + ")";
        this.description = "A stand-in ad for slot " + slot.codeId;
    }

    public interface ExpressNtInteractionListener {
        void onClicked(View view, int type);

        void onShow(View view, int type);

        void onRenderFail(View view, String message, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public interface ExpressVideoListener {
        void onVideoLoad();

        void onVideoError(int errorCode, int extraCode);

        void onVideoStartPlay();

        void onVideoPaused();

        void onVideoContinuePlay();

        void onProgressUpdate(long current, long duration);

        void onVideoComplete();

        void onClickRetry();
    }

    public void setExpressInteractionListener(ExpressNtInteractionListener listener) {
        this.interactionListener = listener;
    }

    public void setVideoListener(ExpressVideoListener listener) {
        this.videoListener = listener;
    }

    /**
     * Rendering always succeeds in this stub and onRenderFail is never called, while the SDK
     * reports render failures through it.
     */
    public void render() {
        final View view = getExpressNtView();
        TTVfNative.MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (interactionListener != null) {
                    interactionListener.onRenderSuccess(view, slot.expressWidth, slot.expressHeight);
                }
            }
        });
    }

    public View getExpressNtView() {
        if (expressView == null) {
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setBackgroundColor(Color.WHITE);
            // An ad of a fixed express height fills the frame that holds it.
            root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    slot.expressHeight > 0 ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT));
            TextView logo = new TextView(context);
            logo.setText("AD");
            logo.setTextColor(Color.WHITE);
            logo.setBackgroundColor(Color.rgb(0x33, 0x66, 0xcc));
            TextView close = new TextView(context);
            close.setText("×");
            close.setTextColor(Color.GRAY);
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dislikeCallback != null) {
                        TTVfDislike dislike = new TTVfDislike(dislikeActivity);
                        dislike.setDislikeInteractionCallback(dislikeCallback);
                        dislike.showDislikeDialog();
                    }
                }
            });
            TextView titleView = new TextView(context);
            titleView.setText(title);
            titleView.setTextColor(Color.BLACK);
            TextView descriptionView = new TextView(context);
            descriptionView.setText(description);
            descriptionView.setTextColor(Color.DKGRAY);
            Button button = new Button(context);
            button.setText("View");
            root.addView(logo, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            root.addView(close);
            root.addView(titleView);
            root.addView(descriptionView);
            root.addView(button);
            final View.OnClickListener click = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (interactionListener != null) {
                        interactionListener.onClicked(v, INTERACTION_TYPE_BROWSER);
                    }
                }
            };
            root.setOnClickListener(click);
            button.setOnClickListener(click);
            root.addView(new EmptyView(context, this));
            expressView = root;
        }
        return expressView;
    }

    /** The ad is on screen: the first time it reports its show and starts the video, later it continues. */
    void onVisible(View view) {
        if (!shown) {
            shown = true;
            if (interactionListener != null) {
                interactionListener.onShow(view, INTERACTION_TYPE_BROWSER);
            }
            if (videoListener != null) {
                // onVideoError is never called in this stub, and the video always lasts
                // VIDEO_DURATION, unlike the SDK, whose video length comes from the ad.
                videoListener.onVideoLoad();
            }
            startPlaying();
            if (videoListener != null) {
                videoListener.onVideoStartPlay();
            }
        } else if (!playing && played < VIDEO_DURATION) {
            startPlaying();
            if (videoListener != null) {
                videoListener.onVideoContinuePlay();
            }
        }
    }

    /** The ad left the screen: its video pauses. */
    void onHidden() {
        if (!playing) {
            return;
        }
        playing = false;
        TTVfNative.MAIN.removeCallbacks(completion);
        played = Math.min(VIDEO_DURATION, played + SystemClock.uptimeMillis() - playStart);
        if (videoListener != null) {
            videoListener.onProgressUpdate(played, VIDEO_DURATION);
            videoListener.onVideoPaused();
        }
    }

    private void startPlaying() {
        playing = true;
        playStart = SystemClock.uptimeMillis();
        TTVfNative.MAIN.postDelayed(completion, VIDEO_DURATION - played);
    }

    /**
     * The SDK's on-screen watcher inside the ad view (found by its class name): while it is in the
     * window it checks every 100 ms whether the ad view is wholly on screen; taken out of the
     * window, the ad is hidden.
     */
    static class EmptyView extends View implements Runnable {
        private final TTNtExpressObject ad;
        private final Rect visible = new Rect();

        EmptyView(Context context, TTNtExpressObject ad) {
            super(context);
            this.ad = ad;
        }

        @Override
        protected void onAttachedToWindow() {
            super.onAttachedToWindow();
            post(this);
        }

        @Override
        protected void onDetachedFromWindow() {
            removeCallbacks(this);
            super.onDetachedFromWindow();
            ad.onHidden();
        }

        @Override
        public void run() {
            View adView = (View) getParent();
            if (adView != null && adView.isShown() && adView.getWidth() > 0 && adView.getHeight() > 0
                    && adView.getGlobalVisibleRect(visible)
                    && visible.width() >= adView.getWidth() && visible.height() >= adView.getHeight()) {
                ad.onVisible(adView);
            } else {
                ad.onHidden();
            }
            postDelayed(this, 100);
        }
    }

    public Map<String, Object> getMediaExtraInfo() {
        Map<String, Object> extra = new HashMap<>();
        extra.put("request_id", requestId);
        return extra;
    }

    public TTVfDislike getDislikeDialog(Activity activity) {
        return new TTVfDislike(activity);
    }

    public void setDislikeCallback(Activity activity, TTVfDislike.DislikeInteractionCallback callback) {
        this.dislikeActivity = activity;
        this.dislikeCallback = callback;
    }

    /** Shows the ad as an interstitial dialog over the activity. */
    public void showInteractionExpressAd(Activity activity) {
        View view = getExpressNtView();
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        interactionDialog = new Dialog(activity);
        interactionDialog.setContentView(view);
        interactionDialog.show();
    }

    public void destroy() {
        TTVfNative.MAIN.removeCallbacks(completion);
        playing = false;
        if (interactionDialog != null) {
            interactionDialog.dismiss();
            interactionDialog = null;
        }
        interactionListener = null;
        videoListener = null;
        dislikeCallback = null;
        expressView = null;
    }
}
