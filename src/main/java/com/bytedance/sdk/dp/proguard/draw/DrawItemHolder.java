/*
 * Drives one full-screen video page of a vertical feed: it binds a FeedItem to the page's views,
 * plays and pauses the video, and shows up to three kinds of ads as playback advances. bindViews
 * looks up the views, and showAd must then fill them, wire every listener, set the video source
 * and start the ad loads. Playback itself starts only from onShow, through resetStatistics and
 * prepareVideo, which sets isStarted; onRenderStart stops the player whenever that flag is false.
 * onPause/onResume and onStopped keep the shared flags (isPrepared, isStarted, isPausedByHome, the
 * ad "done" flags) in step with the page's visibility. Play, pause, continue, over and completion
 * are reported to the event reporter, the host's widget listener, the host's item listener and,
 * unless disabled, a luck listener.
 */
package com.bytedance.sdk.dp.proguard.draw;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bytedance.pangle.transform.ZeusTransformUtils;
import com.bytedance.sdk.dp.DPRole;
import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.IDPLuckListener;
import com.bytedance.sdk.dp.core.DevInfo;
import com.bytedance.sdk.dp.core.LuckInfo;
import com.bytedance.sdk.dp.host.act.DPAuthor2Activity;
import com.bytedance.sdk.dp.host.act.DPBrowserActivity;
import com.bytedance.sdk.dp.host.act.DPDrawPlayActivity;
import com.bytedance.sdk.dp.host.act.DPSearchActivity;
import com.bytedance.sdk.dp.host.core.view.DPCircleImage;
import com.bytedance.sdk.dp.host.core.view.DPDrawCoverView;
import com.bytedance.sdk.dp.host.core.view.DPDrawFollowSuccLayout;
import com.bytedance.sdk.dp.host.core.view.DPDrawFollowTip1;
import com.bytedance.sdk.dp.host.core.view.DPDrawLineBar;
import com.bytedance.sdk.dp.host.core.view.DPDrawRingtoneView;
import com.bytedance.sdk.dp.host.core.view.DPDrawSeekLayout;
import com.bytedance.sdk.dp.host.core.view.DPErrorView;
import com.bytedance.sdk.dp.host.core.view.DPExpandableTextView;
import com.bytedance.sdk.dp.host.core.view.DPMarqueeView;
import com.bytedance.sdk.dp.host.core.view.DPMusicLayout;
import com.bytedance.sdk.dp.host.core.view.MaxHeightScrollView;
import com.bytedance.sdk.dp.host.core.view.SimpleClickListener;
import com.bytedance.sdk.dp.host.core.view.like.DPLikeAnimLayout;
import com.bytedance.sdk.dp.host.core.view.like.DPLikeButton;
import com.bytedance.sdk.dp.host.core.view.like.LikeListener;
import com.bytedance.sdk.dp.host.core.view.loading.DPDmtLoadingLayout;
import com.bytedance.sdk.dp.host.core.view.refresh.DPRefreshLayout;
import com.bytedance.sdk.dp.host.vod.DPPlayerView;
import com.bytedance.sdk.dp.host.vod.VideoListener;
import com.bytedance.sdk.dp.proguard.monitor2.AdLoadCallbacks;
import com.bytedance.sdk.dp.proguard.monitor2.AdManager;
import com.bytedance.sdk.dp.proguard.monitor2.AdModel;
import com.bytedance.sdk.dp.proguard.monitor2.AdRequest;
import com.bytedance.sdk.dp.proguard.monitor2.AdSlot;
import com.bytedance.sdk.dp.proguard.analytics.AnalyticsLogger;
import com.bytedance.sdk.dp.proguard.api.ApiClient;
import com.bytedance.sdk.dp.proguard.author.AuthorParams;
import com.bytedance.sdk.dp.proguard.bus.Event;
import com.bytedance.sdk.dp.proguard.bus.EventBus;
import com.bytedance.sdk.dp.proguard.bus.EventListener;
import com.bytedance.sdk.dp.proguard.net.ApiCallback;
import com.bytedance.sdk.dp.proguard.as.SettingsManager;
import com.bytedance.sdk.dp.proguard.event.DrawFollowTipEvent;
import com.bytedance.sdk.dp.proguard.event.FollowEvent;
import com.bytedance.sdk.dp.proguard.event.LikeEvent;
import com.bytedance.sdk.dp.proguard.event.LoadingShowEvent;
import com.bytedance.sdk.dp.proguard.event.SeekEvent;
import com.bytedance.sdk.dp.proguard.follow.manager.FollowCallback;
import com.bytedance.sdk.dp.proguard.follow.manager.FollowManager;
import com.bytedance.sdk.dp.proguard.image.ImageLoader;
import com.bytedance.sdk.dp.proguard.image.ImageRequest;
import com.bytedance.sdk.dp.proguard.model.FeedItem;
import com.bytedance.sdk.dp.proguard.model.VideoModel2;
import com.bytedance.sdk.dp.proguard.res.R;
import com.bytedance.sdk.dp.proguard.response.ShortenResult;
import com.bytedance.sdk.dp.proguard.settings.AdRuleSettings;
import com.bytedance.sdk.dp.proguard.event.EventBuilder;
import com.bytedance.sdk.dp.proguard.util.AnimatorEndListener;
import com.bytedance.sdk.dp.proguard.util.ExperimentFlags;
import com.bytedance.sdk.dp.proguard.ui.StringUtils;
import com.bytedance.sdk.dp.proguard.util.ToastUtils;
import com.bytedance.sdk.dp.utils.InnerManager;
import com.bytedance.sdk.dp.utils.LG;
import com.bytedance.sdk.dp.utils.NetworkUtils;
import com.bytedance.sdk.dp.utils.NumberFormatUtils;
import com.bytedance.sdk.dp.utils.ScreenUtils;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Page holder for a single feed item, reused across items: showAd clears the per-item playback,
 * watch and ad state before binding the new item, and release tears down the player, the event-bus
 * registration and pending callbacks.
 */
class DrawItemHolder extends BaseActivityPage<FeedItem> {

    /**
     * Feed mode code checked throughout: 0 hides the publish time, 1 and 11 choose the grid luck
     * listener, 2 makes author clicks finish the activity, and 19/20 use the inner mix bar.
     */
    private int feedMode = 0;
    /**
     * Only forwarded to the reporter in reportPlay and reportOver; nothing else in this class
     * reads it.
     */
    private int sceneType = 0;
    private FeedItem item;
    /**
     * Adapter position of the bound item; compared with drawHost.getCurrentPosition() so ads, seek
     * callbacks and the follow tip act only on the page the host says is current.
     */
    private int position;

    // views
    private DPErrorView errorView; // 视频加载错误view
    private DPPlayerView playerView; // 播放器
    private LinearLayout controlLayout; // 控制栏
    private DPDrawLineBar lineBar; // 进度条
    private ImageView playIcon; // 播放暂停图标
    private DPDrawCoverView coverView; // 背景封面
    private DPCircleImage avatarView; // 用户头像
    private ImageView followIcon; // 关注图标
    private TextView authorNameText; // 用户名称
    private TextView publishTimeText; // 发布时间
    private ImageView commentIcon; // 评论图标
    private TextView commentText; // 评论数
    private ImageView shareIcon; // 分享图标
    private TextView shareText; // 分享文本
    private DPLikeButton likeButton; // 喜欢按钮
    private TextView likeCountText;
    private MaxHeightScrollView descScrollView; // 描述滚动布局
    private DPExpandableTextView descText; // 描述 （可收缩）
    private TextView expandText; // 收缩
    private View copyLinkView;
    private DPDrawSeekLayout seekLayout;
    private DPMusicLayout musicLayout;
    private DPMarqueeView musicNameView;
    private LinearLayout musicNameLayout;
    private TextView ringtoneText;
    private ImageView ringtoneIcon;
    private DPDrawRingtoneView ringtoneTitleView;
    private DPLikeAnimLayout likeAnimLayout;
    private FrameLayout adContainer;
    private DPDrawFollowSuccLayout followSuccLayout;
    private DPDrawFollowTip1 followTipView;
    private DPDmtLoadingLayout loadingLayout; // 加载中
    
    private View mixLayout; // 合集布局
    private TextView mixTitleText; // 合集标题
    private View mixInnerLayout; // 合集布局(场景19/20)
    private TextView mixInnerTitleText; // 合集标题(场景19/20)
    
    // anim
    private Animation fadeAnimation; // 封面动画
    private Animation scaleAnimation; // 暂停播放按钮动画
    private AnimatorSet followAnimator; // 关注动画

    // data
    private int errorRetryCount = 0; // 加载失败重试次数
    /**
     * Set by onPrepared and onRenderStart, cleared on each bind. It gates tap-to-toggle,
     * setPlaying, seekTo and the seek-bar release, and the 300 ms runnables in prepareVideo read
     * it to decide whether to show loading UI; it is volatile because those runnables run later.
     */
    private volatile boolean isPrepared = false; // 是否准备播放
    /**
     * Set by onPauseByHome and cleared by onResumeByHome. While true, onProgress pauses any
     * playback that goes on, and closing a player or cover ad does not restart the video.
     */
    private volatile boolean isPausedByHome = false; // 是否切后台导致暂停播放
    /**
     * Set by prepareVideo, cleared by stopVideo and onPauseByHome; when onRenderStart fires with
     * this false the player is stopped instead of shown.
     */
    private boolean isStarted = false; // 是否开始播放
    /**
     * Set when onInfo receives -42 and cleared in onRenderStart and onStopped; a later -41 calls
     * onVideoContinued only while this is true.
     */
    private boolean isPausedByUser = false; // 是否暂停播放
    private boolean isPauseLocked = false;
    private DrawEventReporter eventReporter = new DrawEventReporter(); // 事件处理
    /**
     * Furthest playback position seen, in the player's position units. After onCompletion it holds
     * Integer.MAX_VALUE, which freezes it and makes reportVideoOver compute 100 percent.
     */
    private long maxWatchPosition = 0; // 观看进度
    /**
     * Cumulative watched duration at the last over report, or -1 before any. reportVideoOver
     * subtracts it so each report carries only the new watching: totals 5000 then 12000 give
     * reports of 5000 and 7000.
     */
    private long lastWatchedDuration = -1L;

    // ad
    private AdSlot feedAdSlot;
    private AdSlot overlayAdSlot;
    private AdSlot playerAdSlot;
    private AdSlot coverAdSlot;
    /**
     * Loaded player ad model; showPlayerAd sets it back to null after showing it, and loadPlayerAd
     * skips a new request while it is non-null.
     */
    private AdModel playerAd;
    private AdModel coverAd;
    /**
     * True from the player ad's onAdShow until its onAdClose; isEndOfFeed returns true during that
     * window.
     */
    private boolean playerAdShown = false; // 广告是否正在展示
    /**
     * Cover-ad counterpart of playerAdShown, set by the cover ad's onAdShow and cleared by its
     * onAdClose.
     */
    private boolean coverAdActive = false;
    private boolean playerAdDone = false; // 不管展示还是取消，流程是否走完
    /**
     * coverAdDone and overlayAdDone are set once the show attempt is made, and onStopped and
     * showAd clear all three done flags so the ads can be offered again the next time the page is
     * shown.
     */
    private boolean coverAdDone = false;
    private boolean overlayAdDone = false;
    private AdModel overlayAd;
    /**
     * True between seek-bar touch start and release; onProgress skips the ad progress checks while
     * it is set, and the release handler runs them once instead.
     */
    private boolean isSeeking = false;
    /**
     * Seek bar progress when the drag began; reportSeek receives it together with the final
     * progress.
     */
    private long seekStartPosition;

    // params
    private DPWidgetDrawParams drawParams;
    private String scene; // 场景值
    private String pageKey;
    private int channelCategory;
    /**
     * Host callbacks: supply the current page position, host context, cache details and follow-tip
     * position, and receive share, comment, mix, video-start and completion events.
     */
    private DrawCallbacks.DrawHostListener drawHost;
    private Map<String, Object> extraParams;

