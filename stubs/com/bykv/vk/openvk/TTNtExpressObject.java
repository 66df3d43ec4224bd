/*
 * Stand-in for the ad SDK's express (ready-drawn) ad: render() builds a plain view of the ad's
 * title, description and button from the slot, and the listeners hear render success, show (when
 * the view is attached) and click. The close mark opens the dislike dialog. It is no video ad, so
 * the video listener is only kept.
 */
package com.bykv.vk.openvk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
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

    TTNtExpressObject(Context context, VfSlot slot, String requestId, int index) {
        this.context = context;
        this.slot = slot;
        this.requestId = requestId;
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
            TextView close = new TextView(context);
            close.setText("×  Ad");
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
            root.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    if (interactionListener != null) {
                        interactionListener.onShow(v, INTERACTION_TYPE_BROWSER);
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
            expressView = root;
        }
        return expressView;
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
