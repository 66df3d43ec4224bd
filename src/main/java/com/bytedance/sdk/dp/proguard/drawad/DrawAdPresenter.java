/*
 * Shows a draw-feed page that hosts a DrawAdItem and relays its playback to trackers and
 * listeners. bindItem finds the ad frame and the DPDrawAdCommLayout in the item view, so it must
 * run before show, which registers the visibility listener, sets up the comm layout and calls
 * bindAd. bindAd reuses the cached ad or takes one from AdManager for slotKey. It installs a play
 * callback that reports each event to AdPlayTracker, the slot's IDPAdListener and the item
 * callback's ad play listener, then adds the ad view to the frame. onPause pulls a descendant
 * whose class is named EmptyView out of its parent and onResume puts it back; recycle tears
 * everything down.
 */
package com.bytedance.sdk.dp.proguard.drawad;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.bytedance.pangle.transform.ZeusTransformUtils;
import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.IDPAdListener;
import com.bytedance.sdk.dp.host.core.view.DPDrawAdCommLayout;
import com.bytedance.sdk.dp.proguard.ad.AdResources;
import com.bytedance.sdk.dp.proguard.adcore.AdManager;
import com.bytedance.sdk.dp.proguard.adcore.AdPlayTracker;
import com.bytedance.sdk.dp.proguard.adcore.AdSlot;
import com.bytedance.sdk.dp.proguard.adcore.DrawAdItem;
import com.bytedance.sdk.dp.proguard.event.VisibilityEvent;
import com.bytedance.sdk.dp.proguard.bus.Event;
import com.bytedance.sdk.dp.proguard.bus.EventListener;
import com.bytedance.sdk.dp.proguard.bus.EventBus;
import com.bytedance.sdk.dp.proguard.ui.AdEventReporter;
import com.bytedance.sdk.dp.utils.ScreenUtils;
import com.bytedance.sdk.dp.utils.InnerManager;

import java.util.HashMap;
import java.util.Map;

public class DrawAdPresenter extends DrawItemBase<DrawItem> {
    /**
     * Model from the latest bindItem or show; onPlayStart passes it to drawCallback.onAdItemStart.
     */
    DrawItem drawItem;
    /**
     * Slot used to fetch the ad from AdManager, to key AdPlayTracker calls and to look up the
     * IDPAdListener in AdManager.listenerMap.
     */
    AdSlot slotKey;
    DrawAdapter.DrawItemCallback drawCallback;
    /**
     * Cleared by bindAd and set by onPlayStart; onPlayContinue tells the IDPAdListener only while
     * it is true, so a resume before the first start of the current binding is not reported.
     */
    boolean adStarted;
    /**
     * Used only to compute the comm layout's bottom offset through DrawOffsetHelper.
     */
    private int index;
    private View adView;
    /**
     * Ad bound to this page; bindAd reuses it instead of asking AdManager again, and recycle
     * destroys it and sets it to null so the next bind fetches a fresh one.
     */
    private DrawAdItem adModel;
    private FrameLayout adFrame;
    private DPDrawAdCommLayout commLayout;
    private DPWidgetDrawParams drawParams;
    /**
     * Position from the latest bindItem or show; the visibility listener reacts only to events
     * carrying this position.
     */
    private int position;
    /**
     * Remembered by detachAdView together with its parent so that reattachView can add it back to
     * the same group.
     */
    private View emptyView;
    private ViewGroup parentGroup;


    DrawAdPresenter(int index, AdSlot key, DrawAdapter.DrawItemCallback callback, DPWidgetDrawParams params) {
        this.index = index;
        this.slotKey = key;
        this.drawCallback = (DrawAdapter.DrawItemCallback) ZeusTransformUtils.wrapperContextForParams(callback, DrawAdapter.DrawItemCallback.class, "com.byted.dpsdklivesp");
        this.drawParams = params;
    }