    /**
     * Stores every argument; when the scene string is empty it falls back to drawParams.mScene, or
     * to "" when drawParams is null. Methods such as updateRoleVisibility and showAd read
     * drawParams fields without a null check, so those paths expect non-null params.
     */
    DrawItemHolder(int feedMode, int sceneType, DrawCallbacks.DrawHostListener listener, DPWidgetDrawParams drawParams, int channelCategory,
                   String scene, String pageKey, AdSlot feedAdSlot, AdSlot overlayAdSlot, Map<String, Object> params, AdSlot playerAdSlot, AdSlot coverAdSlot) {
        this.feedMode = feedMode;
        this.sceneType = sceneType;
        this.scene = scene;
        this.pageKey = pageKey;
        this.channelCategory = channelCategory;
        this.feedAdSlot = feedAdSlot;
        this.drawParams = drawParams;
        this.overlayAdSlot = overlayAdSlot;
        this.drawHost = listener;
        this.extraParams = params;
        this.playerAdSlot = playerAdSlot;
        this.coverAdSlot = coverAdSlot;

        if (TextUtils.isEmpty(scene)) {
            this.scene = drawParams == null ? "" : drawParams.mScene;
        }
        // Runs after the fallback above so the reporter is initialised with the resolved scene
        // rather than an empty one.
        eventReporter.init(this.scene, this.pageKey, this.extraParams);
    }

    @Override
    public Object getLayoutId() {
        return R.layout.ttdp_item_draw_video;
    }

    /**
     * Returns the item from the last bindViews or showAd call; null until one of them has run.
     */
    public FeedItem getItem() {
        return item;
    }

