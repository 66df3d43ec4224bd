/*
 * Player callbacks switch the overlay between hidden, error and replay forms: onError shows the
 * retry form, onCompletion the replay form, and onStarted or the playing code hides it. show()
 * always lays out before the layer becomes visible. applyLayout resets layoutBuilder, runs the
 * doOnAttach hook, then applies the values to the content, back and close views. The replay flag
 * picks which stored listener the single button calls.
 */
package com.bytedance.sdk.dp.host.vod.layer;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.pangle.transform.ZeusTransformUtils;
import com.bytedance.sdk.dp.proguard.event2.PlayerEvent;
import com.bytedance.sdk.dp.proguard.res.R;
import com.bytedance.sdk.dp.utils.ScreenUtils;

/**
 * Covers the video when it cannot be played (a message and a retry button) or when it has ended
 * (a replay button). Each time it is shown, and on a full-screen change while shown, doOnAttach
 * lets a subclass set the layout through layoutBuilder (text size, top or centre, back and close
 * buttons). Back asks to leave full screen (event 5001); close finishes the page.
 */
public class ErrorLayer extends BaseLayer {

    /**
     * Shared with subclasses and reset in each applyLayout, so values set outside doOnAttach are
     * lost at the next layout.
     */
    protected final LayoutBuilder layoutBuilder = new LayoutBuilder();

    private final View contentView;
    private final TextView messageView;
    private final TextView buttonView;
    private final View backView;
    private final View closeView;
    /**
     * Set by the owner; while one is null, the button only hides the layer.
     */
    private View.OnClickListener retryListener;
    private View.OnClickListener replayListener;
    /**
     * True while the button replays the ended video, false while it retries after an error.
     */
    private boolean replay = false;

    /**
     * Posted, not run at once, on a full-screen change; hide() removes it so a hidden layer gets
     * no pending relayout.
     */
    private final Runnable layoutRunnable = new Runnable() {
        @Override
        public void run() {
            applyLayout();
        }
    };

