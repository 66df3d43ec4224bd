/*
 * Shows one text news item as a single scrolling page: a title, the article web view, two ad
 * containers, a comment web view, a related-news list and a trending-word grid, with a bottom bar
 * for commenting, liking, favoriting and sharing. onCreate builds the tracker, reports the entry
 * and starts the ad requests, and initViews wires the views, loads both web pages and places any
 * ads that are already available. onResume asks the presenter for related data, and onDestroy
 * reports read percent, stay time and exit before releasing the bridges, web views and ads. Both
 * pages call back through JS handler registries, and the event bus delivers ad-ready and
 * page-report events. A main-looper handler posts delayed layout checks so the scroller follows
 * changes in web content height.
 */
package com.bytedance.sdk.dp.host.core.bunewsdetail;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.pangle.transform.ZeusTransformUtils;
import com.bytedance.sdk.dp.IDPAdListener;
import com.bytedance.sdk.dp.IDPNewsListener;
import com.bytedance.sdk.dp.core.LuckInfo;
import com.bytedance.sdk.dp.host.act.DPNewsDetailActivity;
import com.bytedance.sdk.dp.host.act.DPSearchActivity;
import com.bytedance.sdk.dp.host.core.base.BaseFragment;
import com.bytedance.sdk.dp.host.core.base.HostContracts;
import com.bytedance.sdk.dp.host.core.bunative.BaseNativeData;
import com.bytedance.sdk.dp.host.core.privacy.DPPrivacySettingActivity;
import com.bytedance.sdk.dp.host.core.view.SimpleClickListener;
import com.bytedance.sdk.dp.host.core.view.digg.DiggTouchListener;
import com.bytedance.sdk.dp.host.core.view.digg.MultiDiggView;
import com.bytedance.sdk.dp.host.core.view.digg.MultiDiggViewHelper;
import com.bytedance.sdk.dp.host.core.view.scroll.DPScrollerLayout;
import com.bytedance.sdk.dp.host.core.web.DPWebView;
import com.bytedance.sdk.dp.host.core.web.WebPerfReporter;
import com.bytedance.sdk.dp.host.core.web.WebSettingsBuilder;
import com.bytedance.sdk.dp.host.core.web.WebViewHelper;
import com.bytedance.sdk.dp.proguard.monitor2.AdManager;
import com.bytedance.sdk.dp.proguard.monitor2.AdModel;
import com.bytedance.sdk.dp.proguard.monitor2.AdSlot;
import com.bytedance.sdk.dp.proguard.monitor2.AdLayoutHelper;
import com.bytedance.sdk.dp.proguard.adapter2.MultiTypeAdapter;
import com.bytedance.sdk.dp.proguard.event.EventBuilder;
import com.bytedance.sdk.dp.proguard.bridge.JsCallback;
import com.bytedance.sdk.dp.proguard.bridge.JsHandlerRegistry;
import com.bytedance.sdk.dp.proguard.bridge.JsRequest;
import com.bytedance.sdk.dp.proguard.bridge.JsResponse;
import com.bytedance.sdk.dp.proguard.bus.Event;
import com.bytedance.sdk.dp.proguard.bus.EventBus;
import com.bytedance.sdk.dp.proguard.bus.EventListener;
import com.bytedance.sdk.dp.proguard.net.ApiCallback;
import com.bytedance.sdk.dp.proguard.comment2.CommentInputDialog;
import com.bytedance.sdk.dp.proguard.comment2.DeleteListener;
import com.bytedance.sdk.dp.proguard.comment2.SoftKeyboardWatcher;
import com.bytedance.sdk.dp.proguard.comment2.StrictDeleteConfirmDialog;
import com.bytedance.sdk.dp.proguard.decoration.GridDividerDecoration;
import com.bytedance.sdk.dp.proguard.model.FeedItem;
import com.bytedance.sdk.dp.proguard.model.ImageInfo;
import com.bytedance.sdk.dp.proguard.model.AuthorInfo2;
import com.bytedance.sdk.dp.proguard.event.AdCodeEvent;
import com.bytedance.sdk.dp.proguard.event.FavorEvent;
import com.bytedance.sdk.dp.proguard.event.LikeEvent;
import com.bytedance.sdk.dp.proguard.event.WebReportEvent;
import com.bytedance.sdk.dp.proguard.holder.ItemViewHolder;
import com.bytedance.sdk.dp.proguard.comment.CommentApi;
import com.bytedance.sdk.dp.proguard.comment.ShortUrlApi;
import com.bytedance.sdk.dp.proguard.draw.DrawCommentFragment;
import com.bytedance.sdk.dp.proguard.draw.DrawCommentFragment2;
import com.bytedance.sdk.dp.proguard.draw.UserInfoManager;
import com.bytedance.sdk.dp.proguard.resources.ResourceIds;
import com.bytedance.sdk.dp.proguard.response.CommentResponse;
import com.bytedance.sdk.dp.proguard.response.DeleteResponse;
import com.bytedance.sdk.dp.proguard.response.ShortUrlResponse;
import com.bytedance.sdk.dp.proguard.settings.AdRuleSettings;
import com.bytedance.sdk.dp.proguard.share.ShareDialog;
import com.bytedance.sdk.dp.proguard.share.ShareDialogFactory;
import com.bytedance.sdk.dp.proguard.stats.BannerStats;
import com.bytedance.sdk.dp.proguard.log.NewsEnterStats;
import com.bytedance.sdk.dp.proguard.util.ReadStateManager;
import com.bytedance.sdk.dp.proguard.util.ToastUtils;
import com.bytedance.sdk.dp.proguard.util.WebViewInspector;
import com.bytedance.sdk.dp.proguard.webclient.WebChromeClientImpl;
import com.bytedance.sdk.dp.proguard.webclient.WebPageListener;
import com.bytedance.sdk.dp.proguard.webclient.WebViewClientImpl;
import com.bytedance.sdk.dp.utils.DigestUtils;
import com.bytedance.sdk.dp.utils.InnerManager;
import com.bytedance.sdk.dp.utils.JSON;
import com.bytedance.sdk.dp.utils.LG;
import com.bytedance.sdk.dp.utils.NetworkUtils;
import com.bytedance.sdk.dp.utils.NumberFormatUtils;
import com.bytedance.sdk.dp.utils.ScreenUtils;
import com.bytedance.sdk.dp.utils.FileUtils;
import com.bytedance.sdk.dp.utils.WeakHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class NewsDetailTextFragment extends BaseFragment implements NewsDetailContract.IView, WeakHandler.MessageListener {
    /**
     * Slots built in initAds from the host's three code ids. The first and second feed the two
     * in-page ad containers, and the related one goes to the related list and the presenter. All
     * three stay null when the detail info has no host params.
     */
    private AdSlot adViewModelFirst;
    private AdSlot adViewModelRelated;
    private AdSlot adViewModelSecond;
    /**
     * Set once the matching ad has been placed and rendered, so later calls from retry buttons or
     * ad-code events do nothing. It stays false while obtainAd has nothing ready, which lets a
     * later AdCodeEvent place the ad.
     */
    private boolean adFirstLoaded = false;
    private boolean adSecondLoaded = false;
    private DPNewsStatusView commentStatusView;
    private DPWebView commentWebView;
    private NewsDetailInfo params;
    private NewsDetailTracker logger;
    /**
     * Lets reportDetailLoad send the load time at most once, however many WebReportEvents arrive.
     */
    private boolean detailReported = false;
    /**
     * Tallest top-aligned visible part of the article web view seen so far, in the web view's own
     * coordinates. Its bottom drives the read-percent estimate while the scroller is still above
     * the web view's top.
     */
    private Rect visibleRect = new Rect();
    /**
     * Runs on the main looper and is used only for posted runnables: layout checks and the delayed
     * related load. No message is ever sent to it, so handleMsg has nothing to do.
     */
    WeakHandler handler = new WeakHandler(Looper.getMainLooper(), this);
    private DPScrollerLayout scrollerLayout;
    private TextView titleView;
    private TextView sourceView;
    private DPWebView newsWebView;
    private DPNewsStatusView newsStatusView;
    /**
     * Set when the article page's own URL reports an error. While true, page-finished and progress
     * callbacks leave the error view up; the article retry button clears it.
     */
    private boolean newsLoadFailed = false;
    /**
     * Set when the comment page's own URL reports an error. While true, the finish, progress and
     * docIsReady callbacks keep the comment error view visible; retries clear it.
     */
    private boolean commentLoaded = false;
    private JsCallback webBridgeText;
    private JsCallback webBridgeComment;
    private FrameLayout adContainerFirst;
    private FrameLayout adContainerSecond;
    /**
     * Set when the user opens an item from the related list; onDestroy then skips the exit-once
     * callback.
     */
    private boolean jumpedToRelated = false;
    /**
     * -1 means unknown. onCreate copies the count from the feed item, a posted comment adds one
     * and a deleted one subtracts one. updateCommentCount shows an empty label for any value not
     * above zero.
     */
    private int commentCount = -1;
    /**
     * Kept so that an AdCodeEvent's code id can be matched to the slot it belongs to.
     */
    private String firstAdCodeId;
    private String secondAdCodeId;
    /**
     * Ad models obtained for the two containers. They are reused if the slot must be placed again
     * and are destroyed and cleared in onDestroy.
     */
    private AdModel firstAdLoader;
    private AdModel secondAdLoader;
    private DPNewsRelatedView relatedView;
    private NewsActionView likeButton;
    private NewsActionView favorButton;
    private NewsActionView shareButton;
    private FrameLayout commentEntry;
    private NewsCommentIconView commentIconView;
    private LinearLayout bottomLayout;
    private View bottomDivider;
    private FrameLayout commentScrollLayout;
    private boolean fromShare;
    /**
     * Icon sizes read from dimens when the buttons are set up, then reused when a toggle redraws
     * the button in its new state.
     */
    private int likeImageWidth;
    private int likeImageHeight;
    private int favorImageWidth;
    private int favorImageHeight;
    private int shareImageWidth;
    private int shareImageHeight;
    /**
     * Built on the first tap of the comment entry and reused for later taps.
     */
    private CommentInputDialog commentDialog;
    /**
     * Short link produced by loadAuthorInfo. Until that request succeeds it is empty: share then
     * uses the feed item's share URL, and copy-link does nothing.
     */
    private String detailLink;
    /**
     * Attached to the host activity by setupLikeView the first time likes are enabled;
     * diggListener forwards multi-touch on the like button to it.
     */
    private MultiDiggView diggView;
    private DPNewsDetailActivity.DetailActionListener activityListener;
    private ShareDialog shareDialog;
    /**
     * Reply page currently shown over the article. While it is set, a back press closes it instead
     * of leaving the page.
     */
    private DrawCommentFragment replyDialog;
    /**
     * Read from settings in onCreate. initViews runs later and depends on them, because
     * setupBottomActions and showBottomBar both branch on these flags.
     */
    private boolean likeEnabled;
    private boolean favorEnabled;
    private boolean shareEnabled;
    private TextView searchTitle;
    private RecyclerView relatedRecycler;
    private SearchWordAdapter relatedAdapter;
    /**
     * elapsedRealtime taken in onCreate; reportDetailLoad sends the time elapsed since then as the
     * load time.
     */
    private long createTime;
    /**
     * Wall-clock milliseconds summed over visible spans. resumeTime marks the start of the open
     * span, or 0 when none is open.
     */
    private long stayDuration = 0L;
    private long resumeTime = 0L;
    /**
     * Total page height reported by the article page through syncTotalHeight. updateReadPercent
     * uses it as a lower bound on the content height.
     */
    private int scrollHeight = 0;
    /**
     * Highest read percent reached so far, from 0 to 100; it never decreases and is reported in
     * onDestroy.
     */
    private int readPercent = 0;


    /**
     * Keeps the detail info, the share flag and the activity's gesture listener, which the reply
     * page switches off and on. The listener passes through the same wrapper helper used elsewhere
     * for cross-context parameters.
     */
    public NewsDetailTextFragment(NewsDetailInfo feedItem, boolean reference, DPNewsDetailActivity.DetailActionListener str) {
        this.params = feedItem;
        this.activityListener = (DPNewsDetailActivity.DetailActionListener) ZeusTransformUtils.wrapperContextForParams(str, DPNewsDetailActivity.DetailActionListener.class, "com.byted.dpsdklivesp");
        this.fromShare = reference;
    }

    @Override
    public Object getLayoutId() {
        // The layout is resolved through mapRes by type and name, like every resource in this
        // class.
        return ZeusTransformUtils.mapRes(ResourceIds.Layout.ttdp_frag_detail_text, "layout", "ttdp_frag_detail_text");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Start point for the load time that reportDetailLoad later measures.
        this.createTime = SystemClock.elapsedRealtime();
        // If the tracker cannot be built, logger stays null and every report guarded by a null
        // check on it is skipped.
        try {
            this.logger = new NewsDetailTracker(
                    this.params.channel,
                    this.params.groupInfo,
                    this.params.forceRefresh,
                    this.params.timestamp,
                    this.params.hasTitle(),
                    this.params.getScene(),
                    getNewsId(),
                    this.params.params != null && this.params.params.mFromShare,
                    this.params.hasBannerData(),
                    this.params.getBannerFromGroupId(),
                    this.params.getEndTypeMap());
        } catch (Throwable th) {
            LG.d("DPNewsDetailTextFrag", "detail log error: category or feed");
        }
        // Without a feed item the count stays -1, so the comment icon shows no number.
        if (this.params != null && this.params.groupInfo != null) {
            this.commentCount = this.params.groupInfo.getCommentCount();
        }
        // Builds the entry map only when reportGoDetail allows it. The map goes to the host news
        // listener and, unless the host disabled the luck view, to the global LuckInfo listener.
        if (this.logger != null && this.logger.reportGoDetail()) {
            Map<String, Object> map = new HashMap<>();
            map.put("group_id", this.params.groupInfo.getGroupId());
            map.put("category_name", this.params.channel);
            map.put("enter_from", this.logger.getEnterFrom());
            map.put("is_stick", this.params.groupInfo.isStick());
            map.put("is_stick_protect", this.params.groupInfo.isStickProtect());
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
            map.put("publish_time", this.params.groupInfo.getPublishTime());
            AuthorInfo2 author = this.params.groupInfo.getAuthor();
            if (author != null) {
                map.put("author_category", author.getCategory());
                if (author != null) {
                    // Only a digest of the author id is sent: the hex form of the digest, cut to
                    // its first 16 characters when longer. A 32-character hex string, for example,
                    // is sent as its first 16 characters.
                    String authorId = author.getUserId();
                    if (!TextUtils.isEmpty(authorId)) {
                        String digest = DigestUtils.toHex(DigestUtils.digest(authorId.getBytes()));
                        if (!TextUtils.isEmpty(digest) && digest.length() > 16) {
                            digest = digest.substring(0, 16);
                        }
                        map.put("author_id", digest);
                    }
                }
            }
            if (this.params != null && this.params.params != null && this.params.params.mListener != null) {
                this.params.params.mListener.onDPNewsDetailEnter(map);
            }
            if (LuckInfo.sNewsListener != null && (this.params == null || this.params.params == null || !this.params.params.mDisableLuckView)) {
                // Errors thrown by the global listener are printed and swallowed, so they cannot
                // stop onCreate.
                try {
                    LuckInfo.sNewsListener.onDPNewsDetailEnter(map);
                } catch (Throwable th2) {
                    th2.printStackTrace();
                }
            }
        }
        // Registered before initAds, so an AdCodeEvent for these slots cannot arrive before the
        // listener. It is removed in onDestroy, or earlier by the listener itself once both ads
        // are placed.
        EventBus.getInstance().register(this.eventListener);
        initAds();
        // Read here, before initViews, because the bottom bar's order and visibility are built
        // from these three flags.
        this.likeEnabled = AdRuleSettings.getInstance().isNewsLikeEnabled();
        this.favorEnabled = AdRuleSettings.getInstance().isNewsFavorEnabled();
        this.shareEnabled = AdRuleSettings.getInstance().isNewsShareEnabled();
    }

    /**
     * Builds and requests the three slots only when the detail info carries host params. Without
     * them the slot fields stay null and no ads are requested.
     */
    private void initAds() {
        if (this.params != null && this.params.params != null) {
            IDPAdListener iDPAdListener = this.params.params.mAdListener;
            this.firstAdCodeId = this.params.params.mNewsFirstAdCodeId;
            this.adViewModelFirst = createAdController(this.firstAdCodeId);
            bindAdListener(this.adViewModelFirst, iDPAdListener);
            this.secondAdCodeId = this.params.params.mNewsSecondAdCodeId;
            this.adViewModelSecond = createAdController(this.secondAdCodeId);
            bindAdListener(this.adViewModelSecond, iDPAdListener);
            this.adViewModelRelated = createAdController(this.params.params.mRelatedAdCodeId);
            bindAdListener(this.adViewModelRelated, iDPAdListener);
        }
    }

    private AdSlot createAdController(String codeId) {
        // The width is the screen width in dp minus 8: 1080 px at density 3 is 360 dp, which gives
        // 352. The height passed is 0. This dereferences the host params, so it may only be called
        // after initAds has checked them.
        return AdSlot.obtain(this.params.getScene())
                .setCodeId(codeId)
                .setExtra(this.params.getEndTypeMap())
                .setOwnerHash(this.params.params.hashCode())
                .setCategory(this.params.channel)
                .setWidth(ScreenUtils.px2dp(ScreenUtils.getScreenWidth(InnerManager.getContext())) - 8)
                .setHeight(0);
    }

    private void bindAdListener(AdSlot adSlot, IDPAdListener iDPAdListener) {
        // Starts a load and a preload for the slot with the host's ad listener. The finished ad is
        // picked up later through obtainAd in loadNewsAd or loadCommentAd.
        AdManager.getInstance().loadAd(2, adSlot, iDPAdListener);
        AdManager.getInstance().preload(adSlot, 0);
    }

    @Override
    public void initViews(View view) {
        // The close control finishes the host activity, if it is still attached.
        findView(ZeusTransformUtils.mapRes(ResourceIds.Id.ttdp_detail_text_close, "id", "ttdp_detail_text_close")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NewsDetailTextFragment.this.getHostActivity() != null) {
                    NewsDetailTextFragment.this.getHostActivity().finish();
                }
            }
        });
        this.scrollerLayout = (DPScrollerLayout) ZeusTransformUtils.preCheckCast(findView(ZeusTransformUtils.mapRes(ResourceIds.Id.ttdp_detail_text_scroller_layout, "id", "ttdp_detail_text_scroller_layout")), DPScrollerLayout.class, "com.byted.dpsdklivesp");
        this.newsStatusView = (DPNewsStatusView) ZeusTransformUtils.preCheckCast(findView(ZeusTransformUtils.mapRes(ResourceIds.Id.ttdp_detail_text_status, "id", "ttdp_detail_text_status")), DPNewsStatusView.class, "com.byted.dpsdklivesp");
        this.commentStatusView = (DPNewsStatusView) ZeusTransformUtils.preCheckCast(findView(ZeusTransformUtils.mapRes(ResourceIds.Id.ttdp_detail_text_web_comment_error, "id", "ttdp_detail_text_web_comment_error")), DPNewsStatusView.class, "com.byted.dpsdklivesp");
        this.titleView = (TextView) ZeusTransformUtils.preCheckCast(findView(ZeusTransformUtils.mapRes(ResourceIds.Id.ttdp_detail_text_title, "id", "ttdp_detail_text_title")), TextView.class, "com.byted.dpsdklivesp");
        this.sourceView = (TextView) ZeusTransformUtils.preCheckCast(findView(ZeusTransformUtils.mapRes(ResourceIds.Id.ttdp_detail_text_source, "id", "ttdp_detail_text_source")), TextView.class, "com.byted.dpsdklivesp");
        this.newsWebView = (DPWebView) ZeusTransformUtils.preCheckCast(findView(ZeusTransformUtils.mapRes(ResourceIds.Id.ttdp_detail_text_web_news, "id", "ttdp_detail_text_web_news")), DPWebView.class, "com.byted.dpsdklivesp");
        this.commentWebView = (DPWebView) ZeusTransformUtils.preCheckCast(findView(ZeusTransformUtils.mapRes(ResourceIds.Id.ttdp_detail_text_web_comment, "id", "ttdp_detail_text_web_comment")), DPWebView.class, "com.byted.dpsdklivesp");
        this.adContainerFirst = (FrameLayout) ZeusTransformUtils.preCheckCast(findView(ZeusTransformUtils.mapRes(ResourceIds.Id.ttdp_detail_text_ad1, "id", "ttdp_detail_text_ad1")), FrameLayout.class, "com.byted.dpsdklivesp");
        this.adContainerSecond = (FrameLayout) ZeusTransformUtils.preCheckCast(findView(ZeusTransformUtils.mapRes(ResourceIds.Id.ttdp_detail_text_ad2, "id", "ttdp_detail_text_ad2")), FrameLayout.class, "com.byted.dpsdklivesp");
        this.relatedView = (DPNewsRelatedView) ZeusTransformUtils.preCheckCast(findView(ZeusTransformUtils.mapRes(ResourceIds.Id.ttdp_detail_text_related_view, "id", "ttdp_detail_text_related_view")), DPNewsRelatedView.class, "com.byted.dpsdklivesp");
        this.bottomLayout = (LinearLayout) ZeusTransformUtils.preCheckCast(findView(ZeusTransformUtils.mapRes(ResourceIds.Id.ttdp_news_bottom_layout, "id", "ttdp_news_bottom_layout")), LinearLayout.class, "com.byted.dpsdklivesp");
        this.bottomDivider = findView(ZeusTransformUtils.mapRes(ResourceIds.Id.ttdp_news_bottom_divide_line, "id", "ttdp_news_bottom_divide_line"));
        this.commentScrollLayout = (FrameLayout) ZeusTransformUtils.preCheckCast(findView(ZeusTransformUtils.mapRes(ResourceIds.Id.ttdp_news_comment_scroll_layout, "id", "ttdp_news_comment_scroll_layout")), FrameLayout.class, "com.byted.dpsdklivesp");
        this.searchTitle = (TextView) ZeusTransformUtils.preCheckCast(findView(ZeusTransformUtils.mapRes(ResourceIds.Id.ttdp_search_title, "id", "ttdp_search_title")), TextView.class, "com.byted.dpsdklivesp");
        this.relatedRecycler = (RecyclerView) ZeusTransformUtils.preCheckCast(findView(ZeusTransformUtils.mapRes(ResourceIds.Id.ttdp_search_recycler_view, "id", "ttdp_search_recycler_view")), RecyclerView.class, "com.byted.dpsdklivesp");
        // These bottom-bar items are created in code rather than taken from the layout;
        // setupBottomActions decides which of them are added and in what order.
        this.likeButton = new NewsActionView(ZeusTransformUtils.getContext(this, "com.byted.dpsdklivesp"));
        this.favorButton = new NewsActionView(ZeusTransformUtils.getContext(this, "com.byted.dpsdklivesp"));
        this.shareButton = new NewsActionView(ZeusTransformUtils.getContext(this, "com.byted.dpsdklivesp"));
        this.commentEntry = (FrameLayout) ZeusTransformUtils.preCheckCast(ZeusTransformUtils.inflate(LayoutInflater.from(ZeusTransformUtils.getContext(this, "com.byted.dpsdklivesp")), ZeusTransformUtils.mapRes(ResourceIds.Layout.ttdp_comment_view, "layout", "ttdp_comment_view"), null, "com.byted.dpsdklivesp"), FrameLayout.class, "com.byted.dpsdklivesp");
        this.commentIconView = new NewsCommentIconView(ZeusTransformUtils.getContext(this, "com.byted.dpsdklivesp"));
        // The related list reads the related ad slot, the detail info and the group ids through
        // this listener. Opening an item marks jumpedToRelated and finishes the host activity.
        this.relatedView.setListener(new NewsRelatedAdapter.Listener() {
            @Override
            public AdSlot getRelatedAdSlot() {
                return NewsDetailTextFragment.this.adViewModelRelated;
            }

            @Override
            public NewsDetailInfo getDetailInfo() {
                return NewsDetailTextFragment.this.params;
            }

            @Override
            public long getGroupId() {
                return NewsDetailTextFragment.this.getNewsId();
            }

            @Override
            public void onItemRemoved(View view2, int i) {
                NewsDetailTextFragment.this.relatedView.removeItem(i);
            }

            @Override
            public long getCurrentGroupId() {
                return NewsDetailTextFragment.this.params.groupInfo.getGroupId();
            }

            @Override
            public void onJump() {
                NewsDetailTextFragment.this.jumpedToRelated = true;
                if (NewsDetailTextFragment.this.getHostActivity() != null) {
                    NewsDetailTextFragment.this.getHostActivity().finish();
                }
            }
        });
        // On each scroll the listener replaces visibleRect when the web view's current visible
        // rect starts at or below its top and is taller. Going from 0..800 to 0..1200 replaces it;
        // a later 300..900, only 600 tall, does not. The read percent is then refreshed, and the
        // scroll is passed to the luck listener and the host listener.
        this.scrollerLayout.setOnVerticalScrollChangeListener(new DPScrollerLayout.OnVerticalScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int dx, int dy, int percent) {
                Rect rect = new Rect();
                NewsDetailTextFragment.this.newsWebView.getLocalVisibleRect(rect);
                if (rect.top >= 0 && rect.bottom - rect.top > NewsDetailTextFragment.this.visibleRect.bottom - NewsDetailTextFragment.this.visibleRect.top) {
                    NewsDetailTextFragment.this.visibleRect = rect;
                }
                NewsDetailTextFragment.this.updateReadPercent();
                if (LuckInfo.sNewsListener != null && (NewsDetailTextFragment.this.params == null || NewsDetailTextFragment.this.params.params == null || !NewsDetailTextFragment.this.params.params.mDisableLuckView)) {
                    LuckInfo.sNewsListener.onDPNewsDetailScrollChange(v, dx, dy, percent);
                }
                if (NewsDetailTextFragment.this.params.getListener() != null) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("group_id", NewsDetailTextFragment.this.params.groupInfo.getGroupId());
                    map.put("category_name", NewsDetailTextFragment.this.params.channel);
                    map.put("dx", 0);
                    map.put("dy", dx - dy);
                    map.put("scroll_state", percent);
                    NewsDetailTextFragment.this.params.getListener().onDPNewsOtherD(map);
                }
            }
        });
        // Tapping the title copies the string returned by params.getAuthorName(), the same value
        // the article web view loads, and shows a copy-success toast. Nothing happens when that
        // string is empty.
        this.titleView.setOnClickListener(new SimpleClickListener() {
            @Override
            public void onSingleClick() {
                super.onSingleClick();
                if (NewsDetailTextFragment.this.params != null) {
                    String authorName = NewsDetailTextFragment.this.params.getAuthorName();
                    if (!TextUtils.isEmpty(authorName)) {
                        NumberFormatUtils.copyToClipboard(ZeusTransformUtils.getContext(NewsDetailTextFragment.this, "com.byted.dpsdklivesp"), authorName);
                        ToastUtils.show(ZeusTransformUtils.getContext(NewsDetailTextFragment.this, "com.byted.dpsdklivesp"), ZeusTransformUtils.getResources(NewsDetailTextFragment.this, "com.byted.dpsdklivesp").getString(ZeusTransformUtils.mapRes(ResourceIds.StringRes.ttdp_str_copy_success, "string", "ttdp_str_copy_success")));
                    }
                }
            }
        });
        this.commentStatusView.showLoading();
        // The comment retry acts only with an active network. It clears the error flag, reloads
        // the comment page and calls both ad loaders, which do nothing for an ad already placed.
        this.commentStatusView.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetworkUtils.isActive(ZeusTransformUtils.getContext(NewsDetailTextFragment.this, "com.byted.dpsdklivesp"))) {
                    NewsDetailTextFragment.this.commentLoaded = false;
                    NewsDetailTextFragment.this.commentStatusView.showLoading();
                    NewsDetailTextFragment.this.commentWebView.loadUrl(NewsDetailTextFragment.this.params.getSourceName());
                    NewsDetailTextFragment.this.loadNewsAd();
                    NewsDetailTextFragment.this.loadCommentAd();
                }
            }
        });
        this.newsStatusView.showLoading();
        // The article retry reloads the article page. The comment page is reloaded too only if
        // commentLoaded is set, which happens only after a comment page error.
        this.newsStatusView.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetworkUtils.isActive(ZeusTransformUtils.getContext(NewsDetailTextFragment.this, "com.byted.dpsdklivesp"))) {
                    NewsDetailTextFragment.this.newsLoadFailed = false;
                    NewsDetailTextFragment.this.newsStatusView.showLoading();
                    NewsDetailTextFragment.this.newsWebView.loadUrl(NewsDetailTextFragment.this.params.getAuthorName());
                    if (NewsDetailTextFragment.this.commentLoaded) {
                        NewsDetailTextFragment.this.commentLoaded = false;
                        NewsDetailTextFragment.this.commentStatusView.showLoading();
                        NewsDetailTextFragment.this.commentWebView.loadUrl(NewsDetailTextFragment.this.params.getSourceName());
                    }
                    NewsDetailTextFragment.this.loadNewsAd();
                    NewsDetailTextFragment.this.loadCommentAd();
                }
            }
        });
        // The title text comes from getSummary and the source line from getHeadlineLabel.
        this.titleView.setText(this.params.getSummary());
        this.sourceView.setText(this.params.getHeadlineLabel());
        // The bottom bar and the web view clients and bridges are set up before the first loadUrl
        // calls, so the first page load already reports through the listeners.
        setupBottomActions();
        initWebViews();
        this.newsWebView.loadUrl(this.params.getAuthorName());
        this.commentWebView.loadUrl(this.params.getSourceName());
        // The trending-word grid stays hidden until onExtraDataLoaded receives a non-empty list;
        // it shows as two columns.
        this.searchTitle.setVisibility(View.GONE);
        this.relatedRecycler.setVisibility(View.GONE);
        this.relatedRecycler.setLayoutManager(new GridLayoutManager(ZeusTransformUtils.getContext(this, "com.byted.dpsdklivesp"), 2));
        this.relatedRecycler.addItemDecoration(new GridDividerDecoration(ZeusTransformUtils.getContext(this, "com.byted.dpsdklivesp"), -1, 8));
        this.relatedAdapter = new SearchWordAdapter(ZeusTransformUtils.getContext(this, "com.byted.dpsdklivesp"));
        this.relatedRecycler.setAdapter(this.relatedAdapter);
        this.relatedAdapter.setItemEventListener(new MultiTypeAdapter.ItemEventListener() {
            @Override
            public void onItemClick(View view2, Object adapter, ItemViewHolder holder, int pos) {
                if (ZeusTransformUtils.instanceOf(adapter, SearchWord.class)) {
                    if (NewsDetailTextFragment.this.params == null) {
                        return;
                    }
                    Map<String, Object> endTypeMap = new HashMap<>();
                    if (NewsDetailTextFragment.this.params.params != null) {
                        endTypeMap.put("end_type", NewsDetailTextFragment.this.params.params.mIsOutside ? "outside" : "inside");
                    }
                    DPSearchActivity.launch(((SearchWord) ZeusTransformUtils.preCheckCast(adapter, SearchWord.class, "com.byted.dpsdklivesp")).wordId, NewsDetailTextFragment.this.params.channel, NewsDetailTextFragment.this.logger == null ? "" : NewsDetailTextFragment.this.logger.getEnterFrom(), NewsDetailTextFragment.this.params.groupInfo == null ? -1L : NewsDetailTextFragment.this.params.groupInfo.getGroupId(), ((SearchWord) ZeusTransformUtils.preCheckCast(adapter, SearchWord.class, "com.byted.dpsdklivesp")).word, "tuwen", NewsDetailTextFragment.this.params.getScene(), NewsDetailTextFragment.this.params.channel, "", "", endTypeMap);
                    EventBuilder.create(NewsDetailTextFragment.this.params.channel, "trending_words_click", NewsDetailTextFragment.this.params.getScene(), endTypeMap).put("group_id", NewsDetailTextFragment.this.params.groupInfo != null ? NewsDetailTextFragment.this.params.groupInfo.getGroupId() : -1L).put("category_name", NewsDetailTextFragment.this.params.channel).put("enter_from", NewsDetailTextFragment.this.logger == null ? "" : NewsDetailTextFragment.this.logger.getEnterFrom()).put("words_content", ((SearchWord) ZeusTransformUtils.preCheckCast(adapter, SearchWord.class, "com.byted.dpsdklivesp")).word).put("group_type", "tuwen").put("scene_type", "").put("component_type", "").send();
                }
            }

            @Override
            public boolean onItemLongClick(View view2, Object adapter, ItemViewHolder holder, int pos) {
                return false;
            }
        });
        // Stick news, and subscribed items while subscribed ads are disabled, get no ads and no
        // related view. The two ad loaders repeat this test, so retries and ad events cannot place
        // ads on such items.
        boolean hideAd = this.params.isSubscribed() && !AdRuleSettings.getInstance().isSubscribedAdEnabled();
        if (isStickNews() || hideAd) {
            this.adContainerFirst.setVisibility(View.GONE);
            this.adContainerSecond.setVisibility(View.GONE);
            this.relatedView.setVisibility(View.GONE);
            return;
        }
        loadNewsAd();
        loadCommentAd();
    }

    private long getNewsId() {
        // Uses the feed item's group id when it has one, otherwise the id stored on the detail
        // info.
        if (this.params.groupInfo != null && this.params.groupInfo.hasGroupId()) {
            return this.params.groupInfo.getGroupId();
        }
        return this.params.groupId;
    }

    /**
     * Each setup call adds either its real button or an EmptyActionView placeholder, and every
     * branch puts the placeholders first, so the enabled actions sit on the right. With only like
     * enabled, the order is share placeholder, favor placeholder, like. With like and share
     * enabled, it is favor placeholder, like, share. With all three off, no branch matches and
     * nothing follows the comment items.
     */
    private void setupBottomActions() {
        // When comments are enabled, the comment entry and comment icon are added first, ahead of
        // the like, favor and share items.
        if (AdRuleSettings.getInstance().isNewsCommentEnabled()) {
            addLikeButton();
        }
        // the order of the like, favor and share items depends on which of them are enabled
        if ((this.likeEnabled && this.favorEnabled && this.shareEnabled) || (!this.likeEnabled && !this.favorEnabled && this.shareEnabled) || (!this.likeEnabled && this.favorEnabled && this.shareEnabled)) {
            setupLikeView();
            setupFavorView();
            setupShareView();
        } else if (this.likeEnabled && !this.favorEnabled && !this.shareEnabled) {
            setupShareView();
            setupFavorView();
            setupLikeView();
        } else if ((!this.likeEnabled && this.favorEnabled && !this.shareEnabled) || (this.likeEnabled && this.favorEnabled && !this.shareEnabled)) {
            setupShareView();
            setupLikeView();
            setupFavorView();
        } else if (this.likeEnabled && !this.favorEnabled && this.shareEnabled) {
            setupFavorView();
            setupLikeView();
            setupShareView();
        }
    }

    /**
     * Adds the comment entry, with weight 1 so it takes the remaining width, followed by the
     * comment-count icon; it is only called when comments are enabled.
     */
    private void addLikeButton() {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ZeusTransformUtils.getResources(this, "com.byted.dpsdklivesp").getDimensionPixelSize(ZeusTransformUtils.mapRes(ResourceIds.ResourceIdsFirst.ttdp_news_detail_like_layout_height, "dimen", "ttdp_news_detail_like_layout_height")));
        layoutParams.weight = 1.0f;
        layoutParams.rightMargin = ScreenUtils.dp2px(15.0f);
        this.commentEntry.setLayoutParams(layoutParams);
        this.bottomLayout.addView(this.commentEntry);
        this.commentEntry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The input dialog is built on the first tap and reused afterwards; submitted text
                // goes to submitComment.
                if (NewsDetailTextFragment.this.commentDialog == null) {
                    NewsDetailTextFragment.this.commentDialog = CommentInputDialog.create(ZeusTransformUtils.getContext(NewsDetailTextFragment.this, "com.byted.dpsdklivesp"), new CommentInputDialog.CommentSubmitListener() {
                        @Override
                        public void onSubmit(String content) {
                            NewsDetailTextFragment.this.submitComment(content);
                        }
                    }, ZeusTransformUtils.getResources(NewsDetailTextFragment.this, "com.byted.dpsdklivesp").getString(ZeusTransformUtils.mapRes(ResourceIds.StringRes.ttdp_comment_base_msg2, "string", "ttdp_comment_base_msg2")));
                }
                NewsDetailTextFragment.this.commentDialog.show();
                NewsDetailTextFragment.this.logger.reportCommentWriteClick();
            }
        });
        // While the soft keyboard is up, the bottom bar and its divider are hidden. When the
        // keyboard closes they come back and the input dialog is dismissed.
        new SoftKeyboardWatcher(this.commentEntry).addListener(new SoftKeyboardWatcher.KeyboardListener() {
            @Override
            public void onKeyboardShown(int keyboardHeight) {
                NewsDetailTextFragment.this.bottomDivider.setVisibility(View.GONE);
                NewsDetailTextFragment.this.bottomLayout.setVisibility(View.GONE);
            }

            @Override
            public void onKeyboardHidden() {
                NewsDetailTextFragment.this.bottomDivider.setVisibility(View.VISIBLE);
                NewsDetailTextFragment.this.bottomLayout.setVisibility(View.VISIBLE);
                if (NewsDetailTextFragment.this.commentDialog != null) {
                    NewsDetailTextFragment.this.commentDialog.dismiss();
                }
            }
        });
        // The count icon scrolls the page to the comment section and reports that the comments
        // were entered.
        this.commentIconView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewsDetailTextFragment.this.scrollerLayout.scrollToChildView(NewsDetailTextFragment.this.commentScrollLayout);
                if (NewsDetailTextFragment.this.logger != null) {
                    NewsDetailTextFragment.this.logger.reportEnterComment();
                }
            }
        });
        // The icon is wrap-content wide with the same row height and right margin as the other bar
        // items.
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(-2, ZeusTransformUtils.getResources(this, "com.byted.dpsdklivesp").getDimensionPixelSize(ZeusTransformUtils.mapRes(ResourceIds.ResourceIdsFirst.ttdp_news_detail_like_layout_height, "dimen", "ttdp_news_detail_like_layout_height")));
        layoutParams2.rightMargin = ScreenUtils.dp2px(15.0f);
        this.commentIconView.setLayoutParams(layoutParams2);
        this.bottomLayout.addView(this.commentIconView);
        updateCommentCount();
    }

    private void updateCommentCount() {
        // Only counts above zero get a label: 12 becomes NumberFormatUtils.format(12, 2). Zero,
        // negative and unknown counts show empty text.
        if (this.commentCount > 0) {
            this.commentIconView.setCount(NumberFormatUtils.format(this.commentCount, 2));
        } else {
            this.commentIconView.setCount("");
        }
    }

    private void setupLikeView() {
        // An item counts as liked when either the feed item's flag or the ReadStateManager record
        // says so. The button gets diggListener as its touch listener rather than a click
        // listener, so it handles both single taps and multi-touch.
        if (this.likeEnabled) {
            if (this.diggView == null) {
                this.diggView = MultiDiggViewHelper.attachTo(getHostActivity());
            }
            this.likeImageWidth = ZeusTransformUtils.getResources(this, "com.byted.dpsdklivesp").getDimensionPixelSize(ZeusTransformUtils.mapRes(ResourceIds.ResourceIdsFirst.ttdp_news_detail_like_img_height, "dimen", "ttdp_news_detail_like_img_height"));
            this.likeImageHeight = ZeusTransformUtils.getResources(this, "com.byted.dpsdklivesp").getDimensionPixelSize(ZeusTransformUtils.mapRes(ResourceIds.ResourceIdsFirst.ttdp_news_detail_like_img_height, "dimen", "ttdp_news_detail_like_img_height"));
            if (this.params.groupInfo != null && (this.params.groupInfo.isLiked() || ReadStateManager.getInstance().isLiked(this.params.groupInfo.getGroupId()))) {
                setActionState(this.likeButton, ZeusTransformUtils.mapRes(ResourceIds.ResourceIdsSecond.ttdp_news_like, "drawable", "ttdp_news_like"), ZeusTransformUtils.mapRes(ResourceIds.StringRes.ttdp_news_has_like_text, "string", "ttdp_news_has_like_text"), this.likeImageWidth, this.likeImageHeight);
            } else {
                setActionState(this.likeButton, ZeusTransformUtils.mapRes(ResourceIds.ResourceIdsSecond.ttdp_news_unlike, "drawable", "ttdp_news_unlike"), ZeusTransformUtils.mapRes(ResourceIds.StringRes.ttdp_news_like_text, "string", "ttdp_news_like_text"), this.likeImageWidth, this.likeImageHeight);
            }
            addBottomItem(this.likeButton);
            this.likeButton.setOnTouchListener(this.diggListener);
            return;
        }
        // A disabled like still takes a slot, as a placeholder, so the enabled items keep their
        // positions.
        addBottomItem(new EmptyActionView(ZeusTransformUtils.getContext(this, "com.byted.dpsdklivesp")));
    }

    private void setupFavorView() {
        // Follows the same pattern as likes: favored comes from the model flag or the stored
        // record, and a disabled favor adds a placeholder instead.
        if (this.favorEnabled) {
            this.favorImageWidth = ZeusTransformUtils.getResources(this, "com.byted.dpsdklivesp").getDimensionPixelSize(ZeusTransformUtils.mapRes(ResourceIds.ResourceIdsFirst.ttdp_news_detail_favor_img_width, "dimen", "ttdp_news_detail_favor_img_width"));
            this.favorImageHeight = ZeusTransformUtils.getResources(this, "com.byted.dpsdklivesp").getDimensionPixelSize(ZeusTransformUtils.mapRes(ResourceIds.ResourceIdsFirst.ttdp_news_detail_favor_img_height, "dimen", "ttdp_news_detail_favor_img_height"));
            if (this.params.groupInfo != null && (this.params.groupInfo.isFavored() || ReadStateManager.getInstance().isFavored(this.params.groupInfo.getGroupId()))) {
                setActionState(this.favorButton, ZeusTransformUtils.mapRes(ResourceIds.ResourceIdsSecond.ttdp_news_favor, "drawable", "ttdp_news_favor"), ZeusTransformUtils.mapRes(ResourceIds.StringRes.ttdp_news_has_favor_text, "string", "ttdp_news_has_favor_text"), this.favorImageWidth, this.favorImageHeight);
            } else {
                setActionState(this.favorButton, ZeusTransformUtils.mapRes(ResourceIds.ResourceIdsSecond.ttdp_news_unfavor, "drawable", "ttdp_news_unfavor"), ZeusTransformUtils.mapRes(ResourceIds.StringRes.ttdp_news_favor_text, "string", "ttdp_news_favor_text"), this.favorImageWidth, this.favorImageHeight);
            }
            addBottomItem(this.favorButton);
            this.favorButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a feed item, tapping favor does nothing.
                    if (NewsDetailTextFragment.this.params.groupInfo == null) {
                        return;
                    }
                    long groupId = NewsDetailTextFragment.this.params.groupInfo.getGroupId();
                    // The current state combines the model flag and the stored record. A toggle
                    // updates the button, the model flag, shows a toast and updates the store,
                    // then posts a FavorEvent carrying the new state.
                    boolean isFavor = NewsDetailTextFragment.this.params.groupInfo.isFavored() || ReadStateManager.getInstance().isFavored(groupId);
                    if (isFavor) {
                        NewsDetailTextFragment.this.setActionState(NewsDetailTextFragment.this.favorButton, ZeusTransformUtils.mapRes(ResourceIds.ResourceIdsSecond.ttdp_news_unfavor, "drawable", "ttdp_news_unfavor"), ZeusTransformUtils.mapRes(ResourceIds.StringRes.ttdp_news_favor_text, "string", "ttdp_news_favor_text"), NewsDetailTextFragment.this.favorImageWidth, NewsDetailTextFragment.this.favorImageHeight);
                        NewsDetailTextFragment.this.params.groupInfo.setFavored(false);
                        ToastUtils.show(NewsDetailTextFragment.this.getHostActivity(), ZeusTransformUtils.getResources(NewsDetailTextFragment.this, "com.byted.dpsdklivesp").getString(ZeusTransformUtils.mapRes(ResourceIds.StringRes.ttdp_news_favor_cancel_text, "string", "ttdp_news_favor_cancel_text")));
                        ReadStateManager.getInstance().unfavor(groupId);
                    } else {
                        NewsDetailTextFragment.this.setActionState(NewsDetailTextFragment.this.favorButton, ZeusTransformUtils.mapRes(ResourceIds.ResourceIdsSecond.ttdp_news_favor, "drawable", "ttdp_news_favor"), ZeusTransformUtils.mapRes(ResourceIds.StringRes.ttdp_news_has_favor_text, "string", "ttdp_news_has_favor_text"), NewsDetailTextFragment.this.favorImageWidth, NewsDetailTextFragment.this.favorImageHeight);
                        NewsDetailTextFragment.this.params.groupInfo.setFavored(true);
                        ToastUtils.show(NewsDetailTextFragment.this.getHostActivity(), ZeusTransformUtils.getResources(NewsDetailTextFragment.this, "com.byted.dpsdklivesp").getString(ZeusTransformUtils.mapRes(ResourceIds.StringRes.ttdp_news_favor_success_text, "string", "ttdp_news_favor_success_text")));
                        ReadStateManager.getInstance().favor(groupId);
                    }
                    new FavorEvent().setGroupId(groupId).setFavor(!isFavor).send();
                    // The host hears about the favor only when the tracker approves it and favor
                    // is enabled; is_favor carries the model's new state.
                    if (NewsDetailTextFragment.this.logger != null && NewsDetailTextFragment.this.logger.reportFavoriteToggle() && NewsDetailTextFragment.this.params != null && NewsDetailTextFragment.this.params.params != null && NewsDetailTextFragment.this.params.params.mListener != null && NewsDetailTextFragment.this.favorEnabled) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("group_id", NewsDetailTextFragment.this.params.groupInfo.getGroupId());
                        map.put("title", NewsDetailTextFragment.this.params.groupInfo.getTitle());
                        map.put("content_type", NewsDetailTextFragment.this.params.groupInfo.getContentType());
                        map.put("video_duration", NewsDetailTextFragment.this.params.groupInfo.getVideoDuration());
                        map.put("video_size", NewsDetailTextFragment.this.params.groupInfo.getVideoSize());
                        map.put("category", NewsDetailTextFragment.this.params.groupInfo.getCategory());
                        if (NewsDetailTextFragment.this.params.groupInfo.getAuthor() != null) {
                            map.put("author_name", NewsDetailTextFragment.this.params.groupInfo.getAuthor().getName());
                        }
                        map.put("is_stick", NewsDetailTextFragment.this.params.groupInfo.isStick());
                        map.put("cover_list", NewsDetailTextFragment.this.params.groupInfo.getCoverList());
                        map.put("is_favor", NewsDetailTextFragment.this.params.groupInfo.isFavored());
                        NewsDetailTextFragment.this.params.params.mListener.onDPNewsFavor(map, new BaseNativeData(NewsDetailTextFragment.this.params.groupInfo, NewsDetailTextFragment.this.params.channel));
                    }
                }
            });
            return;
        }
        addBottomItem(new EmptyActionView(ZeusTransformUtils.getContext(this, "com.byted.dpsdklivesp")));
    }

    private void setupShareView() {
        // The share button always shows the same icon and text, since sharing has no on or off
        // state.
        if (this.shareEnabled) {
            this.shareImageWidth = ZeusTransformUtils.getResources(this, "com.byted.dpsdklivesp").getDimensionPixelSize(ZeusTransformUtils.mapRes(ResourceIds.ResourceIdsFirst.ttdp_news_detail_share_img_width, "dimen", "ttdp_news_detail_share_img_width"));
            this.shareImageHeight = ZeusTransformUtils.getResources(this, "com.byted.dpsdklivesp").getDimensionPixelSize(ZeusTransformUtils.mapRes(ResourceIds.ResourceIdsFirst.ttdp_news_detail_share_img_height, "dimen", "ttdp_news_detail_share_img_height"));
            setActionState(this.shareButton, ZeusTransformUtils.mapRes(ResourceIds.ResourceIdsSecond.ttdp_news_share, "drawable", "ttdp_news_share"), ZeusTransformUtils.mapRes(ResourceIds.StringRes.ttdp_news_share_text, "string", "ttdp_news_share_text"), this.shareImageWidth, this.shareImageHeight);
            addBottomItem(this.shareButton);
            this.shareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The share data holds the group id, title, author name or an empty string,
                    // publish time, the abstract, a link and the cover image URLs. The link is
                    // detailLink when the short link has arrived, otherwise the feed item's share
                    // URL.
                    final HashMap<String, Object> shareParams = new HashMap<>();
                    if (NewsDetailTextFragment.this.params != null) {
                        FeedItem feedItem = NewsDetailTextFragment.this.params.groupInfo;
                        if (feedItem != null) {
                            shareParams.put("group_id", feedItem.getGroupId());
                            shareParams.put("title", feedItem.getTitle());
                            shareParams.put("author_name", feedItem.getAuthor() != null ? feedItem.getAuthor().getName() : "");
                            shareParams.put("publish_time", feedItem.getPublishTime());
                            String desc = feedItem.getAbstract();
                            // Abstracts longer than 60 characters are shortened before sharing;
                            // shorter ones are sent whole.
                            if (desc.length() > 60) {
                                shareParams.put("news_desc", desc.subSequence(0, 59));
                            } else {
                                shareParams.put("news_desc", desc);
                            }
                            shareParams.put("detail_link", !TextUtils.isEmpty(NewsDetailTextFragment.this.detailLink) ? NewsDetailTextFragment.this.detailLink : feedItem.getShareUrl());
                            List<ImageInfo> coverList = feedItem.getCoverList();
                            if (coverList != null && !coverList.isEmpty()) {
                                ArrayList arrayList = new ArrayList();
                                for (ImageInfo imageInfo : coverList) {
                                    arrayList.add(((ImageInfo) ZeusTransformUtils.preCheckCast(imageInfo, ImageInfo.class, "com.byted.dpsdklivesp")).getUrl());
                                }
                                shareParams.put("cover_list", arrayList);
                            }
                        }
                    }
                    // If the host listener returns true, the host handles sharing itself and the
                    // built-in dialog is not shown.
                    if (NewsDetailTextFragment.this.params != null) {
                        IDPNewsListener listener = NewsDetailTextFragment.this.params.getListener();
                        if (listener != null && listener.onDPNewsClickShare(shareParams)) {
                            return;
                        }
                    }
                    // The dialog is created once per fragment. Its item listener is set again on
                    // every tap so that it captures this tap's share data.
                    if (NewsDetailTextFragment.this.shareDialog == null) {
                        NewsDetailTextFragment.this.shareDialog = ShareDialogFactory.create(NewsDetailTextFragment.this.getHostActivity());
                    }
                    NewsDetailTextFragment.this.shareDialog.setOnItemClickListener(new ShareDialog.OnItemClickListener() {
                        @Override
                        public void onItemClick(String methodName) {
                            // The dialog's share item passes the same data to the host listener
                            // and ignores its result. Privacy opens the privacy settings, and copy
                            // link copies detailLink only when the short link has arrived.
                            switch (methodName) {
                                case "share":
                                    if (NewsDetailTextFragment.this.params != null) {
                                        IDPNewsListener listener = NewsDetailTextFragment.this.params.getListener();
                                        if (listener != null) {
                                            listener.onDPNewsClickShare(shareParams);
                                        }
                                    }
                                    break;
                                case "privacy_setting":
                                    DPPrivacySettingActivity.launch(NewsDetailTextFragment.this.params.channel, NewsDetailTextFragment.this.params.getScene());
                                    break;
                                case "copy_link":
                                    if (!TextUtils.isEmpty(NewsDetailTextFragment.this.detailLink)) {
                                        NumberFormatUtils.copyToClipboard(InnerManager.getContext(), NewsDetailTextFragment.this.detailLink);
                                        ToastUtils.show(NewsDetailTextFragment.this.getHostActivity(), ZeusTransformUtils.getResources(InnerManager.getContext(), "com.byted.dpsdklivesp").getString(ZeusTransformUtils.mapRes(ResourceIds.StringRes.ttdp_str_copy_success, "string", "ttdp_str_copy_success")));
                                    }
                                    break;
                                default:
                                    break;
                            }
                        }
                    });
                    // Report, dislike and block are hidden; copy link is shown only when there is
                    // a feed item.
                    NewsDetailTextFragment.this.shareDialog.setShowReport(false);
                    NewsDetailTextFragment.this.shareDialog.setShowCopyLink(NewsDetailTextFragment.this.params.groupInfo != null);
                    NewsDetailTextFragment.this.shareDialog.setShowDislike(false);
                    NewsDetailTextFragment.this.shareDialog.setShowBlock(false);
                    NewsDetailTextFragment.this.shareDialog.show();
                }
            });
            return;
        }
        addBottomItem(new EmptyActionView(ZeusTransformUtils.getContext(this, "com.byted.dpsdklivesp")));
    }

    /**
     * When comments are enabled, the label text and horizontal layout are turned off; when
     * comments are disabled, both are turned on. A null view is ignored.
     */
    private void setActionState(NewsActionView view, int icon, int textRes, int iconWidth, int iconHeight) {
        if (view == null) {
            return;
        }
        view.setText(ZeusTransformUtils.getContext(this, "com.byted.dpsdklivesp").getString(textRes));
        view.setTextVisible(!AdRuleSettings.getInstance().isNewsCommentEnabled());
        view.setHorizontal(!AdRuleSettings.getInstance().isNewsCommentEnabled());
        view.setIcon(icon);
        view.setIconSize(iconWidth, iconHeight);
    }

    private void addBottomItem(View view) {
        if (view == null) {
            return;
        }
        // With comments on, each item is a fixed 30 dp slot with a 15 dp right margin beside the
        // weighted comment entry. With comments off, the items share the row equally at weight 1.
        if (AdRuleSettings.getInstance().isNewsCommentEnabled()) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ScreenUtils.dp2px(30.0f), ZeusTransformUtils.getResources(this, "com.byted.dpsdklivesp").getDimensionPixelSize(ZeusTransformUtils.mapRes(ResourceIds.ResourceIdsFirst.ttdp_news_detail_like_layout_height, "dimen", "ttdp_news_detail_like_layout_height")));
            layoutParams.rightMargin = ScreenUtils.dp2px(15.0f);
            view.setLayoutParams(layoutParams);
            this.bottomLayout.addView(view);
            return;
        }
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(0, ZeusTransformUtils.getResources(this, "com.byted.dpsdklivesp").getDimensionPixelSize(ZeusTransformUtils.mapRes(ResourceIds.ResourceIdsFirst.ttdp_news_detail_like_layout_height, "dimen", "ttdp_news_detail_like_layout_height")));
        layoutParams2.weight = 1.0f;
        view.setLayoutParams(layoutParams2);
        this.bottomLayout.addView(view);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Takes the read position at the moment the page stops being in front, so onDestroy
        // reports an up-to-date value.
        updateReadPercent();
    }

    private void updateReadPercent() {
        // The page scroller's own scroll offset decides which of the two estimates below applies.
        int scrollY = this.scrollerLayout.getOwnScrollY();
        // The content height is the larger of the scaled web content height and the scaled
        // page-reported total. A content height of 2000 at scale 1.5 gives 3000, against 1800 ×
        // 1.5 = 2700, so 3000 is used. Zero or less becomes 1 so the division below stays defined.
        int contentHeight = Math.max(Math.round(this.newsWebView.getContentHeight() * this.newsWebView.getScale()), Float.valueOf(this.scrollHeight * this.newsWebView.getScale()).intValue());
        int percent = 0;
        if (contentHeight <= 0) {
            contentHeight = 1;
        }
        // Before the scroller passes the web view's top, the bottom of the tallest visible rect is
        // used: a bottom of 1200 out of 3000 gives 40. Past the top, once the web view itself has
        // scrolled, its height plus its scroll is used: (1500 + 900) out of 3000 gives 80. In any
        // other state the percent stays 0 and nothing changes.
        if (scrollY >= 0 && scrollY <= this.newsWebView.getTop()) {
            percent = Math.round((this.visibleRect.bottom * 100.0f) / contentHeight);
        } else if (scrollY > this.newsWebView.getTop() && this.newsWebView.getScrollY() > 0) {
            percent = Math.round((100.0f * (this.newsWebView.getMeasuredHeight() + this.newsWebView.getScrollY())) / contentHeight);
        }
        // Only a higher percent replaces the stored one, and it is capped at 100.
        if (percent > this.readPercent) {
            this.readPercent = percent;
            if (percent < 0) {
                this.readPercent = 0;
            } else if (percent > 100) {
                this.readPercent = 100;
            }
        }
    }

    /**
     * Places the second ad in its container at most once. When no ad is ready, obtainAd returns
     * null and nothing is marked, so a later AdCodeEvent for secondAdCodeId tries again. A render
     * error hides the container.
     */
    private void loadCommentAd() {
        boolean hideAd = this.params.isSubscribed() && !AdRuleSettings.getInstance().isSubscribedAdEnabled();
        if (isStickNews() || hideAd) {
            return;
        }
        if (this.adSecondLoaded) {
            return;
        }
        AdModel adModel = this.secondAdLoader;
        if (adModel == null) {
            adModel = AdManager.getInstance().obtainAd(this.adViewModelSecond);
            if (adModel == null) {
                return;
            }
            this.secondAdLoader = adModel;
        }
        this.adSecondLoaded = true;
        // The ad view replaces whatever the container held before AdLayoutHelper adjusts the
        // layout; rendering happens even when the ad has no view of its own.
        View adView = adModel.getAdView();
        if (adView != null) {
            this.adContainerSecond.removeAllViews();
            this.adContainerSecond.addView(adView);
            AdLayoutHelper.fixLayout(this.adContainerSecond);
        }
        adModel.render(getHostActivity(), new AdModel.AdActivityParams() {
            @Override
            public void onError(int responseCode, String message) {
                NewsDetailTextFragment.this.adContainerSecond.setVisibility(View.GONE);
            }

            @Override
            public void onAdShow() {
            }

            @Override
            public void onAdClick() {
            }

            @Override
            public void onAdClose() {
            }
        });
    }

    /**
     * Mirrors loadCommentAd for the first slot and its container: it places the ad once, retries
     * on a matching AdCodeEvent, and hides the container on a render error.
     */
    private void loadNewsAd() {
        boolean hideAd = this.params.isSubscribed() && !AdRuleSettings.getInstance().isSubscribedAdEnabled();
        if (isStickNews() || hideAd) {
            return;
        }
        if (this.adFirstLoaded) {
            return;
        }
        AdModel adModel = this.firstAdLoader;
        if (adModel == null) {
            adModel = AdManager.getInstance().obtainAd(this.adViewModelFirst);
            if (adModel == null) {
                return;
            }
            this.firstAdLoader = adModel;
        }
        this.adFirstLoaded = true;
        View adView = adModel.getAdView();
        if (adView != null) {
            this.adContainerFirst.removeAllViews();
            this.adContainerFirst.addView(adView);
            AdLayoutHelper.fixLayout(this.adContainerFirst);
        }
        adModel.render(getHostActivity(), new AdModel.AdActivityParams() {
            @Override
            public void onError(int responseCode, String message) {
                NewsDetailTextFragment.this.adContainerFirst.setVisibility(View.GONE);
            }

            @Override
            public void onAdShow() {
            }

            @Override
            public void onAdClick() {
            }

            @Override
            public void onAdClose() {
            }
        });
    }

    /**
     * Both web views get zoom and wide viewport turned off. Only the article view gets the 100 MB
     * app cache and cache mode 1, which is WebSettings.LOAD_CACHE_ELSE_NETWORK. Any failure while
     * applying those cache settings is swallowed, so setup goes on. Each view gets its own page
     * listener and JS bridge.
     */
    private void initWebViews() {
        WebSettingsBuilder.with(getHostActivity()).enableZoom(false).setUseWideViewPort(false).apply(this.newsWebView);
        WebSettings settings = this.newsWebView.getSettings();
        if (settings != null) {
            try {
                settings.setAppCacheEnabled(true);
                settings.setAppCacheMaxSize(104857600L);
                settings.setAppCachePath(FileUtils.getWebCacheDir(InnerManager.getContext()).getAbsolutePath());
                settings.setCacheMode(1);
            } catch (Throwable e) {
            }
        }
        this.newsWebView.setWebViewClient(new WebViewClientImpl(this.newsWebListener));
        this.newsWebView.setWebChromeClient(new WebChromeClientImpl(this.newsWebListener));
        // The bridges are kept so that replies go to the right page and can be released in
        // onDestroy.
        this.webBridgeText = JsCallback.create(this.newsWebView).setHandler(this.textBridgeListener);
        WebSettingsBuilder.with(getHostActivity()).enableZoom(false).setUseWideViewPort(false).apply(this.commentWebView);
        this.commentWebView.setWebViewClient(new WebViewClientImpl(this.commentWebListener));
        this.commentWebView.setWebChromeClient(new WebChromeClientImpl(this.commentWebListener));
        this.webBridgeComment = JsCallback.create(this.commentWebView).setHandler(this.commentBridgeListener);
    }

    /**
     * The presenter gets the detail info and the related ad slot. Related loading is enabled only
     * for items that are not stick news.
     */
    public NewsDetailTextPresenter buildPresenter() {
        NewsDetailTextPresenter presenter = new NewsDetailTextPresenter();
        presenter.setDetailInfo(this.params);
        presenter.setRelatedAdSlot(this.adViewModelRelated);
        if (!isStickNews()) {
            presenter.enableRelated();
        }
        return presenter;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isStickNews()) {
            // The related-data load is posted 100 ms after resume and skipped for stick news.
            // onDestroyView removes it if the view goes away first.
            this.handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ((NewsDetailTextPresenter) ZeusTransformUtils.preCheckCast(NewsDetailTextFragment.this.presenter, NewsDetailTextPresenter.class, "com.byted.dpsdklivesp")).loadData();
                }
            }, 100L);
        }
        // Requests the short link on every resume; a successful request overwrites detailLink.
        loadAuthorInfo();
        if (this.params != null && this.params.params != null) {
            // A share banner stat goes out on each resume of a page opened from a share.
            if (this.params.params.mFromShare) {
                new BannerStats(null, this.params.channel, "share", null).report(this.params.getScene());
            }
        }
    }

    /**
     * Opens a stay span. A span left open, which happens when onStop did not run, is added before
     * a new one starts. Example: start at 1000 and stop at 6000 add 5000; start again at 10000 and
     * destroy at 12000 add 2000, for 7000 ms in total.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (this.resumeTime > 0) {
            this.stayDuration += System.currentTimeMillis() - this.resumeTime;
        }
        this.resumeTime = System.currentTimeMillis();
        // Pages opened from a banner report click_category with source banner. Pages opened from a
        // share report click_share with source share.
        if (this.params != null && this.params.params != null && (this.params.params.mFromShare || this.params.hasBannerData())) {
            NewsEnterStats.report(this.params.channel, this.params.getScene(), this.params.hasBannerData() ? "click_category" : "click_share", this.params.groupInfo, this.params.hasBannerData() ? "banner" : "share", this.params.getBannerFromGroupId(), null);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Closes the open span and sets resumeTime to 0, so onStart does not count the hidden
        // time.
        if (this.resumeTime > 0) {
            this.stayDuration += System.currentTimeMillis() - this.resumeTime;
            this.resumeTime = 0L;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops pending layout checks and the delayed related load, so neither runs against a view
        // that is gone.
        this.handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Also clears runnables posted after onDestroyView, for example by late page callbacks.
        this.handler.removeCallbacksAndMessages(null);
        if (this.resumeTime > 0) {
            this.stayDuration += System.currentTimeMillis() - this.resumeTime;
            this.resumeTime = 0L;
        }
        // The read percent goes to the host only when reportReadPercent approves it and a host
        // listener exists.
        if (this.logger != null && this.logger.reportReadPercent(this.readPercent) && this.params != null && this.params.params != null && this.params.params.mListener != null) {
            Map<String, Object> map = new HashMap<>();
            map.put("group_id", this.params.groupInfo.getGroupId());
            map.put("percent", this.readPercent);
            map.put("category_name", this.params.channel);
            map.put("enter_from", this.logger.getEnterFrom());
            this.params.params.mListener.onDPNewsOtherA(map);
        }
        // The stay time, including any span still open, is reported through the tracker; when
        // approved, the exit map goes to the host listener and, unless the luck view is disabled,
        // to the global listener.
        if (this.logger != null && this.logger.reportStayPage(this.stayDuration)) {
            Map<String, Object> exitParams = new HashMap<>();
            exitParams.put("group_id", this.params.groupInfo.getGroupId());
            exitParams.put("category_name", this.params.channel);
            exitParams.put("enter_from", this.logger.getEnterFrom());
            exitParams.put("title", this.params.groupInfo.getTitle());
            exitParams.put("content_type", this.params.groupInfo.getContentType());
            exitParams.put("video_duration", this.params.groupInfo.getVideoDuration());
            exitParams.put("video_size", this.params.groupInfo.getVideoSize());
            exitParams.put("category", this.params.groupInfo.getCategory());
            if (this.params.groupInfo.getAuthor() != null) {
                exitParams.put("author_name", this.params.groupInfo.getAuthor().getName());
            }
            exitParams.put("is_stick", this.params.groupInfo.isStick());
            exitParams.put("cover_list", this.params.groupInfo.getCoverList());
            if (this.params != null && this.params.params != null && this.params.params.mListener != null) {
                this.params.params.mListener.onDPNewsDetailExit(exitParams);
            }
            if (LuckInfo.sNewsListener != null && (this.params == null || this.params.params == null || !this.params.params.mDisableLuckView)) {
                LuckInfo.sNewsListener.onDPNewsDetailExit(exitParams);
            }
        }
        // Exit-once is skipped when the user left by opening a related item.
        if (!this.jumpedToRelated && this.params != null && this.params.params != null && this.params.params.mListener != null) {
            Map<String, Object> exitOnceParams = new HashMap<>();
            exitOnceParams.put("group_id", this.params.groupInfo.getGroupId());
            exitOnceParams.put("category_name", this.params.channel);
            exitOnceParams.put("enter_from", this.logger.getEnterFrom());
            this.params.params.mListener.onDPNewsDetailExitOnce(exitOnceParams);
        }
        // The bridges are released before their web views are cleared and destroyed.
        if (this.webBridgeText != null) {
            this.webBridgeText.release();
        }
        if (this.webBridgeComment != null) {
            this.webBridgeComment.release();
        }
        EventBus.getInstance().unregister(this.eventListener);
        WebViewHelper.clearWebView(ZeusTransformUtils.getContext(this, "com.byted.dpsdklivesp"), this.newsWebView);
        WebViewHelper.destroy(this.newsWebView);
        WebViewHelper.clearWebView(ZeusTransformUtils.getContext(this, "com.byted.dpsdklivesp"), this.commentWebView);
        WebViewHelper.destroy(this.commentWebView);
        this.newsWebView = null;
        this.commentWebView = null;
        if (this.firstAdLoader != null) {
            this.firstAdLoader.destroy();
            this.firstAdLoader = null;
        }
        if (this.secondAdLoader != null) {
            this.secondAdLoader.destroy();
            this.secondAdLoader = null;
        }
        this.replyDialog = null;
    }

    private void trackDetailClick() {
        // Runs a layout check 50 ms after the article page reports a click_detail event.
        delayScrollCheck(50L);
    }

    private void showBottomBar() {
        // Shows the bar only when at least one action is enabled. The 44 dp bottom padding keeps
        // the end of the comment section clear of the bar.
        if (this.likeEnabled || this.favorEnabled || this.shareEnabled) {
            this.bottomLayout.setVisibility(View.VISIBLE);
            this.bottomDivider.setVisibility(View.VISIBLE);
            this.commentScrollLayout.setPadding(0, 0, 0, ScreenUtils.dp2px(44.0f));
        }
    }

    private void delayScrollCheck(long delay) {
        // Posts a layout check on the main handler after the delay. The check is skipped once the
        // fragment is detached, and all pending checks are removed when the view or fragment is
        // destroyed.
        this.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!NewsDetailTextFragment.this.isAdded()) {
                    return;
                }
                if (NewsDetailTextFragment.this.scrollerLayout != null) {
                    NewsDetailTextFragment.this.scrollerLayout.checkLayoutChange();
                }
            }
        }, delay);
    }

    @Override
    public void onRelatedLoaded(List list) {
        // Results can arrive after the user has left, so they are applied only while the fragment
        // is added and the activity is not finishing; a layout check follows because the list
        // changes the page height.
        List newsList = (List) ZeusTransformUtils.wrapperContextForParams(list, List.class, "com.byted.dpsdklivesp");
        if (isAdded() && getHostActivity() != null && !getHostActivity().isFinishing()) {
            this.relatedView.setData(newsList);
            delayScrollCheck(50L);
        }
    }

    @Override
    public void onExtraDataLoaded(List list) {
        // An empty or null list leaves the trending words hidden. A non-empty list shows the title
        // and grid and appends the items, and a layout check follows either way.
        List relatedList = (List) ZeusTransformUtils.wrapperContextForParams(list, List.class, "com.byted.dpsdklivesp");
        if (isAdded() && getHostActivity() != null && !getHostActivity().isFinishing()) {
            if (relatedList != null && !relatedList.isEmpty()) {
                this.relatedRecycler.setVisibility(View.VISIBLE);
                this.searchTitle.setVisibility(View.VISIBLE);
                this.relatedAdapter.addItems(relatedList);
            }
            delayScrollCheck(50L);
        }
    }

    @Override
    public HostContracts.AttachCallback createPresenter() {
        // Builds the presenter through buildPresenter.
        return buildPresenter();
    }

    @Override
    public boolean canBackPress() {
        // While the reply page is open, back closes it and returns false so the activity stays;
        // otherwise back is allowed.
        if (this.replyDialog != null) {
            this.replyDialog.performClose();
            return false;
        }
        return true;
    }

    /**
     * This reports the page load only once per fragment. The load time runs from onCreate
     * to the first WebReportEvent.
     */
    private void reportDetailLoad() {
        // The flag is set before the settings check, so a report skipped because reporting is
        // disabled is not tried again on later events.
        if (this.detailReported) {
            return;
        }
        this.detailReported = true;
        if (AdRuleSettings.getInstance().isWebReportEnabled()) {
            WebPerfReporter.getInstance().report(WebPerfReporter.newRecord(this.params.getScene(), this.params.getEndTypeMap()).setContentInfo(WebViewInspector.inspect(this.newsWebView)).setBgColor(ZeusTransformUtils.getResources(InnerManager.getContext(), "com.byted.dpsdklivesp").getColor(ZeusTransformUtils.mapRes(ResourceIds.ColorRes.ttdp_white_color, "color", "ttdp_white_color"))).setFeed(this.params.groupInfo).setCategory(this.params.channel).setLoadTime(SystemClock.elapsedRealtime() - this.createTime));
        }
    }

    private boolean isStickNews() {
        // Reads the feed item directly, so every caller needs groupInfo to be non-null.
        return this.params.groupInfo.isStick();
    }

    /**
     * Empty, since nothing ever sends a message to the handler.
     */
    @Override
    public void handleMsg(Message msg) {
    }

    private void submitComment(String content) {
        // Nothing is sent for group id 0 or for null or empty content. On success an addComment
        // event goes to the comment page, the page scrolls to the comments, the post is reported
        // and the count rises by one. A failure only shows a toast.
        long groupId = this.params.groupInfo.getGroupId();
        if (groupId == 0 || content == null || TextUtils.isEmpty(content)) {
            return;
        }
        CommentApi.postComment(Long.valueOf(groupId), content, new ApiCallback<CommentResponse>() {
            @Override
            public void onSuccess(CommentResponse response) {
                Long commentId = response.getCreateTime();
                // The new comment's id, as number and as string, its time, text, avatar and
                // nickname are pushed to the comment page as an addComment event, so the page can
                // show it without reloading.
                JsResponse.create().put("comment_id", response.getId()).put("comment_id_str", response.getId()).put("create_time", response.getCreateTime()).put("comment_text", response.getText()).put("user_avatar", UserInfoManager.getInstance().getAvatarUrl(commentId)).put("user_name", UserInfoManager.getInstance().getNickName(commentId)).sendEvent("addComment", NewsDetailTextFragment.this.webBridgeComment);
                NewsDetailTextFragment.this.scrollerLayout.scrollToChildView(NewsDetailTextFragment.this.commentScrollLayout);
                NewsDetailTextFragment.this.logger.reportRtPostComment();
                NewsDetailTextFragment.this.commentCount++;
                NewsDetailTextFragment.this.updateCommentCount();
            }

            @Override
            public void onError(int responseCode, String message, CommentResponse data) {
                ToastUtils.show(ZeusTransformUtils.getContext(NewsDetailTextFragment.this, "com.byted.dpsdklivesp"), ZeusTransformUtils.getResources(NewsDetailTextFragment.this, "com.byted.dpsdklivesp").getString(ZeusTransformUtils.mapRes(ResourceIds.StringRes.ttdp_comment_add_fail, "string", "ttdp_comment_add_fail")));
            }
        });
    }

    private void loadAuthorInfo() {
        // Shortens the feed item's share URL and keeps the first returned item's URL as
        // detailLink. A missing feed item or an empty share URL skips the request, and errors or
        // empty results leave detailLink as it was.
        if (this.params.groupInfo == null) {
            return;
        }
        String shareUrl = this.params.groupInfo.getShareUrl();
        if (TextUtils.isEmpty(shareUrl)) {
            return;
        }
        ShortUrlApi.shorten(shareUrl, new ApiCallback<ShortUrlResponse>() {
            @Override
            public void onSuccess(ShortUrlResponse authorResponse) {
                List<ShortUrlResponse.Item> links;
                ShortUrlResponse.Item author;
                String link;
                if (authorResponse != null && (links = authorResponse.getItems()) != null && !links.isEmpty()
                        && (author = (ShortUrlResponse.Item) ZeusTransformUtils.preCheckCast(links.get(0), ShortUrlResponse.Item.class, "com.byted.dpsdklivesp")) != null) {
                    link = author.getUrl();
                } else {
                    link = null;
                }
                if (!TextUtils.isEmpty(link)) {
                    NewsDetailTextFragment.this.detailLink = link;
                }
            }

            @Override
            public void onError(int responseCode, String message, ShortUrlResponse data) {
            }
        });
    }

    /**
     * Handles touches on the like button: single taps toggle the like and multi-touch goes to the
     * digg view.
     */
    private DiggTouchListener diggListener = new DiggTouchListener() {
        @Override
        public void onSingleClick(View v) {
            if (NewsDetailTextFragment.this.params.groupInfo == null) {
                return;
            }
            long groupId = NewsDetailTextFragment.this.params.groupInfo.getGroupId();
            // Liked is the union of the model flag and the stored record. The toggle updates the
            // button, model and store, then posts a LikeEvent with the new state.
            boolean isLike = NewsDetailTextFragment.this.params.groupInfo.isLiked() || ReadStateManager.getInstance().isLiked(groupId);
            if (isLike) {
                NewsDetailTextFragment.this.setActionState(NewsDetailTextFragment.this.likeButton, ZeusTransformUtils.mapRes(ResourceIds.ResourceIdsSecond.ttdp_news_unlike, "drawable", "ttdp_news_unlike"), ZeusTransformUtils.mapRes(ResourceIds.StringRes.ttdp_news_like_text, "string", "ttdp_news_like_text"), NewsDetailTextFragment.this.likeImageWidth, NewsDetailTextFragment.this.likeImageHeight);
                NewsDetailTextFragment.this.params.groupInfo.setLiked(false);
                ReadStateManager.getInstance().unlike(groupId);
            } else {
                NewsDetailTextFragment.this.setActionState(NewsDetailTextFragment.this.likeButton, ZeusTransformUtils.mapRes(ResourceIds.ResourceIdsSecond.ttdp_news_like, "drawable", "ttdp_news_like"), ZeusTransformUtils.mapRes(ResourceIds.StringRes.ttdp_news_has_like_text, "string", "ttdp_news_has_like_text"), NewsDetailTextFragment.this.likeImageWidth, NewsDetailTextFragment.this.likeImageHeight);
                NewsDetailTextFragment.this.params.groupInfo.setLiked(true);
                ReadStateManager.getInstance().like(groupId);
            }
            new LikeEvent(NewsDetailTextFragment.this.params.groupInfo).setGroupId(groupId).setLike(!isLike).send();
            // The host hears about the like only when the tracker approves it and likes are
            // enabled; is_like carries the model's new state.
            if (NewsDetailTextFragment.this.logger != null && NewsDetailTextFragment.this.logger.reportLikeToggle() && NewsDetailTextFragment.this.params != null && NewsDetailTextFragment.this.params.params != null && NewsDetailTextFragment.this.params.params.mListener != null && NewsDetailTextFragment.this.likeEnabled) {
                Map<String, Object> map = new HashMap<>();
                map.put("group_id", NewsDetailTextFragment.this.params.groupInfo.getGroupId());
                map.put("title", NewsDetailTextFragment.this.params.groupInfo.getTitle());
                map.put("content_type", NewsDetailTextFragment.this.params.groupInfo.getContentType());
                map.put("video_duration", NewsDetailTextFragment.this.params.groupInfo.getVideoDuration());
                map.put("video_size", NewsDetailTextFragment.this.params.groupInfo.getVideoSize());
                map.put("category", NewsDetailTextFragment.this.params.groupInfo.getCategory());
                if (NewsDetailTextFragment.this.params.groupInfo.getAuthor() != null) {
                    map.put("author_name", NewsDetailTextFragment.this.params.groupInfo.getAuthor().getName());
                }
                map.put("is_stick", NewsDetailTextFragment.this.params.groupInfo.isStick());
                map.put("cover_list", NewsDetailTextFragment.this.params.groupInfo.getCoverList());
                map.put("is_like", NewsDetailTextFragment.this.params.groupInfo.isLiked());
                NewsDetailTextFragment.this.params.params.mListener.onDPNewsLike(map, new BaseNativeData(NewsDetailTextFragment.this.params.groupInfo, NewsDetailTextFragment.this.params.channel));
            }
        }

        @Override
        public boolean onMultiTouch(View view, MotionEvent event) {
            // The selected state comes from the model flag alone. Without a digg view the touch is
            // not consumed.
            if (NewsDetailTextFragment.this.diggView != null) {
                boolean selected = false;
                if (NewsDetailTextFragment.this.params.groupInfo != null && NewsDetailTextFragment.this.params.groupInfo.isLiked()) {
                    selected = true;
                }
                return NewsDetailTextFragment.this.diggView.onTouch(view, selected, event);
            }
            return false;
        }
    };

    /**
     * Handles calls from the comment page: opening a reply thread, height changes, and comment
     * deletion.
     */
    private JsHandlerRegistry commentBridgeListener = new JsHandlerRegistry() {
        @Override
        public void register(String methodName, JsRequest request) {
            // For jumpToPage with pageName replyDetail, a reply page opens in the detail container
            // with the page's URL and the reply count from pageMeta. Other page names are ignored.
            if ("jumpToPage".equals(methodName)) {
                String pageType = JSON.getString(request.params, "pageName");
                if ("replyDetail".equals(pageType)) {
                    String source = JSON.getString(request.params, "url");
                    JSONObject pageMeta = JSON.getJsonObject(request.params, "pageMeta");
                    int count = JSON.getInt(pageMeta, "replyCount");
                    DrawCommentFragment.newInstance(NewsDetailTextFragment.this.isSupportFragment(), NewsDetailTextFragment.this.params.groupInfo, NewsDetailTextFragment.this.params.channel, source, count).setOwnerKey(NewsDetailTextFragment.this.params.getScene()).setGestureEnabled(true).setCommentListener(new DrawCommentFragment2.FragmentVisibilityListener() {
                        @Override
                        public void onFragmentShow(BaseFragment f) {
                            // While the reply page is shown, it is kept for the back key and the
                            // activity's swipe gesture is turned off. Hiding it clears the
                            // reference and turns the gesture back on.
                            if (ZeusTransformUtils.instanceOf(f, DrawCommentFragment.class)) {
                                NewsDetailTextFragment.this.replyDialog = (DrawCommentFragment) ZeusTransformUtils.preCheckCast(f, DrawCommentFragment.class, "com.byted.dpsdklivesp");
                            }
                            if (NewsDetailTextFragment.this.activityListener != null) {
                                NewsDetailTextFragment.this.activityListener.onGestureChanged(false);
                            }
                        }

                        @Override
                        public void onFragmentHide(BaseFragment f) {
                            if (ZeusTransformUtils.instanceOf(f, DrawCommentFragment.class) && NewsDetailTextFragment.this.replyDialog != null) {
                                NewsDetailTextFragment.this.replyDialog = null;
                            }
                            if (NewsDetailTextFragment.this.activityListener != null) {
                                NewsDetailTextFragment.this.activityListener.onGestureChanged(true);
                            }
                        }
                    }).showIn(NewsDetailTextFragment.this.getChildFragmentManager(), NewsDetailTextFragment.this.getChildFragmentManager2(), ZeusTransformUtils.mapRes(ResourceIds.Id.ttdp_detail_text_container, "id", "ttdp_detail_text_container"));
                }
            } else if ("refreshWebviewHeight".equals(methodName)) {
                // The comment page's height changed, so the scroller re-checks its layout after 50
                // ms.
                NewsDetailTextFragment.this.delayScrollCheck(50L);
            } else if ("deleteComment".equals(methodName)) {
                // An empty comment id is ignored. The page's callbackId is captured so that the
                // later success reply matches its request.
                String id = JSON.getString(request.params, "commentId");
                final String callbackId = request.callbackId;
                if (id == null || TextUtils.isEmpty(id)) {
                    return;
                }
                StrictDeleteConfirmDialog deleteDialog = StrictDeleteConfirmDialog.create(ZeusTransformUtils.getContext(NewsDetailTextFragment.this, "com.byted.dpsdklivesp"));
                deleteDialog.setListener(new DeleteListener() {
                    @Override
                    public void onConfirm(String id2) {
                        // Deletion runs only after the user confirms. On success the page gets the
                        // deleted id, a toast shows, the delete is reported and the count drops by
                        // one. A failure only shows a toast.
                        CommentApi.deleteComment(id2, new ApiCallback<DeleteResponse>() {
                            @Override
                            public void onSuccess(DeleteResponse response) {
                                JsResponse.create().put("comment_id", response.getId()).put("comment_id_str", response.getId()).setCallbackId(callbackId).send(NewsDetailTextFragment.this.webBridgeComment);
                                ToastUtils.show(ZeusTransformUtils.getContext(NewsDetailTextFragment.this, "com.byted.dpsdklivesp"), ZeusTransformUtils.getContext(NewsDetailTextFragment.this, "com.byted.dpsdklivesp").getString(ZeusTransformUtils.mapRes(ResourceIds.StringRes.ttdp_comment_delete_success, "string", "ttdp_comment_delete_success")));
                                NewsDetailTextFragment.this.logger.reportRtDeleteComment();
                                NewsDetailTextFragment.this.commentCount--;
                                NewsDetailTextFragment.this.updateCommentCount();
                            }

                            @Override
                            public void onError(int responseCode, String message, DeleteResponse data) {
                                ToastUtils.show(ZeusTransformUtils.getContext(NewsDetailTextFragment.this, "com.byted.dpsdklivesp"), ZeusTransformUtils.getContext(NewsDetailTextFragment.this, "com.byted.dpsdklivesp").getString(ZeusTransformUtils.mapRes(ResourceIds.StringRes.ttdp_comment_delete_fail, "string", "ttdp_comment_delete_fail")));
                            }
                        });
                    }

                    @Override
                    public void onCancel() {
                    }
                });
                deleteDialog.showFor(id);
            }
        }

        @Override
        public void unregister(String methodName, JsRequest request) {
        }
    };

    /**
     * Handles calls from the article page: fold height, total height, event tracking, theme config
     * and readiness.
     */
    private JsHandlerRegistry textBridgeListener = new JsHandlerRegistry() {
        @Override
        public void register(String methodName, JsRequest request) {
            if ("getArticleFoldHeight".equals(methodName)) {
                // The fold height is answered only when the page asked for a callback. An ad
                // container measured at 30 dp or less counts as 200 dp. At density 3 with a 2400
                // px screen and a 90 px status bar: 4800 − 90 − 144 = 4566; the first ad measures
                // 0, so 255 + 600 = 855 is reserved; the second measures 750; the result is 4566 −
                // 855 − 750 = 2961 px, sent as px2dp(2961).
                if (request != null && request.needCallback()) {
                    // two screens minus status bar, bars and the two ad slots, in dp
                    int screenHeight = ScreenUtils.getScreenHeight(ZeusTransformUtils.getContext(NewsDetailTextFragment.this, "com.byted.dpsdklivesp"));
                    int availableHeight = (screenHeight * 2) - ScreenUtils.getStatusBarHeight(ZeusTransformUtils.getContext(NewsDetailTextFragment.this, "com.byted.dpsdklivesp")) - ScreenUtils.dp2px(48.0f);
                    int reservedHeight = ScreenUtils.dp2px(85.0f) + (NewsDetailTextFragment.this.adContainerFirst.getMeasuredHeight() > ScreenUtils.dp2px(30.0f) ? NewsDetailTextFragment.this.adContainerFirst.getMeasuredHeight() : ScreenUtils.dp2px(200.0f));
                    int height = availableHeight - reservedHeight - (NewsDetailTextFragment.this.adContainerSecond.getMeasuredHeight() > ScreenUtils.dp2px(30.0f) ? NewsDetailTextFragment.this.adContainerSecond.getMeasuredHeight() : ScreenUtils.dp2px(200.0f));
                    // Snapshots the web view's visible rect at this point, so the read percent has
                    // a base before any scroll.
                    NewsDetailTextFragment.this.newsWebView.getLocalVisibleRect(NewsDetailTextFragment.this.visibleRect);
                    NewsDetailTextFragment.this.delayScrollCheck(50L);
                    JsResponse.create().setCallbackId(request.callbackId).put("height", Integer.valueOf(ScreenUtils.px2dp(height))).send(NewsDetailTextFragment.this.webBridgeText);
                }
                // The luck listener is told that loading is over whether or not the page asked for
                // a callback.
                if (LuckInfo.sNewsListener != null && (NewsDetailTextFragment.this.params == null || NewsDetailTextFragment.this.params.params == null || !NewsDetailTextFragment.this.params.params.mDisableLuckView)) {
                    Map<String, Object> data = new HashMap<>();
                    data.put("group_id", NewsDetailTextFragment.this.params.groupInfo.getGroupId());
                    data.put("category_name", NewsDetailTextFragment.this.params.channel);
                    data.put("enter_from", NewsDetailTextFragment.this.logger.getEnterFrom());
                    LuckInfo.sNewsListener.onDPNewsDetailLoadingOver(data);
                }
            } else if ("syncTotalHeight".equals(methodName)) {
                try {
                    // A missing totalHeight gives 0, and any parsing error leaves scrollHeight
                    // unchanged.
                    NewsDetailTextFragment.this.scrollHeight = JSON.getInt(request.params, "totalHeight", 0);
                } catch (Throwable e) {
                }
            } else if ("trackEvent".equals(methodName)) {
                // Every non-empty event name is sent through EventBuilder with the page's own
                // params. click_detail also triggers a layout check.
                if (request.params != null) {
                    String event = JSON.getString(request.params, "event");
                    if ("click_detail".equals(event)) {
                        NewsDetailTextFragment.this.trackDetailClick();
                    }
                    if (!TextUtils.isEmpty(event)) {
                        JSONObject params = JSON.getJsonObject(request.params, "params");
                        Map<String, Object> endTypeMap = new HashMap<>();
                        if (NewsDetailTextFragment.this.params.params != null) {
                            endTypeMap.put("end_type", NewsDetailTextFragment.this.params.params.mIsOutside ? "outside" : "inside");
                        }
                        EventBuilder builder = EventBuilder.create(NewsDetailTextFragment.this.params.channel, event, NewsDetailTextFragment.this.params.getScene(), endTypeMap);
                        // Every key the page supplied is copied first; the fixed fields for
                        // click_detail and feed_detail_load are put afterwards.
                        if (params != null && params.length() > 0) {
                            Iterator<String> iterator = params.keys();
                            while (iterator.hasNext()) {
                                String key = (String) ZeusTransformUtils.preCheckCast(iterator.next(), String.class, "com.byted.dpsdklivesp");
                                Object value = JSON.getObject(params, key);
                                builder.put(key, value);
                            }
                        }
                        if ("click_detail".equals(event)) {
                            builder.put("group_id", NewsDetailTextFragment.this.params.groupInfo.getGroupId()).put("item_id", NewsDetailTextFragment.this.params.groupInfo.getItemId()).put("group_source", NewsDetailTextFragment.this.params.groupInfo.getGroupSource()).put("enter_from", NewsDetailTextFragment.this.logger.getEnterFrom());
                            if (!TextUtils.isEmpty(NewsDetailTextFragment.this.params.channel)) {
                                builder.put("category_name", NewsDetailTextFragment.this.params.channel);
                            }
                            // from_gid is sent with the detail info's timestamp only when
                            // forceRefresh is set.
                            if (NewsDetailTextFragment.this.params.forceRefresh) {
                                builder.put("from_gid", NewsDetailTextFragment.this.params.timestamp);
                            }
                        }
                        if ("feed_detail_load".equals(event)) {
                            builder.put("category_name", NewsDetailTextFragment.this.params.channel);
                        }
                        builder.send();
                    }
                }
            } else if ("getDynamicConfig".equals(methodName)) {
                try {
                    // Replies with theme.expandBtn holding the expand button's background and font
                    // colors from settings. Errors are swallowed, and the page then gets no reply.
                    JSONObject expandBtn = JSON.build();
                    JSON.putObject(expandBtn, "bgColor", AdRuleSettings.getInstance().getExpandBgColor());
                    JSON.putObject(expandBtn, "fontColor", AdRuleSettings.getInstance().getExpandFontColor());
                    JSONObject dynamic = JSON.build();
                    JSON.putObject(dynamic, "expandBtn", expandBtn);
                    JsResponse.create().setCallbackId(request.callbackId).put("theme", dynamic).send(NewsDetailTextFragment.this.webBridgeText);
                } catch (Throwable th) {
                }
            } else if ("docIsReady".equals(methodName) && !NewsDetailTextFragment.this.commentLoaded && NewsDetailTextFragment.this.commentStatusView != null) {
                // The article page reporting ready also hides the comment section's loading view,
                // unless the comment page has failed.
                NewsDetailTextFragment.this.commentStatusView.hide();
            }
        }

        @Override
        public void unregister(String methodName, JsRequest request) {
        }
    };

    /**
     * Handles bus events: ad-code events for this page's two slots and web report events.
     */
    private EventListener eventListener = new EventListener() {
        @Override
        public void onEvent(Event event) {
            if (ZeusTransformUtils.instanceOf(event, AdCodeEvent.class)) {
                AdCodeEvent codeEvent = (AdCodeEvent) ZeusTransformUtils.preCheckCast(event, AdCodeEvent.class, "com.byted.dpsdklivesp");
                // An AdCodeEvent whose code id matches one of this page's two slots retries that
                // slot's loader; ids that match neither are ignored.
                if (NewsDetailTextFragment.this.firstAdCodeId != null && NewsDetailTextFragment.this.firstAdCodeId.equals(codeEvent.getCodeId())) {
                    NewsDetailTextFragment.this.loadNewsAd();
                } else if (NewsDetailTextFragment.this.secondAdCodeId != null && NewsDetailTextFragment.this.secondAdCodeId.equals(codeEvent.getCodeId())) {
                    NewsDetailTextFragment.this.loadCommentAd();
                }
                // Both flags are booleans, so & gives the same result as &&. Once both ads are
                // placed, the listener unregisters and no longer handles WebReportEvents either.
                if (NewsDetailTextFragment.this.adFirstLoaded & NewsDetailTextFragment.this.adSecondLoaded) {
                    EventBus.getInstance().unregister(this);
                }
            } else if (ZeusTransformUtils.instanceOf(event, WebReportEvent.class)) {
                // Any WebReportEvent triggers reportDetailLoad, which sends the load time at most
                // once.
                NewsDetailTextFragment.this.reportDetailLoad();
            }
        }
    };

    /**
     * Drives the article area's status view and the bottom bar from the page's load state.
     */
    private WebPageListener newsWebListener = new WebPageListener() {
        @Override
        public void onPageFinished(String url) {
            super.onPageFinished(url);
            // A finished page hides the loading view and shows the bottom bar, unless the article
            // URL failed. A layout check and the host's load callback follow either way.
            if (!NewsDetailTextFragment.this.newsLoadFailed && NewsDetailTextFragment.this.newsStatusView != null) {
                NewsDetailTextFragment.this.newsStatusView.hide();
                NewsDetailTextFragment.this.showBottomBar();
            }
            NewsDetailTextFragment.this.delayScrollCheck(30L);
            if (NewsDetailTextFragment.this.params != null && NewsDetailTextFragment.this.params.params != null && NewsDetailTextFragment.this.params.params.mListener != null) {
                NewsDetailTextFragment.this.params.params.mListener.onDPNewsDetailLoad();
            }
        }

        @Override
        public void onProgressChanged(int progress) {
            super.onProgressChanged(progress);
            // Progress above 90 is treated as ready enough to hide the loading view early, so the
            // bar and layout check do not wait for the finish callback.
            if (progress > 90 && !NewsDetailTextFragment.this.newsLoadFailed && NewsDetailTextFragment.this.newsStatusView != null) {
                NewsDetailTextFragment.this.newsStatusView.hide();
                NewsDetailTextFragment.this.showBottomBar();
                NewsDetailTextFragment.this.delayScrollCheck(30L);
            }
        }

        @Override
        public void onReceivedError(String url, int errorCode, String description) {
            super.onReceivedError(url, errorCode, description);
            LG.d("DPNewsDetailTextFrag", "news load error: " + errorCode + ", " + description);
            // Only an error for the article URL itself counts; errors from other requests on the
            // page are logged and otherwise ignored.
            if (url != null && url.equals(NewsDetailTextFragment.this.params.getAuthorName())) {
                NewsDetailTextFragment.this.newsLoadFailed = true;
                if (NewsDetailTextFragment.this.newsStatusView != null) {
                    NewsDetailTextFragment.this.newsStatusView.showError();
                }
                NewsDetailTextFragment.this.delayScrollCheck(30L);
            }
        }
    };

    /**
     * Drives the comment area's status view the same way: hide on finish or progress above 90,
     * show the error only for the comment URL's own failure.
     */
    private WebPageListener commentWebListener = new WebPageListener() {
        @Override
        public void onPageFinished(String url) {
            super.onPageFinished(url);
            if (!NewsDetailTextFragment.this.commentLoaded && NewsDetailTextFragment.this.commentStatusView != null) {
                NewsDetailTextFragment.this.commentStatusView.hide();
            }
            NewsDetailTextFragment.this.delayScrollCheck(30L);
        }

        @Override
        public void onProgressChanged(int progress) {
            super.onProgressChanged(progress);
            // As with the article page, progress above 90 hides the loading view unless the
            // comment page has failed.
            if (progress > 90 && !NewsDetailTextFragment.this.commentLoaded && NewsDetailTextFragment.this.commentStatusView != null) {
                NewsDetailTextFragment.this.commentStatusView.hide();
                NewsDetailTextFragment.this.delayScrollCheck(30L);
            }
        }

        @Override
        public void onReceivedError(String url, int i, String str2) {
            super.onReceivedError(url, i, str2);
            LG.d("DPNewsDetailTextFrag", "comment load error: " + i + ", " + str2);
            // An error on the comment URL sets commentLoaded, which keeps the error view up and
            // lets the article retry reload the comments too.
            if (url != null && url.equals(NewsDetailTextFragment.this.params.getSourceName())) {
                NewsDetailTextFragment.this.commentLoaded = true;
                if (NewsDetailTextFragment.this.commentStatusView != null) {
                    NewsDetailTextFragment.this.commentStatusView.showError();
                }
                NewsDetailTextFragment.this.delayScrollCheck(30L);
            }
        }
    };

}
