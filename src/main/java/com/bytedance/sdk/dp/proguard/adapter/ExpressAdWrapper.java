/*
 * Adapts a TTNtExpressObject to AdData. The view, request id and media extras come from the ad,
 * the latter two through AdUtils, while the duration is the fixed value given to the constructor.
 * Events reach callers by three routes. innerListener relays render, show, click, dismiss and
 * completion events to whatever listener setListener last stored. setPlayCallback relays video
 * playback events, and the dislike methods relay dialog choices to AdActivityParams. innerListener
 * reads the listener field when each event arrives, so it can be handed out before setListener is
 * called.
 */
package com.bytedance.sdk.dp.proguard.adapter;

import android.app.Activity;
import android.view.View;

import com.bykv.vk.openvk.TTNtExpressObject;
import com.bykv.vk.openvk.TTVfDislike;
import com.bytedance.pangle.transform.ZeusTransformUtils;
import com.bytedance.sdk.dp.proguard.monitor2.AdData;
import com.bytedance.sdk.dp.proguard.monitor2.AdModel;

import java.util.Map;

public class ExpressAdWrapper extends AdData {

    /**
     * May be null; each method that uses it checks for null first.
     */
    protected TTNtExpressObject expressAd;
    /**
     * Set by setListener and null until then; innerListener drops events while it is null.
     */
    protected AdModel.AdListener listener;
    /**
     * Not read from the ad: getDuration returns whatever totalTime the constructor received.
     */
    private long duration;

    public ExpressAdWrapper(TTNtExpressObject ad, long totalTime) {
        this.expressAd = (TTNtExpressObject) ZeusTransformUtils.wrapperContextForParams(ad, TTNtExpressObject.class, "com.byted.dpsdklivesp");
        this.duration = totalTime;
    }

    /**
     * A single fixed relay that forwards each event to the listener field as it stands at that
     * moment, so it stays valid across later setListener calls. Ad models are passed through
     * wrapperContextForParams before being forwarded.
     */
    private final AdModel.AdListener innerListener = new AdModel.AdListener() {

        @Override
        public void onRenderFail(AdModel ad, String msg, int code) {
            AdModel wrappedAd = (AdModel) ZeusTransformUtils.wrapperContextForParams(ad, AdModel.class, "com.byted.dpsdklivesp");
            if (listener != null) {
                listener.onRenderFail(wrappedAd, msg, code);
            }
        }

        @Override
        public void onRenderSuccess(AdModel ad, float cpm, float bid) {
            AdModel wrappedAd = (AdModel) ZeusTransformUtils.wrapperContextForParams(ad, AdModel.class, "com.byted.dpsdklivesp");
            if (listener != null) {
                listener.onRenderSuccess(wrappedAd, cpm, bid);
            }
        }

        @Override
        public void onAdDismiss() {
            if (listener != null) {
                listener.onAdDismiss();
            }
        }

        @Override
        public void onAdClicked(View view, AdModel ad) {
            AdModel wrappedAd = (AdModel) ZeusTransformUtils.wrapperContextForParams(ad, AdModel.class, "com.byted.dpsdklivesp");
            if (listener != null) {
                listener.onAdClicked(view, wrappedAd);
            }
        }

        @Override
        public void onAdShow(View view, AdModel ad) {
            AdModel wrappedAd = (AdModel) ZeusTransformUtils.wrapperContextForParams(ad, AdModel.class, "com.byted.dpsdklivesp");
            if (listener != null) {
                listener.onAdShow(view, wrappedAd);
            }
        }

        @Override
        public void onAdComplete(AdModel ad) {
            AdModel wrappedAd = (AdModel) ZeusTransformUtils.wrapperContextForParams(ad, AdModel.class, "com.byted.dpsdklivesp");
            if (listener != null) {
                listener.onAdComplete(wrappedAd);
            }
        }
    };

    @Override
    public View getAdView() {
        if (expressAd == null) {
            return null;
        }
        return expressAd.getExpressNtView();
    }

    @Override
    public long getDuration() {
        return duration;
    }

    @Override
    public String getRequestId() {
        return AdUtils.getRequestId(expressAd);
    }

    @Override
    public Map<String, Object> getMediaExtra() {
        return AdUtils.getMediaExtras(expressAd);
    }

    /**
     * Only the wrapped ad is released; the listener fields keep their values.
     */
    @Override
    public void destroy() {
        if (expressAd != null) {
            expressAd.destroy();
        }
    }