    public ErrorLayer(Context context) {
        super((Context) ZeusTransformUtils.wrapperContextForParams(context, Context.class, "com.byted.dpsdklivesp"));
        ZeusTransformUtils.inflate(LayoutInflater.from(getContext()),
                ZeusTransformUtils.mapRes(R.layout.ttdp_layer_error, "layout", "ttdp_layer_error"), this, true, "com.byted.dpsdklivesp");
        contentView = findViewById(ZeusTransformUtils.mapRes(R.id.ttdp_layer_error_content, "id", "ttdp_layer_error_content"));
        messageView = (TextView) findViewById(ZeusTransformUtils.mapRes(R.id.ttdp_layer_error_text, "id", "ttdp_layer_error_text"));
        buttonView = (TextView) findViewById(ZeusTransformUtils.mapRes(R.id.ttdp_layer_error_button, "id", "ttdp_layer_error_button"));
        backView = findViewById(ZeusTransformUtils.mapRes(R.id.ttdp_layer_error_back, "id", "ttdp_layer_error_back"));
        closeView = findViewById(ZeusTransformUtils.mapRes(R.id.ttdp_layer_error_close, "id", "ttdp_layer_error_close"));
        // Shown, it takes the touches so that they do not reach the layers below.
        setClickable(true);
        // Hidden until an error or the end of playback.
        setVisibility(View.GONE);

        buttonView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Picks the listener before hiding; replay still holds the form the layer was
                // shown in.
                View.OnClickListener listener = replay ? replayListener : retryListener;
                // Hides first, so a listener that at once reports a new error through showError
                // leaves the layer shown instead of being hidden after it.
                hide();
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The layer does not leave full screen itself; it sends 5001 for another layer to
                // act on, and nothing happens without a gesture listener.
                if (gestureListener != null) {
                    gestureListener.onEvent(PlayerEvent.create(5001));
                }
            }
        });
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an Activity context can be finished; with any other context the click does
                // nothing.
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                }
            }
        });
    }

    public void setOnClickRetry(View.OnClickListener listener) {
        this.retryListener = listener;
    }

    public void setOnClickRePlay(View.OnClickListener listener) {
        this.replayListener = listener;
    }

    /**
     * Shows the error with a retry button; an empty message shows the default text.
     */
    public void showError(int code, String msg, Object extra) {
        // Retry form is set before show(), so the next button click calls retryListener.
        replay = false;
        // A null or empty msg falls back to the default error string; onError always passes null,
        // so player errors show that default.
        messageView.setText(TextUtils.isEmpty(msg)
                ? getResources().getString(ZeusTransformUtils.mapRes(R.string.ttdp_video_error_text, "string", "ttdp_video_error_text"))
                : msg);
        messageView.setVisibility(View.VISIBLE);
        // The button text matches the form, retry here and replay in showReplay.
        buttonView.setText(ZeusTransformUtils.mapRes(R.string.ttdp_news_retry, "string", "ttdp_news_retry"));
        show();
    }

    private void showReplay() {
        replay = true;
        // Replay shows only the button; an earlier error text stays set but hidden.
        messageView.setVisibility(View.GONE);
        buttonView.setText(ZeusTransformUtils.mapRes(R.string.ttdp_video_replay, "string", "ttdp_video_replay"));
        show();
    }

    private void show() {
        // Layout comes before visibility so the layer never appears with the previous form's
        // layout.
        applyLayout();
        setVisibility(View.VISIBLE);
    }

    private void hide() {
        // The next show() lays out anyway, so a pending relayout is dropped.
        removeCallbacks(layoutRunnable);
        setVisibility(View.GONE);
    }

    /**
     * Subclasses set the layout here through layoutBuilder, which starts from the defaults each
     * time.
     */
    protected void doOnAttach() {
    }

    private void applyLayout() {
        // Reset before the hook, so a subclass that sets nothing gets 12 sp text, centred content
        // and no back or close button.
        layoutBuilder.reset();
        doOnAttach();
        messageView.setTextSize(layoutBuilder.textSize);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) contentView.getLayoutParams();
        if (layoutBuilder.topCenter) {
            // addRule with 0 removes a rule: centring is cleared before the top rules go on,
            // because RelativeLayout would otherwise keep both.
            params.addRule(RelativeLayout.CENTER_IN_PARENT, 0);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            // Margins are given in dp and turned into pixels with ScreenUtils.dp2px.
            params.topMargin = ScreenUtils.dp2px(layoutBuilder.topMargin);
        } else {
            // The reverse: the top rules are cleared and the margin set to 0, so an earlier top
            // layout leaves nothing behind.
            params.addRule(RelativeLayout.CENTER_HORIZONTAL, 0);
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            params.topMargin = 0;
        }
        contentView.setLayoutParams(params);
        RelativeLayout.LayoutParams backParams = (RelativeLayout.LayoutParams) backView.getLayoutParams();
        // One dp value serves as both the left and the top margin of the back button.
        backParams.leftMargin = ScreenUtils.dp2px(layoutBuilder.backMargin);
        backParams.topMargin = ScreenUtils.dp2px(layoutBuilder.backMargin);
        backView.setLayoutParams(backParams);
        backView.setVisibility(layoutBuilder.showBack ? View.VISIBLE : View.GONE);
        closeView.setVisibility(layoutBuilder.showClose ? View.VISIBLE : View.GONE);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onVodEvent(PlayerEvent event) {
        // Full screen on (31) or off (32): laid out again once the page has taken the change.
        if (event != null && (event.getCode() == 31 || event.getCode() == 32) && getVisibility() == View.VISIBLE) {
            // Only while shown; a second change before the post runs drops the first, so the
            // relayout runs once after the page has taken the change.
            removeCallbacks(layoutRunnable);
            post(layoutRunnable);
        }
    }

    @Override
    public void onStarted() {
        // Playback starting, from retry, replay or elsewhere, removes the cover.
        hide();
    }

    @Override
    public void onInfo(int what, int extra) {
        // -41: playing
        if (what == -41) {
            hide();
        }
    }

    @Override
    public void onCompletion() {
        // Every completion shows the replay form, whatever form was showing before.
        showReplay();
    }

    @Override
    public void onError(int code, String message, Throwable throwable) {
        // The message is passed as null, so the default text shows rather than the player's own
        // message.
        showError(code, null, throwable);
    }

    /**
     * The error view's layout: text size in sp, the content centred or at the top (with a top
     * margin in dp), the back button (with its margin in dp) and the close button.
     */
    public static class LayoutBuilder {
        private int textSize;
        private boolean topCenter;
        private int topMargin;
        private boolean showBack;
        private int backMargin;
        private boolean showClose;

        /**
         * Package-private constructor: subclasses elsewhere reach the one shared builder through
         * layoutBuilder.
         */
        LayoutBuilder() {
            reset();
        }

        void reset() {
            textSize = 12;
            topCenter = false;
            topMargin = 0;
            showBack = false;
            backMargin = 0;
            showClose = false;
        }

        /**
         * Setters return the builder so calls chain inside doOnAttach, e.g.
         * layoutBuilder.setTextSize(14).topCenter().setTopMargin(40).
         */
        public LayoutBuilder setTextSize(int textSize) {
            this.textSize = textSize;
            return this;
        }

        public LayoutBuilder topCenter() {
            this.topCenter = true;
            return this;
        }

        /**
         * center() and topCenter() only flip the flag; topMargin is applied only while topCenter
         * is set.
         */
        public LayoutBuilder center() {
            this.topCenter = false;
            return this;
        }

        public LayoutBuilder setTopMargin(int topMargin) {
            this.topMargin = topMargin;
            return this;
        }

        public LayoutBuilder showBack(boolean showBack) {
            this.showBack = showBack;
            return this;
        }

        public LayoutBuilder setBackMargin(int backMargin) {
            this.backMargin = backMargin;
            return this;
        }

        public LayoutBuilder showClose(boolean showClose) {
            this.showClose = showClose;
            return this;
        }
    }
}