    @Override
    public void bindViews(FeedItem feedItem, int position, View view) {
        errorRetryCount = 0;
        this.position = position;
        maxWatchPosition = 0;
        this.item = feedItem;
        isPrepared = false;
        isStarted = false;
        errorView = view.findViewById(R.id.ttdp_draw_item_error);
        playerView = view.findViewById(R.id.ttdp_draw_item_player);
        controlLayout = view.findViewById(R.id.ttdp_draw_item_control_layout);
        lineBar = view.findViewById(R.id.ttdp_draw_item_line_bar);
        playIcon = view.findViewById(R.id.ttdp_draw_item_play);
        coverView = view.findViewById(R.id.ttdp_draw_item_cover);
        avatarView = view.findViewById(R.id.ttdp_draw_item_avatar);
        followIcon = view.findViewById(R.id.ttdp_draw_item_follow);
        authorNameText = view.findViewById(R.id.ttdp_draw_item_name);
        publishTimeText = view.findViewById(R.id.ttdp_draw_item_publish_time);
        commentIcon = view.findViewById(R.id.ttdp_draw_item_comment_icon);
        commentText = view.findViewById(R.id.ttdp_draw_item_comment);
        shareIcon = view.findViewById(R.id.ttdp_draw_item_share_icon);
        shareText = view.findViewById(R.id.ttdp_draw_item_share);
        likeButton = view.findViewById(R.id.ttdp_draw_item_like_button);
        likeCountText = view.findViewById(R.id.ttdp_draw_item_like);
        descScrollView = view.findViewById(R.id.ttdp_draw_item_desc_scroll_view);
        descText = view.findViewById(R.id.ttdp_draw_item_desc);
        expandText = view.findViewById(R.id.ttdp_draw_item_expand_text);
        copyLinkView = view.findViewById(R.id.ttdp_draw_copy_link);
        seekLayout = view.findViewById(R.id.ttdp_draw_item_seek_layout);
        musicLayout = view.findViewById(R.id.ttdp_draw_item_music_layout);
        musicNameView = view.findViewById(R.id.ttdp_draw_item_music_name);
        musicNameLayout = view.findViewById(R.id.ttdp_draw_item_music_name_layout);
        ringtoneText = view.findViewById(R.id.ttdp_draw_item_ringtone);
        ringtoneIcon = view.findViewById(R.id.ttdp_draw_item_ringtone_icon);
        ringtoneTitleView = view.findViewById(R.id.ttdp_draw_item_ringtone_title);
        likeAnimLayout = view.findViewById(R.id.ttdp_draw_item_like_anim_layout);
        adContainer = view.findViewById(R.id.ttdp_draw_item_ad_interstitial);
        followSuccLayout = view.findViewById(R.id.ttdp_draw_item_follow_succ);
        // Unlike the other views this one comes from the base class's findView rather than the
        // passed view, and is cast to DPDrawFollowTip1.
        followTipView = (DPDrawFollowTip1) findView(R.id.ttdp_draw_item_follow_tip1);
        loadingLayout = view.findViewById(R.id.ttdp_loading_view);
        
        mixLayout = view.findViewById(R.id.ttdp_draw_mix_layout);
        mixTitleText = view.findViewById(R.id.ttdp_draw_mix_title);
        mixInnerLayout = view.findViewById(R.id.ttdp_draw_mix_inner_layout);
        mixInnerTitleText = view.findViewById(R.id.ttdp_draw_mix_inner_title);

        followTipView.setListener(new DPDrawFollowTip1.FollowTipListener() {
            // Tapping the tip's body forwards to the like layout's single-tap handler, so it
            // toggles playback exactly as a tap on the video does; that handler is installed in
            // showAd, hence the null checks.
            @Override
            public void onContentClick(View v) {
                // 点击别处继续播放事件
                if (likeAnimLayout != null && likeAnimLayout.getListener() != null) {
                    likeAnimLayout.getListener().onSingleTap();
                }
            }

            @Override
            public void onCloseClick(View v) {
                // 点击关闭事件
                followTipView.setVisibility(View.GONE);
                controlLayout.setVisibility(View.VISIBLE);
                new DrawFollowTipEvent().send();
            }
        });
        // The progress bar style comes only from drawParams; without params the seek layout keeps
        // its default.
        if (drawParams != null) {
            seekLayout.setSeekBarStyle(drawParams.mProgressBarStyle);
        }
        seekLayout.setSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // 用户调整进度
                
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // 调整进度条开始
                new SeekEvent().setStart(true).send();
                isSeeking = true;
                setControlsHidden(true);
                seekStartPosition = seekBar.getProgress();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // 调整进度条开始播放
                new SeekEvent().setStart(false).send();
                isSeeking = false;
                setControlsHidden(false);
                checkPlayerAdProgress(true);
                checkCoverAdProgress(true);
                checkOverlayAdProgress(true);
                if (isPrepared) {
                    prepareVideo(false);
                    playerView.seekTo(seekBar.getProgress());
                    if (drawHost != null && drawHost.getCurrentPosition() == position && drawParams != null && drawParams.mListener != null) {
                        drawParams.mListener.onDPSeekTo(position, seekBar.getProgress());
                    }
                }
                // Converts the player's buffered percentage into seek-bar units; with max 30000
                // and 40% buffered the limit is 12000, so releasing at 20000 while offline shows
                // the network tip toast.
                float bufferProgress = playerView.getBufferedPercentage() / 100f * seekBar.getMax();
                if (seekBar.getProgress() > bufferProgress) {
                    if (!NetworkUtils.isActive(InnerManager.getContext())) {
                        ToastUtils.show(InnerManager.getContext(), seekBar.getResources().getString(R.string.ttdp_str_seek_net_tip));
                    }
                }
                // Reported for every drag, whether or not the player was prepared.
                eventReporter.reportSeek(item, feedMode, seekStartPosition, seekBar.getProgress());
            }
        });
    }

    @Override
    public void showAd(boolean animate, FeedItem feedItem, int position, View view) {
        // Registering here lets like and follow changes made on other pages update this one;
        // release unregisters the same listener.
        EventBus.getInstance().register(eventListener);
        // When animate is true the player is reset before the new source is set.
        if (animate) {
            playerView.reset();
        }
        errorRetryCount = 0;
        this.position = position;
        this.maxWatchPosition = 0;
        lastWatchedDuration = -1L;
        // The reporter is reset and then initialised again with the same scene, page key and extra
        // params so its per-item state starts clean.
        eventReporter.reset();
        eventReporter.init(this.scene, this.pageKey, this.extraParams);

        this.item = feedItem;
        isPrepared = false;
        isStarted = false;
        playerAd = null;
        coverAd = null;
        overlayAd = null;
        playerAdDone = false;
        coverAdDone = false;
        overlayAdDone = false;
        isSeeking = false;

        // Gives the cover the model's width and height up front; onVideoSizeChanged later replaces
        // them with the decoder's size.
        if (item.getVideoModel() != null) {
            coverView.setVideoSize(item.getVideoModel().getWidth(), item.getVideoModel().getHeight());
        }
        errorView.show(false);
        controlLayout.setVisibility(View.VISIBLE);
        playIcon.clearAnimation();
        coverView.clearAnimation();
        playIcon.setVisibility(View.GONE);
        coverView.setVisibility(View.VISIBLE);
        lineBar.stopLoading();

        // Hidden here; prepareVideo may show it again if the player is not prepared 300 ms after
        // start.
        loadingLayout.setVisibility(View.INVISIBLE);

        // 配乐组件显示
        musicLayout.stopAnim();
        musicNameView.stopScroll();
        // The music disc depends only on the settings flag, while the name row also needs the item
        // to have music.
        musicLayout.setVisibility(AdRuleSettings.getInstance().isMusicEnabled() ? View.VISIBLE : View.GONE);
        musicNameLayout.setVisibility(feedItem.hasMusic() && AdRuleSettings.getInstance().isMusicEnabled() ? View.VISIBLE : View.GONE);

        // The ringtone text, icon and title all appear only when isSpecialType() is true, and
        // share onBrowseClick as their click handler.
        ringtoneText.setVisibility(isSpecialType() ? View.VISIBLE : View.GONE);
        ringtoneText.setOnClickListener(onBrowseClick);
        ringtoneIcon.setVisibility(isSpecialType() ? View.VISIBLE : View.GONE);
        ringtoneIcon.setOnClickListener(onBrowseClick);
        ringtoneTitleView.show(isSpecialType());
        ringtoneTitleView.setTextSize(AdRuleSettings.getInstance().getRingtoneTextSize());
        if (isSpecialType() && item.getRingtone() != null) {
            ringtoneTitleView.setTitle(feedItem.getRingtone().getTitle());
        }
        // Title clicks are reported for the special type and open the ringtone's title link, which
        // differs from the link opened by onBrowseClick.
        ringtoneTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isSpecialType()) {
                    eventReporter.reportRingtoneTitleClick(item);
                }
                if (isSpecialType() && item.getRingtone() != null) {
                    DPBrowserActivity.start(item.getRingtone().getTitleLinkUrl());
                }
            }
        });
        updateLayoutMargins();
        // Interstitial container is two thirds of the screen width with wrapped height: a 1080 px
        // screen gives 720 px. New layout params are made when the view has none.
        if (adContainer != null) {
            ViewGroup.LayoutParams layoutParams = adContainer.getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            layoutParams.width = ScreenUtils.getScreenWidth(adContainer.getContext()) * 2 / 3;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            adContainer.setLayoutParams(layoutParams);
        }
        controlLayout.setVisibility(View.VISIBLE);
        // Seek UI is shown and draggable only for videos longer than 15; the max is duration *
        // 1000, so a 30 duration gives a max of 30000 that matches the player position units,
        // while a 10 duration hides the bar.
        seekLayout.setVisibility(feedItem.getVideoDuration() > 15 ? View.VISIBLE : View.GONE);
        seekLayout.setSeekEnabled(feedItem.getVideoDuration() > 15);
        seekLayout.setPauseState(false);
        seekLayout.setMax(feedItem.getVideoDuration() * 1000);
        // Initial progress is whatever position the player still reports, narrowed from long to
        // int.
        seekLayout.setProgress(Long.valueOf(playerView.getCurrentPosition()).intValue());

        if (feedItem.getAuthor() != null) {
            String nickName = StringUtils.format("@%s", feedItem.getAuthor().getName());
            authorNameText.setText(nickName);
        }
        authorNameText.setTextSize(AdRuleSettings.getInstance().getAuthorTextSize());

        // Publish time is skipped for feedMode 0 and when no time is set. The value is in
        // seconds, hence the * 1000.
        if (feedMode != 0 && item.getPublishTime() != 0) {
            // Formats with the device's default locale and time zone; the result is prefixed with
            // a middle dot and placed after the author name.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
            String time = "·" + sdf.format(item.getPublishTime() * 1000L);
            publishTimeText.setText(time);
        }

        // Comment and share counts above zero are shortened by NumberFormatUtils.format with 2 as
        // the second argument; zero or less shows a label string instead. The like count is
        // formatted even when it is zero.
        if (feedItem.getCommentCount() > 0) {
            String commentCountStr = NumberFormatUtils.format(feedItem.getCommentCount(), 2);
            commentText.setText(commentCountStr);
        } else {
            commentText.setText(R.string.ttdp_str_comment_tag1);
        }
        if (feedItem.getShareCount() > 0) {
            String shareCountStr = NumberFormatUtils.format(feedItem.getShareCount(), 2);
            shareText.setText(shareCountStr);
        } else {
            shareText.setText(R.string.ttdp_str_share_tag1);
        }
        String likeCountStr = NumberFormatUtils.format(feedItem.getLikeCount(), 2);
        likeCountText.setText(likeCountStr);
        boolean hasDesc = !TextUtils.isEmpty(feedItem.getTitle());
        // The expand/collapse label is shown only when the description overflows its collapsed
        // line count.
        descText.setOnLineCountListener(new DPExpandableTextView.OnLineCountListener() {
            @Override
            public void onLineCount(int lineCount, boolean isOverFlow) {
                if (isOverFlow) {
                    expandText.setVisibility(View.VISIBLE);
                } else {
                    expandText.setVisibility(View.GONE);
                }
            }
        });
        // The description scroll view stops growing at 315 dp; taller expanded text scrolls inside
        // it.
        descScrollView.setMaxHeight(ScreenUtils.dp2px(315));
        // When the description is taller than its scroll view, every ancestor is asked not to
        // intercept the touch and any DPRefreshLayout ancestor is told to stop intercepting, so a
        // vertical drag scrolls the text rather than the feed. Returning false leaves the scroll
        // view to handle the touch itself.
        descScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int measuredHeightText = descText.getHeight();
                int measuredHeightScrollView = descScrollView.getHeight();
                // descript需要滑动，父view禁止拦截触摸事件
                if (v.getId() == R.id.ttdp_draw_item_desc_scroll_view &&
                        measuredHeightScrollView < measuredHeightText) {
                    ViewParent parent = v.getParent();
                    while (parent != null) {
                        if (ZeusTransformUtils.instanceOf(parent, DPRefreshLayout.class)) {
                            DPRefreshLayout refreshLayout = (DPRefreshLayout) parent;
                            refreshLayout.setNeedStopIntercept(true);
                        }
                        parent.requestDisallowInterceptTouchEvent(true);
                        parent = parent.getParent();
                    }
                }
                return false;
            }
        });
        // String.valueOf turns a null title into the text "null", but hasDesc is false then and
        // the view is hidden further down.
        descText.setRawContent(String.valueOf(feedItem.getTitle()));
        // Toggles the description: an expanded text collapses and the label is re-anchored to the
        // bottom of the scroll view; a collapsed one expands and the label moves below it.
        // onStopped performs the same collapse.
        expandText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) expandText.getLayoutParams();
                if (descText.getStatus() == DPExpandableTextView.Status.EXPAND) {
                    expandText.setText(getItemView().getResources().getString(R.string.ttdp_expand_text));
                    lp.removeRule(RelativeLayout.BELOW);
                    lp.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.ttdp_draw_item_desc_scroll_view);
                    descText.updateStatus(DPExpandableTextView.Status.CONTRACT);
                } else {
                    expandText.setText(getItemView().getResources().getString(R.string.ttdp_contract_text));
                    lp.addRule(RelativeLayout.BELOW, R.id.ttdp_draw_item_desc_scroll_view);
                    lp.removeRule(RelativeLayout.ALIGN_BOTTOM);
                    descText.updateStatus(DPExpandableTextView.Status.EXPAND);
                }
                expandText.setLayoutParams(lp);
            }
        });
        descText.setTextSize(AdRuleSettings.getInstance().getDescTextSize());
        if (hasDesc)  {
            descText.setVisibility(View.VISIBLE);
        } else {
            descText.setVisibility(View.GONE);
            expandText.setVisibility(View.GONE);
        }

        musicNameView.setTextSize(AdRuleSettings.getInstance().getMusicTextSize());
        // A title that already starts with "@" is used as is; any other title, null included, goes
        // through StringUtils.format with "@%s". The marquee starts scrolling at once.
        if (feedItem.hasMusic()) {
            String music = feedItem.getMusic().getTitle();
            if (feedItem.getMusic().getTitle() == null || !feedItem.getMusic().getTitle().startsWith("@")) {
                music = StringUtils.format("@%s", feedItem.getMusic().getTitle());
            }
            musicNameView.setText(music);
            musicNameView.startScroll();
        }
        // Author name click: special-type items get an extra ringtone report, the author page
        // opens (or the activity finishes in feedMode 2), the widget listener receives group_id
        // and category_name, and the name click is reported.
        authorNameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isSpecialType()) {
                    eventReporter.reportRingtoneNameClick(item);
                }
                // 跳转到作者页
                openAuthorPage("click_user_name", v, feedItem);
                if (DrawItemHolder.this.drawParams != null
                        && drawParams.mListener != null && DrawItemHolder.this.item != null) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("group_id", DrawItemHolder.this.item.getGroupId());
                    map.put("category_name", AnalyticsLogger.getCategoryName(DrawItemHolder.this.feedMode, DrawItemHolder.this.channelCategory));
                    drawParams.mListener.onDPClickAuthorName(map);
                    LG.d("DrawHolder", "onDPClickAuthorName map = " + map.toString());
                }
                eventReporter.reportNameClick(item, feedMode, channelCategory);
            }
        });

        // Copies the item's share URL to the clipboard and shows a success toast; an empty URL
        // does nothing. SimpleClickListener delivers the click through onSingleClick.
        copyLinkView.setOnClickListener(new SimpleClickListener() {
            @Override
            public void onSingleClick() {
                super.onSingleClick();
                String copyLink = item.getShareUrl();
                if (TextUtils.isEmpty(copyLink)) {
                    return;
                }
                NumberFormatUtils.copyToClipboard(InnerManager.getContext(), copyLink);
                Context context = InnerManager.getContext();
                ToastUtils.show(context, context.getResources().getString(R.string.ttdp_str_copy_success));
            }
        });

        // Avatar click follows the same path as the name click, with source "click_user_avatar"
        // and onDPClickAvatar.
        avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isSpecialType()) {
                    eventReporter.reportRingtoneAvatarClick(item);
                }
                // 跳转到作者页
                openAuthorPage("click_user_avatar", v, feedItem);
                if (drawParams != null && drawParams.mListener != null && DrawItemHolder.this.item != null) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("group_id", DrawItemHolder.this.item.getGroupId());
                    map.put("category_name", AnalyticsLogger.getCategoryName(DrawItemHolder.this.feedMode, DrawItemHolder.this.channelCategory));
                    drawParams.mListener.onDPClickAvatar(map);
                    LG.d("DrawHolder", "onDPClickAvatar: map = " + map.toString());
                }
                eventReporter.reportAvatarClick(item, feedMode, channelCategory);
            }
        });

        // Sets the icon's look for the current follow state before the click handler is attached.
        updateFollowIcon();
        // Follow click: returns when offline handling takes over, when there is no author, when
        // the author is already followed or a request for that user is running. Otherwise the
        // author is marked followed and saved before the request is sent. The callback's code 0
        // plays the icon animation and, except for mix items, the success bar; code 11 and other
        // codes show different toasts.
        followIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FollowManager.getInstance().handleOffline(getItemView().getContext(), true)) {
                    return;
                }
                if (item.getAuthor() == null) return;
                if (ExperimentFlags.isFollowed(item.getAuthor())) return;
                if (FollowManager.getInstance().isRequesting(item.getAuthor().getUserId())) {
                    return;
                }
                item.getAuthor().setFollowed(true);
                FollowManager.getInstance().saveUser(item.getAuthor());
                FollowManager.getInstance().follow(item.getGroupId(), item.getAuthor().getUserId(), 92, pageKey, new FollowCallback() {
                    @Override
                    public void onFailure(int code) {
                        if (code == 0L) {
                            playFollowAnimation();
                            if (!item.isMix()) { // 合集视频不弹气泡
                                showFollowSuccess();
                            }
                        } else if (code == 11) {
                            Context context = getItemView().getContext();
                            ToastUtils.show(context, context.getResources().getString(R.string.ttdp_follow_when_author_blocked));
                        } else {
                            Context context = getItemView().getContext();
                            ToastUtils.show(context, context.getResources().getString(R.string.ttdp_follow_failed_tips));
                        }
                    }
                });
            }
        });

        // Hidden on each bind; onShow or setFollowTipShown may show it again.
        followTipView.setVisibility(View.GONE);

        // 合集视频
        if (item.isMix()) {
            // Mix items drop the top padding reserved for the follow success bar and never show
            // that bar.
            controlLayout.setPadding(0, 0, 0, 0);
            followSuccLayout.setVisibility(View.GONE);
            // feedMode 19 and 20 use the inner mix bar, whose click goes to the host. Other
            // scenes open a play activity instead.
            if (feedMode == 19 || feedMode == 20) {
                mixInnerLayout.setVisibility(View.VISIBLE);
                mixLayout.setVisibility(View.GONE);
                mixInnerTitleText.setText("合集 · " + item.getMix().getTitle());
                mixInnerLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (drawHost != null) {
                            drawHost.onMixClick(v, item);
                        }
                    }
                });
            } else {
                mixInnerLayout.setVisibility(View.GONE);
                mixLayout.setVisibility(View.VISIBLE);
                mixTitleText.setText("合集 · " + item.getMix().getTitle());
                mixLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the play activity for the mix, passing ad code ids, scene,
                        // listeners and the luck-view flag from drawParams, so drawParams must be
                        // non-null here.
                        DPDrawPlayActivity.openWithPageType(item, feedMode, drawParams.mAdCodeId, drawParams.mNativeAdCodeId, drawParams.mScene, drawParams.mListener, drawParams.mAdListener,
                                drawParams.mDisableLuckView);
                    }
                });
            }
            // Mix items get a 24 drag height, other items 60.
            seekLayout.setDragHeight(24);
        } else {
            controlLayout.setPadding(0, DPDrawFollowSuccLayout.FOLLOW_SUCC_PADDING_TOP, 0, 0);
            mixLayout.setVisibility(View.GONE);
            mixInnerLayout.setVisibility(View.GONE);
            // The success bar click hides the bar, restores the padding, reports the click and
            // opens the author page with source "click_bottom_bar".
            followSuccLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    followSuccLayout.setVisibility(View.GONE);
                    controlLayout.setPadding(0, DPDrawFollowSuccLayout.FOLLOW_SUCC_PADDING_TOP, 0, 0);
                    eventReporter.reportFollowBarClick(feedMode, item, channelCategory);
                    AuthorParams params = AuthorParams.create().setPosition(1).setDrawParams(drawParams).setSource("click_bottom_bar");
                    DPAuthor2Activity.start(item, item.getAuthor(), pageKey, scene, params, extraParams);
                }
            });
            seekLayout.setDragHeight(60);
        }

        // Text and icon share one listener instance per action, defined as fields below.
        commentText.setOnClickListener(onCommentClick);
        commentIcon.setOnClickListener(onCommentClick);
        shareText.setOnClickListener(onActionClick);
        shareIcon.setOnClickListener(onActionClick);
        // Reset before the listener and liked state are applied, so state from the previous item
        // does not carry over.
        likeButton.reset();
        likeButton.setOnLikeListener(new LikeListener() {
            // The current state is the server flag or a locally stored like;
            // DrawLikeHelper.checkLike receives the target state, its opposite, and its result is
            // what the button gets back.
            @Override
            public boolean onBeforeLike(DPLikeButton likeButton) {
                boolean isLiked = item.isLiked() || DrawLikeHelper.isLocalLiked(item.getGroupId());
                isLiked = DrawLikeHelper.checkLike(getItemView().getContext(), !isLiked);
                return isLiked;
            }

            @Override
            public void onLiked(DPLikeButton likeButton) {
                toggleLike();
                reportLike(true);
            }

            @Override
            public void onUnliked(DPLikeButton likeButton) {
                toggleLike();
                reportLike(false);
            }
        });
        likeCountText.setOnClickListener(onLikeIconClick);
        // Server flag or local like record decides the initial button state.
        if (item.isLiked() || DrawLikeHelper.isLocalLiked(item.getGroupId())) {
            likeButton.setLiked(true);
        } else {
            likeButton.setLiked(false);
        }
        boolean canLike = AdRuleSettings.getInstance().isLikeEnabled();
        boolean canShare = AdRuleSettings.getInstance().isShareEnabled();
        boolean canComment = AdRuleSettings.getInstance().isCommentEnabled();

        // Comments are always disabled for the special cell type, whatever the settings say.
        if (isSpecialType()) {
            canComment = false;
        }
        // With likes enabled the comment icon (and, for the special type, the ringtone icon) sits
        // 14 dp below the like button and double-tap animations are allowed; without likes those
        // margins drop to 0 and the like views and animation are off.
        if (canLike) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) commentIcon
                    .getLayoutParams();
            marginLayoutParams.topMargin = ScreenUtils.dp2px(14);
            commentIcon.setLayoutParams(marginLayoutParams);

            if (isSpecialType()) {
                ViewGroup.MarginLayoutParams ringtoneLp = (ViewGroup.MarginLayoutParams) ringtoneIcon
                        .getLayoutParams();
                ringtoneLp.topMargin = ScreenUtils.dp2px(14);
                ringtoneIcon.setLayoutParams(ringtoneLp);
            }

            likeCountText.setVisibility(View.VISIBLE);
            likeButton.setVisibility(View.VISIBLE);
            likeAnimLayout.setCanShowLikeAnim(true);

        } else {
            // 由于点赞不显示，所以评论向上移动
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) commentIcon
                    .getLayoutParams();
            marginLayoutParams.topMargin = 0;
            commentIcon.setLayoutParams(marginLayoutParams);
            if (isSpecialType()) {
                ViewGroup.MarginLayoutParams ringtoneLp = (ViewGroup.MarginLayoutParams) ringtoneIcon
                        .getLayoutParams();
                ringtoneLp.topMargin = 0;
                ringtoneIcon.setLayoutParams(ringtoneLp);
            }

            likeCountText.setVisibility(View.GONE);
            likeButton.setVisibility(View.GONE);
            likeAnimLayout.setCanShowLikeAnim(false);
        }
        if (canComment) {
            commentText.setVisibility(View.VISIBLE);
            commentIcon.setVisibility(View.VISIBLE);
        } else {
            commentText.setVisibility(View.GONE);
            commentIcon.setVisibility(View.GONE);
        }
        if (canShare) {
            shareText.setVisibility(View.VISIBLE);
            shareIcon.setVisibility(View.VISIBLE);
        } else {
            shareText.setVisibility(View.GONE);
            shareIcon.setVisibility(View.GONE);
        }

        // Cover is decoded as RGB_565; when the model has positive dimensions it is resized to
        // half of them and center-cropped, so a 1080x1920 video gives a 540x960 cover.
        ImageRequest builder = ImageLoader.with(view.getContext())
                .load(feedItem.getCoverUrl())
                .tag("draw_video")
                .config(Bitmap.Config.RGB_565);
        VideoModel2 videoModel = feedItem.getVideoModel();
        if (videoModel != null && videoModel.getWidth() > 0 && videoModel.getHeight() > 0) {
            builder.resize(videoModel.getWidth() / 2, videoModel.getHeight() / 2).centerCrop();
        }
        builder.into(coverView);

        // Avatar is resized to 24.5 dp square with a default head placeholder; a missing author
        // passes a null URL.
        ImageLoader.with(view.getContext())
                .load(feedItem.getAuthor() != null ? feedItem.getAuthor().getAvatarUrl() : null)
                .tag("draw_video")
                .config(Bitmap.Config.RGB_565)
                .resize(ScreenUtils.dp2px(24.5f), ScreenUtils.dp2px(24.5f))
                .placeholder(R.drawable.ttdp_head)
                .centerInside()
                .into(avatarView);
        // The music disc uses the music cover when the item has music, else the author's avatar,
        // else null.
        String musicUrl = feedItem.hasMusic() ? feedItem.getMusic().getCoverUrl() : (feedItem.getAuthor() != null ? feedItem.getAuthor().getAvatarUrl() : null);
        ImageLoader.with(view.getContext())
                .load(musicUrl)
                .tag("draw_video")
                .placeholder(R.drawable.ttdp_music_avatar_default)
                .resize(ScreenUtils.dp2px(13.5f), ScreenUtils.dp2px(13.5f))
                .config(Bitmap.Config.RGB_565)
                .centerInside()
                .into(musicLayout.getIconView());

        likeAnimLayout.reset();
        // Single tap toggles playback once prepared and is ignored for DPRole.USER. After the
        // toggle, playing hides the play icon and resumes the marquee and disc; paused shows the
        // icon with the zoom animation, and only DPRole.NONE also pauses the music.
        likeAnimLayout.setListener(new DPLikeAnimLayout.LikeAnimListener() {
            @Override
            public void onSingleTap() {
                if (drawParams.mRole == DPRole.USER) {
                    return;
                }
                if (!isPrepared) {
                    return;
                }
                playerView.togglePlay();
                playIcon.clearAnimation();
                if (playerView.isPlaying()) {
                    playIcon.setVisibility(View.GONE);
                    if (item.hasMusic()) {
                        musicNameView.startScroll();
                    }
                    musicLayout.startAnim();
                } else {
                    playIcon.setVisibility(View.VISIBLE);
                    playIcon.startAnimation(getZoomAnimation());
                    if (drawParams.mRole != DPRole.NONE) {
                        return;
                    }
                    if (item.hasMusic()) {
                        musicNameView.pauseScroll();
                    }
                    musicLayout.pauseAnim();
                }
            }

            @Override
            public void onDoubleTap() {
                if (drawParams.mRole != DPRole.NONE) {
                    return;
                }
                if (AdRuleSettings.getInstance().isLikeEnabled() && !item.isLiked() && !DrawLikeHelper.isLocalLiked(item.getGroupId())) {
                    if (likeButton != null) {
                        likeButton.performClick();
                    }
                }
            }

            @Override
            public void onLongPress() {
                if (drawParams.mRole != DPRole.NONE) {
                    return;
                }
                drawHost.onShareClick(view, item);
            }
        });

        // Retry button: without network it only shows a toast. Otherwise the source is reset and
        // set again, preferring the video detail over the video model, and prepareVideo(true)
        // restarts playback with the loading view.
        errorView.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 重试
                Context context = InnerManager.getContext();
                if (!NetworkUtils.isActive(context)) {
                    ToastUtils.show(context, context.getString(R.string.ttdp_str_no_network_tip));
                    return;
                }
                playerView.resetSource();
                // use new url
                if (feedItem.getVideoDetail() != null) {
                    playerView.setUrl(feedItem.getVideoDetail());
                } else {
                    playerView.setUrl(feedItem.getVideoModel());
                }
                prepareVideo(true);
            }
        });
        // The listener is attached before the URL is set, so player callbacks for this source
        // reach videoListener.
        playerView.setVideoListener(videoListener);
        if (feedItem.getVideoDetail() != null) {
            playerView.setUrl(feedItem.getVideoDetail());
        } else {
            playerView.setUrl(feedItem.getVideoModel());
        }
        // Each loader returns early for roles other than NONE, when the item has no ad item or
        // code id, or when a model is already loaded.
        loadPlayerAd();
        loadCoverAd();
        loadOverlayAd();

        // Runs last so role-based hiding overrides the visibilities set earlier in this method.
        updateRoleVisibility();
    }

    /**
     * Any role other than DPRole.NONE hides the control layout and follow tip and disables the
     * like animation; DPRole.USER also hides the seek bar. showAd, onShow and onStopped call it
     * last for that reason.
     */
    private void updateRoleVisibility() {
        if (drawParams.mRole != DPRole.NONE) {
            controlLayout.setVisibility(View.GONE);
            followTipView.setVisibility(View.GONE);
            likeAnimLayout.setCanShowLikeAnim(false);
            if (drawParams.mRole == DPRole.USER) {
                seekLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shared by the ringtone text and icon: reports the icon click for the special type and opens
     * the ringtone's link URL when ringtone data exists.
     */
    private View.OnClickListener onBrowseClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (isSpecialType()) {
                eventReporter.reportRingtoneIconClick(item);
            }
            if (isSpecialType() && item.getRingtone() != null) {
                DPBrowserActivity.start(item.getRingtone().getLinkUrl());
            }
        }
    };

    /**
     * Shared by the share text and icon; sharing is delegated to the host.
     */
    private View.OnClickListener onActionClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (drawHost != null) {
                drawHost.onShareClick(v, item);
            }
        }
    };

    /**
     * Comment clicks go to the host, are reported, and reach the widget listener with group_id and
     * category_name.
     */
    private View.OnClickListener onCommentClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (drawHost != null) {
                drawHost.onCommentClick(v, item);
            }
            eventReporter.reportCommentClick(item, feedMode, channelCategory);
            if (drawParams != null && drawParams.mListener != null && item != null) {
                Map<String, Object> map = new HashMap<>();
                map.put("group_id", item.getGroupId());
                map.put("category_name", AnalyticsLogger.getCategoryName(feedMode, channelCategory));
                drawParams.mListener.onDPClickComment(map);
                LG.d("DrawHolder", "onDPClickComment map = " + map.toString());
            }
        }
    };

    /**
     * Tapping the like count clicks the like button, so both run through its LikeListener.
     */
    private View.OnClickListener onLikeIconClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (likeButton != null) {
                likeButton.performClick();
            }
        }
    };

    /**
     * Bus listener registered in showAd. A LikeEvent for this item's group copies liked state and
     * count into the item and the views, touching the button only when its state differs. A
     * FollowEvent for this item's author updates the follow state and icon, and on an unfollow of
     * a non-mix item hides the success bar and restores the padding. Events with an empty user id
     * or for other items are ignored.
     */
    private EventListener eventListener = new EventListener() {
        @Override
        public void onEvent(Event e) {
            if (ZeusTransformUtils.instanceOf(e, LikeEvent.class)) {
                LikeEvent event = (LikeEvent) e;
                if (event.getGroupId() != item.getGroupId()) {
                    return;
                }
                item.setLiked(event.isLiked());
                item.setLikeCount(event.getLikeCount());
                if (likeButton.isLiked() != event.isLiked()) {
                    likeButton.setLiked(event.isLiked());
                }
                likeCountText.setText(NumberFormatUtils.format(item.getLikeCount(), 2));
            } else if (ZeusTransformUtils.instanceOf(e, FollowEvent.class)) {
                FollowEvent event = (FollowEvent) e;
                if (TextUtils.isEmpty(event.getUserId())) {
                    return;
                }
                if (item.getAuthor() != null && event.getUserId().equals(item.getAuthor().getUserId())) {
                    ExperimentFlags.applyFollowEvent(item, event);
                    updateFollowIcon();
                    if (!item.isMix() && !ExperimentFlags.isFollowed(item.getAuthor())) {
                        followSuccLayout.setVisibility(View.GONE);
                        if (controlLayout != null) {
                            controlLayout.setPadding(0, DPDrawFollowSuccLayout.FOLLOW_SUCC_PADDING_TOP, 0, 0);
                        }
                    }
                }
            }
        }
    };

    /**
     * Player callbacks for the current source; release detaches it before releasing the player.
     */
    private VideoListener videoListener = new VideoListener() {
        @Override
        public void onPrepared() {
            isPrepared = true;
        }

        @Override
        public void onRenderStart() {
            if (loadingLayout != null) {
                loadingLayout.setVisibility(View.INVISIBLE);
            }
            if (drawHost != null) {
                drawHost.onVideoStart();
            }
            if (!isStarted) {
                playerView.stop();
                return;
            }
            if (drawHost != null) {
                drawHost.onItemShown(item);
            }
            if (musicLayout != null) {
                musicLayout.startAnim();
            }
            reportVideoPlay();
            isPausedByUser = false;
            isPrepared = true;

            lineBar.stopLoading();
            coverView.clearAnimation();
            // The fade animation is one shared instance; setting a new listener each time replaces
            // the one from the previous render start.
            Animation fadeAnimation = getFadeAnimation();
            fadeAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    coverView.setVisibility(View.GONE);
                    coverView.clearAnimation();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            coverView.startAnimation(fadeAnimation);

        }

        @Override
        public void onError(int what, String msg, Throwable throwable) {
            boolean shouldRetry = what == -9999 || what == -9997 || what == -9959 || what == -499981;
            shouldRetry = shouldRetry || (what == -9990 && item.getVideoModel() == null);

            // At most one retry per bind; errorRetryCount is reset to 0 in bindViews and
            // showAd.
            boolean hasLeftTimes = errorRetryCount < 1;
            if (shouldRetry && hasLeftTimes) {
                errorRetryCount++;
                if (what == -499981) { // 重试前延时500ms
                    LG.d("DrawHolder", "retry delay 500 by -499981");
                    if (errorView != null) {
                        // The error view stays hidden during the 500 ms delay; release removes the
                        // pending runnable.
                        errorView.show(false);
                        errorView.postDelayed(retryRunnable, 500);
                    }
                } else {
                    retryLoad();
                }
            } else {
                errorView.show(true);
                reportVideoOver();
            }
        }

        @Override
        public void onCompletion() {
            maxWatchPosition = Integer.MAX_VALUE;
            Map<String, Object> map = new HashMap<>();
            if (item != null) {
                map.put("group_id", item.getGroupId());
                map.put("extra", item.getExtra());
                if (eventReporter != null) {
                    map.put("category_name", AnalyticsLogger.getCategoryName(feedMode, channelCategory));
                }
                map.put("title", item.getTitle());
                map.put("content_type", item.getContentType());
                map.put("video_duration", item.getVideoDuration());
                map.put("video_size", item.getVideoSize());
                map.put("category", item.getCategory());
                if (item.getAuthor() != null) {
                    map.put("author_name", item.getAuthor().getName());
                }
                map.put("is_stick", item.isStick());
                map.put("cover_list", item.getCoverList());
            }
            if (drawParams != null && drawParams.mListener != null) {
                drawParams.mListener.onDPVideoCompletion(map);
                LG.d("DrawHolder", "onDPVideoCompletion map = " + map.toString());
            }
            if (drawHost != null && drawHost.getItemListener() != null) {
                drawHost.getItemListener().onComplete(item);
            }
            // feedMode 1 and 11 notify the grid luck listener and all others the draw
            // listener. Both are skipped when the luck view is turned off.
            IDPLuckListener sDrawListenerTemp = (feedMode == 1 || feedMode == 11)
                    ? LuckInfo.sGridListener : LuckInfo.sDrawListener;
            if (sDrawListenerTemp != null && (drawParams == null || !drawParams.mDisableLuckView)) {
                sDrawListenerTemp.onDPVideoCompletion(map);
            }
            if (drawHost != null) {
                drawHost.onVideoComplete(false);
            }
        }

        @Override
        public void onInfo(int what, int extra) {
            if (what == -42) {
                onVideoPaused();
                isPausedByUser = true;
            } else if (what == -41) {
                if (isPausedByUser) {
                    onVideoContinued();
                }
            }
        }

        @Override
        public void onVideoSizeChanged(int videoWidth, int videoHeight) {
            if (coverView != null) {
                coverView.setVideoSize(videoWidth, videoHeight);
            }
        }

        @Override
        public void onProgress(long position) {
            if (maxWatchPosition < position && maxWatchPosition != Integer.MAX_VALUE) {
                maxWatchPosition = position;
            }
            if (seekLayout != null) {
                seekLayout.setProgress(Long.valueOf(position).intValue());
            }
            if (isPausedByHome && playerView != null && playerView.isPlaying()) {
                playerView.pause();
            }

            if (isPauseLocked && playerView != null && playerView.isPlaying()) {
                playerView.pause();
            }
            if (!isSeeking) {
                checkOverlayAdProgress(false);
                checkPlayerAdProgress(false);
                checkCoverAdProgress(true);
            }
        }
    };

    /**
     * Posted on the error view for the delayed -499981 retry; release removes it so it cannot fire
     * after teardown.
     */
    private final Runnable retryRunnable = new Runnable() {
        @Override
        public void run() {
            if (errorView != null) {
                errorView.retry();
            }
        }
    };

    /**
     * Skipped for roles other than NONE. The icon becomes INVISIBLE, keeping its space, when the
     * author is followed or the params hide follow, and its image reflects the followed state.
     */
    private void updateFollowIcon() {
        if (drawParams.mRole != DPRole.NONE) {
            return;
        }
        if (followIcon != null) {
            boolean followed = ExperimentFlags.isFollowed(item.getAuthor());
            followIcon.setVisibility((followed || isHideFollow()) ? View.INVISIBLE : View.VISIBLE);
            followIcon.setImageResource(followed ? R.drawable.ttdp_follow_yes : R.drawable.ttdp_follow_no);
        }
    }

    /**
     * Shows the follow success bar for about 3.4 s: the control layout loses its top padding and
     * slides from FOLLOW_SUCC_PADDING_TOP below its position back up over 400 ms, then a 3000 ms
     * animator whose end hides the bar and restores the padding. A running animator is cancelled
     * first so two bars never overlap.
     */
    private void showFollowSuccess() {
        followSuccLayout.setVisibility(View.VISIBLE);
        controlLayout.setPadding(0, 0, 0, 0);
        if (followAnimator != null) {
            followAnimator.cancel();
            followAnimator.removeAllListeners();
        }
        ObjectAnimator objectAnimator1 = ObjectAnimator.ofFloat(controlLayout, "y", controlLayout.getY() + DPDrawFollowSuccLayout.FOLLOW_SUCC_PADDING_TOP, controlLayout.getY()).setDuration(400);
        ValueAnimator objectAnimator2 = ValueAnimator.ofInt(0, 1).setDuration(3000);
        objectAnimator2.addListener(new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The end listener removes its own listeners from the finished animator.
                animation.removeAllListeners();
                if (followSuccLayout != null) {
                    followSuccLayout.setVisibility(View.GONE);
                }
                if (controlLayout != null) {
                    controlLayout.setPadding(0, DPDrawFollowSuccLayout.FOLLOW_SUCC_PADDING_TOP, 0, 0);
                }
            }
        });
        followAnimator = new AnimatorSet();
        followAnimator.playSequentially(objectAnimator1, objectAnimator2);
        followAnimator.start();
    }

    /**
     * For 400 ms the follow icon shrinks to 0.2 scale while rotating to 90 degrees and returns to
     * normal; its image switches to the followed drawable once the fourth animator's value passes
     * 0.75.
     */
    private void playFollowAnimation() {
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(followIcon, "scaleX", 1.0f, 0.7f, 0.4f, 0.2f, 1.0f);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(followIcon, "scaleY", 1.0f, 0.7f, 0.4f, 0.2f, 1.0f);
        ObjectAnimator animator3 = ObjectAnimator.ofFloat(followIcon, "rotation", 0, 30, 60, 90, 0);
        ValueAnimator animator4 = ValueAnimator.ofFloat(0, 1);
        animator4.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) ZeusTransformUtils.preCheckCast(animation.getAnimatedValue(), Float.class, "com.byted.dpsdklivesp");
                followIcon.setImageResource(value > 0.75 ? R.drawable.ttdp_follow_yes : R.drawable.ttdp_follow_no);
            }
        });
        AnimatorSet animatorSet = new AnimatorSet().setDuration(400);
        animatorSet.playTogether(animator1, animator2, animator3, animator4);
        animatorSet.start();

        // 400 + 150 = 550
        ValueAnimator updateAnimator = ValueAnimator.ofFloat(0, 0f).setDuration(150);
        updateAnimator.setStartDelay(400);
        updateAnimator.addListener(new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                updateFollowIcon();
            }
        });
        updateAnimator.start();
    }

    /**
     * Requests the player ad for the item's player ad code. On load the first model is kept: its
     * onAdShow sets playerAdShown and pauses the video, its onAdClose clears the flag and restarts
     * playback unless the app went to the background. A threshold of 0 shows it at once; load
     * failures are ignored.
     */
    private void loadPlayerAd() {
        if (item == null) {
            return;
        }
        if (drawParams.mRole != DPRole.NONE) {
            return;
        }
        FeedItem adItem = item.getPlayerAdItem();
        if (adItem == null || TextUtils.isEmpty(adItem.getAdCodeId())) {
            return;
        }
        if (playerAd != null) {
            return;
        }
        AdRequest request = AdRequest.create().setCodeId(adItem.getAdCodeId()).setFeedItem(item);
        AdManager.getInstance().loadAd(playerAdSlot, request, new AdLoadCallbacks.AdLoadCallback() {
            @Override
            public void onAdLoaded(List<AdModel> adModels) {
                adModels = (List<AdModel>) ZeusTransformUtils.wrapperContextForParams(adModels, List.class, "com.byted.dpsdklivesp");
                if (adModels == null || adModels.isEmpty()) {
                    return;
                }

                playerAd = (AdModel) ZeusTransformUtils.wrapperContextForParams(ZeusTransformUtils.preCheckCast(adModels.get(0), AdModel.class, "com.byted.dpsdklivesp"), AdModel.class, "com.byted.dpsdklivesp");
                if (playerAd != null) {
                    playerAd.setInteractionListener(new AdModel.AdInteractionListener() {
                        @Override
                        public void onAdShow(AdModel adModel) {
                            adModel = (AdModel) ZeusTransformUtils.wrapperContextForParams(adModel, AdModel.class, "com.byted.dpsdklivesp");
                            LG.d("DrawHolder", "onAdShow");
                            playerAdShown = true;
                            if (playerView != null && playerView.isPlaying()) {
                                playerView.pause();
                            }
                        }

                        @Override
                        public void onAdVideoBarClick(AdModel adModel) {
                            adModel = (AdModel) ZeusTransformUtils.wrapperContextForParams(adModel, AdModel.class, "com.byted.dpsdklivesp");
                            LG.d("DrawHolder", "onAdVideoBarClick");
                        }

                        @Override
                        public void onAdClose(AdModel adModel) {
                            adModel = (AdModel) ZeusTransformUtils.wrapperContextForParams(adModel, AdModel.class, "com.byted.dpsdklivesp");
                            LG.d("DrawHolder", "onAdClose");
                            playerAdShown = false;
                            if (!isPausedByHome) {
                                if (playerView != null && !playerView.isPlaying()) {
                                    playerView.start();
                                }
                            }
                        }

                        @Override
                        public void onVideoComplete(AdModel adModel) {
                            adModel = (AdModel) ZeusTransformUtils.wrapperContextForParams(adModel, AdModel.class, "com.byted.dpsdklivesp");
                            LG.d("DrawHolder", "onVideoComplete");
                        }

                        @Override
                        public void onSkippedVideo(AdModel adModel) {
                            adModel = (AdModel) ZeusTransformUtils.wrapperContextForParams(adModel, AdModel.class, "com.byted.dpsdklivesp");
                            LG.d("DrawHolder", "onSkippedVideo");
                        }
                    });
                }

                if (AdRuleSettings.getInstance().getPlayerAdProgress() == 0) {
                    if (playerAd != null) {
                        // 进度阈值为0时直接展示
                        showPlayerAd();
                    }
                }
            }

            @Override
            public void onAdLoadFailed(int code, String message) {
            }
        });
    }

    /**
     * Shows the loaded player ad only for DPRole.NONE, once per done cycle, on the host's current
     * page, when neither the item nor the ad's own item is marked ad-shown and both share a group
     * id. The loadPlayerAd call starts a load when none is held, so a later check can show it.
     * After showing, the model is dropped and playerAdDone set.
     */
    private void showPlayerAd() {
        if (drawParams.mRole != DPRole.NONE) {
            return;
        }
        if (playerAdShown || playerAdDone) return;
        loadPlayerAd();
        if (playerAd == null) return;
        if (drawHost == null || drawHost.getCurrentPosition() != position || item.isAdShown() || playerAd.getFeedItem() == null
                || playerAd.getFeedItem().getGroupId() != item.getGroupId() || playerAd.getFeedItem().isAdShown()) {
            return;
        }
        playerAd.show(drawHost.getHostContext());
        playerAd = null;
        playerAdDone = true;
    }

    private void checkPlayerAdProgress(boolean onSeek) {
        // A threshold of 0 or less is skipped here; a threshold of exactly 0 means "show at once"
        // and is handled by the load callback and onShow instead. playerAdDone stops a second
        // showing until onStop clears it.
        if (playerAdDone || playerView == null || AdRuleSettings.getInstance().getPlayerAdProgress() <= 0) return;
        long duration = playerView != null ? playerView.getDuration() : 0;
        long progress = seekLayout.getProgress();
        // Percent of the player's duration reached by the seek bar: duration 20000 and progress
        // 9000 give 45, below a threshold of 50; progress 10000 gives 50 and the ad is shown. A
        // duration of 0 gives 0.
        long percent = duration == 0 ? 0 : progress * 100 / duration;
        if (percent < AdRuleSettings.getInstance().getPlayerAdProgress()) return;
        showPlayerAd();
    }

    /**
     * Same load flow as the player ad, using the cover ad code and slot; its onAdShow and
     * onAdClose set and clear coverAdActive and pause or restart the video.
     */
    private void loadCoverAd() {
        if (item == null) {
            return;
        }
        if (drawParams.mRole != DPRole.NONE) {
            return;
        }
        FeedItem adItem = item.getCoverAdItem();
        if (adItem == null || TextUtils.isEmpty(adItem.getAdCodeId())) {
            return;
        }
        if (coverAd != null) {
            return;
        }
        AdRequest request = AdRequest.create().setCodeId(adItem.getAdCodeId()).setFeedItem(item);
        AdManager.getInstance().loadAd(coverAdSlot, request, new AdLoadCallbacks.AdLoadCallback() {
            @Override
            public void onAdLoaded(List<AdModel> adModels) {
                adModels = (List<AdModel>) ZeusTransformUtils.wrapperContextForParams(adModels, List.class, "com.byted.dpsdklivesp");
                if (adModels == null || adModels.isEmpty()) {
                    return;
                }

                coverAd = (AdModel) ZeusTransformUtils.wrapperContextForParams(ZeusTransformUtils.preCheckCast(adModels.get(0), AdModel.class, "com.byted.dpsdklivesp"), AdModel.class, "com.byted.dpsdklivesp");
                if (coverAd != null) {
                    coverAd.setInteractionListener(new AdModel.AdInteractionListener() {
                        @Override
                        public void onAdShow(AdModel adModel) {
                            adModel = (AdModel) ZeusTransformUtils.wrapperContextForParams(adModel, AdModel.class, "com.byted.dpsdklivesp");
                            LG.d("DrawHolder", "onAdShow");
                            coverAdActive = true;
                            if (playerView != null && playerView.isPlaying()) {
                                playerView.pause();
                            }
                        }

                        @Override
                        public void onAdVideoBarClick(AdModel adModel) {
                            adModel = (AdModel) ZeusTransformUtils.wrapperContextForParams(adModel, AdModel.class, "com.byted.dpsdklivesp");
                            LG.d("DrawHolder", "onAdVideoBarClick");
                        }

                        @Override
                        public void onAdClose(AdModel adModel) {
                            adModel = (AdModel) ZeusTransformUtils.wrapperContextForParams(adModel, AdModel.class, "com.byted.dpsdklivesp");
                            LG.d("DrawHolder", "onAdClose");
                            coverAdActive = false;
                            if (!isPausedByHome) {
                                if (playerView != null && !playerView.isPlaying()) {
                                    playerView.start();
                                }
                            }
                        }

                        @Override
                        public void onVideoComplete(AdModel adModel) {
                            adModel = (AdModel) ZeusTransformUtils.wrapperContextForParams(adModel, AdModel.class, "com.byted.dpsdklivesp");
                            LG.d("DrawHolder", "onVideoComplete");
                        }

                        @Override
                        public void onSkippedVideo(AdModel adModel) {
                            adModel = (AdModel) ZeusTransformUtils.wrapperContextForParams(adModel, AdModel.class, "com.byted.dpsdklivesp");
                            LG.d("DrawHolder", "onSkippedVideo");
                        }
                    });
                }

                if (AdRuleSettings.getInstance().getCoverAdProgress() == 0) {
                    if (coverAd != null) {
                        // 进度阈值为0时直接展示
                        showCoverAd();
                    }
                }
            }

            @Override
            public void onAdLoadFailed(int code, String message) {
            }
        });
    }

    /**
     * Same conditions as showPlayerAd, with the active and done flags checked before the role;
     * shows the cover ad in the host context, drops the model and sets coverAdDone.
     */
    private void showCoverAd() {
        if (coverAdActive || coverAdDone) return;
        if (drawParams.mRole != DPRole.NONE) {
            return;
        }
        loadCoverAd();
        if (coverAd == null) return;
        if (drawHost == null || drawHost.getCurrentPosition() != position || item.isAdShown() || coverAd.getFeedItem() == null
                || coverAd.getFeedItem().getGroupId() != item.getGroupId() || coverAd.getFeedItem().isAdShown()) {
            return;
        }
        coverAd.show(drawHost.getHostContext());
        coverAd = null;
        coverAdDone = true;
    }

    private void checkCoverAdProgress(boolean onSeek) {
        if (coverAdDone || playerView == null || AdRuleSettings.getInstance().getCoverAdProgress() <= 0) return;
        long duration = playerView != null ? playerView.getDuration() : 0;
        long progress = seekLayout.getProgress();
        // Same arithmetic as the player check: progress 6000 of 12000 is 50, so any cover
        // threshold from 1 to 50 shows the ad.
        long percent = duration == 0 ? 0 : progress * 100 / duration;
        if (percent < AdRuleSettings.getInstance().getCoverAdProgress()) return;
        showCoverAd();
    }

    /**
     * Requests the overlay ad. Its onAdShow hides the author name and description. When the host
     * context is an Activity, show, close and complete report interstitial state to the host, and
     * an error also clears the ad container and restores the name and description. A threshold of
     * 0 shows it at once.
     */
    private void loadOverlayAd() {
        if (item == null) return;
        if (drawParams.mRole != DPRole.NONE) {
            return;
        }
        FeedItem overlayAdItem = item.getOverlayAdItem();
        if (overlayAdItem == null || TextUtils.isEmpty(overlayAdItem.getAdCodeId())) return;
        if (overlayAd != null) return;
        AdRequest request = AdRequest.create().setCodeId(overlayAdItem.getAdCodeId()).setFeedItem(item);
        AdManager.getInstance().loadAd(overlayAdSlot, request, new AdLoadCallbacks.AdLoadCallback() {
            @Override
            public void onAdLoaded(List<AdModel> adModels) {
                adModels = (List<AdModel>) ZeusTransformUtils.wrapperContextForParams(adModels, List.class, "com.byted.dpsdklivesp");
                if (adModels == null || adModels.isEmpty()) return;
                overlayAd = (AdModel) ZeusTransformUtils.wrapperContextForParams(ZeusTransformUtils.preCheckCast(adModels.get(0), AdModel.class, "com.byted.dpsdklivesp"), AdModel.class, "com.byted.dpsdklivesp");
                if (overlayAd != null) {
                    overlayAd.setActionListener(new AdModel.AdActionListener() {
                        @Override
                        public void onAdReady() {
                        }

                        @Override
                        public void onAdShow(AdModel adModel) {
                            adModel = (AdModel) ZeusTransformUtils.wrapperContextForParams(adModel, AdModel.class, "com.byted.dpsdklivesp");
                            if (authorNameText != null) {
                                authorNameText.setVisibility(View.INVISIBLE);
                            }
                            if (descText != null) {
                                descText.setVisibility(View.INVISIBLE);
                            }
                        }

                        @Override
                        public void onAdClicked(View view, AdModel adModel) {
                            adModel = (AdModel) ZeusTransformUtils.wrapperContextForParams(adModel, AdModel.class, "com.byted.dpsdklivesp");
                        }

                        @Override
                        public void onRenderSuccess(AdModel adModel, float width, float height) {
                            adModel = (AdModel) ZeusTransformUtils.wrapperContextForParams(adModel, AdModel.class, "com.byted.dpsdklivesp");
                        }

                        @Override
                        public void onRenderFail(AdModel adModel, String message, int code) {
                            adModel = (AdModel) ZeusTransformUtils.wrapperContextForParams(adModel, AdModel.class, "com.byted.dpsdklivesp");
                        }

                        @Override
                        public void onCreativeClick(View view, AdModel adModel) {
                            adModel = (AdModel) ZeusTransformUtils.wrapperContextForParams(adModel, AdModel.class, "com.byted.dpsdklivesp");
                        }
                    });
                    if (ZeusTransformUtils.instanceOf(drawHost.getHostContext(), Activity.class)) {
                        overlayAd.setActivityListener((Activity) ZeusTransformUtils.preCheckCast(drawHost.getHostContext(), Activity.class, "com.byted.dpsdklivesp"), new AdModel.AdActivityParams() {
                            @Override
                            public void onShow() {
                                drawHost.onInterstitialShow(true);
                            }

                            @Override
                            public void onClose() {
                                drawHost.onInterstitialShow(false);
                            }

                            @Override
                            public void onComplete() {
                                drawHost.onInterstitialShow(false);
                            }

                            @Override
                            public void onError(int code, String message) {
                                drawHost.onInterstitialShow(false);
                                if (adContainer != null) {
                                    adContainer.removeAllViews();
                                }
                                if (authorNameText != null) {
                                    authorNameText.setVisibility(View.VISIBLE);
                                }
                                if (descText != null) {
                                    descText.setVisibility(View.VISIBLE);
                                }
                            }
                        });
                    }
                }
                if (AdRuleSettings.getInstance().getOverlayAdProgress() == 0) {
                    if (overlayAd != null) {
                        // 进度阈值为0时直接展示
                        showOverlayAd();
                    }
                }
            }

            @Override
            public void onAdLoadFailed(int code, String message) {
            }
        });
    }

    /**
     * Puts the overlay ad's view into the container for DPRole.NONE when the container is empty,
     * the item and ad match by group id and neither is marked ad-shown, and the view has no
     * parent. The model stays held; release destroys it.
     */
    private void showOverlayAd() {
        if (drawParams.mRole != DPRole.NONE) {
            return;
        }
        if (overlayAd == null) return;
        if (adContainer == null || adContainer.getChildCount() != 0) return;
        if (item.isAdShown() || overlayAd.getFeedItem() == null || overlayAd.getFeedItem().getGroupId() != item.getGroupId() || overlayAd.getFeedItem().isAdShown())
            return;
        View adView = overlayAd.getAdView();
        if (adView == null || adView.getParent() != null) return;
        adContainer.removeAllViews();
        adContainer.addView(adView);
    }

    /**
     * overlayAdDone is set before showOverlayAd runs, so each show cycle makes one attempt even if
     * that call returns early. Example: duration 20000 and progress 14000 give 70, which passes a
     * threshold of 70.
     */
    private void checkOverlayAdProgress(boolean onSeek) {
        if (overlayAdDone) return;
        if (playerView == null || AdRuleSettings.getInstance().getOverlayAdProgress() <= 0) return;
        long duration = playerView != null ? playerView.getDuration() : 0;
        long progress = seekLayout.getProgress();
        long percent = duration == 0 ? 0 : progress * 100 / duration;
        if (percent >= AdRuleSettings.getInstance().getOverlayAdProgress()) {
            overlayAdDone = true;
            showOverlayAd();
        }
    }

    /**
     * True only when the item's cell type is 171; it enables the ringtone views and reports and
     * turns off comments.
     */
    private boolean isSpecialType() {
        boolean isFeed = item.getCellType() == 171;
        return isFeed;
    }

    /**
     * Converts the resolved bottom offset from dp to px, clamps negatives to 0 and caps it at half
     * the screen height. Mix items longer than 15 add 24 dp to the control layout only. With 40 dp
     * at density 3, the seek bar and line bar get 120 px and a 30-long mix gets 192 px on its
     * controls.
     */
    private void updateLayoutMargins() {
        int bottomOffset = ScreenUtils.dp2px(DPDrawFragment.resolveBottomOffset(feedMode, drawParams.mBottomOffset));
        int bottomMargin = bottomOffset < 0 ? 0 : bottomOffset;

        bottomMargin = Math.min(bottomMargin, ScreenUtils.getScreenHeight(InnerManager.getContext()) / 2);

        int margin = 0;
        if (item.getVideoDuration() > 15 && item.isMix()) {
            margin = ScreenUtils.dp2px(24);
        }
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) controlLayout.getLayoutParams();
        params.bottomMargin = margin + bottomMargin;
        controlLayout.setLayoutParams(params);

        params = (ViewGroup.MarginLayoutParams) seekLayout.getLayoutParams();
        params.bottomMargin = bottomMargin;
        seekLayout.setLayoutParams(params);

        params = (ViewGroup.MarginLayoutParams) lineBar.getLayoutParams();
        params.bottomMargin = bottomMargin;
        lineBar.setLayoutParams(params);
    }

    /**
     * Hiding also hides the play icon; showing is skipped for roles other than NONE, which keep
     * the controls hidden.
     */
    private void setControlsHidden(boolean hide) {
        if (hide) {
            controlLayout.setVisibility(View.GONE);
            playIcon.setVisibility(View.GONE);
        } else {
            if (drawParams.mRole != DPRole.NONE) {
                return;
            }
            controlLayout.setVisibility(View.VISIBLE);
        }
    }

    private boolean isHideFollow() {
        // Taken from drawParams; when true the follow icon stays invisible even for unfollowed
        // authors.
        return drawParams.mIsHideFollow;
    }

    private boolean isChannelFollow() {
        // Channel type 3 disables the jump button on the follow tip.
        return drawParams.mDrawChannelType == 3;
    }

    /**
     * Ignored while a like request for this group is running. Flips from the current state, server
     * flag or local record, and moves the count by one: 99 liked becomes 98 unliked, then sends
     * the like or unlike and reports the new state.
     */
    private void toggleLike() {
        if (DrawLikeHelper.isRequesting(item.getGroupId())) return;
        boolean isLiked = item.isLiked() || DrawLikeHelper.isLocalLiked(item.getGroupId());
        if (isLiked) {
            item.setLiked(false);
            item.setLikeCount(item.getLikeCount() - 1);
            likeCountText.setText(NumberFormatUtils.format(item.getLikeCount(), 2));
            DrawLikeHelper.unlike(item, pageKey);
        } else {
            item.setLiked(true);
            item.setLikeCount(item.getLikeCount() + 1);
            likeCountText.setText(NumberFormatUtils.format(item.getLikeCount(), 2));
            DrawLikeHelper.like(item, pageKey);
        }
        eventReporter.reportLike(!isLiked, item, feedMode, position, channelCategory);
    }

    @Override
    public void release() {
        EventBus.getInstance().unregister(eventListener);
        if (errorView != null) {
            errorView.removeCallbacks(retryRunnable);
        }
        if (playerView != null) {
            playerView.setVideoListener(null);
            playerView.release();
        }
        if (overlayAd != null) {
            overlayAd.destroy();
            overlayAd = null;
        }
        if (likeButton != null) {
            likeButton.reset();
        }
        if (adContainer != null) {
            adContainer.removeAllViews();
        }
        if (playIcon != null) {
            playIcon.clearAnimation();
            playIcon.setVisibility(View.GONE);
        }
        if (coverView != null) {
            coverView.clearAnimation();
            coverView.setVisibility(View.GONE);
            coverView.setImageDrawable(null);
        }
        if (avatarView != null) {
            avatarView.setImageDrawable(null);
        }
        if (musicLayout != null) {
            musicLayout.stopAnim();
            if (musicLayout.getIconView() != null) {
                musicLayout.getIconView().setImageDrawable(null);
            }
        }
        if (musicNameView != null) {
            musicNameView.stopScroll();
        }
        if (lineBar != null) {
            lineBar.release();
        }
        if (likeAnimLayout != null) {
            likeAnimLayout.reset();
        }
        if (loadingLayout != null) {
            loadingLayout.setVisibility(View.INVISIBLE);
        }
        if (followAnimator != null) {
            followAnimator.cancel();
            followAnimator.removeAllListeners();
        }
    }

    /**
     * Created once and reused: the play icon scales from 1.5 to 1 around its center over 150 ms,
     * and fillAfter keeps the final scale.
     */
    private Animation getZoomAnimation() {
        if (scaleAnimation == null) {
            scaleAnimation = new ScaleAnimation(1.5f, 1f, 1.5f, 1f,
                    Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
            scaleAnimation.setFillAfter(true);
            scaleAnimation.setDuration(150);
            scaleAnimation.setInterpolator(new AccelerateInterpolator());
        }
        return scaleAnimation;
    }

    /**
     * Fades the cover from opaque to transparent over 300 ms; fillAfter keeps it transparent until
     * the end listener in onRenderStart hides it.
     */
    private Animation getFadeAnimation() {
        if (fadeAnimation == null) {
            // Created once; onRenderStart sets a new listener on it each time.
            fadeAnimation = new AlphaAnimation(1.0f, 0.0f);
            fadeAnimation.setFillAfter(true);
            fadeAnimation.setDuration(300);
        }
        return fadeAnimation;
    }

    @Override
    public void onShow() {
        super.onShow();
        resetStatistics();
        if (drawParams.mRole == DPRole.NONE) {
            if (authorNameText != null) {
                authorNameText.setVisibility(View.VISIBLE);
            }
            if (descText != null) {
                descText.setVisibility(View.VISIBLE);
            }
        }

        if (AdRuleSettings.getInstance().getPlayerAdProgress() == 0) {
            showPlayerAd();
        }

        if (AdRuleSettings.getInstance().getCoverAdProgress() == 0) {
            showCoverAd();
        }

        if (AdRuleSettings.getInstance().getOverlayAdProgress() == 0) {
            showOverlayAd();
        }

        if (drawParams.mRole == DPRole.NONE) {
            if (item != null) {
                // The host's tip position is compared with position + 1, so a tip position of 3
                // matches the holder at position 2; 0 or less never matches.
                if (!item.isFollowTipShown() && drawHost != null && drawHost.getFollowTipPosition() > 0 &&
                        drawHost.getFollowTipPosition() == position + 1) {
                    item.setFollowTipShown(true);
                    showNoMoreFollowTip();
                }
            }
        }

        updateRoleVisibility();
    }

    @Override
    public void onPause() {
        super.onPause();
        onPauseByHome();
    }

    @Override
    public void onStopped() {
        super.onStopped();
        stopVideo();
        isPausedByUser = false;
        lastWatchedDuration = -1L;
        playerAdDone = false;
        coverAdDone = false;
        overlayAdDone = false;
        isSeeking = false;
        if (adContainer != null) {
            adContainer.removeAllViews();
        }
        if (followTipView != null) {
            followTipView.setVisibility(View.GONE);
        }
        if (controlLayout != null) {
            controlLayout.setVisibility(View.VISIBLE);
            // Mix items use no top padding, matching showAd.
            if (!item.isMix()) {
                controlLayout.setPadding(0, DPDrawFollowSuccLayout.FOLLOW_SUCC_PADDING_TOP, 0, 0);
            }
        }
        if (followSuccLayout != null) {
            followSuccLayout.setVisibility(View.GONE);
        }
        if (followAnimator != null) {
            followAnimator.cancel();
            followAnimator.removeAllListeners();
        }
        if (descText != null && descText.isOverflow() &&
                !DPExpandableTextView.Status.CONTRACT.equals(descText.getStatus())) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) expandText.getLayoutParams();
            descText.updateStatus(DPExpandableTextView.Status.CONTRACT);
            expandText.setText(getItemView().getResources().getString(R.string.ttdp_expand_text));
            lp.removeRule(RelativeLayout.BELOW);
            lp.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.ttdp_draw_item_desc_scroll_view);
            expandText.setLayoutParams(lp);
        }

        updateRoleVisibility();
    }

    @Override
    public void onResume() {
        super.onResume();
        onResumeByHome();
    }

    /**
     * Clears the reporter, starts playback with the delayed loading view, and reports the ringtone
     * show for the special type.
     */
    private void resetStatistics() {
        eventReporter.reset();
        prepareVideo(true);
        if (isSpecialType()) {
            eventReporter.reportRingtoneShow(item);
        }
    }

    /**
     * Starts playback; after 300 ms, if the player is still not prepared, the line bar starts its
     * loading animation and, when needLoading is true, a LoadingShowEvent is sent and the loading
     * view appears. Loads that prepare within 300 ms show no indicator.
     */
    private void prepareVideo(boolean needLoading) {
        // isStarted must be true before start so that onRenderStart lets playback go on.
        isStarted = true;
        playIcon.clearAnimation();
        playIcon.setVisibility(View.GONE);
        errorView.show(false);
        playerView.start();
        lineBar.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isPrepared) {
                    // 播放器还未开始播放，显示进度条
                    lineBar.startLoading();
                }
            }
        }, 300);
        if (needLoading && loadingLayout != null) {
            loadingLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isPrepared) {
                        new LoadingShowEvent().send();
                        loadingLayout.setVisibility(View.VISIBLE);
                    }
                }
            }, 300);
        }
    }

    /**
     * The over report runs before stop() and reads the player's current position, duration and
     * watched duration at that moment. isStarted is cleared so a late render start stops the
     * player.
     */
    private void stopVideo() {
        reportVideoOver();
        isStarted = false;
        playerView.stop();
        playIcon.clearAnimation();
        coverView.clearAnimation();
    }

    /**
     * Clears isStarted so a render start while away stops the player, and sets isPausedByHome so
     * onProgress re-pauses and ad closes do not restart playback.
     */
    private void onPauseByHome() {
        isStarted = false;
        isPausedByHome = true;
        LG.i("DrawHolder", "pause3 mIsPlaying = false, mIsPauseByHome = true");
        if (playerView != null && playerView.isPlaying()) {
            playerView.pause();
            playIcon.clearAnimation();
            coverView.clearAnimation();
        }
    }

    /**
     * Runs only after onPauseByHome. A hidden play icon means the user had not paused, so playback
     * restarts unless pause-locked, and for DPRole.NONE the music marquee and disc resume. A
     * user-paused video stays paused.
     */
    private void onResumeByHome() {
        if (!isPausedByHome || playerView == null) {
            return;
        }
        isPausedByHome = false;
        if (!playIcon.isShown()) { // play icon未显示代表之前不是暂停状态
            if (!isPauseLocked) {
                prepareVideo(false); // 重新 prepare
            }
            if (drawParams.mRole == DPRole.NONE) {
                // 恢复配乐播放
                if (item.hasMusic()) {
                    musicNameView.startScroll();
                }
                musicLayout.startAnim();
            }
        }
    }

    /**
     * Public play/pause switch: ignored until prepared or when the player already matches,
     * otherwise toggles and shows or hides the play icon. Unlike a tap, it leaves the music views
     * alone.
     */
    public void setPlaying(boolean isPlaying) {
        if (!isPrepared) { // 未准备好时调用无效
            return;
        }
        if (playerView.isPlaying() == isPlaying) {
            return;
        }
        playerView.togglePlay();
        playIcon.clearAnimation();
        if (playerView.isPlaying()) {
            playIcon.setVisibility(View.GONE);
        } else {
            playIcon.setVisibility(View.VISIBLE);
            playIcon.startAnimation(getZoomAnimation());
        }
    }

    @Override
    public void onSearchWordsClick() {
        super.onSearchWordsClick();
        // 搜索关键词点击
        DPSearchActivity.launch(
                item.getSearchInfo(), pageKey, AnalyticsLogger.getEnterFrom(item, feedMode, channelCategory), item.getGroupId(), item.getSearchWords(),
                "short_video", scene, AnalyticsLogger.getCategoryName(feedMode, channelCategory), AnalyticsLogger.getSceneType(feedMode),
                AnalyticsLogger.getComponentType(feedMode), extraParams);
        EventBuilder.create(pageKey, "trending_words_click", scene, extraParams)
                .put("group_id", item.getGroupId())
                .put("category_server", item.getCategoryServer())
                .put("category_name", AnalyticsLogger.getCategoryName(feedMode, channelCategory))
                .put("enter_from", AnalyticsLogger.getEnterFrom(item, feedMode, channelCategory))
                .put("words_content", item.getSearchWords())
                .put("group_type", "short_video")
                .put("scene_type", AnalyticsLogger.getSceneType(feedMode))
                .put("component_type", AnalyticsLogger.getComponentType(feedMode))
                .send();
    }

    @Override
    public void onLiveIconClick() {
        super.onLiveIconClick();
        // 直播入口点击
        EventBuilder.create(pageKey, "live_icon_click", scene, extraParams)
                .put("group_id", item.getGroupId())
                .put("category_server", item.getCategoryServer())
                .put("category_name", AnalyticsLogger.getCategoryName(feedMode, channelCategory))
                .put("enter_from", AnalyticsLogger.getEnterFrom(item, feedMode, channelCategory))
                .send();
        String privacyUrl = SettingsManager.getInstance().getPrivacyUrl();
        String termsUrl = SettingsManager.getInstance().getTermsUrl();
        if (!TextUtils.isEmpty(privacyUrl) && !TextUtils.isEmpty(termsUrl) || !DevInfo.sIsDebug) {
            DPDrawPlayActivity.openWithDrawParams(drawParams, extraParams);
        } else {
            Context context = getItemView().getContext();
            ToastUtils.show(context, getItemView().getResources().getString(R.string.
                    ttdp_open_live_from_micro_video_failed_hint));
        }
    }

    @Override
    public void setFollowTipShown(boolean shown) {
        super.setFollowTipShown(shown);
        if (shown) {
            if (followTipView != null) {
                followTipView.setVisibility(View.VISIBLE);
                followTipView.setText("没有更多关注内容了", "去推荐页");
                followTipView.setJumpEnabled(!isChannelFollow());
            }
            if (controlLayout != null) {
                controlLayout.setVisibility(View.GONE);
            }
        } else {
            if (followTipView != null) {
                followTipView.setVisibility(View.GONE);
            }
            if (controlLayout != null) {
                controlLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * True while a player or cover ad is on screen, and, on the host's current page, while the
     * item has a player or cover ad item and is not yet marked ad-shown; otherwise false.
     */
    public boolean isEndOfFeed() {
        if (playerAdShown || coverAdActive) return true;
        if (item.getPlayerAdItem() != null && drawHost != null && drawHost.getCurrentPosition() == position) {
            return !item.isAdShown();
        }
        if (item.getCoverAdItem() != null && drawHost != null && drawHost.getCurrentPosition() == position) {
            return !item.isAdShown();
        }
        return false;
    }

    /**
     * Same effect as setFollowTipShown(true) with a different message, without calling the base
     * class.
     */
    private void showNoMoreFollowTip() {
        if (followTipView != null) {
            followTipView.setVisibility(View.VISIBLE);
            followTipView.setText("近期关注更新都看完了", "去推荐页");
            followTipView.setJumpEnabled(!isChannelFollow());
        }
        if (controlLayout != null) {
            controlLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Video type comes from the host, defaulting to "online_video"; the cache key is used only for
     * "cache_video" and is the literal "null" otherwise. When reportPlay returns false nothing
     * else is sent; otherwise the item's details, with video width and height when known, go to
     * the widget, item and luck listeners.
     */
    private void reportVideoPlay() {
        String videoType = drawHost != null ? drawHost.getVideoSource(item) : "online_video";
        String cacheKey;
        if ("cache_video".equals(videoType) && drawHost != null) {
            cacheKey = drawHost.getCacheKey();
        } else {
            cacheKey = "null";
        }
        long cacheSize = drawHost != null ? drawHost.getCacheSize() : 0;
        if (eventReporter == null) {
            return;
        }
        boolean isReported = eventReporter.reportPlay(item, feedMode, sceneType, position, channelCategory
                , videoType, cacheKey, cacheSize, drawParams != null ? drawParams.mRole : DPRole.NONE);
        if (!isReported) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("group_id", item.getGroupId());
        map.put("category_name", AnalyticsLogger.getCategoryName(feedMode, channelCategory));
        map.put("extra", item.getExtra());
        map.put("title", item.getTitle());
        map.put("content_type", item.getContentType());
        map.put("video_duration", item.getVideoDuration());
        map.put("video_size", item.getVideoSize());
        map.put("category", item.getCategory());
        if (item.getAuthor() != null) {
            map.put("author_name", item.getAuthor().getName());
        }
        map.put("is_stick", item.isStick());
        map.put("cover_list", item.getCoverList());
        if (item.getVideoModel() != null) {
            map.put("video_width", item.getVideoModel().getWidth());
            map.put("video_height", item.getVideoModel().getHeight());
        }
        if (drawParams != null && drawParams.mListener != null) {
            drawParams.mListener.onDPVideoPlay(map);
            LG.d("DrawHolder", "onDPVideoPlay map = " + map.toString());
        }
        if (drawHost != null && drawHost.getItemListener() != null) {
            drawHost.getItemListener().onPlay(item);
        }
        IDPLuckListener sDrawListenerTemp = (feedMode == 1 || feedMode == 11)
                ? LuckInfo.sGridListener : LuckInfo.sDrawListener;
        if (sDrawListenerTemp != null && (drawParams == null || !drawParams.mDisableLuckView)) {
            sDrawListenerTemp.onDPVideoPlay(map);
        }
    }

    private void reportVideoOver() {
        // Catches up maxWatchPosition with the player before computing the percent, unless
        // completion has frozen it.
        if (maxWatchPosition < playerView.getCurrentPosition() && maxWatchPosition != Integer.MAX_VALUE) {
            maxWatchPosition = playerView.getCurrentPosition();
        }
        long duration = playerView != null ? playerView.getDuration() : 0;
        long watchedDuration = playerView != null ? playerView.getWatchedDuration() : 0; // 多次播放的总时长
        long watchedSinceLastReport = watchedDuration;
        // Only the watching since the previous report is sent: the first report, or a total of 0,
        // sends the total as is, and a zero duration sends 0.
        if (lastWatchedDuration > -1 && watchedDuration > 0) {
            watchedSinceLastReport = watchedDuration - lastWatchedDuration;
        }
        lastWatchedDuration = watchedDuration;
        if (duration == 0) {
            watchedSinceLastReport = 0;
        }
        float watchPercent = duration == 0 ? 0 : maxWatchPosition / (float) duration;
        // Watch percent is capped at 100: 15000 of 20000 gives 75, and Integer.MAX_VALUE after
        // completion caps to 100.
        int percent = Math.min(Float.valueOf(watchPercent * 100).intValue(), 100);
        String videoType = drawHost != null ? drawHost.getVideoSource(item) : "online_video";
        String cacheKey;
        if ("cache_video".equals(videoType) && drawHost != null) {
            cacheKey = drawHost.getCacheKey();
        } else {
            cacheKey = "null";
        }
        long cacheSize = drawHost != null ? drawHost.getCacheSize() : 0;
        if (eventReporter == null) {
            return;
        }
        // When reportOver returns false the listeners are not notified; otherwise percent and the
        // duration since the last report are added to the item's details.
        boolean isReported = eventReporter.reportOver(item, feedMode, sceneType, position, watchedSinceLastReport, percent
                , channelCategory, videoType, cacheKey, cacheSize, drawParams != null ? drawParams.mRole : DPRole.NONE);
        if (!isReported) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("group_id", item.getGroupId());
        map.put("percent", percent);
        map.put("duration", watchedSinceLastReport);
        map.put("category_name", AnalyticsLogger.getCategoryName(feedMode, channelCategory));
        map.put("extra", item.getExtra());
        map.put("title", item.getTitle());
        map.put("content_type", item.getContentType());
        map.put("video_duration", item.getVideoDuration());
        map.put("video_size", item.getVideoSize());
        map.put("category", item.getCategory());
        if (item.getAuthor() != null) {
            map.put("author_name", item.getAuthor().getName());
        }
        map.put("is_stick", item.isStick());
        map.put("cover_list", item.getCoverList());
        if (drawParams != null && drawParams.mListener != null) {
            drawParams.mListener.onDPVideoOver(map);
            LG.d("DrawHolder", "onDPVideoOver map = " + map.toString());
        }

        if (drawHost != null && drawHost.getItemListener() != null) {
            drawHost.getItemListener().onOver(item);
        }
        IDPLuckListener sDrawListenerTemp = (feedMode == 1 || feedMode == 11)
                ? LuckInfo.sGridListener : LuckInfo.sDrawListener;
        if (sDrawListenerTemp != null && (drawParams == null || !drawParams.mDisableLuckView)) {
            sDrawListenerTemp.onDPVideoOver(map);
        }
    }

    /**
     * Without a video id the error is final. Otherwise the video info is fetched again; the result
     * is used only when it has an id and main URL and either the item has no model or id or the
     * ids match, in which case the source is replaced, playback restarts and the host gets the new
     * model. Any other outcome, including an exception, shows the error view and closes the watch
     * report.
     */
    private void retryLoad() {
        if (item == null || item.getVideoId() == null) {
            errorView.show(true);
            reportVideoOver();
            return;
        }
        ApiClient.getInstance().fetchRecords(pageKey, item.getVideoId(), new ApiCallback<ShortenResult>() {
            @Override
            public void onSuccess(ShortenResult result) {
                try {
                    VideoModel2 newVideo = (VideoModel2) ZeusTransformUtils.preCheckCast(result.getData(), VideoModel2.class, "com.byted.dpsdklivesp");
                    if (item != null && newVideo != null && newVideo.getVideoId() != null && newVideo.getMainUrl() != null &&
                            (item.getVideoModel() == null || TextUtils.isEmpty(item.getVideoModel().getVideoId()) || newVideo.getVideoId().equals(item.getVideoModel().getVideoId()))) {
                        // use new url for network request
                        item.setVideoModel(newVideo);
                        playerView.resetSource();
                        playerView.setUrl(item.getVideoModel());
                        errorView.show(false);
                        prepareVideo(false);
                        // 对当前的视频进行刷新。
                        if (drawHost != null) {
                            drawHost.onVideoModelUpdate(newVideo);
                        }
                        return;
                    }
                } catch (Throwable ignored) {
                }
                errorView.show(true);
                reportVideoOver();
            }

            @Override
            public void onError(int code, String message, ShortenResult result) {
                errorView.show(true);
                reportVideoOver();
            }
        });
    }

    /**
     * Does nothing for a null view or when the settings disable author pages; otherwise opens the
     * author activity with the given click source.
     */
    private void openAuthorPage(String source, View view, FeedItem feedItem) {
        if (view == null) return;
        if (!AdRuleSettings.getInstance().isAuthorPageEnabled()) return;
        // In feedMode 2 a click on the author closes the current activity instead of opening
        // a new author page.
        if (feedMode == 2
                && ZeusTransformUtils.instanceOf(ZeusTransformUtils.getContext(view, "com.byted.dpsdklivesp"), Activity.class)) {
            Activity act = (Activity) ZeusTransformUtils.preCheckCast(ZeusTransformUtils.getContext(view, "com.byted.dpsdklivesp"), Activity.class, "com.byted.dpsdklivesp");
            act.finish();
            return;
        }
        AuthorParams params = AuthorParams.create().setPosition(1)
                .setDrawParams(drawParams).setSource(source);
        DPAuthor2Activity.start(feedItem, feedItem.getAuthor(), pageKey, scene, params, extraParams);
    }

    /**
     * Marks the seek bar paused, reports the pause with the current position as duration, notifies
     * the widget, item and luck listeners, and then closes the watch report, so the next over
     * report counts only watching after this pause.
     */
    private void onVideoPaused() {
        seekLayout.setPauseState(true);
        String channel = "";
        if (eventReporter != null) {
            eventReporter.reportPause(item, feedMode, channelCategory);
            channel = AnalyticsLogger.getCategoryName(feedMode, channelCategory);
        }
        Map<String, Object> map = new HashMap<>();
        map.put("group_id", item.getGroupId());
        map.put("category_name", channel);
        map.put("duration", playerView != null ? playerView.getCurrentPosition() : 0L);
        map.put("extra", item.getExtra());
        map.put("title", item.getTitle());
        map.put("content_type", item.getContentType());
        map.put("video_duration", item.getVideoDuration());
        map.put("video_size", item.getVideoSize());
        map.put("category", item.getCategory());
        if (item.getAuthor() != null) {
            map.put("author_name", item.getAuthor().getName());
        }
        map.put("is_stick", item.isStick());
        map.put("cover_list", item.getCoverList());
        if (drawParams != null && drawParams.mListener != null && item != null) {
            drawParams.mListener.onDPVideoPause(map);
            LG.d("DrawHolder", "onDPVideoPause map = " + map.toString());
        }

        if (drawHost != null && drawHost.getItemListener() != null) {
            drawHost.getItemListener().onPause(item);
        }
        IDPLuckListener sDrawListenerTemp = (feedMode == 1 || feedMode == 11)
                ? LuckInfo.sGridListener : LuckInfo.sDrawListener;
        if (sDrawListenerTemp != null && (drawParams == null || !drawParams.mDisableLuckView)) {
            sDrawListenerTemp.onDPVideoPause(map);
        }
        reportVideoOver();
    }

    /**
     * Clears the seek bar's pause state and, for DPRole.USER, hides the play icon; reports the
     * continue and notifies the same three listeners. No over report is sent here.
     */
    private void onVideoContinued() {
        seekLayout.setPauseState(false);
        if (drawParams.mRole == DPRole.USER) {
            playIcon.clearAnimation();
            playIcon.setVisibility(View.GONE);
        }
        String channel = "";
        if (eventReporter != null) {
            eventReporter.reportContinue(item, feedMode, channelCategory);
            channel = AnalyticsLogger.getCategoryName(feedMode, channelCategory);
        }
        Map<String, Object> map = new HashMap<>();
        map.put("group_id", item.getGroupId());
        map.put("category_name", channel);
        map.put("extra", item.getExtra());
        map.put("title", item.getTitle());
        map.put("content_type", item.getContentType());
        map.put("video_duration", item.getVideoDuration());
        map.put("video_size", item.getVideoSize());
        map.put("category", item.getCategory());
        if (item.getAuthor() != null) {
            map.put("author_name", item.getAuthor().getName());
        }
        map.put("is_stick", item.isStick());
        map.put("cover_list", item.getCoverList());
        if (drawParams != null && drawParams.mListener != null && item != null) {
            drawParams.mListener.onDPVideoContinue(map);
            LG.d("DrawHolder", "onDPVideoContinue map = " + map.toString());
        }

        if (drawHost != null && drawHost.getItemListener() != null) {
            drawHost.getItemListener().onContinue(item);
        }
        IDPLuckListener sDrawListenerTemp = (feedMode == 1 || feedMode == 11)
                ? LuckInfo.sGridListener : LuckInfo.sDrawListener;
        if (sDrawListenerTemp != null && (drawParams == null || !drawParams.mDisableLuckView)) {
            sDrawListenerTemp.onDPVideoContinue(map);
        }
    }

    /**
     * Only the widget listener hears this; the reporter event is sent from toggleLike.
     */
    private void reportLike(boolean isLike) {
        if (drawParams != null && drawParams.mListener != null && item != null) {
            Map<String, Object> map = new HashMap<>();
            map.put("group_id", item.getGroupId());
            if (eventReporter != null) {
                map.put("category_name", AnalyticsLogger.getCategoryName(feedMode, channelCategory));
            }
            drawParams.mListener.onDPClickLike(isLike, map);
            LG.d("DrawHolder", "onDPClickLike isLike = " + isLike + ", map = " + map.toString());
        }
    }

    /**
     * Ignored until prepared; otherwise restarts playback via prepareVideo(false) and passes the
     * value to playerView.seekTo unchanged.
     */
    public void seekTo(long seconds) {
        if (isPrepared) {
            prepareVideo(false);
            playerView.seekTo(seconds);
        }
    }

}