    /**
     * Attaches the dislike callback to the ad for this activity but shows nothing, unlike
     * showDislike, which fetches a dialog and shows it at once. A null params is allowed: the
     * callback is still set and drops each event.
     */
    @Override
    public void setDislikeListener(Activity activity, final AdModel.AdActivityParams params) {
        Activity wrappedActivity = (Activity) ZeusTransformUtils.wrapperContextForParams(activity, Activity.class, "com.byted.dpsdklivesp");
        AdModel.AdActivityParams wrappedParams = (AdModel.AdActivityParams) ZeusTransformUtils.wrapperContextForParams(params, AdModel.AdActivityParams.class, "com.byted.dpsdklivesp");
        if (expressAd == null) {
            return;
        }
        expressAd.setDislikeCallback(wrappedActivity, new TTVfDislike.DislikeInteractionCallback() {
            private final AdModel.AdActivityParams adParams = (AdModel.AdActivityParams) ZeusTransformUtils.wrapperContextForParams(wrappedParams, AdModel.AdActivityParams.class, "com.byted.dpsdklivesp");

            @Override
            public void onShow() {
                if (adParams != null) {
                    adParams.onShow();
                }
            }

            @Override
            public void onSelected(int position, String value) {
                if (adParams != null) {
                    adParams.onSelected(position, value);
                }
            }

            // Both onSelected overloads forward position and value; the enforce flag is not passed
            // on.
            @Override
            public void onSelected(int position, String value, boolean enforce) {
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
    }

    /**
     * Skipped when the ad or the wrapped callback is null. Besides relaying events, the listener
     * keeps the latest position and total from onProgressUpdate, and the pause and completion
     * reports reuse them.
     */
    @Override
    public void setPlayCallback(final AdModel.AdPlayCallback callback) {
        AdModel.AdPlayCallback wrappedCallback = (AdModel.AdPlayCallback) ZeusTransformUtils.wrapperContextForParams(callback, AdModel.AdPlayCallback.class, "com.byted.dpsdklivesp");
        if (expressAd == null || wrappedCallback == null) {
            return;
        }
        expressAd.setVideoListener(new TTNtExpressObject.ExpressVideoListener() {
            private final AdModel.AdPlayCallback adCallback = (AdModel.AdPlayCallback) ZeusTransformUtils.wrapperContextForParams(wrappedCallback, AdModel.AdPlayCallback.class, "com.byted.dpsdklivesp");

            @Override
            public void onVideoLoad() {
                adCallback.onVideoLoad();
            }

            @Override
            public void onVideoError(int code, int extra) {
                adCallback.onVideoError(code, extra);
            }

            @Override
            public void onVideoStartPlay() {
                adCallback.onVideoStartPlay();
            }

            // Reports the last values seen by onProgressUpdate. After an update of (3000, 15000),
            // a pause is relayed as onVideoPaused(3000, 15000).
            @Override
            public void onVideoPaused() {
                adCallback.onVideoPaused(position, progress);
            }

            @Override
            public void onVideoContinuePlay() {
                adCallback.onVideoContinuePlay();
            }

            @Override
            public void onProgressUpdate(long cur, long total) {
                // The update is forwarded first and then stored, so later pause and completion
                // reports reuse these values.
                adCallback.onProgressUpdate(cur, total);
                position = cur;
                progress = total;
            }

            @Override
            public void onVideoComplete() {
                // Passes the last total from onProgressUpdate, for example 15000 after the update
                // above, rather than a value read from the ad.
                adCallback.onVideoComplete(progress);
            }

            @Override
            public void onClickRetry() {
                adCallback.onClickRetry();
            }
        });
    }

    /**
     * Same dislike relaying as setDislikeListener, but the dialog is fetched from the ad and shown
     * at once. Nothing happens when the ad or the dialog is null.
     */
    @Override
    public void showDislike(Activity activity, final AdModel.AdActivityParams params) {
        Activity wrappedActivity = (Activity) ZeusTransformUtils.wrapperContextForParams(activity, Activity.class, "com.byted.dpsdklivesp");
        AdModel.AdActivityParams wrappedParams = (AdModel.AdActivityParams) ZeusTransformUtils.wrapperContextForParams(params, AdModel.AdActivityParams.class, "com.byted.dpsdklivesp");
        if (expressAd == null) {
            return;
        }
        TTVfDislike dislike = expressAd.getDislikeDialog(wrappedActivity);
        if (dislike != null) {
            dislike.setDislikeInteractionCallback(new TTVfDislike.DislikeInteractionCallback() {
                private final AdModel.AdActivityParams adParams = (AdModel.AdActivityParams) ZeusTransformUtils.wrapperContextForParams(wrappedParams, AdModel.AdActivityParams.class, "com.byted.dpsdklivesp");

                @Override
                public void onShow() {
                    if (adParams != null) {
                        adParams.onShow();
                    }
                }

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
            // Called after the callback is attached so events from this showing reach params.
            dislike.showDislikeDialog();
        }
    }

    /**
     * Stores the wrapped listener both in the superclass and in the local field. innerListener
     * reads only the local field.
     */
    @Override
    public void setListener(AdModel.AdListener listener) {
        AdModel.AdListener wrappedListener = (AdModel.AdListener) ZeusTransformUtils.wrapperContextForParams(listener, AdModel.AdListener.class, "com.byted.dpsdklivesp");
        super.setListener(wrappedListener);
        this.listener = wrappedListener;
    }

    /**
     * Package-private accessor, so code in this package can get the relay whose events follow the
     * latest setListener call.
     */
    AdModel.AdListener getInnerListener() {
        return innerListener;
    }
}
