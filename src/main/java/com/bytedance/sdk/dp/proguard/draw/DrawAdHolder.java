/*
 * Shows one cached draw-feed ad inside a recycled list item and relays its video playback events
 * to host listeners. Binding finds the ad frame and comment layout in the item view, and showing
 * fetches or reuses the AdModel, installs a play callback and adds the model's view to the frame.
 * Playback callbacks report to AdEventReporter, to the IDPAdListener registered for the slot id,
 * and to the host's play-state listener; several of them fire only when the host's current
 * position equals this holder's position. Host pause detaches the ad's EmptyView and host resume
 * re-adds it, while release undoes the bus registration and frees the model.
 */
package com.bytedance.sdk.dp.proguard.draw;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.bytedance.pangle.transform.ZeusTransformUtils;
import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.IDPAdListener;
import com.bytedance.sdk.dp.host.core.view.DPDrawAdCommLayout;
import com.bytedance.sdk.dp.proguard.monitor2.AdEventReporter;
import com.bytedance.sdk.dp.proguard.monitor2.AdManager;
import com.bytedance.sdk.dp.proguard.monitor2.AdModel;
import com.bytedance.sdk.dp.proguard.monitor2.AdSlot;
import com.bytedance.sdk.dp.proguard.util.AdParamsUtil;
import com.bytedance.sdk.dp.proguard.event.VisibilityEvent;
import com.bytedance.sdk.dp.proguard.bus.Event;
import com.bytedance.sdk.dp.proguard.bus.EventBus;
import com.bytedance.sdk.dp.proguard.bus.EventListener;
import com.bytedance.sdk.dp.proguard.resources.ResourceIds;
import com.bytedance.sdk.dp.utils.InnerManager;
import com.bytedance.sdk.dp.utils.ScreenUtils;

import java.util.HashMap;
import java.util.Map;

public class DrawAdHolder extends BaseActivityPage {
    /**
     * Slot used to look up the AdModel, to build listener maps and to pick the IDPAdListener by
     * slot id.
     */
    AdSlot adInfo;
    private ViewGroup parentGroup;
    private View emptyView;
    private FrameLayout adFrame;
    private DPDrawAdCommLayout commLayout;
    private View adView;
    /**
     * AdModel cached across showAd calls, so a rebind reuses the same ad instead of asking
     * AdManager again; release clears it.
     */
    private AdModel adRenderer;
    DrawHost.Listener callback;
    private int index;
    /**
     * Adapter position set on each bind; visibility events and position-gated reporting compare
     * against it.
     */
    private int position;
    /**
     * Becomes true once playback has started and is reset by every showAd; onPlayContinue notifies
     * the ad listener only after a start was seen.
     */
    boolean playStarted;
    DrawShareSpacer item;
    private DPWidgetDrawParams drawParams;
    /**
     * Registered on the shared EventBus by bindAndShow and unregistered in release; all errors are
     * swallowed so a bad event cannot break the bus dispatch.
     */
    private EventListener visibilityListener = new EventListener() {
        @Override
        public void onEvent(Event event) {
            try {
                if (!ZeusTransformUtils.instanceOf(event, VisibilityEvent.class)) {
                    return;
                }
                VisibilityEvent visibilityEvent = (VisibilityEvent) ZeusTransformUtils.preCheckCast(event, VisibilityEvent.class, "com.byted.dpsdklivesp");
                // Events carry a position, so only the holder at that position reacts: an event
                // for position 3 marked hidden makes the ad frame of holder 3 INVISIBLE and leaves
                // other holders unchanged.
                if (position == visibilityEvent.getPosition()) {
                    adFrame.setVisibility(visibilityEvent.isHidden() ? View.INVISIBLE : View.VISIBLE);
                }
            } catch (Throwable e) {
            }
        }
    };

    /**
     * The index is kept only for DPDrawFragment.resolveBottomOffset; drawParams supplies the raw
     * bottom offset.
     */
    DrawAdHolder(int index, AdSlot adInfo, DrawHost.Listener callback, DPWidgetDrawParams drawParams) {
        super();
        // The listener passes through ZeusTransformUtils before being stored, and every later
        // callback use goes through this wrapped value.
        this.callback = (DrawHost.Listener) ZeusTransformUtils.wrapperContextForParams(callback, DrawHost.Listener.class, "com.byted.dpsdklivesp");
        this.index = index;
        this.adInfo = adInfo;
        this.drawParams = drawParams;
    }

