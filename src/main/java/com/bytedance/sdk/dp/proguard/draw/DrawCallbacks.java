/*
 * Groups three listener contracts in a class that cannot be instantiated. DrawHostListener is what
 * an item page calls into. Through it the page reads the current position, the context, cache
 * facts and two optional listeners. It also uses it to report items shown, video events, clicks,
 * interstitials and scroll requests. ItemListener and VideoCallback carry play-state events, one
 * for a feed item and one for an ad video.
 */
package com.bytedance.sdk.dp.proguard.draw;

import android.content.Context;
import android.view.View;

import com.bytedance.sdk.dp.proguard.model.FeedItem;
import com.bytedance.sdk.dp.proguard.model.VideoModel2;

/**
 * The callbacks between the draw list page and its item pages.
 */
public final class DrawCallbacks {

    /**
     * Private and empty, so the class serves only as a namespace for the nested interfaces.
     */
    private DrawCallbacks() {
    }

    /**
     * The draw list page, as its item pages see it.
     */
    public interface DrawHostListener {
        /**
         * The position of the page in view.
         */
        int getCurrentPosition();

        /**
         * The 1-based position after which the follow feed has no more items, 0 when it goes on.
         */
        int getFollowTipPosition();

        /**
         * The activity that shows the list, for ads that open a window.
         */
        Context getHostContext();

        /**
         * Per-item play state, null when nobody listens.
         */
        ItemListener getItemListener();

        /**
         * Play state of an ad video, null when nobody listens.
         */
        VideoCallback getVideoCallback();

        /**
         * "cache_video" when the item's video is in the engine cache, else "online_video".
         */
        String getVideoSource(FeedItem item);

        /**
         * The cache key of the video in view.
         */
        String getCacheKey();

        /**
         * The cached bytes of the video in view.
         */
        long getCacheSize();

        void onItemShown(FeedItem item);

        void onVideoStart();

        /**
         * The flag lets the list page tell the end of an ad video from the end of an ordinary one.
         */
        void onVideoComplete(boolean isAd);

        void onVideoModelUpdate(VideoModel2 model);

        void onCommentClick(View view, FeedItem item);

        void onShareClick(View view, FeedItem item);

        void onMixClick(View view, FeedItem item);

        /**
         * An interstitial ad opens (true) or closes (false) over the page.
         */
        void onInterstitialShow(boolean shown);

        /**
         * Asks the list page to move on from the current item page; the flag chooses between a
         * smooth and a direct scroll.
         */
        void scrollToNext(boolean smooth);
    }

    /**
     * Every event carries its feed item, so one listener can follow the play state of all pages.
     */
    public interface ItemListener {
        void onPlay(FeedItem item);

        void onPause(FeedItem item);

        void onContinue(FeedItem item);

        void onOver(FeedItem item);

        void onComplete(FeedItem item);
    }

    /**
     * The methods take no arguments, so a receiver learns only the event, not which ad video
     * raised it.
     */
    public interface VideoCallback {
        void onPrepared();

        void onStart();

        void onPause();

        void onContinue();

        void onComplete();

        void onError();
    }
}
