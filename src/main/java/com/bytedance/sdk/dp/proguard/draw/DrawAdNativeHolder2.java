/*
 * Runs one full-screen page of a vertical feed that shows a native video ad. It loads an AdModel
 * for its slot, fills the card, overlay and avatar views, and then chooses between two playback
 * paths: playing the ad's own video URL in the embedded DPPlayerView, or mounting the ad's own
 * view. Events from either path update shared flags (active, buffering, playbackFinished,
 * videoReady, seekPending) and are forwarded to AdEventReporter, the host's video callback and any
 * registered IDPAdListener. Calls are expected in this order: bindViews to look up views, showAd
 * to reset state and load, lifecycle callbacks (onResume, onShow, onPause, onStopped), and finally
 * release. Progress ticks run staged card animations, and completion can show an end overlay whose
 * timer later taps it or scrolls to the next page.
 */
package com.bytedance.sdk.dp.proguard.draw;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.pangle.transform.ZeusTransformUtils;
import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.IDPAdListener;
import com.bytedance.sdk.dp.host.core.view.DPCircleImage;
import com.bytedance.sdk.dp.host.core.view.DPDrawAdCommLayout;
import com.bytedance.sdk.dp.host.vod.DPPlayerView;
import com.bytedance.sdk.dp.host.vod.VideoListener;
import com.bytedance.sdk.dp.proguard.monitor2.AdEventReporter;
import com.bytedance.sdk.dp.proguard.monitor2.AdLoadCallbacks;
import com.bytedance.sdk.dp.proguard.monitor2.AdManager;
import com.bytedance.sdk.dp.proguard.monitor2.AdModel;
import com.bytedance.sdk.dp.proguard.monitor2.AdRequest;
import com.bytedance.sdk.dp.proguard.monitor2.AdSlot;
import com.bytedance.sdk.dp.proguard.monitor2.AdTemplateInfo;
import com.bytedance.sdk.dp.proguard.bus.Event;
import com.bytedance.sdk.dp.proguard.bus.EventBus;
import com.bytedance.sdk.dp.proguard.bus.EventListener;
import com.bytedance.sdk.dp.proguard.event.VisibilityEvent;
import com.bytedance.sdk.dp.proguard.model.FeedItem;
import com.bytedance.sdk.dp.proguard.image.ImageLoader;
import com.bytedance.sdk.dp.proguard.res.R;
import com.bytedance.sdk.dp.proguard.settings.AdRuleSettings;
import com.bytedance.sdk.dp.proguard.util.AdParamsUtil;
import com.bytedance.sdk.dp.utils.InnerManager;
import com.bytedance.sdk.dp.utils.LG;
import com.bytedance.sdk.dp.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DrawAdNativeHolder2 extends BaseActivityPage<FeedItem> {

    /**
     * Log tag used only by the player-choice messages in canUseTtPlayer.
     */
    private static final String TAG = "DrawHolderAdNativeMix";
    /**
     * Passed with drawParams.mBottomOffset to DPDrawFragment.resolveBottomOffset when the card
     * margins are laid out.
     */
    private int feedMode;
    /**
     * Null until the load callback stores the first returned model; loadAd reuses it when it is
     * already set, and release destroys it and nulls it so the next showAd requests a fresh one.
     */
    AdModel adModel;
    /**
     * Supplies the listener key for getAdListener and is passed to every AdEventReporter call.
     */
    AdSlot adSlot;
    private DrawCallbacks.DrawHostListener drawListener;
    private DPWidgetDrawParams drawParams;
    /**
     * The feed item currently bound; it goes into the load request, buildAdParams and the overlay
     * events.
     */
    FeedItem drawItem;
    /**
     * Compared with VisibilityEvent positions so events for other pages are ignored; onResume also
     * passes it to prepareAdPlayer.
     */
    private int itemPosition;

    /**
     * Created lazily by getScaleAnimation and then reused for every play-icon pulse.
     */
    private Animation scaleAnimation;
    private Animation alphaAnimation;
    /**
     * Set by release and cleared by bindViews and showAd; the load callback drops its result while
     * this is set, so a response that arrives after release does not rebind views.
     */
    private boolean destroyed = false;
    // 是否对用户可见
    private boolean visibleToUser = false;

    /**
     * Once set, onVisibilityChanged sends no further overlay events until onResume, bindViews or
     * showAd clears it.
     */
    private boolean reportedShown = false;
    /**
     * Timer for the end overlay: updateOverLayer starts it, stopPlayback pauses it, resumePlayback
     * resumes it, pausePlayback resets it and release releases it.
     */
    private final DelayedTimer visibilityMonitor = new DelayedTimer();
    /**
     * Starts at 0 and is set only when the loaded model is an AdTemplateInfo; the value 166 sends
     * bindAdContent, updateCountdown and showLayoutForAd down the animated-title strategy path
     * instead of the card path.
     */
    private int templateType;
    /**
     * The stage flags make each stage in updateCountdown run at most once per playback;
     * resetAnimationFlags clears all three.
     */
    private boolean secondStageAnimated;
    private boolean firstStageAnimated;
    /**
     * Read from the model's media extra under "open_ad_live_sign"; when true it forces strategy
     * style 1 and turns off the strategy icon.
     */
    private boolean openAdLiveSign = false;
    // 点击关闭
    boolean closeClicked;
    // 播放过程中是否缓存
    boolean buffering;
    /**
     * Set by updateOverLayer according to the end type, and by the ad-side completion callback;
     * while true it blocks pause reports and autoplay in resumePlayback, and it makes player taps
     * go to the overlay.
     */
    boolean playbackFinished;
    // 用户操作暂停
    private boolean pausedByUser;
    // 是否准备播放
    volatile boolean videoReady;
    /**
     * The view that detachEmptyView removes and restoreEmptyView re-adds to the same parent.
     */
    private View emptyView;
    private ViewGroup emptyParent;
    /**
     * Guards the big-card stage; closeClicked also blocks that stage even after a reset.
     */
    private boolean thirdStageAnimated;
    /**
     * Set to true once rendering starts and cleared by pausePlayback; onError uses it to choose
     * between a mid-play error report and a start error report.
     */
    private boolean seekPending;
    /**
     * Latest progress position, sent as the current duration in pause reports.
     */
    private long lastPosition;
    /**
     * Highest progress position seen in the current playback, so seeking backwards never lowers
     * it; onCompletion sets it to the full duration, and binding resets it to 0.
     */
    private long furthestPosition;

    /**
     * Set by stopPlayback and consumed by resumePlayback, so playback restarts on show only after
     * an earlier stop.
     */
    private volatile boolean pendingResume;
    /**
     * True only between startPlay and the next pause or stop; onRenderStart pauses the player at
     * once when this is false, which keeps a page that is not current from playing.
     */
    private boolean active;
    /**
     * Set when the end timer scrolls to the next page, passed to the overlay dismiss report, and
     * then cleared.
     */
    private boolean skipOnNextPause = false;
    /**
     * Exists only on the template-166 path; it is hidden before the page is rebound so two
     * strategies do not overlap.
     */
    private AnimatedTitleStrategy drawAdController;
    DPDrawAdCommLayout adCommLayout;
    // play view
    ImageView playIcon;
    // 封面
    private ImageView coverView;
    // 播放器
    DPPlayerView playerView;
    /**
     * The ad's own view, mounted into playerContainer on the ad-side path and searched by
     * detachEmptyView.
     */
    private View adView;
    private boolean hasPrepared;
    /**
     * Holds either the embedded player's tap target or the mounted adView, and is also passed as
     * the container to registerViewForInteraction.
     */
    private FrameLayout playerContainer;

    //end card view
    private ViewGroup smallCardLayout;
    /**
     * The big card, button layout and source layout are looked up only on the non-166 path;
     * buttonLayout and sourceLayout are found inside smallCardLayout by bindSmallCard, so they
     * stay null until then, and hideCards and showLayoutForAd check for null.
     */
    private ViewGroup bigCardLayout;
    private RelativeLayout buttonLayout;
    private LinearLayout sourceLayout;

    // small card view
    private Button smallCardButton;

    // big card view
    private Button bigCardButton;

    // over view
    FrameLayout overLayout;
    /**
     * The four overlay fields are looked up in bindOverLayer and registered as creative views on
     * the card path.
     */
    private Button overButton;
    private ImageView overIcon;
    private TextView overTitle;
    private TextView overDesc;

    /**
     * Taken from adCommLayout by bindAvatar; it is added to the creative views only when the
     * settings allow avatar clicks.
     */
    private DPCircleImage avatarView;
    /**
     * Kept so that StrategyFactory can find the template-166 views.
     */
    private View rootView;
    /**
     * Counts ad-side completions and retries; when it reaches 2 on a completion, the cards and the
     * comm layout are hidden and the count restarts at 0.
     */
    int loopCount;

    // 播放完成时的蒙层点击模拟
    private final DelayedTimer.TimerListener clickCallback = new DelayedTimer.TimerListener() {
        // When the timer fires, it taps the overlay in code, and the overlay's click listener then
        // replays the ad.
        @Override
        public void onDelayed() {
            if (overLayout != null) {
                overLayout.performClick();
            }
        }

        // When the timer calls back through onResumed, it flags the upcoming overlay dismiss
        // report and asks the host to scroll to the next page.
        @Override
        public void onResumed() {
            if (drawListener != null) {
                skipOnNextPause = true;
                drawListener.scrollToNext(true);
            }
        }
    };

    /**
     * Looks up the host's IDPAdListener by the slot's listener key and returns null when there is
     * no registry or no slot, so the report helpers skip the listener but still report through
     * AdEventReporter.
     */
    private IDPAdListener getAdListener() {
        if (AdManager.getInstance().listeners == null || adSlot == null) {
            return null;
        }
        return (IDPAdListener) ZeusTransformUtils.preCheckCast(AdManager.getInstance().listeners.get(adSlot.getListenerKey()),
                IDPAdListener.class, "com.byted.dpsdklivesp");
    }

    /**
     * Reports play start to the reporter and, if a listener exists, passes it the ad params plus
     * the total duration.
     */
    private void reportPlayStart(long total) {
        AdEventReporter.getInstance().reportPlayStart(adSlot);
        IDPAdListener adListener = getAdListener();
        if (adListener != null) {
            Map<String, Object> map = buildAdParams();
            AdParamsUtil.putTotalDuration(total, map);
            adListener.onDPAdPlayStart(map);
        }
    }

    /**
     * Unlike the start and complete reports, this one carries both the current position and the
     * total duration.
     */
    private void reportPlayPause(long current, long total) {
        AdEventReporter.getInstance().reportPlayPause(adSlot);
        IDPAdListener adListener = getAdListener();
        if (adListener != null) {
            Map<String, Object> map = buildAdParams();
            AdParamsUtil.putTotalDuration(total, map);
            AdParamsUtil.putCurrentDuration(current, map);
            adListener.onDPAdPlayPause(map);
        }
    }

    /**
     * The continue report carries only the base ad params, with no durations.
     */
    private void reportPlayContinue() {
        AdEventReporter.getInstance().reportPlayContinue(adSlot);
        IDPAdListener adListener = getAdListener();
        if (adListener != null) {
            adListener.onDPAdPlayContinue(buildAdParams());
        }
    }

    /**
     * Called from both playback paths; the own-player path passes the model's video duration, and
     * the ad-side path passes the duration from its callback.
     */
    private void reportPlayComplete(long total) {
        AdEventReporter.getInstance().reportPlayComplete(adSlot);
        IDPAdListener adListener = getAdListener();
        if (adListener != null) {
            Map<String, Object> map = buildAdParams();
            AdParamsUtil.putTotalDuration(total, map);
            adListener.onDPAdPlayComplete(map);
        }
    }

    /**
     * Returns an empty map unless both the slot and the model are present; media-extra entries are
     * put in last, so they override any keys of the same name from addAdParams.
     */
    private Map<String, Object> buildAdParams() {
        Map<String, Object> map = new HashMap<>();
        if (adSlot != null && adModel != null) {
            AdParamsUtil.addAdParams(map, adSlot, adModel, drawItem);
            Map<String, Object> ext = adModel.getMediaExtra();
            if (ext != null) {
                map.putAll(ext);
            }
        }
        return map;
    }

    /**
     * 播放器相关监听
     */
    private VideoListener playerListener = new VideoListener() {
        // Attached only by setupPlayerListeners, so these callbacks run only on the own-player
        // path.
        @Override
        public void onPrepared() {
            videoReady = true;
        }

        @Override
        public void onError(int what, String desc, Throwable e) {
            // On error, the cover image is shown at half the screen size converted to dp; for
            // example, a 1080×1920 px screen gives resize(px2dp(540), px2dp(960)).
            if (adModel != null && !TextUtils.isEmpty(adModel.getVideoCoverUrl())) {
                coverView.setVisibility(View.VISIBLE);
                ImageLoader.with(InnerManager.getContext()).load(adModel.getVideoCoverUrl())
                        .centerCrop().resize(ScreenUtils.px2dp(ScreenUtils.getScreenWidth(InnerManager.getContext()) / 2.0f),
                                ScreenUtils.px2dp(ScreenUtils.getScreenHeight(InnerManager.getContext()) / 2.0f))
                        .into(coverView);
            }
            if (adModel != null && adModel.getCustomVideo() != null) {
                // seekPending is true once rendering has started, so the error is reported with
                // the furthest position reached; otherwise it is reported as a start error.
                if (seekPending) {
                    adModel.getCustomVideo().reportVideoError(furthestPosition, what, what);
                } else {
                    adModel.getCustomVideo().reportVideoStartError(what, what);
                }
            }
            if (drawListener != null && drawListener.getVideoCallback() != null) {
                drawListener.getVideoCallback().onError();
            }
        }

        @Override
        public void onCompletion() {
            // updateOverLayer runs before the reports so that playbackFinished and the overlay
            // timer follow the configured end type; cards are hidden only when the overlay is
            // enabled, so they do not show through it.
            buffering = false;
            updateOverLayer();
            if (AdRuleSettings.getInstance().isOverLayerEnabled()) {
                hideCards();
            }
            if (adModel != null) {
                // furthestPosition is moved to the full duration so that any later break report
                // marks the whole video as watched.
                furthestPosition = adModel.getVideoDuration();
                if (adModel.getCustomVideo() != null) {
                    adModel.getCustomVideo().reportVideoFinish();
                    reportPlayComplete(adModel.getVideoDuration());
                }
            }
            if (drawListener != null && drawListener.getVideoCallback() != null) {
                drawListener.getVideoCallback().onComplete();
            }
        }

        @Override
        public void onRenderStart() {
            // The host is notified before the active check, so onVideoStart fires even when this
            // page is about to be paused.
            if (drawListener != null) {
                drawListener.onVideoStart();
            }
            // 当前页不活跃时停止播放
            if (!active) {
                // This page is not the active one, so it stops here without reports and without
                // resetting any flags.
                playerView.pause();
                return;
            }
            if (adModel != null && adModel.getCustomVideo() != null) {
                adModel.getCustomVideo().reportVideoStart();
                if (drawListener != null) {
                    drawListener.onItemShown(drawItem);
                }
                reportPlayStart(adModel.getVideoDuration());
            }

            buffering = false;
            pausedByUser = false;
            playbackFinished = false;
            videoReady = true;
            // From here on, errors are treated as mid-play errors, until pausePlayback clears the
            // flag.
            seekPending = true;
            if (drawListener != null && drawListener.getVideoCallback() != null) {
                drawListener.getVideoCallback().onStart();
            }
        }

        @Override
        public void onInfo(int cat, int rat) {
            // Info code -42 is handled only while playback is not finished: it reports a pause
            // (furthestPosition to the custom video, lastPosition to the listener) and sets
            // buffering, which enables the -41 branch below.
            if (cat == -42 && !playbackFinished) {
                if (adModel != null && adModel.getCustomVideo() != null) {
                    adModel.getCustomVideo().reportVideoPause(furthestPosition);
                    reportPlayPause(lastPosition, adModel.getVideoDuration());
                }
                buffering = true;
                if (drawListener != null && drawListener.getVideoCallback() != null) {
                    drawListener.getVideoCallback().onPause();
                }
            } else if (cat == -41 && buffering && !pausedByUser) {
                if (adModel != null && adModel.getCustomVideo() != null) {
                    adModel.getCustomVideo().reportVideoContinue(furthestPosition);
                    reportPlayContinue();
                    buffering = false;
                }
                if (drawListener != null && drawListener.getVideoCallback() != null) {
                    drawListener.getVideoCallback().onContinue();
                }
            }
        }

        @Override
        public void onVideoSizeChanged(int cat, int rat) {
        }

        @Override
        public void onProgress(long position) {
            // The position goes in as updateCountdown's first argument, so the card stages are
            // keyed to elapsed playback time on this path.
            if (adModel != null) {
                updateCountdown(position, adModel.getVideoDuration());
            }
            // For example, positions 3000 and then 2000 after a backward seek leave
            // furthestPosition at 3000 and lastPosition at 2000.
            if (furthestPosition < position) {
                furthestPosition = position;
            }
            lastPosition = position;
        }
    };

    /**
     * Registered by prepareAdPlayer for the ad-side path; for the VisibilityEvent that matches
     * this page's position it toggles the container between INVISIBLE and VISIBLE, which keeps its
     * layout space, and it swallows any error.
     */
    private EventListener eventListener = new EventListener() {
        @Override
        public void onEvent(Event rawEvent) {
            try {
                if (ZeusTransformUtils.instanceOf(rawEvent, VisibilityEvent.class)) {
                    VisibilityEvent event = (VisibilityEvent) ZeusTransformUtils.preCheckCast(rawEvent, VisibilityEvent.class, "com.byted.dpsdklivesp");
                    if (itemPosition != event.getPosition()) {
                        return;
                    }
                    playerContainer.setVisibility(event.isHidden() ? View.INVISIBLE : View.VISIBLE);
                }
            } catch (Throwable e) {
                // ignored
            }
        }
    };

    /**
     * Stores only its arguments; views are not available until bindViews runs.
     */
    DrawAdNativeHolder2(int feedMode, AdSlot slot,
                        DrawCallbacks.DrawHostListener listener, DPWidgetDrawParams params) {
        super();
        final DrawCallbacks.DrawHostListener hostListener = (DrawCallbacks.DrawHostListener) ZeusTransformUtils.wrapperContextForParams(listener, DrawCallbacks.DrawHostListener.class, "com.byted.dpsdklivesp");
        this.feedMode = feedMode;
        adSlot = slot;
        drawListener = hostListener;
        drawParams = params;
    }

    /**
     * The layout ID is resolved through mapRes by name rather than used directly.
     */
    @Override
    public Object getLayoutId() {
        return ZeusTransformUtils.mapRes(R.layout.ttdp_item_draw_video_ad_native, "layout", "ttdp_item_draw_video_ad_native");
    }

    /**
     * Must run before showAd, because showAd and the bind methods use the views looked up here;
     * the card buttons and the source layout are looked up later by the bind methods.
     */
    @Override
    public void bindViews(FeedItem drawItem, int position, View rootView) {
        this.rootView = rootView;
        this.drawItem = drawItem;
        this.itemPosition = position;

        destroyed = false;
        loopCount = 0;
        furthestPosition = 0;
        active = false;
        videoReady = false;
        skipOnNextPause = false;
        reportedShown = false;
        playIcon = (ImageView) ZeusTransformUtils.preCheckCast(rootView.findViewById(ZeusTransformUtils.mapRes(R.id.ttdp_draw_item_video_ad_play, "id", "ttdp_draw_item_video_ad_play")), ImageView.class, "com.byted.dpsdklivesp");

        coverView = (ImageView) ZeusTransformUtils.preCheckCast(rootView.findViewById(ZeusTransformUtils.mapRes(R.id.ttdp_draw_item_video_ad_cover, "id", "ttdp_draw_item_video_ad_cover")), ImageView.class, "com.byted.dpsdklivesp");
        playerView = (DPPlayerView) ZeusTransformUtils.preCheckCast(rootView.findViewById(ZeusTransformUtils.mapRes(R.id.ttdp_draw_item_ad_player, "id", "ttdp_draw_item_ad_player")), DPPlayerView.class, "com.byted.dpsdklivesp");
        playerContainer = (FrameLayout) ZeusTransformUtils.preCheckCast(rootView.findViewById(ZeusTransformUtils.mapRes(R.id.ttdp_draw_item_ad_frame, "id", "ttdp_draw_item_ad_frame")), FrameLayout.class, "com.byted.dpsdklivesp");

        adCommLayout = (DPDrawAdCommLayout) ZeusTransformUtils.preCheckCast(rootView.findViewById(ZeusTransformUtils.mapRes(R.id.ttdp_draw_item_ad_comm_layout, "id", "ttdp_draw_item_ad_comm_layout")), DPDrawAdCommLayout.class, "com.byted.dpsdklivesp");

        smallCardLayout = (ViewGroup) ZeusTransformUtils.preCheckCast(rootView.findViewById(ZeusTransformUtils.mapRes(R.id.ttdp_draw_item_video_ad_small_card_layout, "id", "ttdp_draw_item_video_ad_small_card_layout")), ViewGroup.class, "com.byted.dpsdklivesp");
        bigCardLayout = (ViewGroup) ZeusTransformUtils.preCheckCast(rootView.findViewById(ZeusTransformUtils.mapRes(R.id.ttdp_draw_item_video_ad_big_card_layout, "id", "ttdp_draw_item_video_ad_big_card_layout")), ViewGroup.class, "com.byted.dpsdklivesp");

        overLayout = (FrameLayout) ZeusTransformUtils.preCheckCast(rootView.findViewById(ZeusTransformUtils.mapRes(R.id.ttdp_draw_item_video_ad_over_layout, "id", "ttdp_draw_item_video_ad_over_layout")), FrameLayout.class, "com.byted.dpsdklivesp");
    }

    // 重新绑定
    @Override
    public void showAd(boolean stop, FeedItem draw, int position, View emptyview) {
        // Resets per-ad state, including closeClicked and the stage flags, which bindViews does
        // not clear, and then lays out margins and loads or rebinds the ad.
        if (stop) {
            playerView.stop();
        }
        this.drawItem = draw;
        this.itemPosition = position;
        destroyed = false;
        loopCount = 0;
        furthestPosition = 0;
        active = false;
        videoReady = false;
        closeClicked = false;
        skipOnNextPause = false;
        reportedShown = false;
        resetAnimationFlags();
        updateLayoutMargins();
        adCommLayout.setClickDrawListener(drawListener);
        loadAd(position);
    }

    @Override
    public void bindActivity(Activity activity, AdModel.AdActivityParams params) {
        // Does nothing until a model is loaded, so calls made before the load finishes are lost.
        final Activity hostActivity = (Activity) ZeusTransformUtils.wrapperContextForParams(activity, Activity.class, "com.byted.dpsdklivesp");
        final AdModel.AdActivityParams activityParams = (AdModel.AdActivityParams) ZeusTransformUtils.wrapperContextForParams(params, AdModel.AdActivityParams.class, "com.byted.dpsdklivesp");
        if (adModel != null) {
            adModel.setActivityListener(hostActivity, activityParams);
        }
    }

    /**
     * Clamps the bottom offset to between 0 and half the screen height, then adds fixed gaps; for
     * example, 80 dp at density 3 gives 240 px, under a 960 px cap on a 1920 px screen, so the
     * small card margin is 240+108=348 and the big card margin is 240+36=276.
     */
    private void updateLayoutMargins() {
        int bottomOffset = DPDrawFragment.resolveBottomOffset(feedMode, drawParams.mBottomOffset);
        adCommLayout.setBottomOffset(bottomOffset);

        int bottom = ScreenUtils.dp2px(bottomOffset);
        if (bottom < 0) {
            bottom = 0;
        }
        int offset = ScreenUtils.getScreenHeight(InnerManager.getContext()) / 2;
        if (bottom > offset) {
            bottom = offset;
        }

        ViewGroup.MarginLayoutParams params =
                (ViewGroup.MarginLayoutParams) ZeusTransformUtils.preCheckCast(smallCardLayout.getLayoutParams(), ViewGroup.MarginLayoutParams.class, "com.byted.dpsdklivesp");
        params.bottomMargin = bottom + ScreenUtils.dp2px(36.0F);
        smallCardLayout.setLayoutParams(params);

        params = (ViewGroup.MarginLayoutParams) ZeusTransformUtils.preCheckCast(bigCardLayout.getLayoutParams(), ViewGroup.MarginLayoutParams.class, "com.byted.dpsdklivesp");
        params.bottomMargin = bottom + ScreenUtils.dp2px(12.0F);
        bigCardLayout.setLayoutParams(params);
    }

    private void loadAd(int position) {
        // With no model loaded, the request is asynchronous; on failure nothing is bound, and only
        // the first model of a non-empty list is used.
        if (adModel == null) {
            AdRequest request = AdRequest.create().setFeedItem(drawItem);
            AdManager.getInstance().loadAd(adSlot, request, new AdLoadCallbacks.AdLoadCallback() {
                @Override
                public void onAdLoaded(List<AdModel> list) {
                    final List models = (List) ZeusTransformUtils.wrapperContextForParams(list, List.class, "com.byted.dpsdklivesp");
                    if (destroyed) {
                        return;
                    }
                    if (models != null && !models.isEmpty()) {
                        adModel = (AdModel) ZeusTransformUtils.wrapperContextForParams((AdModel) ZeusTransformUtils.preCheckCast(models.get(0), AdModel.class, "com.byted.dpsdklivesp"), AdModel.class, "com.byted.dpsdklivesp");
                        // 混合模板类型
                        if (ZeusTransformUtils.instanceOf(adModel, AdTemplateInfo.class)) {
                            templateType = ((AdTemplateInfo) ZeusTransformUtils.preCheckCast(adModel, AdTemplateInfo.class, "com.byted.dpsdklivesp")).getTemplateType();
                            Map<String, Object> map = adModel.getMediaExtra();
                            // The extra value must be a Boolean for the cast to succeed.
                            if (map != null && map.get("open_ad_live_sign") != null) {
                                openAdLiveSign = (boolean) (Boolean) ZeusTransformUtils.preCheckCast(map.get("open_ad_live_sign"), Boolean.class, "com.byted.dpsdklivesp");
                            }
                        }
                        bindAdContent(position);
                    }
                }

                @Override
                public void onAdLoadFailed(int code, String msg) {
                    // ignored
                }
            });
        } else {
            bindAdContent(position);
        }
    }

    private void bindAdContent(int position) {
        // Hides the previous strategy so that a rebind on the same page does not leave its views
        // showing.
        if (drawAdController != null) {
            drawAdController.hide();
        }
        bindAvatar(adModel);
        bindOverLayer(adModel, position);
        bindPlayer(false, adModel, position);
        // On the 166 path, the strategy's animated views become click views and its hidden views
        // become creative views, and the comm layout's info is hidden; on the other path, the two
        // card layouts are the click views and the buttons and overlay views are the creative
        // views.
        if (templateType == 166) {
            int style = openAdLiveSign ? 1 : AdRuleSettings.getInstance().getMixAdStyle();
            int text = AdRuleSettings.getInstance().getMixAdTextType();
            drawAdController = new StrategyFactory(style, rootView, adModel).create();
            drawAdController.setStyle(text);
            drawAdController.setIconEnabled(!openAdLiveSign);
            drawAdController.show();
            bindClickViews(adModel, drawAdController.getAnimatedViews(), drawAdController.getHiddenViews());
            adCommLayout.hideInfo();
        } else {
            bindSmallCard(adModel);
            bindSourceInfo(adModel);
            bindBigCard(adModel);
            List<View> endViewList = new ArrayList<>();
            endViewList.add(smallCardLayout);
            endViewList.add(bigCardLayout);
            List<View> clickViewList = new ArrayList<>();
            clickViewList.add(smallCardButton);
            clickViewList.add(bigCardButton);
            clickViewList.add(overButton);
            clickViewList.add(overIcon);
            clickViewList.add(overTitle);
            clickViewList.add(overDesc);
            bindClickViews(adModel, endViewList, clickViewList);
        }
    }

    /**
     * 是否可以用TT sdk 播放
     */
    private boolean canUseTtPlayer(AdModel adModel) {
        // Every check must pass: a model, a custom video, a non-empty video URL and the
        // self-player setting; if any fails, the ad's own view is used instead.
        final AdModel model = (AdModel) ZeusTransformUtils.wrapperContextForParams(adModel, AdModel.class, "com.byted.dpsdklivesp");
        if (model == null) {
            LG.d(TAG, "mix ad not support tt sdk player, ad is null");
            return false;
        }
        if (model.getCustomVideo() == null) {
            LG.d(TAG, "mix ad not support tt sdk player, custom video is null");
            return false;
        }
        if (TextUtils.isEmpty(model.getCustomVideo().getVideoUrl())) {
            LG.d(TAG, "mix ad not support tt sdk player, custom video url is null");
            return false;
        }
        if (!AdRuleSettings.getInstance().isSelfPlayerEnabled()) {
            LG.d(TAG, "mix ad not support tt sdk player, setting is ad sdk player");
            return false;
        }
        LG.d(TAG, "mix ad support tt sdk player");
        return true;
    }

    private void bindPlayer(boolean reload, AdModel adModel, int position) {
        // With reload true, as on an overlay replay, the embedded player is reset first; it
        // autoplays only when the host's current position is this page and the page is visible.
        final AdModel model = (AdModel) ZeusTransformUtils.wrapperContextForParams(adModel, AdModel.class, "com.byted.dpsdklivesp");
        if (model == null) {
            return;
        }
        if (canUseTtPlayer(model)) {
            playerView.setVisibility(View.VISIBLE);
            if (reload) {
                playerView.reset();
                playerView.setLooping(false);
            }
            setupPlayerListeners(model);
            if (drawListener.getCurrentPosition() == position && visibleToUser) {
                startPlay();
            }
        } else {
            prepareAdPlayer(model, position);
        }
    }

    /**
     * 准备广告方播放，注册事件监听并显示广告视图
     */
    private void prepareAdPlayer(AdModel adModel, int position) {
        // Mounts the ad's own view in place of anything already in the container and routes its
        // playback events through setAdEventListener.
        final AdModel model = (AdModel) ZeusTransformUtils.wrapperContextForParams(adModel, AdModel.class, "com.byted.dpsdklivesp");
        if (model == null) {
            return;
        }
        EventBus.getInstance().register(eventListener);
        setAdEventListener(model, position);
        adView = model.getAdView();
        if (adView != null) {
            playerContainer.removeAllViews();
            playerContainer.addView(adView);
        }
    }

    private void setupPlayerListeners(AdModel adModel) {
        // Taps are ignored until the video is ready; after a finished playback with the player
        // stopped they replay through the overlay, and otherwise they toggle playback and update
        // the icon and comm layout to match.
        final AdModel model = (AdModel) ZeusTransformUtils.wrapperContextForParams(adModel, AdModel.class, "com.byted.dpsdklivesp");
        if (model == null) {
            return;
        }
        playerContainer.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!videoReady) {
                            return;
                        }
                        // 播放结束且未在播放时，交给结束蒙层处理点击
                        if (playbackFinished && !playerView.isPlaying()) {
                            // If overLayout is null, the tap falls through to the icon update
                            // below without toggling playback.
                            if (overLayout != null) {
                                overLayout.performClick();
                                return;
                            }
                        } else {
                            playerView.togglePlay();
                        }
                        playIcon.clearAnimation();
                        if (playerView.isPlaying()) {
                            playIcon.setVisibility(View.GONE);
                            refreshCommLayout();
                        } else {
                            playIcon.setVisibility(View.VISIBLE);
                            playIcon.startAnimation(getScaleAnimation());
                            adCommLayout.stopAnim();
                            bindMusicAvatar(model);
                        }
                    }
                });

        // Looping is turned off so that completion fires and the end overlay logic runs.
        playerView.setVideoListener(playerListener);
        playerView.setLooping(false);
        playerView.setUrl(model.getCustomVideo().getVideoUrl(), "");
    }

    /**
     * Restarts the comm layout animation and reloads the music avatar from the current model, if
     * there is one.
     */
    void refreshCommLayout() {
        adCommLayout.startAnim();
        if (adModel != null) {
            bindMusicAvatar(adModel);
        }
    }

    private void bindAvatar(AdModel adModel) {
        // Loads the model icon at 30 dp into the avatar and then into the music image as well.
        final AdModel model = (AdModel) ZeusTransformUtils.wrapperContextForParams(adModel, AdModel.class, "com.byted.dpsdklivesp");
        avatarView = adCommLayout.getAvatarView();
        if (avatarView != null) {
            ImageLoader.with(InnerManager.getContext()).load(model.getIconUrl())
                    .placeholder(ZeusTransformUtils.mapRes(R.drawable.ttdp_head, "drawable", "ttdp_head"))
                    .centerCrop()
                    .resize(ScreenUtils.dp2px(30.0F), ScreenUtils.dp2px(30.0F))
                    .into(avatarView);
        }
        bindMusicAvatar(model);
    }

    void bindMusicAvatar(AdModel adModel) {
        // Uses the same icon as the avatar but a different placeholder; it is also called after
        // pause and resume so the image is present in both states.
        final AdModel model = (AdModel) ZeusTransformUtils.wrapperContextForParams(adModel, AdModel.class, "com.byted.dpsdklivesp");
        if (adCommLayout.getMusicImgView() != null) {
            ImageLoader.with(InnerManager.getContext()).load(model.getIconUrl())
                    .placeholder(ZeusTransformUtils.mapRes(R.drawable.ttdp_music_avatar_default, "drawable", "ttdp_music_avatar_default"))
                    .centerCrop()
                    .resize(ScreenUtils.dp2px(30.0F), ScreenUtils.dp2px(30.0F))
                    .into(adCommLayout.getMusicImgView());
        }
    }

    /**
     * 开始播放
     */
    public void startPlay() {
        // active must be set before start(), or onRenderStart would pause the player again; the
        // overlay and play icon are hidden for the new playback.
        active = true;
        playbackFinished = false;
        playIcon.clearAnimation();
        playIcon.setVisibility(View.GONE);
        overLayout.setVisibility(View.GONE);
        refreshCommLayout();
        if (adModel != null) {
            showLayoutForAd(adModel);
        }
        playerView.setLooping(false);
        playerView.start();
    }

    public void pausePlayback() {
        // pausedByUser stops a later -41 info from sending a continue, and clearing seekPending
        // makes a later error count as a start error.
        active = false;
        pausedByUser = true;
        seekPending = false;
        playerView.pause();
        visibilityMonitor.reset();
        playIcon.clearAnimation();
        // The animated card views are cleared only when the card layouts have been bound, which
        // happens on the non-166 path.
        if (buttonLayout != null && bigCardLayout != null) {
            smallCardButton.clearAnimation();
            buttonLayout.clearAnimation();
            bigCardLayout.clearAnimation();
        }
        overLayout.setVisibility(View.GONE);
        // 仅对于混合且使用tt sdk播放的进行处理
        if (canUseTtPlayer(adModel)) {
            resetAnimationFlags();
            hideCards();
            if (adModel != null && adModel.getCustomVideo() != null) {
                if (!buffering) {
                    if (!playbackFinished) {
                        adModel.getCustomVideo().reportVideoPause(furthestPosition);
                        reportPlayPause(lastPosition, adModel.getVideoDuration());
                    }
                }
            }
        }
        // Leaving buffering set makes the next ad-side continue callback report a continue rather
        // than a new start.
        if (!playbackFinished) {
            buffering = true;
        }
    }

    public void stopPlayback() {
        // Pauses the end-overlay timer and marks the page for restart; the player is paused only
        // if it is playing.
        visibilityMonitor.pause();
        active = false;
        pendingResume = true;
        if (playerView != null && playerView.isPlaying()) {
            playerView.pause();
            playIcon.clearAnimation();
        }
    }

    public void resumePlayback() {
        // Restarts only after an earlier stopPlayback, with no end-overlay delay pending, on the
        // own-player path and before playback has finished.
        if (pendingResume && playerView != null) {
            pendingResume = false;
            if (!visibilityMonitor.isPending()) {
                if (canUseTtPlayer(adModel)) {
                    if (!playbackFinished) {
                        startPlay();
                    }
                }
            }
        }
        // The timer is resumed on the own-player path whether or not playback was restarted.
        if (canUseTtPlayer(adModel)) {
            visibilityMonitor.resume();
        }
    }

    private void bindSmallCard(final AdModel adModel) {
        // Looks up the small card's button, button layout, source layout and icon, then fills its
        // texts and a 30 dp icon; later stages depend on these lookups.
        final AdModel model = (AdModel) ZeusTransformUtils.wrapperContextForParams(adModel, AdModel.class, "com.byted.dpsdklivesp");
        smallCardButton = (Button) ZeusTransformUtils.preCheckCast(smallCardLayout.findViewById(ZeusTransformUtils.mapRes(R.id.ttdp_draw_item_video_ad_btn, "id", "ttdp_draw_item_video_ad_btn")), Button.class, "com.byted.dpsdklivesp");
        buttonLayout = (RelativeLayout) ZeusTransformUtils.preCheckCast(smallCardLayout.findViewById(ZeusTransformUtils.mapRes(R.id.ttdp_draw_item_video_ad_btn_layout, "id", "ttdp_draw_item_video_ad_btn_layout")), RelativeLayout.class, "com.byted.dpsdklivesp");
        sourceLayout = (LinearLayout) ZeusTransformUtils.preCheckCast(smallCardLayout.findViewById(ZeusTransformUtils.mapRes(R.id.ttdp_draw_item_video_ad_source_layout, "id", "ttdp_draw_item_video_ad_source_layout")), LinearLayout.class, "com.byted.dpsdklivesp");
        ImageView iconView = (ImageView) ZeusTransformUtils.preCheckCast(smallCardLayout.findViewById(ZeusTransformUtils.mapRes(R.id.ttdp_draw_item_video_ad_icon, "id", "ttdp_draw_item_video_ad_icon")), ImageView.class, "com.byted.dpsdklivesp");
        smallCardButton.setText(model.getButtonText());
        ((TextView) ZeusTransformUtils.preCheckCast(smallCardLayout.findViewById(ZeusTransformUtils.mapRes(R.id.ttdp_draw_item_video_ad_title, "id", "ttdp_draw_item_video_ad_title")), TextView.class, "com.byted.dpsdklivesp")).setText(model.getTitle());
        ((TextView) ZeusTransformUtils.preCheckCast(smallCardLayout.findViewById(ZeusTransformUtils.mapRes(R.id.ttdp_draw_item_video_ad_desc, "id", "ttdp_draw_item_video_ad_desc")), TextView.class, "com.byted.dpsdklivesp")).setText(model.getDescription());
        ImageLoader.with(ZeusTransformUtils.getContext(iconView, "com.byted.dpsdklivesp")).load(model.getIconUrl()).centerCrop()
                .resize(ScreenUtils.dp2px(30.0F), ScreenUtils.dp2px(30.0F)).into(iconView);
    }

    private void bindSourceInfo(final AdModel adModel) {
        // The source line is the title with "@" in front, so a title "Shop" shows "@Shop"; this
        // method also makes the small card visible.
        final AdModel model = (AdModel) ZeusTransformUtils.wrapperContextForParams(adModel, AdModel.class, "com.byted.dpsdklivesp");
        ((TextView) ZeusTransformUtils.preCheckCast(smallCardLayout.findViewById(ZeusTransformUtils.mapRes(R.id.ttdp_draw_item_video_ad_source, "id", "ttdp_draw_item_video_ad_source")), TextView.class, "com.byted.dpsdklivesp")).setText("@" + model.getTitle());
        TextView desc = (TextView) ZeusTransformUtils.preCheckCast(smallCardLayout.findViewById(ZeusTransformUtils.mapRes(R.id.ttdp_draw_item_video_ad_desc_tv, "id", "ttdp_draw_item_video_ad_desc_tv")), TextView.class, "com.byted.dpsdklivesp");
        ImageView logo = (ImageView) ZeusTransformUtils.preCheckCast(smallCardLayout.findViewById(ZeusTransformUtils.mapRes(R.id.ttdp_draw_item_video_ad_logo, "id", "ttdp_draw_item_video_ad_logo")), ImageView.class, "com.byted.dpsdklivesp");
        desc.setText(model.getDescription());
        logo.setImageBitmap(model.getLogo());
        smallCardLayout.setVisibility(View.VISIBLE);
    }

    private void bindBigCard(final AdModel adModel) {
        // Fills the big card, whose close control has a touch area enlarged by 10 dp.
        final AdModel model = (AdModel) ZeusTransformUtils.wrapperContextForParams(adModel, AdModel.class, "com.byted.dpsdklivesp");
        bigCardButton = (Button) ZeusTransformUtils.preCheckCast(bigCardLayout.findViewById(ZeusTransformUtils.mapRes(R.id.ttdp_draw_item_video_ad_btn, "id", "ttdp_draw_item_video_ad_btn")), Button.class, "com.byted.dpsdklivesp");
        ((TextView) ZeusTransformUtils.preCheckCast(bigCardLayout.findViewById(ZeusTransformUtils.mapRes(R.id.ttdp_draw_item_video_ad_title, "id", "ttdp_draw_item_video_ad_title")), TextView.class, "com.byted.dpsdklivesp")).setText(model.getTitle());
        ((TextView) ZeusTransformUtils.preCheckCast(bigCardLayout.findViewById(ZeusTransformUtils.mapRes(R.id.ttdp_draw_item_video_ad_desc, "id", "ttdp_draw_item_video_ad_desc")), TextView.class, "com.byted.dpsdklivesp")).setText(model.getDescription());
        ImageView iconView = (ImageView) ZeusTransformUtils.preCheckCast(bigCardLayout.findViewById(ZeusTransformUtils.mapRes(R.id.ttdp_draw_item_video_ad_icon, "id", "ttdp_draw_item_video_ad_icon")), ImageView.class, "com.byted.dpsdklivesp");
        ImageView closeView = (ImageView) ZeusTransformUtils.preCheckCast(bigCardLayout.findViewById(ZeusTransformUtils.mapRes(R.id.ttdp_draw_item_video_ad_close, "id", "ttdp_draw_item_video_ad_close")), ImageView.class, "com.byted.dpsdklivesp");
        ImageLoader.with(ZeusTransformUtils.getContext(iconView, "com.byted.dpsdklivesp")).load(model.getIconUrl()).centerCrop()
                .resize(ScreenUtils.dp2px(30.0F), ScreenUtils.dp2px(30.0F)).into(iconView);
        ScreenUtils.expandTouchArea(closeView, ScreenUtils.dp2px(10.0F));
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // closeClicked keeps updateCountdown from showing the big card again; the small
                // card's button and source come back in its place.
                closeClicked = true;
                buttonLayout.setVisibility(View.VISIBLE);
                sourceLayout.setVisibility(View.VISIBLE);
                bigCardLayout.setVisibility(View.GONE);
                adCommLayout.setMarqueeVisible(true);
            }
        });
        bigCardButton.setText(model.getButtonText());
    }

    /**
     * 绑定结束蒙层事件
     */
    private void bindOverLayer(AdModel adModel, int position) {
        // Fills the end overlay; tapping it replays the ad by reporting the replay, clearing the
        // close flag, hiding the overlay and cards, resetting the stages and rebinding the player
        // with reload.
        final AdModel model = (AdModel) ZeusTransformUtils.wrapperContextForParams(adModel, AdModel.class, "com.byted.dpsdklivesp");
        ((TextView) ZeusTransformUtils.preCheckCast(overLayout.findViewById(ZeusTransformUtils.mapRes(R.id.ttdp_draw_item_video_ad_title, "id", "ttdp_draw_item_video_ad_title")), TextView.class, "com.byted.dpsdklivesp")).setText(model.getTitle());
        ((TextView) ZeusTransformUtils.preCheckCast(overLayout.findViewById(ZeusTransformUtils.mapRes(R.id.ttdp_draw_item_video_ad_desc, "id", "ttdp_draw_item_video_ad_desc")), TextView.class, "com.byted.dpsdklivesp")).setText(model.getDescription());
        overButton = (Button) ZeusTransformUtils.preCheckCast(overLayout.findViewById(ZeusTransformUtils.mapRes(R.id.ttdp_draw_item_video_ad_btn, "id", "ttdp_draw_item_video_ad_btn")), Button.class, "com.byted.dpsdklivesp");
        overIcon = (ImageView) ZeusTransformUtils.preCheckCast(overLayout.findViewById(ZeusTransformUtils.mapRes(R.id.ttdp_draw_item_video_ad_icon, "id", "ttdp_draw_item_video_ad_icon")), ImageView.class, "com.byted.dpsdklivesp");
        overTitle = (TextView) ZeusTransformUtils.preCheckCast(overLayout.findViewById(ZeusTransformUtils.mapRes(R.id.ttdp_draw_item_video_ad_title, "id", "ttdp_draw_item_video_ad_title")), TextView.class, "com.byted.dpsdklivesp");
        overDesc = (TextView) ZeusTransformUtils.preCheckCast(overLayout.findViewById(ZeusTransformUtils.mapRes(R.id.ttdp_draw_item_video_ad_desc, "id", "ttdp_draw_item_video_ad_desc")), TextView.class, "com.byted.dpsdklivesp");
        ImageLoader.with(ZeusTransformUtils.getContext(overIcon, "com.byted.dpsdklivesp")).load(model.getIconUrl()).centerCrop()
                .resize(ScreenUtils.dp2px(30.0F), ScreenUtils.dp2px(30.0F)).into(overIcon);
        overLayout.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AdEventReporter.getInstance().reportOverLayerReplay(adSlot, drawItem);
                        closeClicked = false;
                        overLayout.setVisibility(View.GONE);
                        hideCards();
                        resetAnimationFlags();
                        showLayoutForAd(model);
                        bindPlayer(true, model, position);
                    }
                });
        overButton.setText(model.getButtonText());
    }

    /**
     * The overlay is shown only when it is enabled and its delay is positive; end type 0 marks
     * playback finished with no timer, 1 starts the timer but leaves it unfinished, 2 does both,
     * and any other value changes neither.
     */
    private void updateOverLayer() {
        if (overLayout == null) {
            return;
        }
        boolean enableOver = AdRuleSettings.getInstance().isOverLayerEnabled();
        int endType = AdRuleSettings.getInstance().getOverLayerEndType();
        // When the overlay is disabled, the delay passed to the timer is 0.
        int delayed = enableOver ? AdRuleSettings.getInstance().getOverLayerDelay() : 0;
        boolean showOver = enableOver && delayed > 0;
        overLayout.setVisibility(showOver ? View.VISIBLE : View.GONE);
        if (showOver) {
            AdEventReporter.getInstance().reportOverLayerShow(adSlot, drawItem);
        }
        if (endType == 0) {
            playbackFinished = true;
        } else if (endType == 1) {
            playbackFinished = false;
            visibilityMonitor.start(clickCallback, endType, delayed);
        } else if (endType == 2) {
            playbackFinished = true;
            visibilityMonitor.start(clickCallback, endType, delayed);
        }
    }

    private void bindClickViews(AdModel adModel, List<View> clickViewList, List<View> creativeViewList) {
        // Shows the comm layout first, and the avatar is appended to the caller's creative list
        // before registration.
        final AdModel model = (AdModel) ZeusTransformUtils.wrapperContextForParams(adModel, AdModel.class, "com.byted.dpsdklivesp");
        final List clickViews = (List) ZeusTransformUtils.wrapperContextForParams(clickViewList, List.class, "com.byted.dpsdklivesp");
        final List creativeViews = (List) ZeusTransformUtils.wrapperContextForParams(creativeViewList, List.class, "com.byted.dpsdklivesp");
        if (model == null) {
            return;
        }
        showLayoutForAd(model);
        if (avatarView != null && AdRuleSettings.getInstance().isAvatarClickable()) {
            creativeViews.add(avatarView);
        }
        model.registerViewForInteraction(
                playerContainer,
                clickViews,
                creativeViews,
                new AdModel.AdClickListener() {
                    @Override
                    public void onAdClicked(View view, AdModel adModel) {
                        final AdModel clickedModel = (AdModel) ZeusTransformUtils.wrapperContextForParams(adModel, AdModel.class, "com.byted.dpsdklivesp");
                        // Both click paths report a click, plus an overlay click while the overlay
                        // is on screen, and forward the ad params to the listener.
                        AdEventReporter.getInstance().reportClick(adSlot);
                        if (overLayout != null && overLayout.isShown()) {
                            AdEventReporter.getInstance().reportOverLayerClick(adSlot, drawItem);
                        }
                        IDPAdListener adListener = getAdListener();
                        if (adListener != null) {
                            adListener.onDPAdClicked(buildAdParams());
                        }
                    }

                    @Override
                    public void onAdCreativeClick(View view, AdModel adModel) {
                        final AdModel clickedModel = (AdModel) ZeusTransformUtils.wrapperContextForParams(adModel, AdModel.class, "com.byted.dpsdklivesp");
                        AdEventReporter.getInstance().reportClick(adSlot);
                        if (overLayout != null && overLayout.isShown()) {
                            AdEventReporter.getInstance().reportOverLayerClick(adSlot, drawItem);
                        }
                        IDPAdListener adListener = getAdListener();
                        if (adListener != null) {
                            adListener.onDPAdClicked(buildAdParams());
                        }
                    }

                    @Override
                    public void onAdShow(AdModel adModel) {
                        final AdModel shownModel = (AdModel) ZeusTransformUtils.wrapperContextForParams(adModel, AdModel.class, "com.byted.dpsdklivesp");
                        AdEventReporter.getInstance().reportShow(adSlot);
                        IDPAdListener adListener = getAdListener();
                        if (adListener != null) {
                            adListener.onDPAdShow(buildAdParams());
                        }
                    }
                });
    }

    // 广告监听，暂停，继续，进度 等
    private void setAdEventListener(AdModel adModel, int position) {
        // Maps the ad view's playback callbacks onto the same flags and reports used by the
        // embedded-player path.
        final AdModel model = (AdModel) ZeusTransformUtils.wrapperContextForParams(adModel, AdModel.class, "com.byted.dpsdklivesp");
        if (model == null) {
            return;
        }
        model.setVideoListener(new AdModel.AdVideoListener() {
            @Override
            public void onVideoPaused(AdModel adModel, long playPosition, long totalDuration) {
                final AdModel callbackModel = (AdModel) ZeusTransformUtils.wrapperContextForParams(adModel, AdModel.class, "com.byted.dpsdklivesp");
                // buffering is set and then cleared again when playback has finished, so a pause
                // after completion is neither reported nor treated as a later continue.
                buffering = true;
                if (adCommLayout != null) {
                    adCommLayout.stopAnim();
                    bindMusicAvatar(callbackModel);
                }
                if (!playbackFinished) {
                    reportPlayPause(playPosition, totalDuration);
                } else {
                    buffering = false;
                }
                if (drawListener != null && drawListener.getVideoCallback() != null) {
                    drawListener.getVideoCallback().onPause();
                }
            }

            @Override
            public void onVideoStartPlay(AdModel adModel) {
                final AdModel callbackModel = (AdModel) ZeusTransformUtils.wrapperContextForParams(adModel, AdModel.class, "com.byted.dpsdklivesp");
                hasPrepared = true;
                // Passing (0, 0) does nothing on the card path because the total is below the
                // 12000 threshold; on the 166 path it sends zero progress to the strategy.
                updateCountdown(0, 0);
                refreshCommLayout();
                if (drawListener != null && drawListener.getCurrentPosition() == position) {
                    reportPlayStart(callbackModel.getVideoDuration());
                }
                if (drawListener != null) {
                    drawListener.onItemShown(drawItem);
                }
                if (drawListener != null && drawListener.getVideoCallback() != null) {
                    drawListener.getVideoCallback().onStart();
                }
            }

            @Override
            public void onVideoContinuePlay(AdModel adModel) {
                final AdModel callbackModel = (AdModel) ZeusTransformUtils.wrapperContextForParams(adModel, AdModel.class, "com.byted.dpsdklivesp");
                refreshCommLayout();
                if (DrawAdNativeHolder2.this.adModel != null) {
                    showLayoutForAd(DrawAdNativeHolder2.this.adModel);
                }
                if (drawListener != null && drawListener.getCurrentPosition() == position) {
                    // A resume after a pause, which leaves buffering set, is reported as a
                    // continue; a resume without one is reported as a fresh start.
                    if (buffering) {
                        reportPlayContinue();
                        buffering = false;
                    } else {
                        reportPlayStart(callbackModel.getVideoDuration());
                    }
                }
                if (drawListener != null && drawListener.getVideoCallback() != null) {
                    drawListener.getVideoCallback().onContinue();
                }
            }

            @Override
            public void onVideoComplete(AdModel adModel, long duration) {
                final AdModel callbackModel = (AdModel) ZeusTransformUtils.wrapperContextForParams(adModel, AdModel.class, "com.byted.dpsdklivesp");
                playbackFinished = true;
                // For example, the first completion leaves loopCount at 1 and nothing hidden, and
                // the second makes it 2, which hides the cards and comm layout and resets the
                // count; a retry also adds one.
                loopCount++;
                if (loopCount >= 2) {
                    loopCount = 0;
                    hideCards();
                    adCommLayout.setVisibility(View.GONE);
                }
                if (drawListener != null && drawListener.getCurrentPosition() == position) {
                    reportPlayComplete(duration);
                }
                if (drawListener != null && drawListener.getVideoCallback() != null) {
                    drawListener.getVideoCallback().onComplete();
                }
            }

            @Override
            public void onVideoError(int code, int msg) {
                if (drawListener != null && drawListener.getVideoCallback() != null) {
                    drawListener.getVideoCallback().onError();
                }
            }

            @Override
            public void onProgressUpdate(long remainingTime, long totalTime) {
                // On this path the remaining time, not the elapsed position, is the first
                // argument.
                DrawAdNativeHolder2.this.updateCountdown(remainingTime, totalTime);
            }

            @Override
            public void onVideoLoad(AdModel adModel) {
                final AdModel callbackModel = (AdModel) ZeusTransformUtils.wrapperContextForParams(adModel, AdModel.class, "com.byted.dpsdklivesp");
            }
        });

        model.setPlaybackListener(new AdModel.AdPlaybackListener() {
            @Override
            public void onClickRetry() {
                // A retry counts toward loopCount, clears the cards and stages, and re-reports
                // start only on the ad-side path.
                loopCount++;
                hideCards();
                resetAnimationFlags();
                if (DrawAdNativeHolder2.this.adModel != null) {
                    showLayoutForAd(DrawAdNativeHolder2.this.adModel);
                }
                // 不使用TT播放器时，重置状态并重新上报开始播放
                if (!canUseTtPlayer(DrawAdNativeHolder2.this.adModel)) {
                    buffering = false;
                    playbackFinished = false;
                    reportPlayStart(model.getVideoDuration());
                }
            }

            @Override
            public void onClick() {
                // ignored
            }
        });
    }

    /**
     * On the card path, videos shorter than 12000 are skipped, and the first argument picks a
     * stage: [5000,7000) fades in the button layout, [7000,12000) fades in the button with the
     * blue background, and 12000 or more shows the big card unless it was closed; below 5000
     * nothing happens. For example, total 20000 and left 8000 runs the second stage once.
     */
    private void updateCountdown(long left, long total) {
        // 第三方模板按第三方模板移动
        if (templateType == 166) {
            drawAdController.updateProgress(left, total);
            return;
        }

        if (total < 12000) {
            // 视频时间不够不陪跑
            return;
        }
        if (left >= 5000 && left < 7000) {
            if (firstStageAnimated) {
                return;
            }
            firstStageAnimated = true;
            smallCardButton.setBackgroundResource(
                    ZeusTransformUtils.mapRes(R.drawable.ttdp_draw_item_video_ad_btn_bg, "drawable", "ttdp_draw_item_video_ad_btn_bg"));
            buttonLayout.startAnimation(getFadeInAnimation());
            buttonLayout.setVisibility(View.VISIBLE);
        } else if (left >= 7000 && left < 12000) {
            if (secondStageAnimated) {
                return;
            }
            secondStageAnimated = true;
            smallCardButton.startAnimation(getFadeInAnimation());
            smallCardButton.setBackgroundResource(
                    ZeusTransformUtils.mapRes(R.drawable.ttdp_draw_item_video_ad_btn_bg_blue, "drawable", "ttdp_draw_item_video_ad_btn_bg_blue"));
        } else if (left >= 12000) {
            if (closeClicked) {
                // 点过关闭不再滚动
                return;
            }
            if (thirdStageAnimated) {
                return;
            }
            thirdStageAnimated = true;
            bigCardLayout.startAnimation(getFadeInAnimation());
            bigCardLayout.setVisibility(View.VISIBLE);
            buttonLayout.setVisibility(View.GONE);
            sourceLayout.setVisibility(View.GONE);
            adCommLayout.setMarqueeVisible(false);
        }
    }

    private Animation getFadeInAnimation() {
        // A single 500 ms fade from 0 to 1 is created lazily and shared by every stage view.
        if (alphaAnimation == null) {
            alphaAnimation = new AlphaAnimation(0f, 1f);
            alphaAnimation.setDuration(500);
            alphaAnimation.setInterpolator(new AccelerateInterpolator());
        }
        return alphaAnimation;
    }

    Animation getScaleAnimation() {
        if (scaleAnimation == null) {
            // Scales from 1.5 down to 1 around the view's center over 150 ms; fillAfter keeps the
            // final size after it ends.
            scaleAnimation = new ScaleAnimation(
                    1.5f,
                    1f,
                    1.5f,
                    1f,
                    Animation.RELATIVE_TO_SELF,
                    0.5f,
                    Animation.RELATIVE_TO_SELF,
                    0.5f);
            scaleAnimation.setFillAfter(true);
            scaleAnimation.setDuration(150);
            scaleAnimation.setInterpolator(new AccelerateInterpolator());
        }
        return scaleAnimation;
    }

    // 恢复空视图
    public void restoreEmptyView() {
        // Removes and then re-adds the view, so it ends up as the last child and is never added
        // twice; any error is ignored.
        try {
            if (emptyParent != null && emptyView != null) {
                emptyParent.removeView(emptyView);
                emptyParent.addView(emptyView);
            }
        } catch (Throwable e) {
            // ignored
        }
    }

    // 拿到空视图，然后删除
    public void detachEmptyView() {
        // Works only after a model is loaded; it finds the view inside adView and detaches it,
        // keeping the parent so restoreEmptyView can put it back.
        if (adModel == null) {
            return;
        }
        try {
            emptyView = findEmptyView(adView);
            if (emptyView == null) {
                return;
            }
            ViewParent parent = emptyView.getParent();
            if (ZeusTransformUtils.instanceOf(parent, ViewGroup.class)) {
                emptyParent = (ViewGroup) ZeusTransformUtils.preCheckCast(parent, ViewGroup.class, "com.byted.dpsdklivesp");
            }
            if (emptyParent != null && emptyView != null) {
                emptyParent.removeView(emptyView);
            }
        } catch (Throwable e) {
            // ignored
        }
    }

    /**
     * 查找到空视图
     *
     * @return 空视图
     */
    private View findEmptyView(View view) {
        // Searches depth-first in child order for a class whose simple name is "EmptyView"; it
        // returns null for a non-ViewGroup or when nothing matches.
        if (ZeusTransformUtils.instanceOf(view, ViewGroup.class)) {
            ViewGroup group = (ViewGroup) ZeusTransformUtils.preCheckCast(view, ViewGroup.class, "com.byted.dpsdklivesp");
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if ("EmptyView".equals(child.getClass().getSimpleName())) {
                    return child;
                } else {
                    View found = findEmptyView(child);
                    if (found != null) {
                        return found;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Each card part is checked for null, since they are bound only on the non-166 path.
     */
    void hideCards() {
        if (bigCardLayout != null) {
            bigCardLayout.setVisibility(View.GONE);
        }
        if (buttonLayout != null) {
            buttonLayout.setVisibility(View.GONE);
        }
        if (sourceLayout != null) {
            sourceLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Always shows the comm layout; then, on the card path only, videos shorter than 12000 show
     * the button and source at once with the blue background, because updateCountdown skips them,
     * while longer videos show only the source and leave the button to the stages.
     */
    void showLayoutForAd(AdModel adModel) {
        final AdModel model = (AdModel) ZeusTransformUtils.wrapperContextForParams(adModel, AdModel.class, "com.byted.dpsdklivesp");
        adCommLayout.setVisibility(View.VISIBLE);
        adCommLayout.setMarqueeVisible(true);
        if (sourceLayout == null) {
            return;
        }
        if (templateType == 166) {
            return;
        }

        if (model.getVideoDuration() < 12000) {
            buttonLayout.setVisibility(View.VISIBLE);
            sourceLayout.setVisibility(View.VISIBLE);
            smallCardButton.setBackgroundResource(
                    ZeusTransformUtils.mapRes(R.drawable.ttdp_draw_item_video_ad_btn_bg_blue, "drawable", "ttdp_draw_item_video_ad_btn_bg_blue"));
        } else {
            sourceLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Lets the three stage animations run again on the next playback.
     */
    void resetAnimationFlags() {
        thirdStageAnimated = false;
        secondStageAnimated = false;
        firstStageAnimated = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        visibleToUser = true;
        reportedShown = false;
        // The own-player path starts at once; the ad-side path re-prepares the ad view only when
        // playback has finished, and always restores the detached empty view.
        if (canUseTtPlayer(adModel)) {
            startPlay();
        } else {
            // 播放已结束时，恢复布局并重新准备广告方播放
            if (playbackFinished) {
                refreshCommLayout();
                if (adModel != null) {
                    showLayoutForAd(adModel);
                }
                prepareAdPlayer(adModel, itemPosition);
                playbackFinished = false;
            }
            restoreEmptyView();
        }
    }

    @Override
    public void onShow() {
        super.onShow();
        // The visibleToUser values set here gate autoplay in bindPlayer.
        visibleToUser = true;
        // This restarts playback only if stopPlayback ran earlier.
        resumePlayback();
    }

    @Override
    public void onStopped() {
        super.onStopped();
        // Stops playback and the overlay timer and marks the page for resume on the next show.
        visibleToUser = false;
        stopPlayback();
    }

    @Override
    public void onPause() {
        super.onPause();
        visibleToUser = false;
        // The ad-side path detaches the empty view instead of pausing the player, and onResume
        // restores it.
        if (!canUseTtPlayer(adModel)) {
            detachEmptyView();
        } else {
            pausePlayback();
        }
    }

    @Override
    public void onVisibilityChanged(boolean reportShown) {
        super.onVisibilityChanged(reportShown);
        if (reportedShown) {
            return;
        }
        if (overLayout != null && overLayout.isShown()) {
            reportedShown = true;
            if (reportShown) {
                AdEventReporter.getInstance().reportOverLayerSlide(adSlot, drawItem);
            } else {
                AdEventReporter.getInstance().reportOverLayerDismiss(adSlot, drawItem, skipOnNextPause);
                skipOnNextPause = false;
            }
        }
    }

    @Override
    public void release() {
        // destroyed is set first so that a pending load result is ignored.
        destroyed = true;
        buffering = false;
        loopCount = 0;

        if (playerContainer != null) {
            playerContainer.removeAllViews();
        }
        visibilityMonitor.release();
        EventBus.getInstance().unregister(eventListener);
        if (coverView != null) {
            coverView.setVisibility(View.GONE);
        }
        if (overLayout != null) {
            overLayout.setVisibility(View.GONE);
        }
        hideCards();
        // A break is reported only after the video was ready, on the own-player path and before
        // completion; it must happen before adModel is destroyed and nulled, since canUseTtPlayer
        // reads it.
        if (videoReady) {
            // 仅对于混合且使用tt sdk播放的进行处理
            if (!playbackFinished && canUseTtPlayer(adModel)) {
                if (adModel != null && adModel.getCustomVideo() != null) {
                    adModel.getCustomVideo().reportVideoBreak(furthestPosition);
                }
            }
        }
        if (playerView != null) {
            // The listener is detached before release so no further player callbacks reach this
            // page.
            playerView.setVideoListener(null);
            playerView.release();
        }
        if (adModel != null) {
            adModel.destroy();
            adModel = null;
        }
        if (adCommLayout != null) {
            adCommLayout.stopAnim();
        }
    }
}
