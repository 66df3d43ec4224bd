/*
 * Binds one native video ad into a draw-feed page and drives its playback, cards, end overlay and
 * event reports. supportsSdkPlayer picks one of two paths: a custom video URL played in
 * DPPlayerView and watched by playerListener, or the ad's own view placed in playerFrame and
 * watched through AdModel callbacks. bindViews must run first to find the views; bindAndPlay then
 * obtains the ad, fills the small card, big card and overlay, and registers click areas. The page
 * lifecycle methods start, suspend, resume and stop playback, and onRecycle tears it all down.
 * Playback progress reveals the cards step by step, and starts, pauses, continues and completions
 * are reported to AdEventReporter and to the IDPAdListener registered for the slot's code id.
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
import com.bytedance.sdk.dp.proguard.monitor2.AdEventReporter;
import com.bytedance.sdk.dp.proguard.monitor2.AdManager;
import com.bytedance.sdk.dp.proguard.monitor2.AdModel;
import com.bytedance.sdk.dp.proguard.monitor2.AdSlot;
import com.bytedance.sdk.dp.proguard.settings.AdRuleSettings;
import com.bytedance.sdk.dp.proguard.image.ImageLoader;
import com.bytedance.sdk.dp.proguard.event.VisibilityEvent;
import com.bytedance.sdk.dp.proguard.bus.Event;
import com.bytedance.sdk.dp.proguard.bus.EventBus;
import com.bytedance.sdk.dp.proguard.bus.EventListener;
import com.bytedance.sdk.dp.proguard.resources.ResourceIds;
import com.bytedance.sdk.dp.proguard.util.AdParamsUtil;
import com.bytedance.sdk.dp.utils.InnerManager;
import com.bytedance.sdk.dp.utils.LG;
import com.bytedance.sdk.dp.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One instance serves one list item at a time. Most fields are flags that the player listener, the
 * AdModel callbacks and the lifecycle methods read and write between them, so changing one path
 * usually affects the others.
 */
public class DrawAdNativeHolder extends BaseActivityPage<DrawShareMarker> {
    /**
     * List position given at construction; used only to work out the bottom offset in
     * adjustLayoutMargins.
     */
    private int position;
    private AdSlot adParams;
    private DrawShareMarker drawItem;
    private DPCircleImage avatarView;
    /**
     * Position of the bound item. It is compared with clickListener.getCurrentPosition() to decide
     * whether to autoplay or report, and with VisibilityEvent positions to hide or show
     * playerFrame.
     */
    private int itemPosition;
    DPDrawAdCommLayout commLayout;
    FrameLayout overlayLayout;
    /**
     * Set by pausePlayback and cleared in onStarted. While set, the continue branch of onInfo is
     * skipped, so a stopped player does not report a continue.
     */
    private boolean stopped;
    private Button smallCardButton;
    private Button bigCardButton;
    private Button overlayButton;
    private LinearLayout adSourceLayout;
    /**
     * True between onStart/onResume and onPause/onStop; bindAdView only autoplays while it is set.
     */
    private boolean visible = false;
    private RelativeLayout btnLayout;
    /**
     * btnAnimated, btnBlueAnimated and bigCardAnimated make each progress step in
     * updateCardsByProgress run once per playthrough. resetFlags clears all three together.
     */
    private boolean btnBlueAnimated;
    private boolean btnAnimated;
    private ViewGroup smallCard;
    private ViewGroup bigCard;
    private boolean bigCardAnimated;
    private boolean resumed;
    /**
     * Highest progress seen by onProgress. Custom-video pause, continue, break and error reports
     * use it, while lastProgress carries the latest position for pause events.
     */
    private long maxProgress;
    private ImageView overlayIcon;
    private TextView overlayTitle;
    private TextView overlayDesc;
    /**
     * Counts completions and restarts on the ad-view path. onVideoAdComplete hides the cards and
     * comm layout once it reaches 2, then resets it.
     */
    int clickCount;
    ImageView playIcon;
    DPPlayerView playerView;
    /**
     * Set by suspendPlayback and consumed by resumePlayback, so a resume only restarts playback
     * after a matching suspend.
     */
    private volatile boolean pendingResume;
    AdModel adModel;
    private long lastProgress;
    /**
     * True once a pause has been reported. It decides whether the next resume reports a continue
     * or a fresh start, and pausePlayback checks it to avoid a second pause report.
     */
    boolean paused;
    private boolean adReady;
    private View emptyView;
    /**
     * Set when the user closes the big card. While it is set, updateCardsByProgress does not bring
     * the big card back; bindAndPlay and an overlay click clear it.
     */
    boolean cardClosed;
    /**
     * Set true just before playerView.start(). If onStarted arrives while it is false, the player
     * is stopped straight away, so a start that lands after a pause cannot keep playing.
     */
    private boolean playing;
    /**
     * Set from the player's onPrepared/onStarted; playerFrame clicks are ignored until then.
     */
    volatile boolean prepared;
    /**
     * Drives the delayed end-card action started in updateAdState; it is paused, resumed, reset
     * and released by the lifecycle methods.
     */
    private final DelayedTimer pageTimer = new DelayedTimer();
    /**
     * parentGroup and emptyView remember where removeEmptyView detached the view, so
     * restoreEmptyView can put it back.
     */
    private ViewGroup parentGroup;
    /**
     * Marks the end of the video, set either by completion callbacks or by the end-card mode.
     * Pause reports are suppressed while it is set, and onResume on the ad-view path uses it to
     * re-render.
     */
    boolean videoEnded;
    private ImageView coverImage;
    private Animation fadeInAnimation;
    private Animation scaleInAnimation;
    private FrameLayout playerFrame;

    /**
     * Returns the holder to a blank state before reuse: it clears counters, detaches the ad view,
     * stops the timer and bus listener, and hides the cover, overlay and cards.
     */
    @Override
    public void onRecycle() {
        super.onRecycle();
        paused = false;
        clickCount = 0;
        if (playerFrame != null) {
            playerFrame.removeAllViews();
        }
        pageTimer.release();
        EventBus.getInstance().unregister(playerEventListener);
        if (coverImage != null) {
            coverImage.setVisibility(View.GONE);
        }
        if (overlayLayout != null) {
            overlayLayout.setVisibility(View.GONE);
        }
        hideCards();
        // The break report needs adModel, so it runs before adModel is destroyed and nulled below.
        // It fires only when a prepared SDK-player video was left unfinished.
        if (prepared && !videoEnded && supportsSdkPlayer(adModel)) {
            if (adModel != null && adModel.getCustomVideo() != null) {
                adModel.getCustomVideo().reportVideoBreak(maxProgress);
            }
        }
        // The listener is detached before release so no player callback reaches this holder while
        // it is being recycled.
        if (playerView != null) {
            playerView.setVideoListener(null);
            playerView.release();
        }
        if (adModel != null) {
            adModel.destroy();
            adModel = null;
        }
        if (commLayout != null) {
            commLayout.stopMusicAnim();
        }
    }

    /**
     * Only stores its arguments; views and the ad are bound later by bindViews and bindAndPlay.
     */
    DrawAdNativeHolder(
            int position, AdSlot adParams, DrawCallbacks.DrawHostListener clickListener,
            DPWidgetDrawParams drawParams) {
        this.position = position;
        this.adParams = adParams;
        this.clickListener = clickListener;
        this.drawParams = drawParams;
    }

