/*
 * Shows one ad inside a draw-feed item and keeps its view in step with the page lifecycle.
 * bindViews must run first, because it looks up the ad frame and comm layout that showAd then sets
 * up. showAd registers a visibility listener, resets the layout and calls loadAd, which asks
 * AdManager for an ad only when none is cached; renderAd gives the ad a DrawAdPlayListener and
 * puts its view in the frame. onStopped and onShow take a descendant view named EmptyView out of
 * the ad tree and put it back, and release drops the ad so the next showAd loads a new one.
 */
package com.bytedance.sdk.dp.proguard.draw;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.bytedance.pangle.transform.ZeusTransformUtils;
import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.host.core.view.DPDrawAdCommLayout;
import com.bytedance.sdk.dp.proguard.monitor2.AdLoadCallbacks.AdLoadCallback;
import com.bytedance.sdk.dp.proguard.monitor2.AdManager;
import com.bytedance.sdk.dp.proguard.monitor2.AdModel;
import com.bytedance.sdk.dp.proguard.monitor2.AdRequest;
import com.bytedance.sdk.dp.proguard.monitor2.AdSlot;
import com.bytedance.sdk.dp.proguard.bus.Event;
import com.bytedance.sdk.dp.proguard.bus.EventBus;
import com.bytedance.sdk.dp.proguard.bus.EventListener;
import com.bytedance.sdk.dp.proguard.event.VisibilityEvent;
import com.bytedance.sdk.dp.proguard.model.FeedItem;
import com.bytedance.sdk.dp.proguard.res.R;
import com.bytedance.sdk.dp.utils.InnerManager;
import com.bytedance.sdk.dp.utils.ScreenUtils;

import java.util.List;
import java.util.Map;

public class DrawAdHolder2 extends BaseActivityPage {

    /**
     * Package-private because DrawAdPlayListener reads it to learn the host's current position and
     * to forward play events.
     */
    DrawCallbacks.DrawHostListener itemCallback;
    private int feedMode;
    private DPWidgetDrawParams drawParams;
    /**
     * Also read by DrawAdPlayListener, which uses its listener key to look up the host's ad
     * listener.
     */
    AdSlot adSlot;
    private DPDrawAdCommLayout commLayout;
    /**
     * Read by DrawAdPlayListener when it builds event parameters and calls onItemShown.
     */
    FeedItem drawItem;
    /**
     * Cleared by renderAd and set by DrawAdPlayListener.onVideoStartPlay, so it is true only after
     * the current ad view has started playing.
     */
    boolean rendered;
    /**
     * The cached ad: loadAd reuses it instead of requesting again, and release destroys it and
     * sets it back to null.
     */
    private AdModel adItem;
    private FrameLayout adFrame;
    private View adView;

    /**
     * Returns the screen height in dp minus the clamped padding. If px2dp reports the screen as
     * 640 dp and half of it as 320 dp, a padding of 500 is clamped to 320 and the result is 320,
     * while a padding of -5 becomes 0 and the result is 640.
     */
    public static int computeBottomOffset(int bottomPadding) {
        return ScreenUtils.px2dp(ScreenUtils.getScreenHeight(InnerManager.getContext())) - clampOffset(bottomPadding);
    }

    /**
     * Keeps the offset between 0 and half the screen height in dp. The halving is done on the
     * pixel height, before conversion.
     */
    private static int clampOffset(int bottomOffset) {
        if (bottomOffset < 0) {
            bottomOffset = 0;
        }
        return Math.min(bottomOffset, ScreenUtils.px2dp(ScreenUtils.getScreenHeight(InnerManager.getContext()) / 2.0f));
    }

    DrawAdHolder2(
            int feedMode, AdSlot adSlot,
            DrawCallbacks.DrawHostListener itemCallback,
            DPWidgetDrawParams drawParams) {
        super();
        this.feedMode = feedMode;
        this.adSlot = adSlot;
        // The callback is stored after passing through wrapperContextForParams, and the play
        // listener later reads this stored value.
        this.itemCallback = (DrawCallbacks.DrawHostListener) ZeusTransformUtils.wrapperContextForParams(itemCallback,
                DrawCallbacks.DrawHostListener.class, "com.byted.dpsdklivesp");
        this.drawParams = drawParams;
    }

    @Override
    public Object getLayoutId() {
        return ZeusTransformUtils.mapRes(R.layout.ttdp_item_draw_video_ad, "layout", "ttdp_item_draw_video_ad");
    }

