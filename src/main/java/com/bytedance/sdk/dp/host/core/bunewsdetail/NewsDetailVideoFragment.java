/*
 * Builds the detail page for one news video: a player with an end-of-play ad slot and an inline
 * ad, an author header, a comment web page driven through a JS bridge, a related-items list, and a
 * bottom bar of comment, like, favor and share actions. The constructor only stores the detail
 * info. onCreate builds the stats tracker, reports entry, registers for ad events and starts the
 * ad loads; initViews then wires the views, starts playback, loads the comment page and binds
 * whatever ads are already available. Player callbacks, ad events and lifecycle methods share
 * state such as watchedPosition, playerCompleted, fullScreen and the two "ad shown" flags, which
 * decide when the first ad appears and what the reports carry. onStart asks the presenter for
 * related items and shortens the share link; onResume and onPause add up time on screen and pause
 * or resume the video; onDestroyView sends the closing reports before it releases the player,
 * bridge, web view and ads.
 */
package com.bytedance.sdk.dp.host.core.bunewsdetail;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.pangle.transform.ZeusTransformUtils;
import com.bytedance.sdk.dp.IDPAdListener;
import com.bytedance.sdk.dp.IDPNewsListener;
import com.bytedance.sdk.dp.core.LuckInfo;
import com.bytedance.sdk.dp.host.act.DPNewsDetailActivity;
import com.bytedance.sdk.dp.host.act.NetworkChangeListener;
import com.bytedance.sdk.dp.host.act.NetworkChangeReceiver;
import com.bytedance.sdk.dp.host.core.base.BaseFragment;
import com.bytedance.sdk.dp.host.core.base.HostContracts;
import com.bytedance.sdk.dp.host.core.bunative.BaseNativeData;
import com.bytedance.sdk.dp.host.core.privacy.DPPrivacySettingActivity;
import com.bytedance.sdk.dp.host.core.view.DPCircleImage;
import com.bytedance.sdk.dp.host.core.view.DPDetailVideoLayout;
import com.bytedance.sdk.dp.host.core.view.SimpleClickListener;
import com.bytedance.sdk.dp.host.core.view.digg.DiggTouchListener;
import com.bytedance.sdk.dp.host.core.view.digg.MultiDiggView;
import com.bytedance.sdk.dp.host.core.view.digg.MultiDiggViewHelper;
import com.bytedance.sdk.dp.host.core.view.scroll.DPScrollerLayout;
import com.bytedance.sdk.dp.host.core.web.DPWebView;
import com.bytedance.sdk.dp.host.core.web.WebSettingsBuilder;
import com.bytedance.sdk.dp.host.core.web.WebViewHelper;
import com.bytedance.sdk.dp.host.vod.DPPlayerView;
import com.bytedance.sdk.dp.host.vod.VideoListener;
import com.bytedance.sdk.dp.host.vod.VodEventCallback;
import com.bytedance.sdk.dp.host.vod.layer.BottomLayer;
import com.bytedance.sdk.dp.host.vod.layer.BottomProgressLayer;
import com.bytedance.sdk.dp.host.vod.layer.ErrorLayer;
import com.bytedance.sdk.dp.host.vod.layer.FullScreenTitleLayer;
import com.bytedance.sdk.dp.host.vod.layer.GestureLayer;
import com.bytedance.sdk.dp.proguard.monitor2.AdLayoutHelper;
import com.bytedance.sdk.dp.proguard.monitor2.AdManager;
import com.bytedance.sdk.dp.proguard.monitor2.AdModel;
import com.bytedance.sdk.dp.proguard.monitor2.AdSlot;
import com.bytedance.sdk.dp.proguard.api.ApiClient;
import com.bytedance.sdk.dp.proguard.bridge.JsCallback;
import com.bytedance.sdk.dp.proguard.bridge.JsHandlerRegistry;
import com.bytedance.sdk.dp.proguard.bridge.JsRequest;
import com.bytedance.sdk.dp.proguard.bridge.JsResponse;
import com.bytedance.sdk.dp.proguard.bus.Event;
import com.bytedance.sdk.dp.proguard.bus.EventBus;
import com.bytedance.sdk.dp.proguard.bus.EventListener;
import com.bytedance.sdk.dp.proguard.comment.CommentApi;
import com.bytedance.sdk.dp.proguard.comment.ShortUrlApi;
import com.bytedance.sdk.dp.proguard.comment2.CommentInputDialog;
import com.bytedance.sdk.dp.proguard.comment2.DeleteListener;
import com.bytedance.sdk.dp.proguard.comment2.SoftKeyboardWatcher;
import com.bytedance.sdk.dp.proguard.comment2.StrictDeleteConfirmDialog;
import com.bytedance.sdk.dp.proguard.draw.DrawCommentFragment;
import com.bytedance.sdk.dp.proguard.draw.DrawCommentFragment2;
import com.bytedance.sdk.dp.proguard.draw.UserInfoManager;
import com.bytedance.sdk.dp.proguard.event.AdCodeEvent;
import com.bytedance.sdk.dp.proguard.event.FavorEvent;
import com.bytedance.sdk.dp.proguard.event.LikeEvent;
import com.bytedance.sdk.dp.proguard.image.ImageLoader;
import com.bytedance.sdk.dp.proguard.log.NewsEnterStats;
import com.bytedance.sdk.dp.proguard.model.AuthorInfo2;
import com.bytedance.sdk.dp.proguard.model.FeedItem;
import com.bytedance.sdk.dp.proguard.model.ImageInfo;
import com.bytedance.sdk.dp.proguard.model.VideoModel2;
import com.bytedance.sdk.dp.proguard.net.ApiCallback;
import com.bytedance.sdk.dp.proguard.event2.PlayerEvent;
import com.bytedance.sdk.dp.proguard.resources.ResourceIds;
import com.bytedance.sdk.dp.proguard.response.CommentResponse;
import com.bytedance.sdk.dp.proguard.response.DeleteResponse;
import com.bytedance.sdk.dp.proguard.response.ShortUrlResponse;
import com.bytedance.sdk.dp.proguard.response.ShortenResult;
import com.bytedance.sdk.dp.proguard.settings.AdRuleSettings;
import com.bytedance.sdk.dp.proguard.share.ShareDialog;
import com.bytedance.sdk.dp.proguard.share.ShareDialogFactory;
import com.bytedance.sdk.dp.proguard.stats.BannerStats;
import com.bytedance.sdk.dp.proguard.webclient.WebChromeClientImpl;
import com.bytedance.sdk.dp.proguard.webclient.WebPageListener;
import com.bytedance.sdk.dp.proguard.webclient.WebViewClientImpl;
import com.bytedance.sdk.dp.proguard.util.ReadStateManager;
import com.bytedance.sdk.dp.proguard.util.ToastUtils;
import com.bytedance.sdk.dp.utils.DigestUtils;
import com.bytedance.sdk.dp.utils.InnerManager;
import com.bytedance.sdk.dp.utils.JSON;
import com.bytedance.sdk.dp.utils.LG;
import com.bytedance.sdk.dp.utils.NetworkUtils;
import com.bytedance.sdk.dp.utils.NumberFormatUtils;
import com.bytedance.sdk.dp.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements NewsDetailContract.IView, so related items arrive through onRelatedLoaded and extra
 * data through onExtraDataLoaded. The presenter it pairs with is created in buildPresenter and
 * asked for related items from onStart.
 */