    private DrawCallbacks.DrawHostListener clickListener;
    private DPWidgetDrawParams drawParams;

    @Override
    public Object getLayoutId() {
        // The layout id is resolved through ZeusTransformUtils.mapRes from the resource id plus
        // its type and name.
        return ZeusTransformUtils.mapRes(ResourceIds.Layout.ttdp_item_draw_video_ad_native, "layout",
                "ttdp_item_draw_video_ad_native");
    }

    private View adView;

    /**
     * Resets the per-item counters and caches every top-level view from contentView. The other
     * bind methods and the lifecycle methods read these fields, so this must run before
     * bindAndPlay.
     */
    @Override
    public void bindViews(DrawShareMarker item, int itemPosition, View contentView) {
        drawItem = item;
        this.itemPosition = itemPosition;
        clickCount = 0;
        maxProgress = 0;
        playing = false;
        prepared = false;
        // Each lookup goes through mapRes for the id and preCheckCast for the type; a missing id
        // leaves the field null.
        playIcon = (ImageView) ZeusTransformUtils.preCheckCast(contentView.findViewById(ZeusTransformUtils.mapRes(
                ResourceIds.Id.ttdp_draw_item_video_ad_play, "id", "ttdp_draw_item_video_ad_play")), ImageView.class, "com.byted.dpsdklivesp");
        coverImage = (ImageView) ZeusTransformUtils.preCheckCast(contentView.findViewById(ZeusTransformUtils.mapRes(
                ResourceIds.Id.ttdp_draw_item_video_ad_cover, "id", "ttdp_draw_item_video_ad_cover")), ImageView.class, "com.byted.dpsdklivesp");
        playerView = (DPPlayerView) ZeusTransformUtils.preCheckCast(contentView.findViewById(ZeusTransformUtils.mapRes(
                ResourceIds.Id.ttdp_draw_item_ad_player, "id", "ttdp_draw_item_ad_player")), DPPlayerView.class, "com.byted.dpsdklivesp");
        playerFrame = (FrameLayout) ZeusTransformUtils.preCheckCast(contentView.findViewById(ZeusTransformUtils.mapRes(
                ResourceIds.Id.ttdp_draw_item_ad_frame, "id", "ttdp_draw_item_ad_frame")), FrameLayout.class, "com.byted.dpsdklivesp");
        commLayout = (DPDrawAdCommLayout) ZeusTransformUtils.preCheckCast(contentView.findViewById(ZeusTransformUtils.mapRes(
                ResourceIds.Id.ttdp_draw_item_ad_comm_layout, "id", "ttdp_draw_item_ad_comm_layout")), DPDrawAdCommLayout.class, "com.byted.dpsdklivesp");
        smallCard = (ViewGroup) ZeusTransformUtils.preCheckCast(contentView.findViewById(ZeusTransformUtils.mapRes(
                ResourceIds.Id.ttdp_draw_item_video_ad_small_card_layout, "id", "ttdp_draw_item_video_ad_small_card_layout")), ViewGroup.class, "com.byted.dpsdklivesp");
        bigCard = (ViewGroup) ZeusTransformUtils.preCheckCast(contentView.findViewById(ZeusTransformUtils.mapRes(
                ResourceIds.Id.ttdp_draw_item_video_ad_big_card_layout, "id", "ttdp_draw_item_video_ad_big_card_layout")), ViewGroup.class, "com.byted.dpsdklivesp");
        overlayLayout = (FrameLayout) ZeusTransformUtils.preCheckCast(contentView.findViewById(ZeusTransformUtils.mapRes(ResourceIds.Id.ttdp_draw_item_video_ad_over_layout,
                "id", "ttdp_draw_item_video_ad_over_layout")), FrameLayout.class, "com.byted.dpsdklivesp");
    }

    /**
     * Rebinds the page to an item. When prepare is true the player is reset first. Playback state
     * and card flags are cleared before the ad is loaded, so nothing from a previous item leaks
     * into the new one.
     */
    @Override
    public void bindAndPlay(
            boolean prepare, DrawShareMarker item, int itemPosition, View contentView) { // 绑定广告
        if (prepare) {
            playerView.reset();
        }
        drawItem = item;
        this.itemPosition = itemPosition;
        clickCount = 0;
        maxProgress = 0;
        playing = false;
        prepared = false;
        cardClosed = false;
        resetFlags();
        // Margins depend on drawParams, so they are recomputed on each bind rather than once in
        // bindViews.
        adjustLayoutMargins();
        commLayout.setClickDrawListener(clickListener);
        loadAndBind(itemPosition);
    }

    @Override
    public void bindActivity(Activity activity, AdModel.AdActivityParams adActivityParams) {
        Activity mActivity = (Activity) ZeusTransformUtils.wrapperContextForParams(activity, Activity.class,
                "com.byted.dpsdklivesp");
        AdModel.AdActivityParams params = (AdModel.AdActivityParams) ZeusTransformUtils.wrapperContextForParams(adActivityParams,
                AdModel.AdActivityParams.class, "com.byted.dpsdklivesp");
        if (adModel != null) {
            adModel.bindActivity(mActivity, params);
        }
    }