    @Override
    public Object getLayoutId() {
        return ZeusTransformUtils.mapRes(ResourceIds.layout.ttdp_item_draw_video_ad, "layout", "ttdp_item_draw_video_ad");
    }

    /**
     * Looks up the two child views that later steps depend on; it must run before bindAndShow,
     * which dereferences commLayout and adFrame without null checks.
     */
    public void bindView(DrawShareSpacer item, int position, View itemView) {
        this.position = position;
        this.item = item;
        adFrame = ((FrameLayout) ZeusTransformUtils.preCheckCast(itemView.findViewById(ZeusTransformUtils.mapRes(ResourceIds.id.ttdp_draw_item_ad_frame, "id", "ttdp_draw_item_ad_frame")), FrameLayout.class, "com.byted.dpsdklivesp"));
        commLayout = ((DPDrawAdCommLayout) ZeusTransformUtils.preCheckCast(itemView.findViewById(ZeusTransformUtils.mapRes(ResourceIds.id.ttdp_draw_item_ad_comm_layout, "id", "ttdp_draw_item_ad_comm_layout")), DPDrawAdCommLayout.class, "com.byted.dpsdklivesp"));
    }

    @Override
    public void bindItem(Object item, int position, View itemView) {
        bindView((DrawShareSpacer) ZeusTransformUtils.preCheckCast(item, DrawShareSpacer.class, "com.byted.dpsdklivesp"), position, itemView);
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
    }

    /**
     * Re-stores position and item, hooks up visibility events and the comment layout, makes the
     * frame visible again and then renders the ad.
     */
    public void bindAndShow(boolean fullyVisible, DrawShareSpacer item, int position, View itemView) {
        this.position = position;
        this.item = item;
        // Runs on every show, and is paired with unregister in release.
        EventBus.getInstance().register(visibilityListener);
        commLayout.setClickDrawListener(callback);
        // The offset goes through DPDrawFragment.resolveBottomOffset with this holder's index before
        // the comment layout applies it, so holders with different indexes can receive different
        // offsets.
        commLayout.applyBottomOffset(DPDrawFragment.resolveBottomOffset(index, drawParams.mBottomOffset));
        commLayout.refresh();
        // Clears any INVISIBLE state left by an earlier hiding VisibilityEvent while the view was
        // recycled.
        adFrame.setVisibility(View.VISIBLE);
        showAd(position);
    }

    @Override
    public void bindItemVisible(boolean visible, Object item, int position, View itemView) {
        bindAndShow(visible, (DrawShareSpacer) ZeusTransformUtils.preCheckCast(item, DrawShareSpacer.class, "com.byted.dpsdklivesp"), position, itemView);
    }

    @Override
    public void onPageSelected(boolean selected) {
        super.onPageSelected(selected);
    }