    @Override
    public void bindViews(Object drawItem, int position, View itemView) {
        bindViews((FeedItem) ZeusTransformUtils.preCheckCast(drawItem, FeedItem.class, "com.byted.dpsdklivesp"),
                position, itemView);
    }

    public void bindViews(FeedItem drawItem, int position, View itemView) {
        this.position = position;
        this.drawItem = drawItem;
        // Clearing released here lets a load that starts after a rebind deliver its ad again.
        released = false;
        adFrame = (FrameLayout) ZeusTransformUtils.preCheckCast(itemView.findViewById(ZeusTransformUtils.mapRes(R.id.ttdp_draw_item_ad_frame,
                "id", "ttdp_draw_item_ad_frame")), FrameLayout.class, "com.byted.dpsdklivesp");
        commLayout = (DPDrawAdCommLayout) ZeusTransformUtils.preCheckCast(itemView.findViewById(ZeusTransformUtils.mapRes(R.id.ttdp_draw_item_ad_comm_layout,
                "id", "ttdp_draw_item_ad_comm_layout")), DPDrawAdCommLayout.class, "com.byted.dpsdklivesp");
    }

    @Override
    public void showAd(boolean isRefresh, Object drawItem, int position, View itemView) {
        showAd(isRefresh, (FeedItem) ZeusTransformUtils.preCheckCast(drawItem, FeedItem.class, "com.byted.dpsdklivesp"),
                position, itemView);
    }

    public void showAd(boolean isRefresh, FeedItem drawItem, int position, View itemView) {
        this.position = position;
        this.drawItem = drawItem;
        released = false;
        // The listener stays registered until release unregisters it.
        EventBus.getInstance().register(playEventListener);
        commLayout.setClickDrawListener(itemCallback);
        // The bottom offset passes through DPDrawFragment.resolveBottomOffset together with the feed
        // mode, so the offset applied can differ from the raw parameter.
        commLayout.setBottomOffset(DPDrawFragment.resolveBottomOffset(feedMode, drawParams.mBottomOffset));
        commLayout.reset();
        // The frame is made visible again because an earlier VisibilityEvent may have left it
        // INVISIBLE for this position.
        adFrame.setVisibility(View.VISIBLE);
        loadAd();
    }

    private void loadAd() {
        // A request goes out only when no ad is cached. A repeat showAd reuses the cached ad, and
        // after release the next call requests a new one.
        if (adItem == null) {
            AdRequest request = AdRequest.create().setFeedItem(drawItem);
            AdManager.getInstance().loadAd(adSlot, request, new AdLoadCallback() {
                @Override
                public void onAdLoaded(List<AdModel> items) {
                    List adList = (List) ZeusTransformUtils.wrapperContextForParams(items, List.class,
                            "com.byted.dpsdklivesp");
                    // A result that arrives after release is dropped, so a released holder never
                    // gets an ad view put into its frame.
                    if (released) {
                        return;
                    }
                    // A null or empty result ends here and leaves the frame empty.
                    if (adList == null || adList.isEmpty()) {
                        return;
                    }
                    // Only the first ad of the result is used.
                    adItem = (AdModel) ZeusTransformUtils.preCheckCast(adList.get(0), AdModel.class,
                            "com.byted.dpsdklivesp");
                    renderAd();
                }

                @Override
                public void onAdLoadFailed(int code, String message) {
                }
            });
        } else {
            renderAd();
        }
    }

    private void renderAd() {
        // Clearing the frame first keeps a re-render from stacking a second ad view on top of the
        // first.
        adFrame.removeAllViews();
        // Reset so that a continue event from the new view is not forwarded before that view has
        // started playing.
        rendered = false;
        attachAdItem(adItem, position);
        adView = adItem.getAdView();
        // If the ad has no view, the frame stays empty, though the play callback has already been
        // set.
        if (adView != null) {
            adFrame.addView(adView);
        }
    }

    @Override
    public void setActive(boolean active) {
        super.setActive(active);
    }

    private void attachAdItem(AdModel adItem, int position) {
        // The parameter shadows the field. A null ad returns here and gets no play callback.
        adItem = (AdModel) ZeusTransformUtils.wrapperContextForParams(adItem, AdModel.class, "com.byted.dpsdklivesp");
        if (adItem == null) {
            return;
        }
        Map<String, Object> extras = adItem.getMediaExtra();
        // The listener captures the position at this moment, so its play events are compared
        // against the position the ad was rendered for.
        adItem.setPlayCallback(new DrawAdPlayListener(this, position, adItem, extras));
    }