    /**
     * Lifts both cards above the bottom offset. The offset is converted to pixels, clamped to the
     * range from zero to half the screen height, and added to a fixed 36dp for the small card and
     * 12dp for the big card. Example at density 3 on a 2400px screen: an offset of 20dp gives
     * 60px, under the 1200px cap, so the small card's bottom margin is 108 + 60 = 168px.
     */
    private void adjustLayoutMargins() {
        int marginBottom = DPDrawFragment.resolveBottomOffset(position, drawParams.mBottomOffset);
        commLayout.setBottomOffset(marginBottom);
        int margin = ScreenUtils.dp2px(marginBottom);
        if (margin < 0) {
            margin = 0;
        }
        int maxMargin = ScreenUtils.getScreenHeight(InnerManager.getContext()) / 2;
        margin = Math.min(margin, maxMargin);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) ZeusTransformUtils.preCheckCast(smallCard.getLayoutParams(),
                ViewGroup.MarginLayoutParams.class, "com.byted.dpsdklivesp");
        layoutParams.bottomMargin = ScreenUtils.dp2px(36.0F) + margin;
        smallCard.setLayoutParams(layoutParams);
        ViewGroup.MarginLayoutParams bigCardParams = (ViewGroup.MarginLayoutParams) ZeusTransformUtils.preCheckCast(bigCard.getLayoutParams(),
                ViewGroup.MarginLayoutParams.class, "com.byted.dpsdklivesp");
        bigCardParams.bottomMargin = ScreenUtils.dp2px(12.0F) + margin;
        bigCard.setLayoutParams(bigCardParams);
    }

    /**
     * Loads the ad icon into the comm layout's avatar, 30dp centre-cropped with a head
     * placeholder. It also stores that avatar in avatarView, which bindClickListeners later adds
     * as a clickable view when the setting allows.
     */
    private void bindAdContent(AdModel adModel) { // 绑定广告
        AdModel mAdModel = (AdModel) ZeusTransformUtils.wrapperContextForParams(adModel, AdModel.class, "com.byted.dpsdklivesp");
        if ((avatarView = commLayout.getAvatarView()) != null) {
            ImageLoader.with(InnerManager.getContext()).load(mAdModel.getIconUrl()).placeholder(ZeusTransformUtils.mapRes(ResourceIds.ResourceIdsSecond.ttdp_head, "drawable",
                    "ttdp_head")).centerCrop().resize(ScreenUtils.dp2px(30.0F), ScreenUtils.dp2px(30.0F)).into(avatarView);
        }
        bindMusicAvatar(mAdModel);
    }

    /**
     * Reuses an ad already held by this page and otherwise asks AdManager for one for the slot. If
     * none is available it returns with nothing bound.
     */
    private void loadAndBind(int itemPosition) { // 绑定广告
        AdModel adModel = this.adModel;
        if (adModel == null) {
            adModel = AdManager.getInstance().obtainAd(adParams);
            if (adModel == null) {
                return;
            }
        }
        this.adModel = adModel;
        // The order matters: the card and overlay binders set smallCardButton, btnLayout,
        // adSourceLayout, bigCardButton and the overlay views, and bindAdView, showCards and
        // bindClickListeners all read them.
        bindAdContent(adModel);
        bindSmallCard(adModel);
        bindSourceInfo(adModel);
        bindBigCard(adModel);
        bindOverlay(adModel, itemPosition);
        bindAdView(false, adModel, itemPosition);
        bindClickListeners(adModel, itemPosition);
    }


    /**
     * Chooses the playback path. It returns true only when the ad exists, has a custom video with
     * a non-empty URL, and AdRuleSettings enables the SDK player. Each failing check logs its
     * reason at debug level and returns false.
     */
    private boolean supportsSdkPlayer(AdModel ad) {
        ad = (AdModel) ZeusTransformUtils.wrapperContextForParams(ad, AdModel.class, "com.byted.dpsdklivesp");
        String mTag = "DrawHolderAdNative";
        if (ad == null) {
            LG.d(mTag, "ad not support tt sdk player, ad is null");
            return false;
        }
        if (ad.getCustomVideo() == null) {
            LG.d(mTag, "ad not support tt sdk player, custom video is null");
            return false;
        }
        if (TextUtils.isEmpty(ad.getCustomVideo().getVideoUrl())) {
            LG.d(mTag, "ad not support tt sdk player, custom video url is null");
            return false;
        }
        if (!AdRuleSettings.getInstance().isSdkPlayerEnabled()) {
            LG.d(mTag, "ad not support tt sdk player, setting is ad sdk player");
            return false;
        }
        LG.d(mTag, "ad support tt sdk player");
        return true;
    }

    /**
     * Sends the ad down one of the two paths. On the SDK path the player gets the URL and starts
     * only if this item is current and visible. Otherwise the ad's own view is rendered.
     * isReloadVideo is true for overlay replays, which prepare the player for a replay first.
     */
    private void bindAdView(boolean isReloadVideo, AdModel ad, int position) { // 绑定广告
        ad = (AdModel) ZeusTransformUtils.wrapperContextForParams(ad, AdModel.class, "com.byted.dpsdklivesp");
        if (ad == null) {
            return;
        }
        if (supportsSdkPlayer(ad)) {
            playerView.setVisibility(View.VISIBLE);
            if (isReloadVideo) {
                playerView.prepareReplay();
                playerView.setLooping(false);
            }
            bindPlayer(ad);
            if (clickListener.getCurrentPosition() == position && visible) {
                startPlayback();
            }
        } else {
            renderAdView(ad, position);
        }
    }

    /**
     * Path for ads without an SDK-playable video. It registers for visibility events, wires the
     * ad's video callbacks, and swaps the ad's own view into playerFrame when the ad supplies one.
     */
    private void renderAdView(AdModel adModel, int itemPosition) { // 绑定广告
        adModel = (AdModel) ZeusTransformUtils.wrapperContextForParams(adModel, AdModel.class, "com.byted.dpsdklivesp");
        if (adModel == null) {
            return;
        }
        EventBus.getInstance().register(playerEventListener);
        bindAdCallbacks(adModel, itemPosition);
        if ((adView = adModel.getAdView()) != null) {
            playerFrame.removeAllViews();
            playerFrame.addView(adView);
        }
    }

    /**
     * Sets up the SDK player path: a tap handler on playerFrame, playerListener, no looping, and
     * the custom video URL.
     */
    private void bindPlayer(AdModel ad) {
        ad = (AdModel) ZeusTransformUtils.wrapperContextForParams(ad, AdModel.class, "com.byted.dpsdklivesp");
        if (ad == null) {
            return;
        }
        AdModel finalAd = ad;
        playerFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before onPrepared/onStarted are ignored, so the icon cannot get out of step
                // with a player that has not loaded.
                if (!prepared) {
                    return;
                }
                // A tap after the video ended and stopped behaves like tapping the end overlay,
                // which replays. If there is no overlay it falls through and only refreshes the
                // icon.
                if (videoEnded && !playerView.isPlaying()) {
                    if (overlayLayout != null) {
                        overlayLayout.performClick();
                        return;
                    }
                } else {
                    playerView.togglePlay();
                }
                // Updates the play icon from the state after the toggle: playing hides it and
                // restarts the music animation; paused shows it with the scale-in animation and
                // stops the music animation.
                playIcon.clearAnimation();
                if (playerView.isPlaying()) {
                    playIcon.setVisibility(View.GONE);
                    resetAdView();
                } else {
                    playIcon.setVisibility(View.VISIBLE);
                    playIcon.startAnimation(getScaleInAnimation());
                    commLayout.stopMusicAnim();
                    bindMusicAvatar(finalAd);
                }
            }
        });
        playerView.setVideoListener(playerListener);
        playerView.setLooping(false);
        playerView.setUrl(ad.getCustomVideo().getVideoUrl(), "");
    }

    /**
     * Restarts the comm layout's music animation and reloads its avatar for the current ad, if
     * there is one.
     */
    final void resetAdView() {
        commLayout.startMusicAnim();
        if (adModel != null) {
            bindMusicAvatar(adModel);
        }
    }

    /**
     * Loads the ad icon into the music image view at 30dp with the default music avatar as
     * placeholder. Callers pass a non-null ad.
     */
    final void bindMusicAvatar(AdModel adModel) {
        adModel = (AdModel) ZeusTransformUtils.wrapperContextForParams(adModel, AdModel.class, "com.byted.dpsdklivesp");
        if (commLayout.getMusicImgView() != null) {
            ImageLoader.with(InnerManager.getContext())
                    .load(adModel.getIconUrl())
                    .placeholder(ZeusTransformUtils.mapRes(ResourceIds.ResourceIdsSecond.ttdp_music_avatar_default, "drawable",
                            "ttdp_music_avatar_default"))
                    .centerCrop()
                    .resize(ScreenUtils.dp2px(30.0F), ScreenUtils.dp2px(30.0F))
                    .into(commLayout.getMusicImgView());
        }
    }

    /**
     * playing is set before start() so that onStarted does not treat the start as stale and stop
     * it. The icon and overlay are hidden and the cards are shown in their initial state.
     */
    public void startPlayback() {
        playing = true;
        videoEnded = false;
        playIcon.clearAnimation();
        playIcon.setVisibility(View.GONE);
        overlayLayout.setVisibility(View.GONE);
        resetAdView();
        if (adModel != null) {
            showCards(adModel);
        }
        playerView.setLooping(false);
        playerView.start();
    }

    /**
     * Full stop for the SDK path, reached from onStop only when supportsSdkPlayer passes, so the
     * card views are bound. It stops the player and timer, clears animations, and hides the
     * overlay.
     */
    public void pausePlayback() {
        playing = false;
        stopped = true;
        resumed = false;
        playerView.stop();
        pageTimer.reset();
        playIcon.clearAnimation();
        smallCardButton.clearAnimation();
        btnLayout.clearAnimation();
        bigCard.clearAnimation();
        overlayLayout.setVisibility(View.GONE);
        // Card state resets only on the SDK path. A pause is reported only if none was reported
        // already and the video has not ended, which avoids a double pause after onInfo.
        if (supportsSdkPlayer(adModel)) {
            resetFlags();
            hideCards();
            if (adModel != null) {
                if (adModel.getCustomVideo() != null) {
                    if (!paused && !videoEnded) {
                        adModel.getCustomVideo().reportVideoPause(maxProgress);
                        reportPlayPause(lastProgress, adModel.getVideoDuration());
                    }
                }
            }
        }
        // Marking paused makes the next start or continue report a continue rather than a second
        // pause.
        if (!videoEnded) {// 不是结束
            paused = true;
        }
    }

    /**
     * Light pause used from onPause: the timer is paused and pendingResume is set so
     * resumePlayback knows to restart. The player is paused only if it is actually playing.
     */
    public void suspendPlayback() {
        pageTimer.pause();
        playing = false;
        pendingResume = true;
        if (playerView != null && playerView.isPlaying()) {
            playerView.pause();
            playIcon.clearAnimation();
        }
    }

    /**
     * Restarts after a suspend only on the SDK path, only when no timer action is pending, and
     * only when the video has not ended. The timer is resumed whenever the SDK path applies, even
     * without a pending resume.
     */
    public void resumePlayback() {
        if (pendingResume && playerView != null) {
            pendingResume = false;
            if (!pageTimer.isPending() && supportsSdkPlayer(adModel)) {
                if (!videoEnded) {// 不是结束
                    startPlayback();
                }
            }
        }
        if (supportsSdkPlayer(adModel)) {
            pageTimer.resume();
        }
    }

    /**
     * Looks up the small card's views. The button, title, desc and icon share resource ids with
     * the big card and the overlay, so each lookup is scoped to its own container to get distinct
     * views.
     */
    private void bindSmallCard(AdModel adModel) { // 绑定广告
        adModel = (AdModel) ZeusTransformUtils.wrapperContextForParams(adModel, AdModel.class, "com.byted.dpsdklivesp");
        smallCardButton = (Button) ZeusTransformUtils.preCheckCast(smallCard.findViewById(ZeusTransformUtils.mapRes(ResourceIds.Id.ttdp_draw_item_video_ad_btn,
                "id", "ttdp_draw_item_video_ad_btn")), Button.class, "com.byted.dpsdklivesp");
        btnLayout = (RelativeLayout) ZeusTransformUtils.preCheckCast(smallCard.findViewById(ZeusTransformUtils.mapRes(ResourceIds.Id.ttdp_draw_item_video_ad_btn_layout,
                "id", "ttdp_draw_item_video_ad_btn_layout")), RelativeLayout.class, "com.byted.dpsdklivesp");
        adSourceLayout = (LinearLayout) ZeusTransformUtils.preCheckCast(smallCard.findViewById(ZeusTransformUtils.mapRes(
                ResourceIds.Id.ttdp_draw_item_video_ad_source_layout, "id", "ttdp_draw_item_video_ad_source_layout")), LinearLayout.class, "com.byted.dpsdklivesp");
        ImageView icon = (ImageView) ZeusTransformUtils.preCheckCast(smallCard.findViewById(ZeusTransformUtils.mapRes(
                ResourceIds.Id.ttdp_draw_item_video_ad_icon, "id", "ttdp_draw_item_video_ad_icon")), ImageView.class, "com.byted.dpsdklivesp");
        smallCardButton.setText(adModel.getButtonText());
        TextView textView = (TextView) ZeusTransformUtils.preCheckCast(smallCard.findViewById(ZeusTransformUtils.mapRes(
                ResourceIds.Id.ttdp_draw_item_video_ad_title, "id", "ttdp_draw_item_video_ad_title")), TextView.class, "com.byted.dpsdklivesp");
        textView.setText(adModel.getTitle());
        textView = (TextView) ZeusTransformUtils.preCheckCast(smallCard.findViewById(ZeusTransformUtils.mapRes(
                ResourceIds.Id.ttdp_draw_item_video_ad_desc, "id", "ttdp_draw_item_video_ad_desc")), TextView.class, "com.byted.dpsdklivesp");
        textView.setText(adModel.getDescription());
        ImageLoader.with(ZeusTransformUtils.getContext(icon, "com.byted.dpsdklivesp"))
                .load(adModel.getIconUrl())
                .centerCrop()
                .resize(ScreenUtils.dp2px(30.0F), ScreenUtils.dp2px(30.0F))
                .into(icon);
    }

    /**
     * Fills the source row with "@" plus the ad title, the description and the ad logo bitmap,
     * then makes the small card visible.
     */
    private void bindSourceInfo(AdModel adModel) { // 绑定广告信息
        adModel = (AdModel) ZeusTransformUtils.wrapperContextForParams(adModel, AdModel.class, "com.byted.dpsdklivesp");
        TextView sourceView = (TextView) ZeusTransformUtils.preCheckCast(smallCard.findViewById(ZeusTransformUtils.mapRes(
                ResourceIds.Id.ttdp_draw_item_video_ad_source, "id", "ttdp_draw_item_video_ad_source")), TextView.class, "com.byted.dpsdklivesp");
        sourceView.setText("@" + adModel.getTitle());
        TextView descView = (TextView) ZeusTransformUtils.preCheckCast(smallCard.findViewById(ZeusTransformUtils.mapRes(
                ResourceIds.Id.ttdp_draw_item_video_ad_desc_tv, "id", "ttdp_draw_item_video_ad_desc_tv")), TextView.class, "com.byted.dpsdklivesp");
        ImageView logoView = (ImageView) ZeusTransformUtils.preCheckCast(smallCard.findViewById(ZeusTransformUtils.mapRes(
                ResourceIds.Id.ttdp_draw_item_video_ad_logo, "id", "ttdp_draw_item_video_ad_logo")), ImageView.class, "com.byted.dpsdklivesp");
        descView.setText(adModel.getDescription());
        logoView.setImageBitmap(adModel.getAdLogo());
        smallCard.setVisibility(View.VISIBLE);
    }

    /**
     * Fills the big card and wires its close button, whose touch area is enlarged by 10dp.
     */
    private void bindBigCard(AdModel adModel) { // 绑定广告
        adModel = (AdModel) ZeusTransformUtils.wrapperContextForParams(adModel, AdModel.class, "com.byted.dpsdklivesp");
        bigCardButton = (Button) ZeusTransformUtils.preCheckCast(bigCard.findViewById(ZeusTransformUtils.mapRes(
                ResourceIds.Id.ttdp_draw_item_video_ad_btn, "id", "ttdp_draw_item_video_ad_btn")), Button.class, "com.byted.dpsdklivesp");
        View titleView = bigCard.findViewById(ZeusTransformUtils.mapRes(ResourceIds.Id.ttdp_draw_item_video_ad_title, "id", "ttdp_draw_item_video_ad_title"));
        TextView titleTextView = (TextView) ZeusTransformUtils.preCheckCast(titleView, TextView.class, "com.byted.dpsdklivesp");
        titleTextView.setText(adModel.getTitle());
        View descView;
        descView = bigCard.findViewById(ZeusTransformUtils.mapRes(ResourceIds.Id.ttdp_draw_item_video_ad_desc, "id", "ttdp_draw_item_video_ad_desc"));
        TextView descTextView = (TextView) ZeusTransformUtils.preCheckCast(descView, TextView.class, "com.byted.dpsdklivesp");
        descTextView.setText(adModel.getDescription());
        View img = bigCard.findViewById(ZeusTransformUtils.mapRes(ResourceIds.Id.ttdp_draw_item_video_ad_icon, "id", "ttdp_draw_item_video_ad_icon"));
        ImageView imgView = (ImageView) ZeusTransformUtils.preCheckCast(img, ImageView.class, "com.byted.dpsdklivesp");
        View closeView = bigCard.findViewById(ZeusTransformUtils.mapRes(ResourceIds.Id.ttdp_draw_item_video_ad_close, "id", "ttdp_draw_item_video_ad_close"));
        ImageView closeImageView = (ImageView) ZeusTransformUtils.preCheckCast(closeView, ImageView.class,
                "com.byted.dpsdklivesp");

        ImageLoader.with(ZeusTransformUtils.getContext(imgView, "com.byted.dpsdklivesp"))
                .load(adModel.getIconUrl())
                .centerCrop()
                .resize(ScreenUtils.dp2px(30.0F), ScreenUtils.dp2px(30.0F))
                .into(imgView);
        ScreenUtils.expandTouchArea(closeImageView, ScreenUtils.dp2px(10.0F));
        closeImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing sets cardClosed so later progress ticks do not reopen the card, and
                // brings back the button row, source row and marquee that the big card had hidden.
                cardClosed = true;
                btnLayout.setVisibility(View.VISIBLE);
                adSourceLayout.setVisibility(View.VISIBLE);
                bigCard.setVisibility(View.GONE);
                commLayout.setMarqueeVisible(true);
            }
        });
        bigCardButton.setText(adModel.getButtonText());
    }

    /**
     * Fills the end overlay and makes it a replay trigger. finalAdModel and itemPosition are
     * captured so the click replays the same ad.
     */
    private void bindOverlay(AdModel adModel, int itemPosition) { // 绑定广告
        adModel = (AdModel) ZeusTransformUtils.wrapperContextForParams(adModel, AdModel.class, "com.byted.dpsdklivesp");
        AdModel finalAdModel = adModel;
        View title = overlayLayout.findViewById(ZeusTransformUtils.mapRes(ResourceIds.Id.ttdp_draw_item_video_ad_title, "id", "ttdp_draw_" +
                "item_video_ad_title"));
        TextView titleView = (TextView) ZeusTransformUtils.preCheckCast(title, TextView.class, "com.byted.dpsdklivesp");
        titleView.setText(adModel.getTitle());
        View desc = overlayLayout.findViewById(ZeusTransformUtils.mapRes(ResourceIds.Id.ttdp_draw_item_video_ad_desc, "id", "ttdp_draw_item_video_ad_desc"));
        TextView descView = (TextView) ZeusTransformUtils.preCheckCast(desc, TextView.class, "com.byted.dpsdklivesp");
        descView.setText(adModel.getDescription());
        View button = overlayLayout.findViewById(ZeusTransformUtils.mapRes(ResourceIds.Id.ttdp_draw_item_video_ad_btn, "id", "ttdp_draw_item_video_ad_btn"));
        overlayButton = (Button) ZeusTransformUtils.preCheckCast(button, Button.class, "com.byted.dpsdklivesp");
        overlayIcon = (ImageView) ZeusTransformUtils.preCheckCast(overlayLayout.findViewById(ZeusTransformUtils.mapRes(ResourceIds.Id.ttdp_draw_item_video_ad_icon,
                "id", "ttdp_draw_item_video_ad_icon")), ImageView.class, "com.byted.dpsdklivesp");
        overlayTitle = (TextView) ZeusTransformUtils.preCheckCast(overlayLayout.findViewById(ZeusTransformUtils.mapRes(ResourceIds.Id.ttdp_draw_item_video_ad_title,
                "id", "ttdp_draw_item_video_ad_title")), TextView.class, "com.byted.dpsdklivesp");
        overlayDesc = (TextView) ZeusTransformUtils.preCheckCast(overlayLayout.findViewById(ZeusTransformUtils.mapRes(ResourceIds.Id.ttdp_draw_item_video_ad_desc,
                "id", "ttdp_draw_item_video_ad_desc")), TextView.class, "com.byted.dpsdklivesp");
        ImageLoader.with(ZeusTransformUtils.getContext(overlayIcon, "com.byted.dpsdklivesp"))
                .load(adModel.getIconUrl())
                .centerCrop()
                .resize(ScreenUtils.dp2px(30.0F), ScreenUtils.dp2px(30.0F))
                .into(overlayIcon);
        overlayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Replay: the overlay and cards are hidden, the progress flags are cleared so the
                // staged reveal runs again, the initial cards are shown, and bindAdView is called
                // with isReloadVideo true.
                cardClosed = false;
                overlayLayout.setVisibility(View.GONE);
                hideCards();
                resetFlags();
                showCards(finalAdModel);
                bindAdView(true, finalAdModel, itemPosition);
            }
        });
        overlayButton.setText(adModel.getButtonText());
    }

    /**
     * Runs on video completion on the SDK path. The overlay is shown only when the end card is
     * enabled with a delay above zero. The mode then decides the rest: 0 marks the video ended
     * with no timer, 1 leaves it not ended and starts the timer, 2 marks it ended and starts the
     * timer. Any other mode changes neither.
     */
    private void updateAdState() {
        if (overlayLayout == null) {
            return;
        }
        boolean enable = AdRuleSettings.getInstance().isEndCardEnabled();
        int state = AdRuleSettings.getInstance().getEndCardMode();
        int endTime = 0;
        if (enable) {
            endTime = AdRuleSettings.getInstance().getEndCardDelay();
        }
        overlayLayout.setVisibility((enable && endTime > 0) ? View.VISIBLE : View.GONE);

        if (state == 0) {
            videoEnded = true;
        } else if (state == 1) {
            videoEnded = false;
            pageTimer.start(overlayListener, state, endTime);
        } else if (state == 2) {
            videoEnded = true;
            pageTimer.start(overlayListener, state, endTime);
        }
    }

    /**
     * When the timer fires, onDelayed clicks the overlay, which replays the ad. onResumed tells
     * the host listener about the ad timeout.
     */
    private final DelayedTimer.TimerListener overlayListener = new DelayedTimer.TimerListener() {
        @Override
        public void onDelayed() {
            if (overlayLayout != null) {
                overlayLayout.performClick();
            }
        }

        @Override
        public void onResumed() {
            if (clickListener != null) {
                clickListener.onAdTimeout(true);
            }
        }
    };

    /**
     * Shows the initial cards, then registers the ad's click areas. playerFrame is the container,
     * both cards form the first list, and the buttons and overlay views form the second. The
     * comm-layout avatar is added only when AdRuleSettings enables avatar clicks.
     */
    private void bindClickListeners(AdModel adModel, int itemPosition) { // 绑定广告
        adModel = (AdModel) ZeusTransformUtils.wrapperContextForParams(adModel, AdModel.class,
                "com.byted.dpsdklivesp");
        if (adModel == null) {
            return;
        }
        showCards(adModel);
        List<View> cardsList = new ArrayList<>();
        cardsList.add(smallCard);
        cardsList.add(bigCard);
        List<View> listExtraViews = new ArrayList<>();
        listExtraViews.add(smallCardButton);
        listExtraViews.add(bigCardButton);
        listExtraViews.add(overlayButton);
        listExtraViews.add(overlayIcon);
        listExtraViews.add(overlayTitle);
        listExtraViews.add(overlayDesc);
        if (avatarView != null && AdRuleSettings.getInstance().isAvatarClickEnabled()) {
            listExtraViews.add(avatarView);
        }
        adModel.registerViewForInteraction(playerFrame, cardsList, listExtraViews, new AdModel.AdClickListener() {
            @Override
            public void onAdClicked(View view, AdModel ad) {
                ad = (AdModel) ZeusTransformUtils.wrapperContextForParams(ad, AdModel.class, "com.byted.dpsdklivesp");
                AdEventReporter.getInstance().reportClick(adParams);
                IDPAdListener listener = getAdListener();
                if (listener != null) {
                    listener.onDPAdClicked(buildEventMap());
                }
            }

            @Override
            public void onAdCreativeClick(View view, AdModel ad) {
                ad = (AdModel) ZeusTransformUtils.wrapperContextForParams(ad, AdModel.class, "com.byted.dpsdklivesp");
                AdEventReporter.getInstance().reportClick(adParams);
                IDPAdListener listener = getAdListener();
                if (listener != null) {
                    listener.onDPAdClicked(buildEventMap());
                }
            }

            @Override
            public void onAdShow(AdModel ad) {
                ad = (AdModel) ZeusTransformUtils.wrapperContextForParams(ad, AdModel.class, "com.byted.dpsdklivesp");
                AdEventReporter.getInstance().reportShow(adParams);
                IDPAdListener listener = getAdListener();
                if (listener != null) {
                    listener.onDPAdShow(buildEventMap());
                }
            }
        });
    }

    /**
     * Ad-view path counterpart of playerListener: the ad's own player callbacks update the cards
     * and flags here, and start, pause, continue and complete are reported.
     */
    private void bindAdCallbacks(AdModel adModel, int itemPosition) { // 绑定广告
        adModel = (AdModel) ZeusTransformUtils.wrapperContextForParams(adModel, AdModel.class, "com.byted.dpsdklivesp");
        if (adModel == null) {
            return;
        }
        final AdModel finalAdModel = adModel;
        adModel.setVideoAdListener(new AdModel.AdVideoListener() {
            @Override
            public void onVideoError(int errorCode, int extraCode) {
                if (clickListener != null && clickListener.getVideoAdListener() != null) {
                    clickListener.getVideoAdListener().onAdPlayError();
                }
            }

            @Override
            public void onVideoAdStartPlay(AdModel ad) {
                ad = (AdModel) ZeusTransformUtils.wrapperContextForParams(ad, AdModel.class, "com.byted.dpsdklivesp");
                // Start is reported only when this item is the host's current position, so a
                // preloading neighbour does not report a start.
                adReady = true;
                resetAdView();
                if (clickListener != null
                        && clickListener.getCurrentPosition() == itemPosition) {
                    reportPlayStart(ad.getVideoDuration());
                }
                if (clickListener != null) {
                    clickListener.onItemPlay(drawItem);
                }
                if (clickListener != null && clickListener.getVideoAdListener() != null) {
                    clickListener.getVideoAdListener().onAdPlayStart();
                }
            }

            @Override
            public void onVideoAdPaused(AdModel ad, long currentDuration, long totalDuration) {
                ad = (AdModel) ZeusTransformUtils.wrapperContextForParams(ad, AdModel.class, "com.byted.dpsdklivesp");
                // A pause after the video ended is not reported, and paused is cleared again so
                // the next resume reports a start rather than a continue.
                paused = true;
                if (commLayout != null) {
                    commLayout.stopMusicAnim();
                    bindMusicAvatar(ad);
                }
                if (!videoEnded) {
                    reportPlayPause(currentDuration, totalDuration);
                } else {
                    paused = false;
                }
                if (clickListener != null && clickListener.getVideoAdListener() != null) {// 暂停
                    clickListener.getVideoAdListener().onAdPlayPause();
                }
            }

            @Override
            public void onVideoAdContinuePlay(AdModel ad) {
                ad = (AdModel) ZeusTransformUtils.wrapperContextForParams(ad, AdModel.class, "com.byted.dpsdklivesp");
                resetAdView();
                if (DrawAdNativeHolder.this.adModel != null) {
                    showCards(DrawAdNativeHolder.this.adModel);
                }
                // A resume after a reported pause is reported as a continue and clears paused; any
                // other resume is reported as a fresh start.
                if (clickListener != null
                        && clickListener.getCurrentPosition() == itemPosition) {
                    if (paused) {
                        reportPlayContinue();
                        paused = false;
                    } else {
                        reportPlayStart(ad.getVideoDuration());
                    }
                }
                if (clickListener != null && clickListener.getVideoAdListener() != null) {
                    clickListener.getVideoAdListener().onAdPlayContinue();
                }
            }

            @Override
            public void onProgressUpdate(long currentDuration, long totalDuration) {
                updateCardsByProgress(currentDuration, totalDuration);
            }

            @Override
            public void onVideoAdComplete(AdModel ad, long currentDuration) {
                ad = (AdModel) ZeusTransformUtils.wrapperContextForParams(ad, AdModel.class, "com.byted.dpsdklivesp");
                // clickCount is shared with onRestart. Example: complete → 1, restart → 2,
                // complete → 3, which is at least 2, so the cards and comm layout are hidden and
                // the count goes back to 0.
                videoEnded = true;
                clickCount++;
                if (clickCount >= 2) {
                    clickCount = 0;
                    hideCards();
                    commLayout.setVisibility(View.GONE);
                }
                if (clickListener != null
                        && clickListener.getCurrentPosition() == itemPosition) {
                    reportPlayComplete(currentDuration);
                }
                if (clickListener != null && clickListener.getVideoAdListener() != null) {
                    clickListener.getVideoAdListener().onAdPlayComplete();
                }
            }

            @Override
            public void onVideoLoad(AdModel ad) {
                ad = (AdModel) ZeusTransformUtils.wrapperContextForParams(ad, AdModel.class, "com.byted.dpsdklivesp");
            }
        });
        adModel.setPlaybackListener(new AdModel.AdPlaybackListener() {
            @Override
            public void onRestart() {
                clickCount++;
                hideCards();
                resetFlags();
                if (DrawAdNativeHolder.this.adModel != null) {
                    showCards(DrawAdNativeHolder.this.adModel);
                }
                boolean support = supportsSdkPlayer(DrawAdNativeHolder.this.adModel);
                if (!support) {
                    paused = false;
                    videoEnded = false;
                    reportPlayStart(finalAdModel.getVideoDuration());
                }
            }

            @Override
            public void onRestartError() {
            }
        });
    }

    // 按播放进度依次展示按钮、蓝色按钮和大卡片
    private void updateCardsByProgress(long currentDuration, long totalDuration) {
        if (totalDuration < 12000) {
            return;
        }

        if (currentDuration >= 5000 && currentDuration < 7000) {
            if (btnAnimated) {
                return;
            }
            btnAnimated = true;
            smallCardButton.setBackgroundResource(ZeusTransformUtils.mapRes(ResourceIds.ResourceIdsSecond.ttdp_draw_item_video_ad_btn_bg, "drawable",
                    "ttdp_draw_item_video_ad_btn_bg"));
            btnLayout.startAnimation(getFadeInAnimation());
            btnLayout.setVisibility(View.VISIBLE);

        } else if (currentDuration >= 7000 && currentDuration < 12000) {
            if (btnBlueAnimated) {
                return;
            }
            btnBlueAnimated = true;
            smallCardButton.startAnimation(getFadeInAnimation());
            smallCardButton.setBackgroundResource(ZeusTransformUtils.mapRes(ResourceIds.ResourceIdsSecond.ttdp_draw_item_video_ad_btn_bg_blue, "drawable",
                    "ttdp_draw_item_video_ad_btn_bg_blue"));

        } else if (currentDuration >= 12000 && !cardClosed) {
            if (bigCardAnimated) {
                return;
            }
            bigCardAnimated = true;
            bigCard.startAnimation(getFadeInAnimation());
            bigCard.setVisibility(View.VISIBLE);
            btnLayout.setVisibility(View.GONE);
            adSourceLayout.setVisibility(View.GONE);
            commLayout.setMarqueeVisible(false);
        }
    }

    /**
     * One lazily created 500ms fade from transparent to opaque with an accelerating curve, reused
     * by every card step.
     */
    private Animation getFadeInAnimation() {
        if (fadeInAnimation == null) {
            fadeInAnimation = new AlphaAnimation(0f, 1f);
            fadeInAnimation.setDuration(500);
            fadeInAnimation.setInterpolator(new AccelerateInterpolator());
        }
        return fadeInAnimation;
    }

    /**
     * Shrinks from 1.5x to normal size around the view's centre over 150ms; fillAfter keeps the
     * final size after it ends.
     */
    final Animation getScaleInAnimation() { // 缩小效果
        if (scaleInAnimation == null) {
            scaleInAnimation = new ScaleAnimation(1.5f, 1.f, 1.5f, 1.f, Animation.RELATIVE_TO_SELF, 0.5f, Animation
                    .RELATIVE_TO_SELF, 0.5f);
            scaleInAnimation.setFillAfter(true);
            scaleInAnimation.setDuration(150);
            scaleInAnimation.setInterpolator(new AccelerateInterpolator());
        }
        return scaleInAnimation;
    }

    /**
     * Puts back the view detached by removeEmptyView. It is removed first because addView throws
     * if the child still has a parent. Re-adding puts it last among the parent's children, and any
     * error is swallowed.
     */
    public void restoreEmptyView() {
        try {
            if (parentGroup != null) {
                if (emptyView != null) {
                    parentGroup.removeView(emptyView);
                    parentGroup.addView(emptyView);
                }
            }
        } catch (Throwable ignore) {
        }
    }

    /**
     * Ad-view path, called from onStop: it finds the first descendant of adView whose class simple
     * name is EmptyView, remembers its parent, and detaches it so onResume can re-attach it. Any
     * error is swallowed.
     */
    public void removeEmptyView() {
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
                parentGroup = (ViewGroup) ZeusTransformUtils.preCheckCast(parent, ViewGroup.class, "com.byted.dpsdklivesp");
            }
            if (parentGroup != null) {
                if (emptyView != null) {
                    parentGroup.removeView(emptyView);
                }
            }
        } catch (Throwable ignore) {
        }
    }

    /**
     * Depth-first, in child order. Matching by simple class name avoids needing the view's type at
     * compile time.
     */
    private View findEmptyView(View adView) { // 递归查找广告视图中的 EmptyView
        if (ZeusTransformUtils.instanceOf(adView, ViewGroup.class)) {
            ViewGroup mAdView = (ViewGroup) ZeusTransformUtils.preCheckCast(adView, ViewGroup.class, "com.byted.dpsdklivesp");
            for (int i = 0; i < mAdView.getChildCount(); i++) {
                View viewChild = mAdView.getChildAt(i);
                if ("EmptyView".equals(viewChild.getClass().getSimpleName())) {
                    return viewChild;
                } else {
                    View found = findEmptyView(viewChild);
                    if (found != null) {
                        return found;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Each view is null-checked because onRecycle and other callers can run before the cards are
     * bound.
     */
    final void hideCards() {
        if (bigCard != null) {
            bigCard.setVisibility(View.GONE);
        }
        if (btnLayout != null) {
            btnLayout.setVisibility(View.GONE);
        }
        if (adSourceLayout != null) {
            adSourceLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Resets the cards to their pre-progress state. Videos shorter than 12000 show the button row
     * with the blue background at once, because updateCardsByProgress never fires for them. Longer
     * videos show only the source row and leave the button for the 5000 step. The ad must be
     * non-null.
     */
    final void showCards(AdModel ad) { // 展示广告
        ad = (AdModel) ZeusTransformUtils.wrapperContextForParams(ad, AdModel.class, "com.byted.dpsdklivesp");
        commLayout.setVisibility(View.VISIBLE);
        commLayout.setMarqueeVisible(true);
        long totalDuration = ad.getVideoDuration();
        if (totalDuration < 12000) {
            btnLayout.setVisibility(View.VISIBLE);
            adSourceLayout.setVisibility(View.VISIBLE);
            smallCardButton.setBackgroundResource(ZeusTransformUtils.mapRes(ResourceIds.ResourceIdsSecond.ttdp_draw_item_video_ad_btn_bg_blue, "drawable",
                    "ttdp_draw_item_video_ad_btn_bg_blue"));
        } else {
            adSourceLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Re-arms the three one-shot progress steps so a replay or rebind reveals the cards again.
     */
    final void resetFlags() { // 重置状态
        bigCardAnimated = false;
        btnBlueAnimated = false;
        btnAnimated = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        visible = true;
        if (supportsSdkPlayer(adModel)) {
            startPlayback();
        } else {
            if (videoEnded) {
                resetAdView();
                if (adModel != null) {
                    showCards(adModel);
                }
                renderAdView(adModel, itemPosition);
                videoEnded = false;
            }
            restoreEmptyView();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        visible = true;
        resumePlayback();
    }

    @Override
    public void onPause() {
        super.onPause();
        visible = false;
        suspendPlayback();

    }

    @Override
    public void onStop() {
        super.onStop();
        visible = false;
        if (!supportsSdkPlayer(adModel)) {
            removeEmptyView();
        } else {
            pausePlayback();
        }
    }

    /**
     * Each report goes to AdEventReporter unconditionally and to the slot's IDPAdListener only
     * when one is registered, with the durations added to the event map.
     */
    private void reportPlayStart(long totalDuration) {
        AdEventReporter.getInstance().reportPlayStart(adParams);
        IDPAdListener adListener = getAdListener();
        if (adListener != null) {
            Map<String, Object> map = buildEventMap();
            AdParamsUtil.putTotalDuration(totalDuration, map);
            adListener.onDPAdPlayStart(map);
        }
    }

    private void reportPlayPause(long currentDuration, long totalDuration) {
        AdEventReporter.getInstance().reportPlayPause(adParams);
        IDPAdListener adListener = getAdListener();
        if (adListener != null) {
            Map<String, Object> map = buildEventMap();
            AdParamsUtil.putTotalDuration(totalDuration, map);
            AdParamsUtil.putCurrentDuration(currentDuration, map);
            adListener.onDPAdPlayPause(map);
        }
    }

    private void reportPlayContinue() {
        AdEventReporter.getInstance().reportPlayContinue(adParams);
        IDPAdListener adListener = getAdListener();
        if (adListener != null) {
            adListener.onDPAdPlayContinue(buildEventMap());
        }
    }

    private void reportPlayComplete(long totalDuration) {
        AdEventReporter.getInstance().reportPlayComplete(adParams);
        IDPAdListener adListener = getAdListener();
        if (adListener != null) {
            Map<String, Object> map = buildEventMap();
            AdParamsUtil.putTotalDuration(totalDuration, map);
            adListener.onDPAdPlayComplete(map);
        }
    }

    /**
     * Player callbacks for the SDK path. They keep the shared flags in step and translate player
     * events into custom-video reports and host listener calls.
     */
    private com.bytedance.sdk.dp.host.vod.PlayerListener playerListener = new com.bytedance.sdk.dp.host.vod.PlayerListener() {
        @Override
        public void onPrepared() { // 视频准备好了
            prepared = true;
        }

        @Override
        public void onStarted() {// 播放中
            // The host is notified before the staleness check below, so it hears every start even
            // when the player is then stopped.
            if (clickListener != null) {
                clickListener.onPlayStart();
            }
            if (!playing) {
                playerView.stop();
                return;
            }

            AdModel ad = adModel;
            if (ad != null) {
                if (ad.getCustomVideo() != null) {
                    ad.getCustomVideo().reportVideoStart();
                    if (clickListener != null) {
                        clickListener.onItemPlay(drawItem);
                    }
                    long totalDuration = ad.getVideoDuration();
                    reportPlayStart(totalDuration);
                }
            }
            // After a genuine start every pause, stop and end flag is cleared. resumed marks that
            // playback really began, which later decides between an error report and a start-error
            // report.
            paused = false;
            stopped = false;
            videoEnded = false;
            prepared = true;
            resumed = true;

            if (clickListener != null
                    && clickListener.getVideoAdListener() != null) {
                clickListener.getVideoAdListener().onAdPlayStart();
            }

        }

        @Override
        public void onError(int errorCode, String errorMsg, Throwable throwable) {// 播放失败
            // On failure the cover image is shown, loaded at half the screen size converted to dp.
            // The error is reported as a mid-play error with maxProgress once a start has
            // happened, and as a start error otherwise.
            if (adModel != null && !TextUtils.isEmpty(adModel.getVideoCoverUrl())) {
                coverImage.setVisibility(View.VISIBLE);
                ImageLoader.with(InnerManager.getContext()).load(adModel.getVideoCoverUrl()).centerCrop().resize(ScreenUtils.px2dp(ScreenUtils.getScreenWidth(InnerManager.getContext()) / 2f), ScreenUtils.px2dp(ScreenUtils.getScreenHeight(InnerManager.getContext()) / 2f)).into(coverImage);
            }
            if (adModel != null) {
                if (adModel.getCustomVideo() != null) {
                    if (resumed) {
                        adModel.getCustomVideo().reportVideoError(maxProgress, errorCode, errorCode);
                    } else {
                        adModel.getCustomVideo().reportVideoStartError(errorCode, errorCode);
                    }
                }
            }
            if (clickListener != null
                    && clickListener.getVideoAdListener() != null) {
                clickListener.getVideoAdListener().onAdPlayError();
            }
        }

        @Override
        public void onCompletion() {// 播放结束
            // updateAdState runs first, so the end-card mode sets videoEnded and starts the
            // overlay timer. maxProgress is then set to the full duration before the finish is
            // reported.
            paused = false;
            updateAdState();
            if (AdRuleSettings.getInstance().isEndCardEnabled()) {
                hideCards();
            }
            if (adModel != null) {
                maxProgress = adModel.getVideoDuration();
                if (adModel.getCustomVideo() != null) {
                    adModel.getCustomVideo().reportVideoFinish();
                    reportPlayComplete(adModel.getVideoDuration());
                }
            }
            if (clickListener != null
                    && clickListener.getVideoAdListener() != null) {
                clickListener.getVideoAdListener().onAdPlayComplete();
            }
        }

        @Override
        public void onInfo(int positionMSec, int durationMSec) {
            // Only two codes are handled. With -42 and the video not ended, a pause is reported
            // and paused is set. With -41, while paused and not stopped, a continue is reported
            // and paused is cleared; the host continue callback fires even without a custom video.
            if (positionMSec == -42 && !videoEnded) {// 暂停
                if (adModel != null) {
                    if (adModel.getCustomVideo() != null) {
                        adModel.getCustomVideo().reportVideoPause(maxProgress);
                        reportPlayPause(lastProgress, adModel.getVideoDuration());
                    }
                }
                paused = true;
                if (clickListener != null
                        && clickListener.getVideoAdListener() != null) {
                    clickListener.getVideoAdListener().onAdPlayPause();
                }
            } else if (positionMSec == -41 && paused && !stopped) {// 继续播放
                if (adModel != null) {
                    if (adModel.getCustomVideo() != null) {
                        adModel.getCustomVideo().reportVideoContinue(maxProgress);
                        reportPlayContinue();
                        paused = false;
                    }
                }
                if (clickListener != null
                        && clickListener.getVideoAdListener() != null) {
                    clickListener.getVideoAdListener().onAdPlayContinue();
                }
            }
        }

        @Override
        public void onVideoSizeChanged(int i, int i1) {
        }

        @Override
        public void onProgress(long duration) {// 播放进度
            if (adModel != null) {
                updateCardsByProgress(duration, adModel.getVideoDuration());
            }
            if (maxProgress < duration) {
                maxProgress = duration;
            }
            lastProgress = duration;
        }
    };

    /**
     * Returns an empty map when no slot or ad is bound. Otherwise the slot and ad params are
     * added, then the ad's media extra, whose entries overwrite matching keys.
     */
    private Map<String, Object> buildEventMap() {
        Map<String, Object> map = new HashMap<>();
        if (adParams != null && adModel != null) {
            AdParamsUtil.addAdParams(map, adParams, adModel, null);
            Map<String, Object> adModelMap = adModel.getMediaExtra();
            if (adModelMap != null) {
                map.putAll(adModelMap);
            }
        }
        return map;
    }

    /**
     * Looks up the host listener by the slot's code id in AdManager.listenerMap. It returns null
     * when the map or slot is missing or no listener is registered.
     */
    private IDPAdListener getAdListener() {
        if (AdManager.getInstance().listenerMap != null && adParams != null) {
            return (IDPAdListener) ZeusTransformUtils.preCheckCast(AdManager.getInstance().listenerMap.get(adParams.getCodeId()),
                    IDPAdListener.class, "com.byted.dpsdklivesp");
        }
        return null;
    }

    /**
     * Registered by renderAdView and unregistered in onRecycle. It hides playerFrame (INVISIBLE)
     * or shows it for visibility events that carry this item's position, and swallows any error.
     */
    private EventListener playerEventListener = new EventListener() {
        @Override
        public void onEvent(Event event) {
            try {
                if (ZeusTransformUtils.instanceOf(event, VisibilityEvent.class)) {
                    VisibilityEvent visibilityEvent = (VisibilityEvent) ZeusTransformUtils.preCheckCast(event, VisibilityEvent.class, "com.byted.dpsdklivesp");
                    if (itemPosition == visibilityEvent.getPosition()) {
                        playerFrame.setVisibility(visibilityEvent.isHidden() ? View.INVISIBLE : View.VISIBLE);
                    }
                }
            } catch (Throwable throwable) {
            }
        }
    };
}
