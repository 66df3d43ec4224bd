/*
 * Fans each ad event out to up to three receivers: an express listener, an action listener and the
 * activity callbacks. getDispatchListener returns the one object through which these events
 * arrive. Each event reads the receiver fields at the moment it fires, so receivers can be set
 * before or after loading, and any receiver left null is skipped. Subclasses also get protected
 * position and duration fields.
 */
package com.bytedance.sdk.dp.proguard.monitor2;

import android.app.Activity;
import android.view.View;

/**
 * Base of the adapter wrappers: keeps the express listener, the action listener and the activity
 * callbacks, and the last play position and total that the SDK's progress callbacks reported.
 */
public abstract class AdData extends AdModel {

    /**
     * Each setter replaces its receiver rather than adding one, so only the last listener set gets
     * events.
     */
    private AdModel.AdListener listener;
    private AdModel.AdActionListener actionListener;
    /**
     * Written by both setActivityListener and render; whichever runs last decides where the
     * activity callbacks go.
     */
    private AdModel.AdActivityParams activityParams;
    /**
     * Left to subclasses; this class never reads or writes these four fields.
     */
    protected long currentPosition;
    protected long totalDuration;
    protected long position;
    protected long progress;

    /**
     * The loader tells the ad's render, show, click, close and end here; each goes on to the
     * express listener, the action listener and the activity callbacks: onError on a failure,
     * onClick on a click, onClose on a close.
     */
    private final AdModel.AdListener events = new AdModel.AdListener() {
        @Override
        public void onRenderFail(AdModel ad, String msg, int code) {
            // Every event follows a fixed order: the express listener first, then the action
            // listener, then the activity callbacks.
            if (listener != null) {
                listener.onRenderFail(ad, msg, code);
            }
            if (actionListener != null) {
                actionListener.onRenderFail(ad, msg, code);
            }
            if (activityParams != null) {
                // The argument order flips here: onError takes the code first and the message
                // second.
                activityParams.onError(code, msg);
            }
        }

        @Override
        public void onRenderSuccess(AdModel ad, float width, float height) {
            // A successful render reaches only the two listeners, never the activity callbacks.
            if (listener != null) {
                listener.onRenderSuccess(ad, width, height);
            }
            if (actionListener != null) {
                actionListener.onRenderSuccess(ad, width, height);
            }
        }

        @Override
        public void onAdDismiss() {
            // The action listener is not told of a dismissal. The activity side gets both onClose
            // and onAdClose, in that order.
            if (listener != null) {
                listener.onAdDismiss();
            }
            if (activityParams != null) {
                activityParams.onClose();
                activityParams.onAdClose();
            }
        }

        @Override
        public void onAdClicked(View view, AdModel ad) {
            if (listener != null) {
                listener.onAdClicked(view, ad);
            }
            if (actionListener != null) {
                actionListener.onAdClicked(view, ad);
            }
            if (activityParams != null) {
                // Both click callbacks fire, with onClick first.
                activityParams.onClick();
                activityParams.onAdClick();
            }
        }

        @Override
        public void onAdShow(View view, AdModel ad) {
            if (listener != null) {
                listener.onAdShow(view, ad);
            }
            if (actionListener != null) {
                // The action listener's onAdShow takes only the ad, so the view is dropped here.
                actionListener.onAdShow(ad);
            }
            if (activityParams != null) {
                activityParams.onAdShow();
            }
        }

        @Override
        public void onAdComplete(AdModel ad) {
            // Completion goes only to the express listener and to onComplete; the action listener
            // is not told.
            if (listener != null) {
                listener.onAdComplete(ad);
            }
            if (activityParams != null) {
                activityParams.onComplete();
            }
        }
    };

    /**
     * Always returns the same final object, so it can be registered once and still reach listeners
     * that are set later.
     */
    public AdModel.AdListener getDispatchListener() {
        return events;
    }

    public void setListener(AdModel.AdListener listener) {
        this.listener = listener;
    }

    @Override
    public void setActionListener(AdModel.AdActionListener listener) {
        this.actionListener = listener;
    }

    @Override
    public void setActivityListener(Activity activity, AdModel.AdActivityParams params) {
        this.activityParams = params;
        // Setting the activity callbacks also passes them to the dislike hook. That hook does
        // nothing in this class unless a subclass overrides it.
        setDislikeListener(activity, params);
    }

    /**
     * The ad is drawn when it loads; its page only takes the callbacks.
     */
    @Override
    public void render(Activity activity, AdModel.AdActivityParams params) {
        // Overwrites any params set by setActivityListener but, unlike that method, does not call
        // setDislikeListener.
        this.activityParams = params;
    }

    /**
     * Registers the callbacks with the ad's dislike dialog; a wrapper whose ad has one overrides
     * this.
     */
    public void setDislikeListener(Activity activity, AdModel.AdActivityParams params) {
    }
}