public class NewsDetailVideoFragment extends BaseFragment
        implements NewsDetailContract.IView {

    /**
     * Detail info passed to the constructor and never replaced. Many reporting paths read
     * params.groupInfo without a null check, and isStick always does, so those paths expect the
     * feed item to be present.
     */
    final NewsDetailInfo params;
    /**
     * Host activity callback, wrapped through ZeusTransformUtils in the constructor. It receives
     * gesture on/off changes whenever full screen or the reply panel opens or closes, and it
     * handles the "more" button. Every use checks it for null.
     */
    private DPNewsDetailActivity.DetailActionListener activityCallback;
    /**
     * Copied into each AdSlot by createAdRequest through setAutoPlay. It has no effect on the main
     * video player.
     */
    private boolean autoPlayFlag;

    // User Interface
    private DPScrollerLayout scrollerLayout;
    private DPDetailVideoLayout videoLayout;
    private DPPlayerView playerView;
    private TextView titleView;
    // video - ad
    private ImageView closeView, moreView;
    private FrameLayout firstAdLayout, secondAdLayout;
    private ImageView adBackView, adLogoView;
    private FrameLayout adLayout;
    private TextView adTitleView, adButtonText, adCloseButton;
    // author
    private DPCircleImage avatarView;
    private TextView nameView;
    private TextView publishTimeView;
    // comment
    private DPWebView commentWebView;
    private DPNewsStatusView commentStatusView;
    // 关联内容
    private DPNewsRelatedView relatedView;
    private TextView lookMoreView;
    /**
     * True between player events 31 and 32. It controls the layout of the error layer, whether the
     * ad title is shown, whether the close button comes back, and whether close or back press is
     * sent to the player first instead of leaving the page.
     */
    private boolean fullScreen = false;
    /**
     * Each flag becomes true once its ad has been obtained and bound and is never reset. That
     * makes each show method run its binding only once, and once both are true the ad event
     * listener unregisters itself.
     */
    private boolean firstAdShown = false;
    private boolean secondAdShown = false;
    // playerData
    private long watchedPosition = 0L;
    // player logic
    private final ErrorLayer errorLayer = new ErrorLayer(ZeusTransformUtils.getContext(this, "com.byted.dpsdklivesp")) {
        @Override
        protected void doOnAttach() {
            if (fullScreen) {
                layoutBuilder.setTextSize(20).topCenter().setTopMargin(29).showBack(true).setBackMargin(15).showClose(true);
            } else {
                layoutBuilder.setTextSize(12).center().showBack(false);
            }
        }
    };
    /**
     * Ad request for the slot that covers the player after playback ends. It is built with width 0
     * in loadAds and stays null if params.params is null.
     */
    AdSlot firstAdRequest;
    /**
     * Set to true when the video-info request in loadVideoInfo fails and back to false when it
     * succeeds.
     */
    boolean videoInfoError;
    /**
     * Code id of the first ad slot, compared with the code id of each AdCodeEvent to decide which
     * show method to call again.
     */
    String firstAdCodeId;
    // ad loads
    private AdSlot secondAdRequest;
    private AdSlot relatedAdRequest;
    // logic
    private boolean commentLoadError = false;
    /**
     * Recorded in onPause from playerView.isPlaying(). onResume restarts the player only when this
     * is true and playback has not completed.
     */
    private boolean resumeWasPlaying = false;
    /**
     * Set by the -42 player info and cleared at render start. A later -41 info reports "continue"
     * only while this is true, so each continue report follows a pause report.
     */
    private boolean pausedByError = false;
    private int shareImgWidth, shareImgHeight;
    // ad
    private String secondAdCodeId;
    /**
     * Ads obtained from AdManager, cached so later show calls reuse them instead of obtaining new
     * ones. onDestroyView clears both references and calls destroy on the second.
     */
    private AdModel firstAdLoader, secondAdLoader;
    // digg like
    private int likeImgWidth, likeImgHeight;
    private MultiDiggView likeDiggView;
    /**
     * Starts at -1 and takes the item's comment count in onCreate. Deleting a comment lowers it by
     * one and posting raises it by one. updateCommentCount shows a blank label for any value of 0
     * or below.
     */
    private int commentCount = -1;
    private FrameLayout commentScrollLayout;
    private NewsActionView likeButton, favorButton, shareButton;
    // 评论布局
    private NewsCommentIconView commentIcon;
    private FrameLayout likeContainer;
    /**
     * Read from AdRuleSettings at the end of onCreate. setupBottomActions, which runs later from
     * initViews, uses these flags to decide which buttons and placeholders it adds. The like and
     * favor callbacks check them again before notifying the host.
     */
    private boolean likeEnabled, favorEnabled, shareEnabled;
    private int favorImgWidth, favorImgHeight;
    private LinearLayout bottomLayout;
    private View bottomDivider;
    // comment
    private CommentInputDialog commentInputDialog;
    // journal
    private NewsDetailTracker statsTracker;
    /**
     * True from onCompletion until the next prepare or render start. Stays true after leaving full
     * screen, so the close button stays hidden and the first ad stays visible at the end of
     * playback.
     */
    private boolean playerCompleted = false;
    /**
     * System UI visibility flags saved from the decor view in onPause and applied again in
     * onResume. -1 means nothing was saved, either before the first pause or because reading the
     * flags threw.
     */
    private int uiVisibility = -1; // system UI visibility for Pause&Resume
    // bridge
    private JsCallback jsBridge;
    /**
     * Reply panel currently on screen, set and cleared by its visibility listener. canBackPress
     * closes it before allowing the page to close.
     */
    private DrawCommentFragment replyPanel;
    private ShareDialog shareDialog;
    /**
     * Shortened share URL filled in asynchronously by loadShareLink. The share map prefers it over
     * the item's own share URL. The copy-link action does nothing while it is still empty.
     */
    private String shareLink;
    /**
     * Video-info reloads already tried after player errors. It is reset to 0 in onCreate and
     * allows only one reload per fragment creation.
     */
    private int retryCount = 0;
    /**
     * Set just before a related item finishes the host activity. onDestroyView then skips the
     * onDPNewsDetailExitOnce report.
     */
    private boolean jumpedFromRelated = false;
    /**
     * Milliseconds on screen, summed over resume-to-pause intervals and passed to the stay-page
     * report. Example: resumed at 10000 and paused at 25000 adds 15000.
     */
    private long watchDuration = 0L;
    // 上一次恢复时间
    private long resumeTime = 0L;

    /**
     * OnTouchListener -- LikeButton
     */
    private DiggTouchListener likeListener = new DiggTouchListener() {
        @Override
        public void onSingleClick(View v) {
            // Without a feed item there is nothing to toggle, so the tap is ignored.
            if (params.groupInfo == null) return;
            long gid = params.groupInfo.getGroupId();
            // An item counts as liked if either its own flag or ReadStateManager says so, so a
            // like recorded elsewhere for this group id still shows here as liked.
            boolean liked = params.groupInfo.isLiked() || ReadStateManager.getInstance().isLiked(gid);
            // Both branches update the icon and text, the item flag and ReadStateManager together,
            // so all three agree before the event is sent.
            if (liked) {
                bindActionButton(likeButton,
                        ZeusTransformUtils.mapRes(ResourceIds.Drawable.ttdp_news_unlike, "drawable", "ttdp_news_unlike"),
                        ZeusTransformUtils.mapRes(ResourceIds.StringRes.ttdp_news_like_text, "string", "ttdp_news_like_text"), likeImgWidth, likeImgHeight);
                params.groupInfo.setLiked(false);
                ReadStateManager.getInstance().unlike(gid);
            } else {
                bindActionButton(likeButton,
                        ZeusTransformUtils.mapRes(ResourceIds.Drawable.ttdp_news_like, "drawable", "ttdp_news_like"),
                        ZeusTransformUtils.mapRes(ResourceIds.StringRes.ttdp_news_has_like_text, "string", "ttdp_news_has_like_text"), likeImgWidth, likeImgHeight);
                params.groupInfo.setLiked(true);
                ReadStateManager.getInstance().like(gid);
            }
            // The event carries the new state, !liked. Example: a tap on an unliked item sends
            // like=true.
            new LikeEvent(params.groupInfo)
                    .setGroupId(gid)
                    .setLike(!liked)
                    .send();

            // The host's onDPNewsLike runs only if the tracker's reportLikeToggle allows it, a
            // host listener exists and liking is enabled. The map sends is_like after the toggle.
            if (statsTracker != null && statsTracker.reportLikeToggle()
                    && params != null && params.params != null && params.params.mListener != null && likeEnabled) {
                Map map = new HashMap();
                map.put("group_id", params.groupInfo.getGroupId());
                map.put("title", params.groupInfo.getTitle());
                map.put("content_type", params.groupInfo.getContentType());
                map.put("video_duration", params.groupInfo.getVideoDuration());
                map.put("video_size", params.groupInfo.getVideoSize());
                map.put("category", params.groupInfo.getCategory());
                if (params.groupInfo.getAuthor() != null) {
                    map.put("author_name", params.groupInfo.getAuthor().getName());
                }
                map.put("is_stick", params.groupInfo.isStick());
                map.put("cover_list", params.groupInfo.getCoverList());
                map.put("is_like", params.groupInfo.isLiked());
                params.params.mListener.onDPNewsLike(map, new BaseNativeData(params.groupInfo, params.channel));
            }
        }

        @Override
        public boolean onMultiTouch(View v, MotionEvent event) {
            if (likeDiggView != null) {
                boolean like = params.groupInfo != null && params.groupInfo.isLiked();
                return likeDiggView.onTouch(v, like, event);
            }
            return false;
        }
    };
    /**
     * Video Listener
     */
    private VideoListener videoListener = new VideoListener() {

        @Override
        public void onPrepared() {
            // A new preparation starts a fresh playback, so the completion sentinel and the
            // end-of-play ad are cleared.
            watchedPosition = 0L;
            playerCompleted = false;
            firstAdLayout.setVisibility(View.GONE);
        }

        // Runs each time rendering starts, including after a retry or replay. reportVideoPlay
        // decides through the tracker whether a play report is sent.
        @Override
        public void onRenderStart() {
            watchedPosition = 0L;
            pausedByError = false;
            playerCompleted = false;
            firstAdLayout.setVisibility(View.GONE);
            // 开始播放时间上报
            reportVideoPlay();
        }

        @Override
        public void onVideoSizeChanged(int width, int height) {
            // do nothing
        }

        // Info code -42 reports a pause and marks pausedByError, unless the page is closing. Code
        // -41 reports continue only after such a pause. Any other code is ignored.
        @Override
        public void onInfo(int what, int arg) {
            // closeRequested is set before the page finishes, so a -42 arriving during teardown
            // does not produce a pause report.
            if (what == -42 && !closeRequested) {
                reportVideoPause();
                pausedByError = true;
            } else if (what == -41 && pausedByError) {
                reportVideoContinue();
            }
        }

        // For the listed error codes, or -9990 when the item has no video model, the fragment
        // reloads video info once; any other error, or a second listed one, ends in a progress
        // report instead. Example: the first -9999 sets retryCount to 1 and calls loadVideoInfo; a
        // second -9999 calls reportVideoProgress(false).
        @Override
        public void onError(int code, String msg, Throwable videoError) {
            boolean errorInfo = code == -9999
                    || code == -9997
                    || code == -9959
                    || (code == -9990 && params.groupInfo.getVideoModel() == null);
            boolean ret = retryCount < 1;
            if (errorInfo && ret) {
                retryCount++;
                loadVideoInfo();
            } else {
                reportVideoProgress(false);
            }
        }

        @Override
        public void onCompletion() {
            // The sentinel freezes watchedPosition, so later onProgress calls cannot lower the end
            // value. In reportVideoProgress it turns the percent into 100.
            watchedPosition = 2147483647L; // INT_MAX
            playerCompleted = true;
            // playerCompleted is already true here, so showFirstAd shows a first ad that was bound
            // earlier, or binds and shows one that has since become available.
            showFirstAd();
            reportVideoProgress(false);
            Map map = new HashMap();
            map.put("group_id", params.groupInfo.getGroupId());
            map.put("category_name", params.channel);
            map.put("enter_from", statsTracker.getEnterFrom());
            map.put("title", params.groupInfo.getTitle());
            map.put("content_type", params.groupInfo.getContentType());
            map.put("video_duration", params.groupInfo.getVideoDuration());
            map.put("video_size", params.groupInfo.getVideoSize());
            map.put("category", params.groupInfo.getCategory());
            if (params.groupInfo.getAuthor() != null) {
                map.put("author_name", params.groupInfo.getAuthor().getName());
            }
            map.put("is_stick", params.groupInfo.isStick());
            map.put("cover_list", params.groupInfo.getCoverList());
            if (params != null && params.params != null && params.params.mListener != null) {
                params.params.mListener.onDPVideoCompletion(map);
                LG.d("DPNewsDetailVideoFrag", "onDPVideoCompletion map = " + map.toString());
            }

            // The global LuckInfo listener gets the same map unless the detail config disables the
            // luck view. A null config does not disable it.
            if (LuckInfo.sNewsListener != null
                    && (params == null || params.params == null || !params.params.mDisableLuckView)) {
                LuckInfo.sNewsListener.onDPVideoCompletion(map);
            }
        }

        // Moves watchedPosition only forward and never past the sentinel. Example: after reports
        // of 5000 and then 3000 (a seek back), it stays 5000.
        @Override
        public void onProgress(long p) {
            // player callback
            if (watchedPosition < p && watchedPosition != 2147483647L) {
                watchedPosition = p;
            }
        }
    };
    /**
     * [CloseRequest]
     */
    private boolean closeRequested = false;
    /**
     * NetworkChangeListener
     */
    private NetworkChangeListener networkListener = new NetworkChangeListener() {
        @Override
        public void onNetworkChanged(int previous, int current) {
            // The toast appears for any network type other than wifi and none.
            if (current != NetworkUtils.TYPE_WIFI && current != NetworkUtils.TYPE_NONE) {
                ToastUtils.show(getHostActivity(), ZeusTransformUtils.getResources(NewsDetailVideoFragment.this, "com.byted.dpsdklivesp").getString(ZeusTransformUtils.mapRes(ResourceIds.StringRes.ttdp_str_no_wifi_tip, "string", "ttdp_str_no_wifi_tip")));
            }
        }
    };
    /**
     * AdCodeEvent
     */
    private EventListener eventListener = new EventListener() {
        @Override
        public void onEvent(Event event) {
            if (ZeusTransformUtils.instanceOf(event, AdCodeEvent.class)) {

                AdCodeEvent adCodeEvent = (AdCodeEvent) ZeusTransformUtils.preCheckCast(event, AdCodeEvent.class, "com.byted.dpsdklivesp");
                if (firstAdCodeId != null && firstAdCodeId.equals(adCodeEvent.getCodeId())) {
                    showFirstAd();
                } else if (secondAdCodeId != null && secondAdCodeId.equals(adCodeEvent.getCodeId())) {
                    showSecondAd();
                }
                // unregister(this) removes this anonymous listener, which is the same object
                // registered in onCreate. Both flags must be true because each slot is shown only
                // once.
                if (firstAdShown & secondAdShown) {
                    EventBus.getInstance().unregister(this);
                }
            }
        }
    };
    /**
     * WebPageListener -- Comment
     */
    private WebPageListener webListener = new WebPageListener() {
        @Override
        public void onPageFinished(String url) {
            super.onPageFinished(url);
            if (!commentLoadError && commentStatusView != null) {
                commentStatusView.hide();
            }
            // layout
            scrollerLayout.checkLayoutChange();
        }

        // Progress above 90 already counts as loaded, so the status view can hide before
        // onPageFinished. Example: 95 hides it; 90 does not.
        @Override
        public void onProgressChanged(int newProgress) {
            super.onProgressChanged(newProgress);
            if (newProgress > 90 && !commentLoadError && commentStatusView != null) {
                commentStatusView.hide();
                // layout
                scrollerLayout.checkLayoutChange();
            }
        }

        // Errors are logged but only change the state when the failing URL is the comment page
        // itself. An error on any other resource returns early and leaves the page as it is.
        @Override
        public void onReceivedError(String url, int errorCode, String description) {
            super.onReceivedError(url, errorCode, description);
            LG.d("DPNewsDetailVideoFrag", "comment load error: " + errorCode + ", " + description);
            if (url == null || !url.equals(params.getSourceName())) {
                return;
            }
            commentLoadError = true;
            if (commentStatusView != null) {
                commentStatusView.showError();
            }
            // layout
            scrollerLayout.checkLayoutChange();
        }
    };
    /**
     * JS-Callback
     */
    private JsHandlerRegistry jsCallback = new JsHandlerRegistry() {
        @Override
        public void register(String method, JsRequest jsMsg) {
            // A replyDetail jump opens a comment panel for the given comment id inside the video
            // container. While it is open the activity's gestures are off, and canBackPress closes
            // the panel first.
            if ("jumpToPage".equals(method)) {
                // 跳转到评论回复页面
                String pageName = JSON.getString(jsMsg.params, "pageName");
                if ("replyDetail".equals(pageName)) {
                    String cId = JSON.getString(jsMsg.params, "url");
                    // Reply count read from the pageMeta object in the request and passed to the
                    // panel.
                    int replyCount = JSON.getInt(JSON.getJsonObject(jsMsg.params, "pageMeta"), "replyCount");
                    DrawCommentFragment.newInstance(isSupportFragment(), params.groupInfo, params.channel, cId, replyCount)
                            .setOwnerKey(params.getScene())
                            .setGestureEnabled(true)
                            .setCommentListener(new DrawCommentFragment2.FragmentVisibilityListener() {
                                @Override
                                public void onFragmentShow(BaseFragment event) {
                                    if (ZeusTransformUtils.instanceOf(event, DrawCommentFragment.class)) {
                                        replyPanel = (DrawCommentFragment) ZeusTransformUtils.preCheckCast(event, DrawCommentFragment.class, "com.byted.dpsdklivesp");
                                    }
                                    if (activityCallback != null) {
                                        activityCallback.onGestureChanged(false);
                                    }
                                }

                                @Override
                                public void onFragmentHide(BaseFragment event) {
                                    if (ZeusTransformUtils.instanceOf(event, DrawCommentFragment.class) && replyPanel != null) {
                                        replyPanel = null;
                                    }
                                    if (activityCallback != null) {
                                        activityCallback.onGestureChanged(true);
                                    }
                                }
                            })
                            .showIn(getChildFragmentManager(), getChildFragmentManager2(), ZeusTransformUtils.mapRes(ResourceIds.Id.ttdp_detail_video_container, "id", "ttdp_detail_video_container"));
                }
            } else if ("refreshWebviewHeight".equals(method)) {
                scrollerLayout.checkLayoutChange();
            } else if ("deleteComment".equals(method)) {
                String id = JSON.getString(jsMsg.params, "commentId");
                // Captured as final so the asynchronous reply reaches the request that started it.
                final String cb = jsMsg.callbackId;
                // A missing or empty comment id shows no dialog and sends no reply to the page.
                if (id != null && !TextUtils.isEmpty(id)) {
                    StrictDeleteConfirmDialog dlg = StrictDeleteConfirmDialog.create(ZeusTransformUtils.getContext(NewsDetailVideoFragment.this, "com.byted.dpsdklivesp"));
                    dlg.setListener(new DeleteListener() {
                        @Override
                        public void onCancel() {
                            // cancel delete
                        }

                        @Override
                        public void onConfirm(String id) {
                            CommentApi.deleteComment(id, new ApiCallback<DeleteResponse>() {
                                @Override
                                public void onSuccess(DeleteResponse response) {
                                    JsResponse.create()
                                            .put("comment_id", response.getId())
                                            .put("comment_id_str", response.getId())
                                            .setCallbackId(cb)
                                            .send(jsBridge);
                                    ToastUtils.show(ZeusTransformUtils.getContext(NewsDetailVideoFragment.this, "com.byted.dpsdklivesp"),
                                            ZeusTransformUtils.getContext(NewsDetailVideoFragment.this, "com.byted.dpsdklivesp").getString(ZeusTransformUtils.mapRes(ResourceIds.StringRes.ttdp_comment_delete_success, "string", "ttdp_comment_delete_success")));
                                    statsTracker.reportRtDeleteComment();
                                    // Keeps the bottom comment badge in step with a successful
                                    // delete without reloading the count.
                                    commentCount--;
                                    updateCommentCount();
                                }

                                @Override
                                public void onError(int code, String msg, DeleteResponse dataBean) {
                                    ToastUtils.show(ZeusTransformUtils.getContext(NewsDetailVideoFragment.this, "com.byted.dpsdklivesp"),
                                            ZeusTransformUtils.getContext(NewsDetailVideoFragment.this, "com.byted.dpsdklivesp").getString(ZeusTransformUtils.mapRes(ResourceIds.StringRes.ttdp_comment_delete_fail, "string", "ttdp_comment_delete_fail")));
                                }
                            });
                        }
                    });
                    dlg.showFor(id);
                }
            }
        }

        @Override
        public void unregister(String method, JsRequest jsMsg) {
            // do nothing
        }
    };

    /**
     * Only stores its arguments. Views, tracker and ads are set up later in onCreate and
     * initViews, so those fields stay null until the lifecycle reaches those methods.
     */
    public NewsDetailVideoFragment(NewsDetailInfo detailInfo, boolean autoPlay, DPNewsDetailActivity.DetailActionListener activityCallback) {
        super();
        params = detailInfo;
        this.activityCallback = (DPNewsDetailActivity.DetailActionListener) ZeusTransformUtils.wrapperContextForParams(activityCallback, DPNewsDetailActivity.DetailActionListener.class, "com.byted.dpsdklivesp");
        this.autoPlayFlag = autoPlay;
    }

    @Override
    public HostContracts.AttachCallback createPresenter() {
        // Delegates to buildPresenter, which copies relatedAdRequest as it stands at the time of
        // the call.
        return this.buildPresenter();
    }

    @Override
    public Object getLayoutId() {
        return ZeusTransformUtils.mapRes(ResourceIds.Layout.ttdp_frag_detail_video, "layout", "ttdp_frag_detail_video");
    }

    /**
     * Resets the retry counter and close flag, so a new creation gets one fresh video-info retry.
     * Then it reports entry, registers for ad events, starts the ad loads and reads the three
     * action toggles.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        retryCount = 0;
        closeRequested = false;

        // If building the tracker throws, statsTracker stays null and the entry report below is
        // skipped.
        try {
            statsTracker = new NewsDetailTracker(params.channel, params.groupInfo, params.forceRefresh, params.timestamp, params.hasTitle(), params.getScene()
                    , getGroupId(), params.params != null && params.params.mFromShare, params.hasBannerData(), params.getBannerFromGroupId(), params.getEndTypeMap());
        } catch (Throwable e) {
            LG.d("DPNewsDetailVideoFrag", "detail log error: category or feed");
        }
        // Seeds the comment badge from the item. It keeps -1 when no item is present.
        if (params != null && params.groupInfo != null) {
            this.commentCount = params.groupInfo.getCommentCount();
        }

        // 详情页进入事件
        if (statsTracker != null && statsTracker.reportGoDetail()) {
            Map map = new HashMap();
            map.put("group_id", params.groupInfo.getGroupId());
            map.put("category_name", params.channel);
            map.put("enter_from", statsTracker.getEnterFrom());
            map.put("is_stick", params.groupInfo.isStick());
            map.put("is_stick_protect", params.groupInfo.isStickProtect());
            map.put("title", params.groupInfo.getTitle());
            map.put("content_type", params.groupInfo.getContentType());
            map.put("video_duration", params.groupInfo.getVideoDuration());
            map.put("video_size", params.groupInfo.getVideoSize());
            map.put("category", params.groupInfo.getCategory());
            if (params.groupInfo.getAuthor() != null) {
                map.put("author_name", params.groupInfo.getAuthor().getName());
            }
            map.put("is_stick", params.groupInfo.isStick());
            map.put("cover_list", params.groupInfo.getCoverList());
            if (params.groupInfo.getVideoModel() != null) {
                map.put("video_width", params.groupInfo.getVideoModel().getWidth());
                map.put("video_height", params.groupInfo.getVideoModel().getHeight());
            }
            map.put("publish_time", params.groupInfo.getPublishTime());
            AuthorInfo2 authorInfo = params.groupInfo.getAuthor();
            if (authorInfo != null) {
                map.put("author_category", authorInfo.getCategory());
                if (authorInfo != null && !TextUtils.isEmpty(authorInfo.getUserId())) {
                    // 作者 id 取 md5 摘要的前 16 位
                    String authorId = DigestUtils.toHex(DigestUtils.md5(authorInfo.getUserId().getBytes()));
                    // A digest string longer than 16 characters is cut to its first 16. A shorter
                    // or empty string is stored unchanged.
                    if (!TextUtils.isEmpty(authorId) && authorId.length() > 16) {
                        authorId = authorId.substring(0, 16);
                    }
                    map.put("author_id", authorId);
                }
            }
            if (params != null && params.params != null && params.params.mListener != null) {
                params.params.mListener.onDPNewsDetailEnter(map);
            }
            if (LuckInfo.sNewsListener != null && (params == null || params.params == null || !params.params.mDisableLuckView)) {
                LuckInfo.sNewsListener.onDPNewsDetailEnter(map);
            }
        }

        // Registered before loadAds starts any request, so every AdCodeEvent posted after that
        // point reaches eventListener.
        EventBus.getInstance().register(eventListener);
        // init ads
        loadAds();
        // The toggles are read after the ad loads start. setupBottomActions in initViews depends
        // on them.
        likeEnabled = AdRuleSettings.getInstance().isLikeEnabled();
        favorEnabled = AdRuleSettings.getInstance().isFavorEnabled();
        shareEnabled = AdRuleSettings.getInstance().isShareEnabled();
    }

    /**
     * Uses the feed item's id when the item has one; otherwise it falls back to the id stored
     * directly in the detail info.
     */
    private long getGroupId() {
        if (params.groupInfo != null && params.groupInfo.hasGroupId()) {
            return params.groupInfo.getGroupId();
        }
        return params.groupId;
    }


    /**
     * Creates and starts loading three ad slots: the first slot (width 0, load count 3), the
     * second inline slot and the related-list slot (both load count 2, width equal to screen width
     * in dp minus 8). Example: a 360dp-wide screen requests 352. Without a config object it
     * returns early and all three slots stay null.
     */
    private void loadAds() {
        NewsDetailInfo info = this.params;
        if (info == null || info.params == null) return;
        IDPAdListener listener = this.params.params.mAdListener;

        this.firstAdCodeId = this.params.params.mVideoFirstAdCodeId;
        this.firstAdRequest = this.createAdRequest(this.firstAdCodeId, 0);
        this.loadAdRequest(this.firstAdRequest, 3, listener);

        this.secondAdCodeId = this.params.params.mVideoSecondAdCodeId;
        this.secondAdRequest = this.createAdRequest(this.secondAdCodeId,
                // screen-with offset 8dp
                ScreenUtils.px2dp(ScreenUtils.getScreenWidth(InnerManager.getContext())) - 8);
        this.loadAdRequest(this.secondAdRequest, 2, listener);

        this.relatedAdRequest = this.createAdRequest(this.params.params.mRelatedAdCodeId,
                // screen-with offset 8dp
                ScreenUtils.px2dp(ScreenUtils.getScreenWidth(InnerManager.getContext())) - 8);
        this.loadAdRequest(this.relatedAdRequest, 2, listener);

    }

    /**
     * Builds a slot tied to the current scene, end-type extras, channel and auto-play flag. The
     * owner hash is the detail config's hashCode. Height is always 0.
     */
    private AdSlot createAdRequest(String adCodeId, int width) {
        return AdSlot.obtain(this.params.getScene())
                .setCodeId(adCodeId)
                .setExtra(this.params.getEndTypeMap())
                .setOwnerHash(this.params.params.hashCode())
                .setCategory(this.params.channel)
                .setWidth(width).setAutoPlay(this.autoPlayFlag)
                .setHeight(0);
    }

    /**
     * Asks AdManager to load count ads for the slot and also calls preload with 0. Later obtainAd
     * calls take the results from AdManager.
     */
    private void loadAdRequest(AdSlot ar, int count, IDPAdListener listener) {
        AdManager.getInstance().loadAd(count, ar, listener);
        AdManager.getInstance().preload(ar, 0);
    }

    /**
     * Finds and wires every view, then fills them. initPlayer runs in the middle and starts
     * playback at once, before the ad views are looked up. The bottom bar is built before the web
     * view loads the comments, and the ad visibility decision comes last.
     */
    @Override
    public void initViews(View view) {
        // close & more btn
        this.closeView = (ImageView) ZeusTransformUtils.preCheckCast(this.findView(ZeusTransformUtils.mapRes(ResourceIds.Id.ttdp_detail_video_close, "id", "ttdp_detail_video_close")), ImageView.class, "com.byted.dpsdklivesp");
        this.closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCloseClick();
            }
        });
        this.moreView = (ImageView) ZeusTransformUtils.preCheckCast(this.findView(ZeusTransformUtils.mapRes(ResourceIds.Id.ttdp_detail_video_more, "id", "ttdp_detail_video_more")), ImageView.class, "com.byted.dpsdklivesp");
        // Enlarges the "more" button's touch area by 15dp on three sides and 0 on the remaining
        // side.
        ScreenUtils.expandTouchArea(this.moreView, ScreenUtils.dp2px(15.0F), ScreenUtils.dp2px(15.0F), 0, ScreenUtils.dp2px(15.0F));

        this.moreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activityCallback != null) {
                    activityCallback.onMoreRequested();
                }
            }
        });
        this.scrollerLayout = (DPScrollerLayout) ZeusTransformUtils.preCheckCast(this.findView(ZeusTransformUtils.mapRes(ResourceIds.Id.ttdp_detail_video_scroller_layout, "id", "ttdp_detail_video_scroller_layout")), DPScrollerLayout.class, "com.byted.dpsdklivesp");
        this.commentStatusView = (DPNewsStatusView) ZeusTransformUtils.preCheckCast(this.findView(ZeusTransformUtils.mapRes(ResourceIds.Id.ttdp_detail_video_web_comment_error, "id", "ttdp_detail_video_web_comment_error")), DPNewsStatusView.class, "com.byted.dpsdklivesp");
        // video & video-ads
        this.videoLayout = (DPDetailVideoLayout) ZeusTransformUtils.preCheckCast(this.findView(ZeusTransformUtils.mapRes(ResourceIds.Id.ttdp_detail_video_layout, "id", "ttdp_detail_video_layout")), DPDetailVideoLayout.class, "com.byted.dpsdklivesp");
        this.playerView = (DPPlayerView) ZeusTransformUtils.preCheckCast(this.findView(ZeusTransformUtils.mapRes(ResourceIds.Id.ttdp_detail_video_player, "id", "ttdp_detail_video_player")), DPPlayerView.class, "com.byted.dpsdklivesp");
        // Tags the player view with the "NewsDetailVideo" string under the host-id key.
        this.playerView.setTag(ZeusTransformUtils.mapRes(ResourceIds.Id.ttdp_id_dpplayer_view_host, "id", "ttdp_id_dpplayer_view_host"), "NewsDetailVideo");
        // init-player
        this.initPlayer();
        this.titleView = (TextView) ZeusTransformUtils.preCheckCast(this.findView(ZeusTransformUtils.mapRes(ResourceIds.Id.ttdp_detail_video_title, "id", "ttdp_detail_video_title")), TextView.class, "com.byted.dpsdklivesp");
        // webview
        this.commentWebView = (DPWebView) ZeusTransformUtils.preCheckCast(this.findView(ZeusTransformUtils.mapRes(ResourceIds.Id.ttdp_detail_video_web_comment, "id", "ttdp_detail_video_web_comment")), DPWebView.class, "com.byted.dpsdklivesp");
        this.avatarView = (DPCircleImage) ZeusTransformUtils.preCheckCast(this.findView(ZeusTransformUtils.mapRes(ResourceIds.Id.ttdp_detail_video_avatar, "id", "ttdp_detail_video_avatar")), DPCircleImage.class, "com.byted.dpsdklivesp");
        this.nameView = (TextView) ZeusTransformUtils.preCheckCast(this.findView(ZeusTransformUtils.mapRes(ResourceIds.Id.ttdp_detail_video_name, "id", "ttdp_detail_video_name")), TextView.class, "com.byted.dpsdklivesp");
        this.publishTimeView = (TextView) ZeusTransformUtils.preCheckCast(this.findView(ZeusTransformUtils.mapRes(ResourceIds.Id.ttdp_detail_video_ptime, "id", "ttdp_detail_video_ptime")), TextView.class, "com.byted.dpsdklivesp");
        // video-ad
        this.firstAdLayout = (FrameLayout) ZeusTransformUtils.preCheckCast(this.findView(ZeusTransformUtils.mapRes(ResourceIds.Id.ttdp_detail_video_ad1, "id", "ttdp_detail_video_ad1")), FrameLayout.class, "com.byted.dpsdklivesp");
        this.secondAdLayout = (FrameLayout) ZeusTransformUtils.preCheckCast(this.findView(ZeusTransformUtils.mapRes(ResourceIds.Id.ttdp_detail_video_ad2, "id", "ttdp_detail_video_ad2")), FrameLayout.class, "com.byted.dpsdklivesp");
        this.adBackView = (ImageView) ZeusTransformUtils.preCheckCast(this.findView(ZeusTransformUtils.mapRes(ResourceIds.Id.ttdp_detail_video_ad_back, "id", "ttdp_detail_video_ad_back")), ImageView.class, "com.byted.dpsdklivesp");
        this.adLogoView = (ImageView) ZeusTransformUtils.preCheckCast(this.findView(ZeusTransformUtils.mapRes(ResourceIds.Id.ttdp_detail_video_ad_logo, "id", "ttdp_detail_video_ad_logo")), ImageView.class, "com.byted.dpsdklivesp");
        this.adTitleView = (TextView) ZeusTransformUtils.preCheckCast(this.findView(ZeusTransformUtils.mapRes(ResourceIds.Id.ttdp_detail_video_ad_title, "id", "ttdp_detail_video_ad_title")), TextView.class, "com.byted.dpsdklivesp");
        this.adCloseButton = (TextView) ZeusTransformUtils.preCheckCast(this.findView(ZeusTransformUtils.mapRes(ResourceIds.Id.ttdp_detail_video_ad_close_btn, "id", "ttdp_detail_video_ad_close_btn")), TextView.class, "com.byted.dpsdklivesp");
        this.adButtonText = (TextView) ZeusTransformUtils.preCheckCast(this.findView(ZeusTransformUtils.mapRes(ResourceIds.Id.ttdp_news_full_ad_button_text, "id", "ttdp_news_full_ad_button_text")), TextView.class, "com.byted.dpsdklivesp");
        this.adLayout = (FrameLayout) ZeusTransformUtils.preCheckCast(this.findView(ZeusTransformUtils.mapRes(ResourceIds.Id.ttdp_detail_video_ad_layout, "id", "ttdp_detail_video_ad_layout")), FrameLayout.class, "com.byted.dpsdklivesp");
        // related
        this.relatedView = (DPNewsRelatedView) ZeusTransformUtils.preCheckCast(this.findView(ZeusTransformUtils.mapRes(ResourceIds.Id.ttdp_detail_video_related_view, "id", "ttdp_detail_video_related_view")), DPNewsRelatedView.class, "com.byted.dpsdklivesp");
        this.lookMoreView = (TextView) ZeusTransformUtils.preCheckCast(this.findView(ZeusTransformUtils.mapRes(ResourceIds.Id.ttdp_detail_video_look_more, "id", "ttdp_detail_video_look_more")), TextView.class, "com.byted.dpsdklivesp");
        // comment & divider
        this.bottomLayout = (LinearLayout) ZeusTransformUtils.preCheckCast(this.findView(ZeusTransformUtils.mapRes(ResourceIds.Id.ttdp_news_bottom_layout, "id", "ttdp_news_bottom_layout")), LinearLayout.class, "com.byted.dpsdklivesp");
        this.bottomDivider = this.findView(ZeusTransformUtils.mapRes(ResourceIds.Id.ttdp_news_bottom_divide_line, "id", "ttdp_news_bottom_divide_line"));
        this.commentScrollLayout = (FrameLayout) ZeusTransformUtils.preCheckCast(this.findView(ZeusTransformUtils.mapRes(ResourceIds.Id.ttdp_news_comment_scroll_layout, "id", "ttdp_news_comment_scroll_layout")), FrameLayout.class, "com.byted.dpsdklivesp");
        // The action buttons and comment icon are created in code, not inflated. The setup methods
        // add them to the bottom bar in an order that depends on the toggles.
        this.likeButton = new NewsActionView(ZeusTransformUtils.getContext(this, "com.byted.dpsdklivesp"));
        this.favorButton = new NewsActionView(ZeusTransformUtils.getContext(this, "com.byted.dpsdklivesp"));
        this.shareButton = new NewsActionView(ZeusTransformUtils.getContext(this, "com.byted.dpsdklivesp"));
        this.commentIcon = new NewsCommentIconView(ZeusTransformUtils.getContext(this, "com.byted.dpsdklivesp"));
        // Inflated with attachToRoot false, so setupCommentEntry can give it its own layout params
        // before adding it to the bottom bar.
        this.likeContainer = (FrameLayout) ZeusTransformUtils.preCheckCast(ZeusTransformUtils.inflate(LayoutInflater.from(ZeusTransformUtils.getContext(this, "com.byted.dpsdklivesp")),
                ZeusTransformUtils.mapRes(ResourceIds.Layout.ttdp_comment_view, "layout", "ttdp_comment_view"), bottomLayout, false, "com.byted.dpsdklivesp"), FrameLayout.class, "com.byted.dpsdklivesp");
        // event
        this.lookMoreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (relatedView != null) {
                    // -1 lifts the limit on shown items. The "look more" button then hides itself
                    // because it has nothing left to reveal.
                    relatedView.setMaxShow(-1); // no limit
                }
                lookMoreView.setVisibility(View.GONE);
            }
        });
        // adapter
        this.relatedView.setMaxShow(AdRuleSettings.getInstance().getRelatedMaxShow());
        // Supplies the related adapter with its ad slot, the detail info and group ids, and lets
        // it remove items and finish the page on a jump.
        this.relatedView.setListener(new NewsRelatedAdapter.Listener() {
            @Override
            public AdSlot getRelatedAdSlot() {
                return NewsDetailVideoFragment.this.relatedAdRequest;
            }

            @Override
            public NewsDetailInfo getDetailInfo() {
                return NewsDetailVideoFragment.this.params;
            }

            @Override
            public long getGroupId() {
                return NewsDetailVideoFragment.this.getGroupId();
            }

            @Override
            public void onItemRemoved(View view, int position) {
                // view 被移除了
                relatedView.removeItem(position);
            }

            // Unlike getGroupId, this reads the feed item's id directly and has no fallback.
            @Override
            public long getCurrentGroupId() {
                return NewsDetailVideoFragment.this.params.groupInfo.getGroupId();
            }

            // The flag is set before finish, so onDestroyView knows the exit came from a related
            // item.
            @Override
            public void onJump() {
                jumpedFromRelated = true;
                if (NewsDetailVideoFragment.this.getHostActivity() != null) {
                    NewsDetailVideoFragment.this.getHostActivity().finish();
                }
            }
        });

        // status event
        this.commentStatusView.showLoading();
        // With no active network the tap does nothing. Otherwise it clears the error, reloads the
        // comment page and retries both ad slots, which may have been loaded by now.
        this.commentStatusView.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean net = NetworkUtils.isActive(ZeusTransformUtils.getContext(NewsDetailVideoFragment.this, "com.byted.dpsdklivesp"));
                if (!net) {
                    return;
                }
                commentLoadError = false;
                commentStatusView.showLoading();
                commentWebView.loadUrl(params.getSourceName());
                showFirstAd();
                showSecondAd();
            }
        });
        // A single tap on the title copies the detail info's author name to the clipboard and
        // shows a toast. If the name is empty, nothing happens.
        this.titleView.setOnClickListener(new SimpleClickListener() {
            @Override
            public void onSingleClick() {
                super.onSingleClick();

                if (params != null) {
                    String authorName = params.getAuthorName();
                    if (TextUtils.isEmpty(authorName)) {
                        return;
                    }
                    NumberFormatUtils.copyToClipboard(ZeusTransformUtils.getContext(NewsDetailVideoFragment.this, "com.byted.dpsdklivesp"), authorName);
                    ToastUtils.show(ZeusTransformUtils.getContext(NewsDetailVideoFragment.this, "com.byted.dpsdklivesp"),
                            ZeusTransformUtils.getResources(NewsDetailVideoFragment.this, "com.byted.dpsdklivesp").getString(ZeusTransformUtils.mapRes(ResourceIds.StringRes.ttdp_str_copy_success, "string", "ttdp_str_copy_success")));
                }
            }
        });
        // bind-view
        this.titleView.setText(this.params.getSummary());
        this.publishTimeView.setText(this.params.getPublishTime());
        // The name view gets the author's name and the image loader the author's avatar.
        this.nameView.setText(this.params.groupInfo != null && this.params.groupInfo.getAuthor() != null ? this.params.groupInfo.getAuthor().getName() : "");
        // Loads the avatar at 14dp square in RGB_565 with centre crop, showing the head drawable
        // until the image arrives.
        ImageLoader.with(ZeusTransformUtils.getContext(this, "com.byted.dpsdklivesp")).load(this.params.getAuthorAvatar())
                .config(Bitmap.Config.RGB_565)
                .placeholder(ZeusTransformUtils.mapRes(ResourceIds.Drawable.ttdp_head, "drawable", "ttdp_head"))
                .resize(ScreenUtils.dp2px(14.0F), ScreenUtils.dp2px(14.0F))
                .centerCrop().into(this.avatarView);
        // Builds the bottom bar before the comment page loads, using the toggles read in onCreate.
        this.setupBottomActions();
        // webview
        this.initWebView();
        this.commentWebView.loadUrl(this.params.getSourceName());

        // 已订阅内容只在开关打开时展示广告
        this.firstAdLayout.setVisibility(View.GONE);
        boolean followed = this.params.isSubscribed() && !AdRuleSettings.getInstance().isFollowedAdEnabled();
        if (this.isStick() || followed) {
            this.firstAdLayout.setVisibility(View.GONE);
            this.secondAdLayout.setVisibility(View.GONE);
            this.relatedView.setVisibility(View.GONE);
            this.lookMoreView.setVisibility(View.GONE);
        } else {
            this.showFirstAd();
            this.showSecondAd();
        }

    }

    /**
     * With all three actions off, the bar and divider are hidden and the comment area loses its
     * bottom padding. Otherwise the comment entry comes first when comments are enabled, then
     * three slots where disabled actions get empty placeholders.
     */
    private void setupBottomActions() {
        if (!this.likeEnabled && !this.favorEnabled && !this.shareEnabled) {
            this.bottomLayout.setVisibility(View.GONE);
            this.bottomDivider.setVisibility(View.GONE);
            this.commentScrollLayout.setPadding(0, 0, 0, 0);
            return;
        }
        if (AdRuleSettings.getInstance().isCommentEnabled()) {
            this.setupCommentEntry();
        }
        // 按开关组合决定按钮的添加顺序
        if (this.likeEnabled && this.favorEnabled && this.shareEnabled
                || !this.likeEnabled && !this.favorEnabled && this.shareEnabled
                || !this.likeEnabled && this.favorEnabled && this.shareEnabled) {
            this.setupLikeButton();
            this.setupFavorButton();
            this.setupShareButton();
        } else if (this.likeEnabled && !this.favorEnabled && !this.shareEnabled) {
            this.setupShareButton();
            this.setupFavorButton();
            this.setupLikeButton();
        } else if (!this.likeEnabled && this.favorEnabled && !this.shareEnabled
                || this.likeEnabled && this.favorEnabled && !this.shareEnabled) {
            this.setupShareButton();
            this.setupLikeButton();
            this.setupFavorButton();
        } else if (this.likeEnabled && !this.favorEnabled && this.shareEnabled) {
            this.setupFavorButton();
            this.setupLikeButton();
            this.setupShareButton();
        }
    }

    /**
        setupCommentEntry
    */
    private void setupCommentEntry() {
        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(0, ZeusTransformUtils.getResources(this, "com.byted.dpsdklivesp").getDimensionPixelSize(ZeusTransformUtils.mapRes(ResourceIds.Dimen.ttdp_news_detail_like_layout_height, "dimen", "ttdp_news_detail_like_layout_height")));
        layoutParams1.weight = 1.0F;
        layoutParams1.rightMargin = ScreenUtils.dp2px(15.0f);
        this.likeContainer.setLayoutParams(layoutParams1);
        this.bottomLayout.addView(this.likeContainer);
        this.likeContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is created on first tap and reused. Its submit handler passes the
                // text to submitComment.
                if (commentInputDialog == null) {
                    commentInputDialog = CommentInputDialog.create(ZeusTransformUtils.getContext(NewsDetailVideoFragment.this, "com.byted.dpsdklivesp"), new CommentInputDialog.CommentSubmitListener() {
                        @Override
                        public void onSubmit(String content) {
                            submitComment(content);
                        }
                    }, ZeusTransformUtils.getResources(NewsDetailVideoFragment.this, "com.byted.dpsdklivesp").getString(ZeusTransformUtils.mapRes(ResourceIds.StringRes.ttdp_comment_base_msg2, "string", "ttdp_comment_base_msg2")));
                }
                commentInputDialog.show();
                statsTracker.reportCommentWriteClick();
            }
        });
        // 软键盘监听
        new SoftKeyboardWatcher(likeContainer).addListener(new SoftKeyboardWatcher.KeyboardListener() {
            @Override
            public void onKeyboardShown(int estimatedKeyboardHeight) {
                bottomDivider.setVisibility(View.GONE);
                bottomLayout.setVisibility(View.GONE);
            }

            @Override
            public void onKeyboardHidden() {
                bottomDivider.setVisibility(View.VISIBLE);
                bottomLayout.setVisibility(View.VISIBLE);
                if (commentInputDialog != null) {
                    commentInputDialog.dismiss();
                }
            }
        });

        // Scrolls the page to the comment web view container and reports entering comments if a
        // tracker exists.
        this.commentIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 滑动到评论区域
                scrollerLayout.scrollToChildView(commentScrollLayout);
                if (statsTracker != null) {
                    statsTracker.reportEnterComment();
                }
            }
        });
        // -2 is wrap-content width, so the icon is as wide as its count text needs, with a 15dp
        // right margin.
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(-2, ZeusTransformUtils.getResources(this, "com.byted.dpsdklivesp").getDimensionPixelSize(ZeusTransformUtils.mapRes(ResourceIds.Dimen.ttdp_news_detail_like_layout_height, "dimen", "ttdp_news_detail_like_layout_height")));
        layoutParams2.rightMargin = ScreenUtils.dp2px(15.0f);
        this.commentIcon.setLayoutParams(layoutParams2);
        this.bottomLayout.addView(this.commentIcon);
        this.updateCommentCount();
    }

    /**
        update-comment-count
    */
    private void updateCommentCount() {
        if (this.commentCount > 0) {
            this.commentIcon.setCount(NumberFormatUtils.format(this.commentCount, 2));
        } else {
            this.commentIcon.setCount("");
        }
    }

    /**
        setupLikeBtn
    */
    private void setupLikeButton() {
        if (this.likeEnabled) {
            if (likeDiggView == null) {
                likeDiggView = MultiDiggViewHelper.attachTo(getHostActivity());
            }
            // Width and height both come from the like image height dimension, so the like icon is
            // square.
            this.likeImgWidth = ZeusTransformUtils.getResources(this, "com.byted.dpsdklivesp").getDimensionPixelSize(ZeusTransformUtils.mapRes(ResourceIds.Dimen.ttdp_news_detail_like_img_height, "dimen", "ttdp_news_detail_like_img_height"));
            this.likeImgHeight = ZeusTransformUtils.getResources(this, "com.byted.dpsdklivesp").getDimensionPixelSize(ZeusTransformUtils.mapRes(ResourceIds.Dimen.ttdp_news_detail_like_img_height, "dimen", "ttdp_news_detail_like_img_height"));
            // The starting state uses the same rule as taps: liked if the item flag or
            // ReadStateManager says so.
            if (this.params.groupInfo != null && (this.params.groupInfo.isLiked() || ReadStateManager.getInstance().isLiked(this.params.groupInfo.getGroupId()))) {
                this.bindActionButton(this.likeButton, ZeusTransformUtils.mapRes(ResourceIds.Drawable.ttdp_news_like, "drawable", "ttdp_news_like"),
                        ZeusTransformUtils.mapRes(ResourceIds.StringRes.ttdp_news_has_like_text, "string", "ttdp_news_has_like_text"), this.likeImgWidth, this.likeImgHeight);
            } else {
                this.bindActionButton(this.likeButton, ZeusTransformUtils.mapRes(ResourceIds.Drawable.ttdp_news_unlike, "drawable", "ttdp_news_unlike"),
                        ZeusTransformUtils.mapRes(ResourceIds.StringRes.ttdp_news_like_text, "string", "ttdp_news_like_text"), this.likeImgWidth, this.likeImgHeight);
            }
            this.addBottomView(this.likeButton);
            // A touch listener rather than a click listener, so likeListener can tell single taps
            // from multi-touch.
            this.likeButton.setOnTouchListener(this.likeListener);
        } else {
            this.addBottomView(new EmptyActionView(ZeusTransformUtils.getContext(this, "com.byted.dpsdklivesp")));
        }

    }

    /**
        setupFavorBtn
    */
    private void setupFavorButton() {
        if (this.favorEnabled) {
            this.favorImgWidth = ZeusTransformUtils.getResources(this, "com.byted.dpsdklivesp").getDimensionPixelSize(ZeusTransformUtils.mapRes(ResourceIds.Dimen.ttdp_news_detail_favor_img_width, "dimen", "ttdp_news_detail_favor_img_width"));
            this.favorImgHeight = ZeusTransformUtils.getResources(this, "com.byted.dpsdklivesp").getDimensionPixelSize(ZeusTransformUtils.mapRes(ResourceIds.Dimen.ttdp_news_detail_favor_img_height, "dimen", "ttdp_news_detail_favor_img_height"));
            if (this.params.groupInfo != null && (this.params.groupInfo.isFavored() || ReadStateManager.getInstance().isFavored(this.params.groupInfo.getGroupId()))) {
                this.bindActionButton(this.favorButton, ZeusTransformUtils.mapRes(ResourceIds.Drawable.ttdp_news_favor, "drawable", "ttdp_news_favor"),
                        ZeusTransformUtils.mapRes(ResourceIds.StringRes.ttdp_news_has_favor_text, "string", "ttdp_news_has_favor_text"), this.favorImgWidth, this.favorImgHeight);
            } else {
                this.bindActionButton(this.favorButton, ZeusTransformUtils.mapRes(ResourceIds.Drawable.ttdp_news_unfavor, "drawable", "ttdp_news_unfavor"),
                        ZeusTransformUtils.mapRes(ResourceIds.StringRes.ttdp_news_favor_text, "string", "ttdp_news_favor_text"), this.favorImgWidth, this.favorImgHeight);
            }
            this.addBottomView(this.favorButton);
            this.favorButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (params.groupInfo == null) return;
                    long groupId = params.groupInfo.getGroupId();
                    // Favored if either the item flag or ReadStateManager says so, so a favor
                    // recorded elsewhere still counts.
                    boolean favored = params.groupInfo.isFavored() || ReadStateManager.getInstance().isFavored(groupId);
                    if (favored) {
                        NewsDetailVideoFragment.this.bindActionButton(NewsDetailVideoFragment.this.favorButton, ZeusTransformUtils.mapRes(ResourceIds.Drawable.ttdp_news_unfavor, "drawable", "ttdp_news_unfavor"),
                                ZeusTransformUtils.mapRes(ResourceIds.StringRes.ttdp_news_favor_text, "string", "ttdp_news_favor_text"), favorImgWidth, favorImgHeight);
                        params.groupInfo.setFavored(false);
                        ToastUtils.show(getHostActivity(), ZeusTransformUtils.getResources(NewsDetailVideoFragment.this, "com.byted.dpsdklivesp").getString(ZeusTransformUtils.mapRes(ResourceIds.StringRes.ttdp_news_favor_cancel_text, "string", "ttdp_news_favor_cancel_text")));
                        ReadStateManager.getInstance().unfavor(groupId);
                    } else {
                        NewsDetailVideoFragment.this.bindActionButton(NewsDetailVideoFragment.this.favorButton, ZeusTransformUtils.mapRes(ResourceIds.Drawable.ttdp_news_favor, "drawable", "ttdp_news_favor"),
                                ZeusTransformUtils.mapRes(ResourceIds.StringRes.ttdp_news_has_favor_text, "string", "ttdp_news_has_favor_text"), favorImgWidth, favorImgHeight);
                        params.groupInfo.setFavored(true);
                        ToastUtils.show(getHostActivity(), ZeusTransformUtils.getResources(NewsDetailVideoFragment.this, "com.byted.dpsdklivesp").getString(ZeusTransformUtils.mapRes(ResourceIds.StringRes.ttdp_news_favor_success_text, "string", "ttdp_news_favor_success_text")));
                        ReadStateManager.getInstance().favor(groupId);
                    }
                    new FavorEvent()
                            .setGroupId(groupId)
                            .setFavor(!favored)
                            .send();

                    // The host's onDPNewsFavor runs only when the tracker allows it, a listener
                    // exists and favoring is enabled.
                    if (statsTracker != null && statsTracker.reportFavoriteToggle()
                            && params != null && params.params != null && params.params.mListener != null && favorEnabled) {
                        Map map = new HashMap();
                        map.put("group_id", params.groupInfo.getGroupId());
                        map.put("title", params.groupInfo.getTitle());
                        map.put("content_type", params.groupInfo.getContentType());
                        map.put("video_duration", params.groupInfo.getVideoDuration());
                        map.put("video_size", params.groupInfo.getVideoSize());
                        map.put("category", params.groupInfo.getCategory());
                        if (params.groupInfo.getAuthor() != null) {
                            map.put("author_name", params.groupInfo.getAuthor().getName());
                        }
                        map.put("is_stick", params.groupInfo.isStick());
                        map.put("cover_list", params.groupInfo.getCoverList());
                        map.put("is_favor", params.groupInfo.isFavored());
                        params.params.mListener.onDPNewsFavor(map, new BaseNativeData(params.groupInfo, params.channel));
                    }
                }
            });
        } else {
            this.addBottomView(new EmptyActionView(ZeusTransformUtils.getContext(this, "com.byted.dpsdklivesp")));
        }
    }

    /**
        setupShareBtn
    */
    private void setupShareButton() {
        if (this.shareEnabled) {
            this.shareImgWidth = ZeusTransformUtils.getResources(this, "com.byted.dpsdklivesp").getDimensionPixelSize(ZeusTransformUtils.mapRes(ResourceIds.Dimen.ttdp_news_detail_share_img_width, "dimen", "ttdp_news_detail_share_img_width"));
            this.shareImgHeight = ZeusTransformUtils.getResources(this, "com.byted.dpsdklivesp").getDimensionPixelSize(ZeusTransformUtils.mapRes(ResourceIds.Dimen.ttdp_news_detail_share_img_height, "dimen", "ttdp_news_detail_share_img_height"));
            this.bindActionButton(this.shareButton, ZeusTransformUtils.mapRes(ResourceIds.Drawable.ttdp_news_share, "drawable", "ttdp_news_share"), ZeusTransformUtils.mapRes(ResourceIds.StringRes.ttdp_news_share_text, "string", "ttdp_news_share_text"), this.shareImgWidth, this.shareImgHeight);
            this.addBottomView(this.shareButton);
            this.shareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final HashMap shareParams = new HashMap();
                    FeedItem item = params.groupInfo;
                    if (item != null) {
                        shareParams.put("group_id", item.getGroupId());
                        shareParams.put("title", item.getTitle());
                        shareParams.put("author_name", item.getAuthor() != null ? item.getAuthor().getName() : "");
                        shareParams.put("publish_time", item.getPublishTime());
                        String desc = item.getAbstract();
                        // An abstract longer than 60 characters is cut to its first 59. Example:
                        // 75 characters become 59; exactly 60 passes unchanged.
                        if (desc.length() > 60) {
                            shareParams.put("news_desc", desc.subSequence(0, 59));
                        } else {
                            shareParams.put("news_desc", desc);
                        }
                        // Prefers the shortened link from loadShareLink and falls back to the
                        // item's share URL while shortening has not finished.
                        shareParams.put("detail_link", !TextUtils.isEmpty(shareLink) ? shareLink : item.getShareUrl());
                        List<ImageInfo> imageInfoList = item.getCoverList();
                        if (imageInfoList != null && !imageInfoList.isEmpty()) {
                            ArrayList urlList = new ArrayList<>();
                            // Cover images are turned into a plain list of their URLs before being
                            // placed in the map.
                            for (Object imageInfo : imageInfoList) {
                                urlList.add(((ImageInfo) ZeusTransformUtils.preCheckCast(imageInfo, ImageInfo.class, "com.byted.dpsdklivesp")).getUrl());
                            }
                            shareParams.put("cover_list", urlList);
                        }
                    }
                    IDPNewsListener newsListener = params.getListener();
                    // A true return means the host has handled the share, so no dialog is shown.
                    if (newsListener != null && newsListener.onDPNewsClickShare(shareParams)) {
                        // 宿主已处理
                        return;
                    }
                    // The dialog is created once and reused. Its item listener is replaced on
                    // every tap, so it always captures the latest share map.
                    if (shareDialog == null) {
                        shareDialog = ShareDialogFactory.create(getHostActivity());
                    }
                    shareDialog.setOnItemClickListener(new ShareDialog.OnItemClickListener() {
                        @Override
                        public void onItemClick(String s) {
                            switch (s) {
                                case "copy_link":
                                    if (!TextUtils.isEmpty(shareLink)) {
                                        NumberFormatUtils.copyToClipboard(InnerManager.getContext(), shareLink);
                                        Context context = InnerManager.getContext();
                                        ToastUtils.show(getHostActivity(), ZeusTransformUtils.getResources(context, "com.byted.dpsdklivesp").getString(ZeusTransformUtils.mapRes(ResourceIds.StringRes.ttdp_str_copy_success, "string", "ttdp_str_copy_success")));
                                    }
                                    break;
                                // Passes the same map to the host listener again; its return value
                                // is not checked here.
                                case "share":
                                    IDPNewsListener listener = params.getListener();
                                    if (listener != null) {
                                       listener.onDPNewsClickShare(shareParams);
                                    }
                                    break;
                                case "privacy_setting":
                                    DPPrivacySettingActivity.launch(params.channel, params.getScene());
                                    break;
                                default:
                                    break;
                            }
                        }
                    });
                    shareDialog.setShowDislike(false);
                    // Copy link is offered only when a feed item exists. Dislike, block and font
                    // size are always off.
                    shareDialog.setShowCopyLink(NewsDetailVideoFragment.this.params.groupInfo != null);
                    shareDialog.setShowBlock(false);
                    shareDialog.setShowFontSize(false);
                    shareDialog.show();
                }
            });
        } else {
            this.addBottomView(new EmptyActionView(ZeusTransformUtils.getContext(this, "com.byted.dpsdklivesp")));
        }
    }

    /**
     * Applies icon, text and icon size. When comments are enabled, the text is hidden and the
     * layout is vertical so the buttons fit their fixed narrow width; otherwise the text shows
     * beside the icon.
     */
    private void bindActionButton(NewsActionView button, int img, int str, int iwidthDp, int iheightDp) {
        if (button == null) return;
        button.setText(ZeusTransformUtils.getContext(this, "com.byted.dpsdklivesp").getString(str));
        button.setTextVisible(!AdRuleSettings.getInstance().isCommentEnabled());
        button.setHorizontal(!AdRuleSettings.getInstance().isCommentEnabled());
        button.setIcon(img);
        button.setIconSize(iwidthDp, iheightDp);
    }

    /**
        显示-底部按钮
    */
    private void addBottomView(View view) {
        if (view == null) return;
        if (AdRuleSettings.getInstance().isCommentEnabled()) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ScreenUtils.dp2px(30.0f), ZeusTransformUtils.getResources(this, "com.byted.dpsdklivesp").getDimensionPixelSize(ZeusTransformUtils.mapRes(ResourceIds.Dimen.ttdp_news_detail_like_layout_height, "dimen", "ttdp_news_detail_like_layout_height")));
            layoutParams.rightMargin = ScreenUtils.dp2px(15.0f);
            view.setLayoutParams(layoutParams);
            this.bottomLayout.addView(view);
        } else {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ZeusTransformUtils.getResources(this, "com.byted.dpsdklivesp").getDimensionPixelSize(ZeusTransformUtils.mapRes(ResourceIds.Dimen.ttdp_news_detail_like_layout_height, "dimen", "ttdp_news_detail_like_layout_height")));
            layoutParams.weight = 1.0F;
            view.setLayoutParams(layoutParams);
            this.bottomLayout.addView(view);
        }
    }

    /**
     * Marks closing first, so a pause info fired during teardown is not reported. In full screen
     * with a player present, it sends player event 5001 and returns without finishing, so a second
     * close is needed to leave.
     */
    private void onCloseClick() {
        closeRequested = true;
        if (this.fullScreen) {
            // 全屏时先退出全屏
            if (this.playerView != null) {
                this.playerView.sendEvent(PlayerEvent.create(5001));
                return;
            }
        }
        if (getHostActivity() != null) {
            getHostActivity().finish();
        }
    }

    /**
     * Binds the inline second ad once, unless ads are suppressed for pinned or followed items. A
     * null result from obtainAd leaves the flag false, so a later AdCodeEvent or comment retry can
     * try again.
     */
    private void showSecondAd() {
        boolean followed = this.params.isSubscribed() && !AdRuleSettings.getInstance().isFollowedAdEnabled();
        if (this.isStick() || followed) return;

        if (this.secondAdShown) return;

        AdModel ad = this.secondAdLoader;
        if (ad == null) {
            ad = AdManager.getInstance().obtainAd(this.secondAdRequest);
            if (ad == null) {
                return;
            }
            this.secondAdLoader = ad;
        }
        this.secondAdShown = true;
        // The layout is cleared before adding, so only this ad view sits in the slot.
        // AdLayoutHelper then adjusts the slot's layout.
        View adView = ad.getAdView();
        if (adView != null) {
            this.secondAdLayout.removeAllViews();
            this.secondAdLayout.addView(adView);
            AdLayoutHelper.fixLayout(this.secondAdLayout);
        }
        // Any choice made in the ad's activity dialog hides the second slot. Cancel, refuse and
        // show are ignored.
        ad.setActivityListener(this.getHostActivity(), new AdModel.AdActivityParams() {
            @Override
            public void onSelected(int rType, String ext) {
                secondAdLayout.setVisibility(View.GONE);
            }

            @Override
            public void onCancel() {}

            @Override
            public void onRefuse() {}

            @Override
            public void onShow() {}
        });
    }

    /**
     * Pinned state of the feed item. It needs params.groupInfo to be non-null.
     */
    private boolean isStick() {
        return this.params.groupInfo.isStick();
    }

    /**
     * Has two jobs. It first sets the first ad's visibility from playback state: visible, with the
     * close button hidden, only after completion and only if already bound. Then it binds an ad
     * once, if one can be obtained.
     */
    private void showFirstAd() {
        boolean followed = this.params.isSubscribed() && !AdRuleSettings.getInstance().isFollowedAdEnabled();
        if (this.isStick() || followed) return;

        if (this.playerCompleted) {
            if (this.firstAdShown) {
                this.firstAdLayout.setVisibility(View.VISIBLE);
                this.closeView.setVisibility(View.GONE);
            }
        } else {
            this.firstAdLayout.setVisibility(View.GONE);
        }

        // Example: an ad that arrives mid-play is bound here but stays hidden. When onCompletion
        // calls this again, the branch above makes it visible and the binding is skipped.
        if (this.firstAdShown) return;
        AdModel ad = this.firstAdLoader;
        if (ad == null) {
            ad = AdManager.getInstance().obtainAd(this.firstAdRequest);
            if (ad == null) return;
        }
        this.firstAdLoader = ad;
        this.firstAdShown = true;
        this.bindAdLoader(ad);
        // Covers an ad that is bound only after playback has already ended, for example through a
        // late AdCodeEvent.
        if (this.playerCompleted && this.firstAdShown) {
            // 播放结束后展示广告
            this.firstAdLayout.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Fills the first-ad overlay: a close drawable, the title (only in full screen, cut to 40),
     * the button text, the logo and the ad view, then wires clicks.
     */
    private void bindAdLoader(AdModel loader) {
        AdModel ad = (AdModel) ZeusTransformUtils.wrapperContextForParams(loader, AdModel.class, "com.byted.dpsdklivesp");
        if (ad == null) return;

        // ad-close
        Drawable drawable = ZeusTransformUtils.getResources(this, "com.byted.dpsdklivesp").getDrawable(ZeusTransformUtils.mapRes(ResourceIds.Drawable.ttdp_close, "drawable", "ttdp_close"));
        // The bounds are shifted 6dp left and give a 14dp wide, 14dp tall close icon drawn to the
        // right of the text.
        drawable.setBounds(-ScreenUtils.dp2px(6.0f), 0, ScreenUtils.dp2px(8.0f), ScreenUtils.dp2px(14.0f));
        this.adCloseButton.setCompoundDrawables(null, null, drawable, null);

        if (this.fullScreen) {
            this.adTitleView.setText(NumberFormatUtils.truncate(ad.getTitle(), 40));
        }
        this.adButtonText.setText(ad.getButtonText());
        this.adLogoView.setImageBitmap(ad.getLogo());
        View view = ad.getAdView();
        // A view can have only one parent on Android, so it is added only when it is not already
        // attached somewhere.
        if (view != null && view.getParent() == null) {
            // reset view
            this.adLayout.removeAllViews();
            this.adLayout.addView(view);
            AdLayoutHelper.fixLayout(this.adLayout);
        }
        // click
        this.bindAdClicks(ad);
    }

    /**
     * Wires the first-ad overlay: close hides it, back closes the page, and registered views pass
     * click, show and close callbacks on to the host listener. Any exception while wiring is
     * swallowed.
     */
    private void bindAdClicks(AdModel loader) {
        AdModel ad = (AdModel) ZeusTransformUtils.wrapperContextForParams(loader, AdModel.class, "com.byted.dpsdklivesp");
        if (ad == null) return;

        try {
            this.adCloseButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    firstAdLayout.setVisibility(View.GONE);
                    // The close button for the page comes back only outside full screen.
                    closeView.setVisibility(!fullScreen ? View.VISIBLE : View.GONE);
                }
            });
            this.adBackView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onCloseClick();
                }
            });

            List<View> adViews = new ArrayList<>();
            adViews.add(this.adLayout);

            List<View> retryViews = new ArrayList<>();
            retryViews.add(this.adButtonText);

            // Media extras are merged into each host map after the video fields. putAll overwrites
            // any key they share, such as percent.
            final Map<String, Object> infoMap = ad.getMediaExtra();
            ad.registerViewForInteraction(this.adLayout, adViews, retryViews, new AdModel.AdClickListener() {
                @Override
                public void onAdClicked(View v, AdModel clickedAd) {
                    try {
                        Map map = new HashMap();
                        map.put("video_duration", params.groupInfo.getVideoDuration());
                        map.put("video_size", params.groupInfo.getVideoSize());
                        // percent here is the raw watchedPosition value, which is
                        // Integer.MAX_VALUE after completion, not a percentage.
                        map.put("percent", watchedPosition);
                        if (infoMap != null) {
                            map.putAll(infoMap);
                        }
                        params.getListener().onDPAdClick(map);
                    } catch (Throwable ex) {
                    }
                }

                @Override
                public void onAdCreativeClick(View v, AdModel clickedAd) {
                }

                @Override
                public void onAdShow(AdModel shownAd) {
                    try {
                        Map map = new HashMap();
                        map.put("video_duration", params.groupInfo.getVideoDuration());
                        map.put("video_size", params.groupInfo.getVideoSize());
                        map.put("percent", watchedPosition);
                        if (infoMap != null) {
                            map.putAll(infoMap);
                        }
                        params.getListener().onDPAdShow(map);
                    } catch (Throwable ex) {
                    }
                }
            });
            // A choice in the ad's activity dialog is reported to the host as an ad close.
            ad.setActivityListener(getHostActivity(), new AdModel.AdActivityParams() {
                @Override
                public void onSelected(int rType, String str) {
                    try {
                        Map map = new HashMap();
                        map.put("video_duration", params.groupInfo.getVideoDuration());
                        map.put("video_size", params.groupInfo.getVideoSize());
                        map.put("percent", watchedPosition);
                        if (infoMap != null) {
                            map.putAll(infoMap);
                        }
                        params.getListener().onDPAdClose(map);
                    } catch (Throwable ex) {
                    }
                }

                @Override
                public void onCancel() {

                }

                @Override
                public void onRefuse() {

                }

                @Override
                public void onShow() {

                }
            });
        } catch (Throwable error) {
        }
    }

    /**
        initPlayer
    */
    private void initPlayer() {
        if (this.playerView == null) return;
        // 初始化配置
        this.playerView.setVideoListener(this.videoListener);
        this.playerView.setLooping(false);
        this.playerView.setLayerListener(new VodEventCallback() {
            @Override
            public void onVodEvent(PlayerEvent event) {
                // full-screen
                if (event.getCode() == 31) {
                    fullScreen = true;
                    videoLayout.setFullScreen(true);
                    closeView.setVisibility(View.GONE);
                    updateAdTitle();
                    if (activityCallback != null) {
                        activityCallback.onGestureChanged(false);
                    }
                    notifyOrientation(true);
                } else if (event.getCode() == 32) {
                    // no full-screen
                    fullScreen = false;
                    videoLayout.setFullScreen(false);
                    // 视频播放完了，关闭按钮不恢复
                    if (!playerCompleted) {
                        closeView.setVisibility(View.VISIBLE);
                    }
                    updateAdTitle();
                    if (activityCallback != null) {
                        activityCallback.onGestureChanged(true);
                    }
                    notifyOrientation(false);
                }
            }
        });

        // 定制其他样式布局
        this.playerView.addLayer(new GestureLayer(ZeusTransformUtils.getContext(this, "com.byted.dpsdklivesp")));
        FullScreenTitleLayer titleLayer = new FullScreenTitleLayer(ZeusTransformUtils.getContext(this, "com.byted.dpsdklivesp"));
        titleLayer.setTitle(this.params.getSummary());
        this.playerView.addLayer(titleLayer);
        this.playerView.addLayer(new BottomLayer(ZeusTransformUtils.getContext(this, "com.byted.dpsdklivesp")));
        this.playerView.addLayer(new BottomProgressLayer(ZeusTransformUtils.getContext(this, "com.byted.dpsdklivesp")));
        this.playerView.addLayer(this.errorLayer);
        // callback
        this.errorLayer.setOnClickRetry(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Context context = InnerManager.getContext();
                boolean net = NetworkUtils.isActive(context);
                if (!net) {
                    ToastUtils.show(context, context.getString(ZeusTransformUtils.mapRes(ResourceIds.StringRes.ttdp_str_no_network_tip, "string", "ttdp_str_no_network_tip")));
                    return;
                }
                playerView.stop();
                playerView.setLooping(false);
                playVideo();
            }
        });
        // Replay also resets watchedPosition and the tracker's play state, so the next play and
        // progress reports start fresh.
        this.errorLayer.setOnClickRePlay(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 1、恢复观看进度
                watchedPosition = 0L;
                // 2、开始播放的时间重置
                statsTracker.resetPlayState();
                // 3、停止播放，准备重新播放
                playerView.stop();
                playerView.setLooping(false);
                // 4、播放
                playVideo();
            }
        });
        this.playVideo();
    }

    /**
     * Tells the host listener about orientation changes: landscape when entering full screen,
     * portrait when leaving. Nothing is sent when there is no listener.
     */
    private void notifyOrientation(boolean full) {
        if (params.getListener() != null) {
            HashMap map = new HashMap();
            map.put("group_id", params.groupInfo.getGroupId());
            map.put("category_name", params.channel);
            map.put("screen_orientation", full ? "landscape" : "portrait");
            params.getListener().onDPNewsVideoDetailOrientation(map);
        }
    }

    /**
     * The overlay title shows only in full screen and only when a first ad exists; otherwise it is
     * cleared. The ad view is removed and then added again if it has no parent, so a size change
     * puts it back into the overlay.
     */
    private void updateAdTitle() {
        String title = "";
        if (fullScreen && this.firstAdLoader != null) {
            title = NumberFormatUtils.truncate(this.firstAdLoader.getTitle(), 40);
        }
        this.adTitleView.setText(title);
        if (this.firstAdShown && this.firstAdLoader != null) {
            View view = this.firstAdLoader.getAdView();
            if (view != null) {
                this.adLayout.removeAllViews();
                if (view.getParent() == null) {
                    this.adLayout.addView(view);
                }
            }
        }
    }

    /**
     * Fetches fresh playback info for the item's video id and plays with it. Without a video id
     * nothing is requested, so the retry counter was already spent without a reload.
     */
    private void loadVideoInfo() {
        if (this.params == null) return;
        if (this.params.groupInfo == null || this.params.groupInfo.getVideoId() == null) {
            return;
        }
        // 请求视频播放信息
        ApiClient.getInstance().fetchRecords(null, this.params.groupInfo.getVideoId(), new ApiCallback<ShortenResult>() {
            @Override
            public void onSuccess(ShortenResult videoBean) {
                // A response that arrives after the host activity started finishing is dropped.
                if (getHostActivity() != null && getHostActivity().isFinishing()) {
                    return;
                }
                videoInfoError = false;
                // update
                try {
                    VideoModel2 video = (VideoModel2) ZeusTransformUtils.preCheckCast(videoBean.getData(), VideoModel2.class, "com.byted.dpsdklivesp");
                    if (video != null && video.getVideoId() != null && video.getUrls() != null) {
                        // If the item already has a non-empty video id that differs from the
                        // returned one, the response is stale and is discarded. Example: current
                        // id A and response id B leaves the model unchanged and nothing plays.
                        if (params.groupInfo.getVideoModel() != null && !TextUtils.isEmpty(params.groupInfo.getVideoModel().getVideoId())) {
                            String videoId = video.getVideoId();
                            String oldVideoId = params.groupInfo.getVideoModel().getVideoId();
                            if (!videoId.equals(oldVideoId)) {
                                return;
                            }

                        }
                        params.groupInfo.setVideoModel(video);
                        // play
                        playVideo();
                    }
                } catch (Throwable ex) {
                }
            }

            @Override
            public void onError(int code, String msg, ShortenResult dataBean) {
                // Shows the error layer with the server's code and message and sends a progress
                // report.
                videoInfoError = true;
                // error-layer
                errorLayer.showError(code, msg, null);
                reportVideoProgress(false);
            }
        });
    }

    /**
        playVideo
    */
    private void playVideo() {
        if (params.getDownloadInfo() != null) {
            this.playerView.setUrl(this.params.getDownloadInfo());
        } else {
            this.playerView.setUrl(this.params.getRelatedInfo());
        }
        this.playerView.start();
    }

    /**
        initWebView
    */
    private void initWebView() {
        WebSettingsBuilder.with(getHostActivity())
                .enableZoom(false)
                .setLongClickEnabled(false)
                .apply(this.commentWebView);
        this.commentWebView.setWebViewClient(new WebViewClientImpl(this.webListener));
        this.commentWebView.setWebChromeClient(new WebChromeClientImpl(this.webListener));
        // bridge
        this.jsBridge = JsCallback.create(this.commentWebView).setHandler(this.jsCallback);
    }

    //
    // video-Journal
    //
    private void reportVideoPlay() {
        if (this.statsTracker != null && this.statsTracker.reportVideoPlay()) {
            Map map = new HashMap();
            map.put("group_id", this.params.groupInfo.getGroupId());
            map.put("category_name", this.params.channel);
            map.put("enter_from", this.statsTracker.getEnterFrom());
            map.put("title", this.params.groupInfo.getTitle());
            map.put("content_type", this.params.groupInfo.getContentType());
            map.put("video_duration", this.params.groupInfo.getVideoDuration());
            map.put("video_size", this.params.groupInfo.getVideoSize());
            map.put("category", this.params.groupInfo.getCategory());
            if (this.params.groupInfo.getAuthor() != null) {
                map.put("author_name", this.params.groupInfo.getAuthor().getName());
            }
            map.put("is_stick", this.params.groupInfo.isStick());
            map.put("cover_list", this.params.groupInfo.getCoverList());
            if (this.params.groupInfo.getVideoModel() != null) {
                // 视频信息
                map.put("video_width", this.params.groupInfo.getVideoModel().getWidth());
                map.put("video_height", this.params.groupInfo.getVideoModel().getHeight());
            }
            if (params != null && this.params.params != null && params.params.mListener != null) {
                params.params.mListener.onDPVideoPlay(map);
                LG.d("DPNewsDetailVideoFrag", "onDPVideoPlay map = " + map.toString());
            }
            if (LuckInfo.sNewsListener != null && (params == null || params.params == null || !params.params.mDisableLuckView)) {
                LuckInfo.sNewsListener.onDPVideoPlay(map);
            }
        }
    }

    // 视频监测 & 播放事件
    private void reportVideoProgress(boolean over) {
        if (watchedPosition < this.playerView.getCurrentPosition() && watchedPosition != 2147483647L) {
            watchedPosition = this.playerView.getCurrentPosition();
        }
        // 计算播放进度
        long vd = this.playerView != null ? this.playerView.getDuration() : 0L;
        long wd = this.playerView != null ? this.playerView.getWatchedDuration() : 0L;
        long reportDuration = vd != 0L ? wd : 0L;
        // Example: watched 50000 of 200000 gives 0.25 and percent 25. The completion sentinel
        // gives a huge ratio that the cap below turns into 100. A duration of 0 gives 0, and the
        // reported duration is also 0.
        float ratio = vd == 0L ? 0.0F : (float) watchedPosition / vd; // 只考虑播放进度
        int percent = Math.min(Float.valueOf(ratio * 100.0F).intValue(), 100);
        if (over && params != null && this.params.params != null && params.params.mListener != null) {
            Map map = new HashMap();
            map.put("group_id", this.params.groupInfo.getGroupId());
            map.put("percent", percent);
            map.put("category_name", this.params.channel);
            map.put("enter_from", this.statsTracker.getEnterFrom());
            params.params.mListener.onDPNewsOtherB(map);
        }
        if (this.statsTracker != null && this.statsTracker.reportVideoOver(vd, wd, watchedPosition)) {
            Map map = new HashMap();
            map.put("group_id", this.params.groupInfo.getGroupId());
            map.put("category_name", this.params.channel);
            map.put("enter_from", this.statsTracker.getEnterFrom());
            map.put("percent", percent);
            map.put("duration", reportDuration);
            map.put("title", this.params.groupInfo.getTitle());
            map.put("content_type", this.params.groupInfo.getContentType());
            map.put("video_duration", this.params.groupInfo.getVideoDuration());
            map.put("video_size", this.params.groupInfo.getVideoSize());
            map.put("category", this.params.groupInfo.getCategory());
            if (this.params.groupInfo.getAuthor() != null) {
                map.put("author_name", this.params.groupInfo.getAuthor().getName());
            }
            map.put("is_stick", this.params.groupInfo.isStick());
            map.put("cover_list", this.params.groupInfo.getCoverList());
            if (params != null && params.params != null && params.params.mListener != null) {
                params.params.mListener.onDPVideoOver(map);
                LG.d("DPNewsDetailVideoFrag", "onDPVideoOver map = " + map.toString());
            }
            if (LuckInfo.sNewsListener != null && (params == null || params.params == null || !params.params.mDisableLuckView)) {
                LuckInfo.sNewsListener.onDPVideoOver(map);
            }
        }
    }

    /**
     * Creates the presenter and gives it the detail info and the related ad slot.
     */
    public NewsDetailVideoPresenter buildPresenter() {
        NewsDetailVideoPresenter p = new NewsDetailVideoPresenter();
        p.setDetailInfo(this.params);
        p.setRelatedAdSlot(this.relatedAdRequest);
        return p;
    }

    /**
     * Runs the network check once with the current type, loads related items after a 100ms delay
     * for non-pinned items, starts shortening the share link, and records a share banner stat when
     * the page came from a share.
     */
    @Override
    public void onStart() {
        super.onStart();
        // 网络状态检测
        int status = NetworkUtils.getNetworkType(ZeusTransformUtils.getContext(this, "com.byted.dpsdklivesp"));
        this.networkListener.onNetworkChanged(status, status);
        // 非置顶内容加载相关推荐
        if (!this.isStick()) {
            // A Handler created without a Looper argument uses the calling thread's looper; the
            // load runs 100ms later through the presenter cast to NewsDetailVideoPresenter.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ((NewsDetailVideoPresenter) ZeusTransformUtils.preCheckCast(NewsDetailVideoFragment.this.presenter, NewsDetailVideoPresenter.class, "com.byted.dpsdklivesp")).loadRelated();
                }
            }, 100L);
        }
        this.loadShareLink();
        if (this.params.params != null && this.params.params.mFromShare) {
            new BannerStats(null, this.params.channel, "share", null).report(params.getScene());
        }
    }

    /**
     * Starts listening for network changes, opens a new visible interval, resumes playback that
     * was running at pause, restores the saved system UI flags and reports entry when the page
     * came from a share or a banner.
     */
    @Override
    public void onResume() {
        super.onResume();
        // 网络状态监听
        NetworkChangeReceiver.addListener(this.networkListener);
        // Normally resumeTime is 0 here because onPause closed the interval. A leftover value is
        // added first so no time is lost.
        if (resumeTime > 0L) {
            watchDuration += (System.currentTimeMillis() - resumeTime);
        }
        resumeTime = System.currentTimeMillis();
        // 恢复播放
        if (this.playerView != null && !this.playerCompleted && this.resumeWasPlaying) {
            this.playerView.start();
        }
        // restore-ui
        if (uiVisibility > -1) {
            try {
                getHostActivity().getWindow().getDecorView().setSystemUiVisibility(uiVisibility);
            } catch (Throwable e) {
            }
        }
        // Banner data wins over share. With both, the report uses click_category and banner.
        if (params.params != null && (params.params.mFromShare || params.hasBannerData())) {
            NewsEnterStats.report(this.params.channel, this.params.getScene(),
                    this.params.hasBannerData() ? "click_category" : "click_share",
                    this.params.groupInfo,
                    this.params.hasBannerData() ? "banner" : "share",
                    this.params.getBannerFromGroupId(), null);
        }
    }

    /**
     * Stops network updates, closes the visible interval, records whether the player was playing
     * (and pauses it) and saves the system UI flags for onResume.
     */
    @Override
    public void onPause() {
        super.onPause();
        // 网络状态监听
        NetworkChangeReceiver.removeListener(this.networkListener);
        if (resumeTime > 0L) {
            watchDuration += (System.currentTimeMillis() - resumeTime);
            resumeTime = 0L;
        }
        // 停止播放
        if (this.playerView != null && this.playerView.isPlaying()) {
            this.resumeWasPlaying = true;
            this.playerView.pause();
        } else {
            this.resumeWasPlaying = false;
        }
        // store-ui
        try {
            uiVisibility = getHostActivity().getWindow().getDecorView().getSystemUiVisibility();
        } catch (Throwable e) {
            uiVisibility = -1;
        }
    }

    /**
     * Closes the last interval, then sends progress, stay-page and exit-once reports. Only after
     * that does it release the player, since reportVideoProgress reads its position and duration.
     * Listeners, bridge, web view and ads are cleaned up last.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (resumeTime > 0L) {
            watchDuration += (System.currentTimeMillis() - resumeTime);
            resumeTime = 0L;
        }
        // 上报播放进度和时长
        this.reportVideoProgress(true);
        // 详情页退出事件
        if (this.statsTracker != null && this.statsTracker.reportStayPage(watchDuration)) {
            Map map = new HashMap();
            map.put("group_id", this.params.groupInfo.getGroupId());
            map.put("category_name", this.params.channel);
            map.put("enter_from", this.statsTracker.getEnterFrom());
            map.put("title", this.params.groupInfo.getTitle());
            map.put("content_type", this.params.groupInfo.getContentType());
            map.put("video_duration", this.params.groupInfo.getVideoDuration());
            map.put("video_size", this.params.groupInfo.getVideoSize());
            map.put("category", this.params.groupInfo.getCategory());
            if (this.params.groupInfo.getAuthor() != null) {
                map.put("author_name", this.params.groupInfo.getAuthor().getName());
            }
            map.put("is_stick", this.params.groupInfo.isStick());
            map.put("cover_list", this.params.groupInfo.getCoverList());
            if (params != null && this.params.params != null && params.params.mListener != null) {
                this.params.params.mListener.onDPNewsDetailExit(map);
            }
            if (LuckInfo.sNewsListener != null && (params == null || params.params == null || !params.params.mDisableLuckView)) {
                LuckInfo.sNewsListener.onDPNewsDetailExit(map);
            }
        }
        // release data
        if (this.playerView != null) {
            this.playerView.release();
        }
        // 非从相关推荐跳转离开时上报
        if (!this.jumpedFromRelated && this.params != null && this.params.params != null && this.params.params.mListener != null) {
            Map map = new HashMap();
            map.put("group_id", this.params.groupInfo.getGroupId());
            map.put("category_name", this.params.channel);
            map.put("enter_from", this.statsTracker.getEnterFrom());
            this.params.params.mListener.onDPNewsDetailExitOnce(map);
        }
        // listener
        EventBus.getInstance().unregister(this.eventListener);
        if (this.jsBridge != null) {
            this.jsBridge.release();
        }
        // webview
        WebViewHelper.clearWebView(ZeusTransformUtils.getContext(this, "com.byted.dpsdklivesp"), this.commentWebView);
        // The web view is cleared, destroyed and then dropped, so no later call reaches a
        // destroyed view through this field.
        WebViewHelper.destroy(this.commentWebView);
        this.commentWebView = null;
        this.firstAdLoader = null;
        if (this.secondAdLoader != null) {
            this.secondAdLoader.destroy();
            this.secondAdLoader = null;
        }
        this.replyPanel = null;
    }

    /**
     * Clears closeRequested for the next visit and removes the network listener again, covering
     * stops that happen without a preceding pause.
     */
    @Override
    public void onStop() {
        super.onStop();
        // 离开详情页，重置回默认值
        closeRequested = false;
        NetworkChangeReceiver.removeListener(this.networkListener);
    }


    /**
     * Back press first leaves full screen through player event 5001, then closes an open reply
     * panel; each of these consumes the press. Only after that is the page allowed to close, with
     * closeRequested marked.
     */
    @Override
    public boolean canBackPress() {
        // 视频全屏状态下先退出全屏
        if (this.fullScreen) {
            if (this.playerView != null) {
                this.playerView.sendEvent(PlayerEvent.create(5001));
                return false;
            }
        }
        if (replyPanel != null) {
            replyPanel.performClose();
            return false;
        }
        this.closeRequested = true;
        return true;
    }

    /**
     * Accepts related items only while the fragment is attached and the host activity is not
     * finishing. It fills the list, shows "look more" only for a non-empty list with hidden items,
     * and asks the scroller to measure again.
     */
    @Override
    public void onRelatedLoaded(List datas) {
        List list = (List) ZeusTransformUtils.wrapperContextForParams(datas, List.class, "com.byted.dpsdklivesp");
        if (this.isAdded() && this.getHostActivity() != null && !this.getHostActivity().isFinishing() && list != null) {
            this.relatedView.setData(list);
            // 加载全部按钮(未被展开时显示按钮), 内容太短不需要显示
            this.lookMoreView.setVisibility(list.size() != 0 && this.relatedView.hasMore() ? View.VISIBLE : View.GONE);
            this.scrollerLayout.checkLayoutChange();
        }
    }

    /**
     * Builds the pause report with the current player position as duration. The enter-from field
     * stays empty when there is no tracker.
     */
    private void reportVideoPause() {
        String enterFrom = "";
        if (this.statsTracker != null) {
            this.statsTracker.reportShortVideoPause();
            enterFrom = this.statsTracker.getEnterFrom();
        }
        Map map = new HashMap();
        map.put("group_id", this.params.groupInfo.getGroupId());
        map.put("category_name", this.params.channel);
        map.put("enter_from", enterFrom);
        map.put("duration", this.playerView != null ? this.playerView.getCurrentPosition() : 0L);
        map.put("title", this.params.groupInfo.getTitle());
        map.put("content_type", this.params.groupInfo.getContentType());
        map.put("video_duration", this.params.groupInfo.getVideoDuration());
        map.put("video_size", this.params.groupInfo.getVideoSize());
        map.put("category", this.params.groupInfo.getCategory());
        if (this.params.groupInfo.getAuthor() != null) {
            map.put("author_name", this.params.groupInfo.getAuthor().getName());
        }
        map.put("is_stick", this.params.groupInfo.isStick());
        map.put("cover_list", this.params.groupInfo.getCoverList());
        if (params != null && this.params.params != null && params.params.mListener != null && this.params.groupInfo != null) {
            this.params.params.mListener.onDPVideoPause(map);
            LG.d("DPNewsDetailVideoFrag", "onDPVideoPause map = " + map.toString());
        }
        if (LuckInfo.sNewsListener != null && (params == null || params.params == null || !params.params.mDisableLuckView)) {
            LuckInfo.sNewsListener.onDPVideoPause(map);
        }
    }

    /**
     * Same fields as the pause report without a duration. It is reached only after a pause caused
     * by the -42 info.
     */
    private void reportVideoContinue() {
        String enterFrom = "";
        if (this.statsTracker != null) {
            this.statsTracker.reportShortVideoContinue();
            enterFrom = this.statsTracker.getEnterFrom();
        }
        Map map = new HashMap();
        map.put("group_id", this.params.groupInfo.getGroupId());
        map.put("category_name", this.params.channel);
        map.put("enter_from", enterFrom);
        map.put("title", this.params.groupInfo.getTitle());
        map.put("content_type", this.params.groupInfo.getContentType());
        map.put("video_duration", this.params.groupInfo.getVideoDuration());
        map.put("video_size", this.params.groupInfo.getVideoSize());
        map.put("category", this.params.groupInfo.getCategory());
        if (this.params.groupInfo.getAuthor() != null) {
            map.put("author_name", this.params.groupInfo.getAuthor().getName());
        }
        map.put("is_stick", this.params.groupInfo.isStick());
        map.put("cover_list", this.params.groupInfo.getCoverList());
        if (params != null && this.params.params != null && params.params.mListener != null && this.params.groupInfo != null) {
            this.params.params.mListener.onDPVideoContinue(map);
            LG.d("DPNewsDetailVideoFrag", "onDPVideoContinue map = " + map.toString());
        }
        if (LuckInfo.sNewsListener != null && (params == null || params.params == null || !params.params.mDisableLuckView)) {
            LuckInfo.sNewsListener.onDPVideoContinue(map);
        }
    }

    /**
     * Posts a comment when the item has a non-zero group id and the text is non-empty. On success
     * it pushes an addComment event with the new comment and user info into the page, scrolls to
     * the comments and raises the count.
     */
    private void submitComment(String txt) {
        long id = params.groupInfo.getGroupId();
        if (id == 0L || txt == null) {
            return;
        }
        if (TextUtils.isEmpty(txt)) {
            return;
        }
        CommentApi.postComment(Long.valueOf(id), txt, new ApiCallback<CommentResponse>() {
            @Override
            public void onSuccess(CommentResponse response) {
                Long createTime = response.getCreateTime();
                JsResponse.create()
                        .put("comment_id", response.getId())
                        .put("comment_id_str", response.getId())
                        .put("create_time", response.getCreateTime())
                        .put("comment_text", response.getText())
                        .put("user_avatar", UserInfoManager.getInstance().getAvatarUrl(createTime))
                        .put("user_name", UserInfoManager.getInstance().getNickName(createTime))
                        .sendEvent("addComment", jsBridge);
                scrollerLayout.scrollToChildView(commentScrollLayout);

                statsTracker.reportRtPostComment();

                commentCount++;
                updateCommentCount();
            }

            @Override
            public void onError(int code, String msg, CommentResponse commentDataBean) {
                ToastUtils.show(ZeusTransformUtils.getContext(NewsDetailVideoFragment.this, "com.byted.dpsdklivesp"),
                        ZeusTransformUtils.getResources(NewsDetailVideoFragment.this, "com.byted.dpsdklivesp").getString(ZeusTransformUtils.mapRes(ResourceIds.StringRes.ttdp_comment_add_fail, "string", "ttdp_comment_add_fail")));

            }
        });
    }

    /**
     * Shortens the item's share URL and keeps the first returned URL. An empty response or an
     * error leaves shareLink unchanged, so sharing falls back to the original URL.
     */
    private void loadShareLink() {
        if (params.groupInfo == null) return;
        String link = params.groupInfo.getShareUrl();
        if (TextUtils.isEmpty(link)) {
            return;
        }
        ShortUrlApi.shorten(link, new ApiCallback<ShortUrlResponse>() {
            @Override
            public void onSuccess(ShortUrlResponse response) {
                String link = null;
                if (response != null) {
                    List<ShortUrlResponse.Item> shortenList = response.getItems();
                    if (shortenList != null && !shortenList.isEmpty()) {
                        ShortUrlResponse.Item item = (ShortUrlResponse.Item) ZeusTransformUtils.preCheckCast(shortenList.get(0), ShortUrlResponse.Item.class, "com.byted.dpsdklivesp");
                        if (item != null) {
                            link = item.getUrl();
                        }
                    }
                }
                if (!TextUtils.isEmpty(link)) {
                    shareLink = link;
                }
            }

            @Override
            public void onError(int code, String msg, ShortUrlResponse bean) {
                // do nothing
            }
        });
    }

    /**
     * The list is passed through the wrapper call and its result is not used, so extra data has no
     * effect on this page.
     */
    @Override
    public void onExtraDataLoaded(List datas) {
        ZeusTransformUtils.wrapperContextForParams(datas, List.class, "com.byted.dpsdklivesp");
    }

}