    @Override
    public void setResumed(boolean resumed) {
        super.setResumed(resumed);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onShow() {
        super.onShow();
        // Puts back the EmptyView that onStopped took out.
        restoreAdView();
    }

    @Override
    public void onStopped() {
        super.onStopped();
        // Takes the EmptyView out of the ad tree while the page is stopped; onShow restores it.
        detachAdView();
    }

    @Override
    public void bindActivity(Activity activity, AdModel.AdActivityParams params) {
        activity = (Activity) ZeusTransformUtils.wrapperContextForParams(activity, Activity.class,
                "com.byted.dpsdklivesp");
        params = (AdModel.AdActivityParams) ZeusTransformUtils.wrapperContextForParams(params,
                AdModel.AdActivityParams.class, "com.byted.dpsdklivesp");
        if (adItem != null) {
            adItem.setActivityListener(activity, params);
        }
    }

    private ViewGroup parentGroup;
    private View emptyView;
    private int position;

    /**
     * Puts the ad's "EmptyView" back into the parent it was detached from.
     */
    public void restoreAdView() {
        try {
            if (parentGroup != null && emptyView != null) {
                // Removing before adding keeps addView from failing on a view that still has a
                // parent. The view ends up as the last child, so its index may differ from before.
                parentGroup.removeView(emptyView);
                parentGroup.addView(emptyView);
            }
        } catch (Throwable e) {
        }
    }

    /**
     * Detaches the ad's "EmptyView" from its parent, remembering the parent for restoreAdView.
     */
    public void detachAdView() {
        if (adItem == null) {
            return;
        }
        try {
            // The result replaces the remembered view, so when none is found, restoreAdView has
            // nothing to put back.
            emptyView = findEmptyView(adView);
            if (emptyView == null) {
                return;
            }
            ViewParent parent = emptyView.getParent();
            if (ZeusTransformUtils.instanceOf(parent, ViewGroup.class)) {
                parentGroup = (ViewGroup) ZeusTransformUtils.preCheckCast(parent, ViewGroup.class, "com.byted.dpsdklivesp");
            }
            if (parentGroup != null && emptyView != null) {
                // The parent is kept in parentGroup so that restoreAdView adds the view back to
                // the same group.
                parentGroup.removeView(emptyView);
            }
        } catch (Throwable e) {
        }
    }

    /**
     * Finds the first view whose simple class name is EmptyView, searching the tree in preorder.
     */
    private View findEmptyView(View view) {
        // Only descendants are tested, never the view passed in. A child is tested by name before
        // its subtree is searched, so for children [A holding an EmptyView, an EmptyView] the one
        // inside A is returned. Matching on the simple name means a class called EmptyView in any
        // package matches.
        if (ZeusTransformUtils.instanceOf(view, ViewGroup.class)) {
            ViewGroup viewGroup = (ViewGroup) ZeusTransformUtils.preCheckCast(view, ViewGroup.class,
                    "com.byted.dpsdklivesp");
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View v = viewGroup.getChildAt(i);
                String name = v.getClass().getSimpleName();
                if ("EmptyView".equals(name)) {
                    return v;
                }
                View found = findEmptyView(v);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private boolean released = false;

    @Override
    public void release() {
        // Set first so that a load callback still pending sees it and drops its result.
        released = true;
        EventBus.getInstance().unregister(playEventListener);
        if (adFrame != null) {
            adFrame.removeAllViews();
        }
        if (adItem != null) {
            adItem.destroy();
            // Nulling the field makes the next loadAd request a new ad.
            adItem = null;
        }
        if (commLayout != null) {
            commLayout.release();
        }
    }

    private EventListener playEventListener = new EventListener() {
        @Override
        public void onEvent(Event event) {
            try {
                if (ZeusTransformUtils.instanceOf(event, VisibilityEvent.class)) {
                    VisibilityEvent visibilityEvent = (VisibilityEvent) ZeusTransformUtils.preCheckCast(event,
                            VisibilityEvent.class, "com.byted.dpsdklivesp");
                    // Only an event whose position equals this holder's position applies. Events
                    // for other items are ignored.
                    if (position == visibilityEvent.getPosition()) {
                        // INVISIBLE keeps the frame's layout space while it is hidden.
                        adFrame.setVisibility(visibilityEvent.isHidden() ? View.INVISIBLE : View.VISIBLE);
                    }
                }
            } catch (Throwable e) {
            }
        }
    };
}