    @Override
    public void onAttach() {
        super.onAttach();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onRelease() {
        super.onRelease();
    }

    /**
     * Reuses the cached model when there is one; otherwise it asks AdManager, and if that also
     * yields null the frame stays empty.
     */
    private void showAd(final int position) {
        // Clears views from a previous bind so a recycled frame never shows two ads.
        adFrame.removeAllViews();
        playStarted = false;
        AdModel cachedModel = adRenderer;
        if (cachedModel == null) {
            cachedModel = AdManager.getInstance().getModel(adInfo);
            if (cachedModel == null) {
                return;
            }
        }
        this.adRenderer = cachedModel;
        // The play callback is attached before the view is added, so playback that starts once the
        // view is in place already reaches this holder's callbacks.
        attachAd(cachedModel, position);
        View renderedView = cachedModel.getView();
        adView = renderedView;
        if (renderedView != null) {
            adFrame.addView(renderedView);
        }
    }

    /**
     * The position parameter is captured by the callback, so the currentPosition checks compare
     * against the position of the bind that attached it.
     */
    private void attachAd(AdModel model, int position) {
        AdModel boundModel = (AdModel) ZeusTransformUtils.wrapperContextForParams(model, AdModel.class, "com.byted.dpsdklivesp");
        if (boundModel == null) {
            return;
        }
        // Extras are read once here and merged last into each listener map, so an extra key
        // overrides the same key set by AdParamsUtil.
        final Map<String, Object> extras = (Map) ZeusTransformUtils.wrapperContextForParams(boundModel.getExtras(), Map.class, "com.byted.dpsdklivesp");
        boundModel.setPlayCallback(new AdModel.AdPlayCallback() {
            @Override
            public void onPlayPrepared() {
            }

            @Override
            public void onPlayStart() {
                // Set first so a later onPlayContinue knows a start happened even if the listener
                // branch below is skipped.
                playStarted = true;
                // Reporting and the ad listener fire only when this holder is the host's current
                // page; onAdShown and the play-state listener are not gated this way.
                if (callback != null && callback.getCurrentPosition() == position) {
                    AdEventReporter.getInstance().reportPlayStart(adInfo);
                }
                if (callback != null) {
                    callback.onAdShown(item);
                }
                // The listener map is built only when AdManager has a listener table and a slot
                // exists; it carries the ad params, the model's duration and the extras.
                if (AdManager.getInstance().listeners != null && adInfo != null) {
                    Map<String, Object> map = new HashMap<>();
                    AdParamsUtil.addAdParams(map, adInfo, boundModel, null);
                    AdParamsUtil.putTotalDuration(boundModel.getDuration(), map);
                    if (extras != null) {
                        map.putAll(extras);
                    }
                    IDPAdListener listener = (IDPAdListener) ZeusTransformUtils.preCheckCast(AdManager.getInstance().listeners.get(adInfo.getSlotId()), IDPAdListener.class, "com.byted.dpsdklivesp");
                    // This branch calls callback.getCurrentPosition() without checking callback
                    // for null.
                    if (listener != null && callback.getCurrentPosition() == position) {
                        listener.onDPAdPlayStart(map);
                    }
                }
                if (callback != null && callback.getPlayStateListener() != null) {
                    callback.getPlayStateListener().onPlayStart();
                }
            }

            @Override
            public void onPlayStop() {
            }

            @Override
            public void onPlayError(int what, int extra) {
                if (callback != null && callback.getPlayStateListener() != null) {
                    callback.getPlayStateListener().onPlayError();
                }
            }

            @Override
            public void onPlayContinue() {
                if (callback != null && callback.getCurrentPosition() == position) {
                    AdEventReporter.getInstance().reportPlayResume(adInfo);
                }
                // Requiring playStarted keeps a resume that arrives before any start from reaching
                // the ad listener.
                if (AdManager.getInstance().listeners != null && playStarted && adInfo != null) {
                    Map<String, Object> map = new HashMap<>();
                    AdParamsUtil.addAdParams(map, adInfo, boundModel, null);
                    if (extras != null) {
                        map.putAll(extras);
                    }
                    IDPAdListener listener = (IDPAdListener) ZeusTransformUtils.preCheckCast(AdManager.getInstance().listeners.get(adInfo.getSlotId()), IDPAdListener.class, "com.byted.dpsdklivesp");
                    if (listener != null && callback.getCurrentPosition() == position) {
                        listener.onDPAdPlayContinue(map);
                    }
                }
                if (callback != null && callback.getPlayStateListener() != null) {
                    callback.getPlayStateListener().onPlayContinue();
                }
            }

            @Override
            public void onPlayProgressUpdate(long current, long duration) {
            }

            @Override
            public void onPlayProgress(long current, long duration) {
                // Runs on every progress tick and, unlike the start, resume and complete
                // callbacks, is not gated by the current position.
                AdEventReporter.getInstance().reportPlayProgress(adInfo);
                if (AdManager.getInstance().listeners != null && adInfo != null) {
                    Map<String, Object> map = new HashMap<>();
                    AdParamsUtil.addAdParams(map, adInfo, boundModel, null);
                    // Both the total and the current time from this tick go into the map passed to
                    // the listener.
                    AdParamsUtil.putTotalDuration(duration, map);
                    AdParamsUtil.putCurrentDuration(current, map);
                    if (extras != null) {
                        map.putAll(extras);
                    }
                    IDPAdListener listener = (IDPAdListener) ZeusTransformUtils.preCheckCast(AdManager.getInstance().listeners.get(adInfo.getSlotId()), IDPAdListener.class, "com.byted.dpsdklivesp");
                    // This listener call has no current-position check.
                    if (listener != null) {
                        listener.onDPAdPlayPause(map);
                    }
                }
                if (callback != null && callback.getPlayStateListener() != null) {
                    callback.getPlayStateListener().onPlayPause();
                }
            }

            @Override
            public void onPlayComplete(long duration) {
                // The completion report and the listener call are gated on the current position;
                // the play-state listener is notified regardless.
                if (callback != null && callback.getCurrentPosition() == position) {
                    AdEventReporter.getInstance().reportPlayComplete(adInfo);
                }
                if (AdManager.getInstance().listeners != null && adInfo != null) {
                    Map<String, Object> map = new HashMap<>();
                    AdParamsUtil.addAdParams(map, adInfo, boundModel, null);
                    AdParamsUtil.putTotalDuration(duration, map);
                    if (extras != null) {
                        map.putAll(extras);
                    }
                    IDPAdListener listener = (IDPAdListener) ZeusTransformUtils.preCheckCast(AdManager.getInstance().listeners.get(adInfo.getSlotId()), IDPAdListener.class, "com.byted.dpsdklivesp");
                    if (listener != null && callback.getCurrentPosition() == position) {
                        listener.onDPAdPlayComplete(map);
                    }
                }
                if (callback != null && callback.getPlayStateListener() != null) {
                    callback.getPlayStateListener().onPlayComplete();
                }
            }
        });
    }

    @Override
    public void bindActivity(Activity activity, AdModel.AdActivityParams params) {
        // Both arguments are wrapped before being forwarded; if no model has been shown yet,
        // nothing is bound.
        Activity boundActivity = (Activity) ZeusTransformUtils.wrapperContextForParams(activity, Activity.class, "com.byted.dpsdklivesp");
        AdModel.AdActivityParams boundParams = (AdModel.AdActivityParams) ZeusTransformUtils.wrapperContextForParams(params, AdModel.AdActivityParams.class, "com.byted.dpsdklivesp");
        if (adRenderer != null) {
            adRenderer.bindActivity(boundActivity, boundParams);
        }
    }

    @Override
    public void onHostResume() {
        super.onHostResume();
        // On resume the EmptyView removed at pause is put back into the parent remembered then.
        detachAdView();
    }

    @Override
    public void onHostPause() {
        super.onHostPause();
        // On pause the ad's EmptyView is found and taken out of its parent.
        attachEmptyView();
    }

    // Puts the ad's EmptyView back into its former parent.
    public void detachAdView() {
        try {
            if (parentGroup != null && emptyView != null) {
                // Removing first avoids the IllegalStateException that Android's addView throws
                // when the child still has a parent; addView then appends it as the last child,
                // not at its old index.
                ViewGroup vg = (ViewGroup) parentGroup;
                vg.removeView(emptyView);
                vg.addView(emptyView);
            }
        } catch (Throwable e) {
        }
    }

    // Takes the ad's EmptyView out of its parent and remembers both.
    public void attachEmptyView() {
        // Without a shown model there is no ad view to search.
        if (adRenderer == null) {
            return;
        }
        try {
            // emptyView and parentGroup stay set after this method so detachAdView can restore the
            // view later.
            emptyView = findEmptyView(adView);
            if (emptyView == null) {
                return;
            }
            ViewParent parent = emptyView.getParent();
            // parentGroup is only overwritten when the parent really is a ViewGroup.
            if (ZeusTransformUtils.instanceOf(parent, ViewGroup.class)) {
                parentGroup = (ViewGroup) ZeusTransformUtils.preCheckCast(parent, ViewGroup.class, "com.byted.dpsdklivesp");
            }
            if (parentGroup != null && emptyView != null) {
                ViewGroup vg = (ViewGroup) parentGroup;
                vg.removeView(emptyView);
            }
        } catch (Throwable e) {
        }
    }

    /**
     * Depth-first search that matches by simple class name; a child whose simple class name is
     * EmptyView is returned at once, otherwise its own subtree is searched before the next
     * sibling, and null comes back if nothing matches.
     */
    private View findEmptyView(View view) {
        if (ZeusTransformUtils.instanceOf(view, ViewGroup.class)) {
            ViewGroup vg = (ViewGroup) ZeusTransformUtils.preCheckCast(view, ViewGroup.class, "com.byted.dpsdklivesp");
            for (int i = 0; i < vg.getChildCount(); i++) {
                View child = vg.getChildAt(i);
                if ("EmptyView".equals(child.getClass().getSimpleName())) {
                    return child;
                }
                // For a tree frame → [a → [EmptyView], b], the search enters a and returns its
                // EmptyView before looking at b.
                View found = findEmptyView(child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Undoes everything bindAndShow set up; each view and the model are null-checked, so release
     * also works on a holder that was never bound.
     */
    @Override
    public void release() {
        // Stops visibility events from reaching a holder whose views are being cleared.
        EventBus.getInstance().unregister(visibilityListener);
        if (adFrame != null) {
            adFrame.removeAllViews();
        }
        if (adRenderer != null) {
            adRenderer.release();
            // Clearing the reference makes the next showAd fetch a fresh model from AdManager
            // instead of reusing the released one.
            adRenderer = null;
        }
        if (commLayout != null) {
            commLayout.release();
        }
    }
}