    @Override
    public Object getLayoutId() {
        return ZeusTransformUtils.mapRes(AdResources.layout.ttdp_item_draw_video_ad, "layout", "ttdp_item_draw_video_ad");
    }

    @Override
    public void setPrimary(boolean isPrimary) {
        super.setPrimary(isPrimary);
    }

    @Override
    public void setUserVisible(boolean visibleToUser) {
        super.setUserVisible(visibleToUser);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onSelected() {
        super.onSelected();
    }

    @Override
    public void onUnselected() {
        super.onUnselected();
    }

    @Override
    public void bindItem(DrawItem model, int position, View view) {
        this.position = position;
        this.drawItem = model;
        // Both views are kept for show, the visibility listener and recycle.
        this.adFrame = (FrameLayout) ZeusTransformUtils.preCheckCast(view.findViewById(ZeusTransformUtils.mapRes(AdResources.id.ttdp_draw_item_ad_frame, "id", "ttdp_draw_item_ad_frame")), FrameLayout.class, "com.byted.dpsdklivesp");
        this.commLayout = (DPDrawAdCommLayout) ZeusTransformUtils.preCheckCast(view.findViewById(ZeusTransformUtils.mapRes(AdResources.id.ttdp_draw_item_ad_comm_layout, "id", "ttdp_draw_item_ad_comm_layout")), DPDrawAdCommLayout.class, "com.byted.dpsdklivesp");
    }

    @Override
    public void show(boolean toUser, DrawItem model, int position, View view) {
        this.position = position;
        this.drawItem = model;
        // Registered on every show and unregistered in recycle.
        EventBus.getInstance().register(visibilityListener);
        this.commLayout.setClickDrawListener(this.drawCallback);
        this.commLayout.setBottomOffset(DrawOffsetHelper.getBottomOffset(this.index, this.drawParams.mBottomOffset));
        this.commLayout.bind();
        // 0 is View.VISIBLE, undoing an INVISIBLE set earlier by the visibility listener.
        this.adFrame.setVisibility(0);
        this.bindAd(position);
    }

    private void bindAd(int position) {
        // Clearing first keeps a second show from adding the ad view twice, and resetting
        // adStarted makes continue wait for a new start.
        this.adFrame.removeAllViews();
        this.adStarted = false;
        DrawAdItem adItem;
        // With no cached ad, AdManager is asked for one; if it has none the method returns with
        // the frame empty and adModel still null, so a later show tries again.
        if (this.adModel != null) {
            adItem = this.adModel;
        } else {
            adItem = AdManager.getInstance().getAd(this.slotKey);
            if (adItem == null) {
                return;
            }
        }

        this.adModel = adItem;
        // The callback captures this position, which later events compare with the adapter's
        // current position.
        this.bindPresenter(adItem, position);
        this.adView = adItem.getAdView();
        // A null ad view leaves the frame empty while the callback stays installed.
        if (this.adView != null) {
            this.adFrame.addView(this.adView);
        }

    }

    private void bindPresenter(DrawAdItem item, int position) {
        final DrawAdItem wrappedItem = (DrawAdItem) ZeusTransformUtils.wrapperContextForParams(item, DrawAdItem.class, "com.byted.dpsdklivesp");
        // If the wrapper yields null, no callback is installed.
        if (wrappedItem == null) {
            return;
        }
        // 广告附加参数，随播放事件一起回调
        final Map exParams = wrappedItem.getExtraParams();
        // Extra params are read once here and merged last into every stats map, so their keys
        // replace same-named report fields.
        wrappedItem.setPlayCallback(new DrawAdItem.AdPlayCallback() {
            @Override
            public void onLoad() {
            }

            @Override
            public void onPlayError(int retryCount, int maxRetryCount) {
                // Only the error is forwarded; the retry counts are not used.
                if (DrawAdPresenter.this.drawCallback != null && DrawAdPresenter.this.drawCallback.getAdPlayListener() != null) {
                    DrawAdPresenter.this.drawCallback.getAdPlayListener().onAdPlayError();
                }

            }

            @Override
            public void onPlayStart() { // 广告开始
                DrawAdPresenter.this.adStarted = true;
                // Start, continue and complete are tracked only while the adapter's current
                // position equals the position captured at bind time, e.g. a page bound at 3 while
                // the user is on 4 tracks nothing.
                if (DrawAdPresenter.this.drawCallback != null && DrawAdPresenter.this.drawCallback.getCurrentPosition() == position) {
                    AdPlayTracker.getInstance().trackStart(DrawAdPresenter.this.slotKey);
                }

                if (DrawAdPresenter.this.drawCallback != null) {
                    DrawAdPresenter.this.drawCallback.onAdItemStart(DrawAdPresenter.this.drawItem);
                }

                // listenerMap and slotKey must both be non-null before a stats map is built; the
                // listener itself is fetched by slotKey.getKey() on each event.
                if (AdManager.getInstance().listenerMap != null && DrawAdPresenter.this.slotKey != null) {
                    // 广告事件
                    Map<String, Object> stats = new HashMap();
                    // The container argument is null here, and the duration comes from the ad item
                    // itself.
                    AdEventReporter.fillParams(stats, DrawAdPresenter.this.slotKey, wrappedItem, null);
                    AdEventReporter.putDuration(wrappedItem.getDuration(), stats);
                    if (exParams != null) {
                        stats.putAll(exParams);
                    }

                    // 广告回调
                    IDPAdListener listener = (IDPAdListener) ZeusTransformUtils.preCheckCast(AdManager.getInstance().listenerMap.get(DrawAdPresenter.this.slotKey.getKey()), IDPAdListener.class, "com.byted.dpsdklivesp");
                    if (listener != null && DrawAdPresenter.this.drawCallback.getCurrentPosition() == position) {
                        listener.onDPAdPlayStart(stats);
                    }
                }

                // In every event the item callback's ad play listener is notified last, with no
                // position check.
                if (DrawAdPresenter.this.drawCallback != null && DrawAdPresenter.this.drawCallback.getAdPlayListener() != null) {
                    DrawAdPresenter.this.drawCallback.getAdPlayListener().onAdPlayStart();
                }

            }

            @Override
            public void onRetry() {
            }

            @Override
            public void onPlayPause(long current, long duration) { // 广告暂停
                // Pause is tracked and sent to the listener without the position check.
                AdPlayTracker.getInstance().trackPause(DrawAdPresenter.this.slotKey);
                if (AdManager.getInstance().listenerMap != null && DrawAdPresenter.this.slotKey != null) {

                    Map<String, Object> stats = new HashMap();
                    AdEventReporter.fillParams(stats, DrawAdPresenter.this.slotKey, wrappedItem, null);
                    // Both values come from the player: the total duration and the current
                    // playback position.
                    AdEventReporter.putDuration(duration, stats);
                    AdEventReporter.putPosition(current, stats);
                    if (exParams != null) {
                        stats.putAll(exParams);
                    }

                    IDPAdListener listener = (IDPAdListener) ZeusTransformUtils.preCheckCast(AdManager.getInstance().listenerMap.get(DrawAdPresenter.this.slotKey.getKey()), IDPAdListener.class, "com.byted.dpsdklivesp");
                    if (listener != null) {
                        listener.onDPAdPlayPause(stats);
                    }
                }

                if (DrawAdPresenter.this.drawCallback != null && DrawAdPresenter.this.drawCallback.getAdPlayListener() != null) {
                    DrawAdPresenter.this.drawCallback.getAdPlayListener().onAdPlayPause();
                }

            }

            @Override
            public void onProgressUpdate(long total, long current) {
            }

            @Override
            public void onPlayContinue() { // 广告继续
                if (DrawAdPresenter.this.drawCallback != null && DrawAdPresenter.this.drawCallback.getCurrentPosition() == position) {
                    AdPlayTracker.getInstance().trackContinue(DrawAdPresenter.this.slotKey);
                }

                // Besides the listener map and slot, adStarted must be true; the tracker call
                // above does not need it.
                if (AdManager.getInstance().listenerMap != null && DrawAdPresenter.this.adStarted && DrawAdPresenter.this.slotKey != null) {

                    Map<String, Object> stats = new HashMap();
                    // Unlike the other events, no duration or position is added.
                    AdEventReporter.fillParams(stats, DrawAdPresenter.this.slotKey, wrappedItem, null);
                    if (exParams != null) {
                        stats.putAll(exParams);
                    }

                    IDPAdListener listener = (IDPAdListener) ZeusTransformUtils.preCheckCast(AdManager.getInstance().listenerMap.get(DrawAdPresenter.this.slotKey.getKey()), IDPAdListener.class, "com.byted.dpsdklivesp");
                    if (listener != null && DrawAdPresenter.this.drawCallback.getCurrentPosition() == position) {
                        listener.onDPAdPlayContinue(stats);
                    }
                }

                if (DrawAdPresenter.this.drawCallback != null && DrawAdPresenter.this.drawCallback.getAdPlayListener() != null) {
                    DrawAdPresenter.this.drawCallback.getAdPlayListener().onAdPlayContinue();
                }

            }

            @Override
            public void onPlayComplete(long current) {  //  广告完成
                if (DrawAdPresenter.this.drawCallback != null && DrawAdPresenter.this.drawCallback.getCurrentPosition() == position) {
                    AdPlayTracker.getInstance().trackComplete(DrawAdPresenter.this.slotKey);
                }

                if (AdManager.getInstance().listenerMap != null && DrawAdPresenter.this.slotKey != null) {

                    Map<String, Object> stats = new HashMap();
                    AdEventReporter.fillParams(stats, DrawAdPresenter.this.slotKey, wrappedItem, null);
                    // The value passed to onPlayComplete is written as the duration.
                    AdEventReporter.putDuration(current, stats);
                    if (exParams != null) {
                        stats.putAll(exParams);
                    }

                    IDPAdListener listener = (IDPAdListener) ZeusTransformUtils.preCheckCast(AdManager.getInstance().listenerMap.get(DrawAdPresenter.this.slotKey.getKey()), IDPAdListener.class, "com.byted.dpsdklivesp");
                    if (listener != null && DrawAdPresenter.this.drawCallback.getCurrentPosition() == position) {
                        listener.onDPAdPlayComplete(stats);
                    }
                }

                if (DrawAdPresenter.this.drawCallback != null && DrawAdPresenter.this.drawCallback.getAdPlayListener() != null) {
                    DrawAdPresenter.this.drawCallback.getAdPlayListener().onAdPlayComplete();
                }

            }
        });
    }

    @Override
    public void attachActivity(Activity activity, DrawAdItem.AdHostParams hostParams) {
        Activity wrappedActivity = (Activity) ZeusTransformUtils.wrapperContextForParams(activity, Activity.class, "com.byted.dpsdklivesp");
        DrawAdItem.AdHostParams wrappedParams = (DrawAdItem.AdHostParams) ZeusTransformUtils.wrapperContextForParams(hostParams, DrawAdItem.AdHostParams.class, "com.byted.dpsdklivesp");
        // Without a bound ad, the activity and host params are dropped.
        if (this.adModel != null) {
            this.adModel.attachActivity(wrappedActivity, wrappedParams);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Puts back the view that onPause removed.
        this.reattachView();
    }

    @Override
    public void onPause() {
        super.onPause();
        this.detachAdView();
    }

    public void reattachView() {
        try {
            // Acts only after detachAdView stored both references. Removing before adding keeps
            // addView from failing on a view that still has a parent and leaves it as the group's
            // last child. Any Throwable is swallowed.
            if (this.parentGroup != null && this.emptyView != null) {
                this.parentGroup.removeView(this.emptyView);
                this.parentGroup.addView(this.emptyView);
            }
        } catch (Throwable ignored) {
        }
    }

    // 暂停时移除 EmptyView，恢复时重新添加
    public void detachAdView() {
        if (this.adModel == null) {
            return;
        }

        try {
            // When no EmptyView is found the field becomes null, so a following reattachView does
            // nothing.
            this.emptyView = this.findEmptyView(this.adView);
            if (this.emptyView == null) {
                return;
            }

            ViewParent parent = this.emptyView.getParent();
            if (ZeusTransformUtils.instanceOf(parent, ViewGroup.class)) {
                this.parentGroup = (ViewGroup) ZeusTransformUtils.preCheckCast(parent, ViewGroup.class, "com.byted.dpsdklivesp");
            }

            if (this.parentGroup != null && this.emptyView != null) {
                this.parentGroup.removeView(this.emptyView);
            }
        } catch (Throwable ignored) {
        }

    }

    /**
     * Depth-first search in child order that returns the first view whose class simple name is
     * exactly EmptyView, from any package; a view that is not a ViewGroup yields null. For frame →
     * [A → [EmptyView], B], the match inside A is returned before B is checked.
     */
    private View findEmptyView(View parent) {
        if (ZeusTransformUtils.instanceOf(parent, ViewGroup.class)) {
            ViewGroup group = (ViewGroup) ZeusTransformUtils.preCheckCast(parent, ViewGroup.class, "com.byted.dpsdklivesp");

            for(int i = 0; i < group.getChildCount(); ++i) {
                View item = group.getChildAt(i);
                View emptyView = item;
                if ("EmptyView".equals(item.getClass().getSimpleName())) {
                    return emptyView;
                }

                View found = this.findEmptyView(item);
                if (found != null) {
                    return found;
                }
            }
        }

        return null;
    }

    @Override
    public void recycle() {
        EventBus.getInstance().unregister(this.visibilityListener);
        if (this.adFrame != null) {
            this.adFrame.removeAllViews();
        }

        if (this.adModel != null) {
            this.adModel.destroy();
            this.adModel = null;
        }

        if (this.commLayout != null) {
            this.commLayout.unbind();
        }

    }


    /**
     * Screen height in dp minus the clamped offset. For a screen of 800 dp, an offset of 500
     * clamps to 400 and gives 400, while an offset of -20 clamps to 0 and gives 800.
     */
    public static int computeBottomOffset(int offset) {
        return ScreenUtils.px2dp(ScreenUtils.getScreenHeight(InnerManager.getContext())) - clampOffset(offset);
    }

    /**
     * Negative offsets become 0, and values above half the screen height in dp are capped there.
     */
    private static int clampOffset(int offset) {
        return Math.min(offset < 0 ? 0 : offset, ScreenUtils.px2dp(ScreenUtils.getScreenHeight(InnerManager.getContext()) / 2.0F));
    }

    // 可见事件总线
    private EventListener visibilityListener = new EventListener() {
        @Override
        public void onEvent(Event event) {
            try {
                if (ZeusTransformUtils.instanceOf(event, VisibilityEvent.class)) {
                    VisibilityEvent visEvent = (VisibilityEvent) ZeusTransformUtils.preCheckCast(event, VisibilityEvent.class, "com.byted.dpsdklivesp");
                    // Only the event for this page's position applies: hidden sets INVISIBLE (4),
                    // which keeps the frame's layout space, otherwise VISIBLE (0); exceptions,
                    // such as an event arriving before bindItem found adFrame, are swallowed.
                    if (DrawAdPresenter.this.position == visEvent.getPosition()) {
                        DrawAdPresenter.this.adFrame.setVisibility(visEvent.isHidden() ? 4 : 0);
                    }

                }
            } catch (Throwable ignored) {
            }
        }
    };
}
