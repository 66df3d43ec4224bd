/*
 * Base type for one loaded ad: every getter answers null or 0 and every action does nothing unless
 * a subclass overrides it, so callers must handle empty answers. AdManager sets the
 * package-private adId and feedItem after a load. setInteractionListener is the only setter whose
 * argument the base stores. The nested interfaces are the callback shapes for each kind of ad, and
 * ImageInfo and VideoInfo describe the ad's media.
 */
package com.bytedance.sdk.dp.proguard.monitor2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.dp.proguard.model.FeedItem;

import java.util.List;
import java.util.Map;

/**
 * One loaded ad as the SDK's cells see it. The adapter wrappers (adapter/*) override what their
 * ad SDK object can give; the rest answers empty.
 */
public abstract class AdModel {

    /**
     * Code id of the slot that loaded this ad and the feed item the request named; AdManager
     * sets both when the load arrives.
     */
    String adId;
    FeedItem feedItem;
    /**
     * The only listener the base keeps; the other set methods drop their argument unless a
     * subclass overrides them, and nothing in the base ever calls this listener.
     */
    AdInteractionListener interactionListener;

    public String getAdId() {
        return adId;
    }

    public FeedItem getFeedItem() {
        return feedItem;
    }

    /**
     * Null unless overridden, so a cell must check before adding the view to a layout.
     */
    public View getAdView() {
        return null;
    }

    public String getTitle() {
        return null;
    }

    public String getDescription() {
        return null;
    }

    public String getButtonText() {
        return null;
    }

    public Bitmap getLogo() {
        return null;
    }

    public String getIconUrl() {
        return null;
    }

    public List<ImageInfo> getImageList() {
        return null;
    }

    public String getVideoCoverUrl() {
        return null;
    }

    /**
     * The base answers 0 for every time value (video duration, duration, create time), so 0 is
     * also what a subclass reports when it does not override these.
     */
    public long getVideoDuration() {
        return 0;
    }

    public long getDuration() {
        return 0;
    }

    public long getCreateTime() {
        return 0;
    }

    public String getRequestId() {
        return null;
    }

    /**
     * Null here, and MediaExtraConverter passes null through, so the host can receive a null map.
     */
    public Map<String, Object> getMediaExtra() {
        return null;
    }

    public VideoInfo getCustomVideo() {
        return null;
    }

    /**
     * Does nothing in the base, so listener is never called for an ad whose subclass does not
     * override this.
     */
    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews, AdClickListener listener) {
    }

    public void setVideoListener(AdVideoListener listener) {
    }

    public void setPlayCallback(AdPlayCallback callback) {
    }

    public void setPlaybackListener(AdPlaybackListener listener) {
    }

    /**
     * Registers the callbacks for the ad's failure, click and close and for the dislike dialog
     * that the Activity shows; shows nothing itself.
     */
    public void setActivityListener(Activity activity, AdActivityParams params) {
    }

    /**
     * Takes the callbacks of the ad that the Activity's page shows: its failure, show, click and
     * close.
     */
    public void render(Activity activity, AdActivityParams params) {
    }

    public void setActionListener(AdActionListener listener) {
    }

    public void showDislike(Activity activity, AdActivityParams params) {
    }

    public void setInteractionListener(AdInteractionListener listener) {
        this.interactionListener = listener;
    }

    public void show(Context context) {
    }

    public void dismiss() {
    }

    /**
     * AdManager.release calls this for every preloaded ad that was never taken; the base frees
     * nothing.
     */
    public void destroy() {
    }

    /**
     * Events of an express ad: render result, show, click, close.
     */
    public interface AdListener {
        void onRenderFail(AdModel ad, String msg, int code);

        void onRenderSuccess(AdModel ad, float width, float height);

        void onAdDismiss();

        void onAdClicked(View view, AdModel ad);

        void onAdShow(View view, AdModel ad);

        void onAdComplete(AdModel ad);
    }

    /**
     * The dislike dialog's callbacks (onShow, onSelected, onCancel, onRefuse) and the ad's own:
     * failure, click, close and video end, and show, click and close as the news article page
     * names them (onAdShow, onAdClick, onAdClose). Each caller overrides what it needs.
     */
    public interface AdActivityParams {
        default void onShow() {
        }

        default void onSelected(int position, String value) {
        }

        default void onCancel() {
        }

        default void onRefuse() {
        }

        default void onError(int code, String msg) {
        }

        default void onClick() {
        }

        default void onClose() {
        }

        default void onComplete() {
        }

        default void onAdShow() {
        }

        default void onAdClick() {
        }

        default void onAdClose() {
        }
    }

    /**
     * Render, show and click of an express ad, as the draw page's overlay ad hears them.
     */
    public interface AdActionListener {
        void onAdReady();

        void onAdShow(AdModel ad);

        void onAdClicked(View view, AdModel ad);

        void onRenderSuccess(AdModel ad, float width, float height);

        void onRenderFail(AdModel ad, String msg, int code);

        void onCreativeClick(View view, AdModel ad);
    }

    /**
     * Video events of an express ad; pause and complete carry the last position and total.
     */
    public interface AdPlayCallback {
        void onVideoLoad();

        void onVideoError(int code, int extra);

        void onVideoStartPlay();

        /**
         * current and total are given as a pair; the interface fixes no unit for them.
         */
        void onVideoPaused(long current, long total);

        void onVideoContinuePlay();

        void onProgressUpdate(long current, long total);

        void onVideoComplete(long total);

        void onClickRetry();
    }

    /**
     * Video events of a native (feed) ad.
     */
    public interface AdVideoListener {
        void onVideoLoad(AdModel ad);

        void onVideoError(int errorCode, int extraCode);

        void onVideoStartPlay(AdModel ad);

        void onVideoPaused(AdModel ad, long current, long total);

        void onVideoContinuePlay(AdModel ad);

        void onProgressUpdate(long current, long total);

        void onVideoComplete(AdModel ad, long total);
    }

    /**
     * Retry and click on a draw ad's own player.
     */
    public interface AdPlaybackListener {
        void onClickRetry();

        void onClick();
    }

    /**
     * Clicks and show of a native ad's registered views.
     */
    public interface AdClickListener {
        void onAdClicked(View view, AdModel ad);

        void onAdCreativeClick(View view, AdModel ad);

        void onAdShow(AdModel ad);
    }

    /**
     * Events of a full-screen (interstitial) ad.
     */
    public interface AdInteractionListener {
        void onAdShow(AdModel ad);

        void onAdVideoBarClick(AdModel ad);

        void onAdClose(AdModel ad);

        void onVideoComplete(AdModel ad);

        void onSkippedVideo(AdModel ad);
    }

    /**
     * One image of the ad, identified by URL only; ImageData is the base that answers null.
     */
    public interface ImageInfo {
        String getImageUrl();
    }

    /**
     * The ad's own video (played by the SDK's player) and its play reports back to the ad SDK.
     */
    public interface VideoInfo {
        /**
         * AdVideo answers null here, so a caller must check for a URL before playing.
         */
        String getVideoUrl();

        void reportVideoStart();

        /**
         * time marks the playback moment of the pause; continue, break and error reports take the
         * same kind of long.
         */
        void reportVideoPause(long time);

        void reportVideoContinue(long time);

        void reportVideoFinish();

        void reportVideoBreak(long time);

        /**
         * The start error carries no time, while reportVideoError also carries one.
         */
        void reportVideoStartError(int code, int extra);

        void reportVideoError(long time, int code, int extra);
    }
}
