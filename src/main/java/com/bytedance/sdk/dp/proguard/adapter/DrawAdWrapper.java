/*
 * Extends VideoFeedAdWrapper for TTDrawVfObject ads, adding click forwarding and a dislike dialog.
 * The same ad goes to the superclass and is also kept in drawAd, so these overrides can call
 * draw-only methods such as setDrawVideoListener and getDislikeDialog. Incoming listeners, params
 * and activities are passed through ZeusTransformUtils.wrapperContextForParams before being
 * registered with the ad.
 */
package com.bytedance.sdk.dp.proguard.adapter;

import android.app.Activity;

import com.bykv.vk.openvk.TTDrawVfObject;
import com.bykv.vk.openvk.TTVfDislike;
import com.bytedance.pangle.transform.ZeusTransformUtils;
import com.bytedance.sdk.dp.proguard.monitor2.AdModel;

public class DrawAdWrapper extends VideoFeedAdWrapper {
    private TTDrawVfObject drawAd;

    public DrawAdWrapper(TTDrawVfObject ad, long totalTime) {
        super((TTDrawVfObject) ZeusTransformUtils.wrapperContextForParams(ad, TTDrawVfObject.class, "com.byted.dpsdklivesp"), totalTime);
        this.drawAd = (TTDrawVfObject) ZeusTransformUtils.wrapperContextForParams(ad, TTDrawVfObject.class, "com.byted.dpsdklivesp");
    }

    /**
     * Registers a DrawVideoListener that forwards only retry clicks and clicks. Nothing is
     * registered when the ad or the wrapped listener is null.
     */
    @Override
    public void setPlaybackListener(AdModel.AdPlaybackListener listener) {
        AdModel.AdPlaybackListener wrappedListener = (AdModel.AdPlaybackListener) ZeusTransformUtils.wrapperContextForParams(listener, AdModel.AdPlaybackListener.class, "com.byted.dpsdklivesp");
        if (drawAd == null || wrappedListener == null) {
            return;
        }
        drawAd.setDrawVideoListener(new TTDrawVfObject.DrawVideoListener() {
            private final AdModel.AdPlaybackListener adListener = (AdModel.AdPlaybackListener) ZeusTransformUtils.wrapperContextForParams(wrappedListener, AdModel.AdPlaybackListener.class, "com.byted.dpsdklivesp");

            @Override
            public void onClickRetry() {
                adListener.onClickRetry();
            }

            @Override
            public void onClick() {
                adListener.onClick();
            }
        });
    }

    /**
     * Unlike setPlaybackListener, a null params does not stop the dialog: it is still shown and
     * each event is dropped. No dialog appears when the ad is null or getDislikeDialog returns
     * null.
     */
    @Override
    public void showDislike(Activity activity, final AdModel.AdActivityParams params) {
        Activity wrappedActivity = (Activity) ZeusTransformUtils.wrapperContextForParams(activity, Activity.class, "com.byted.dpsdklivesp");
        AdModel.AdActivityParams wrappedParams = (AdModel.AdActivityParams) ZeusTransformUtils.wrapperContextForParams(params, AdModel.AdActivityParams.class, "com.byted.dpsdklivesp");
        if (drawAd == null) {
            return;
        }
        TTVfDislike dislike = drawAd.getDislikeDialog(wrappedActivity);
        if (dislike != null) {
            dislike.setDislikeInteractionCallback(new TTVfDislike.DislikeInteractionCallback() {
                private final AdModel.AdActivityParams adParams = (AdModel.AdActivityParams) ZeusTransformUtils.wrapperContextForParams(wrappedParams, AdModel.AdActivityParams.class, "com.byted.dpsdklivesp");

                @Override
                public void onShow() {
                    if (adParams != null) {
                        adParams.onShow();
                    }
                }

                // The enforce flag is dropped, so both onSelected overloads reach params the same
                // way, with position and value only.
                @Override
                public void onSelected(int position, String value, boolean enforce) {
                    if (adParams != null) {
                        adParams.onSelected(position, value);
                    }
                }

                @Override
                public void onSelected(int position, String value) {
                    if (adParams != null) {
                        adParams.onSelected(position, value);
                    }
                }

                @Override
                public void onCancel() {
                    if (adParams != null) {
                        adParams.onCancel();
                    }
                }

                @Override
                public void onRefuse() {
                    if (adParams != null) {
                        adParams.onRefuse();
                    }
                }
            });
            // Shown only after the callback is attached, so events from this showing go to params.
            dislike.showDislikeDialog();
        }
    }
}
