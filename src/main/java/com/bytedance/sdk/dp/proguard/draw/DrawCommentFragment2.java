/*
 * Shows a video's comment page inside a WebView as a panel that slides in and out, and connects
 * the page to native comment features. newInstance picks the page URL and stores it with the
 * comment count and group id in the arguments. onCreate reads those arguments back, initViews
 * wires views, gestures and the WebView, and loadData then loads the page or shows the error view
 * when offline. Script calls from the page arrive in bridgeCallback, which opens reply details,
 * keeps digg state in KeyedListCache, forwards tracking events and deletes comments. commentCount
 * is changed by both deletion and addComment and is shown in the title; clicked and mReplyFragment
 * steer how the panel closes.
 */
package com.bytedance.sdk.dp.proguard.draw;

import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.pangle.transform.ZeusTransformUtils;
import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.host.core.base.BaseFragment;
import com.bytedance.sdk.dp.host.core.view.DPDrawDragView;
import com.bytedance.sdk.dp.host.core.view.DPErrorView;
import com.bytedance.sdk.dp.host.core.view.loading.DPDmtLoadingLayout;
import com.bytedance.sdk.dp.host.core.view.swipe.DPSwipeBackLayout;
import com.bytedance.sdk.dp.host.core.web.DPWebView;
import com.bytedance.sdk.dp.host.core.web.WebSettingsBuilder;
import com.bytedance.sdk.dp.host.core.web.WebPerfReporter;
import com.bytedance.sdk.dp.host.core.web.WebViewHelper;
import com.bytedance.sdk.dp.proguard.api.ApiClient;
import com.bytedance.sdk.dp.proguard.api.ApiUrls;
import com.bytedance.sdk.dp.proguard.bridge.JsCallback;
import com.bytedance.sdk.dp.proguard.bridge.JsHandlerRegistry;
import com.bytedance.sdk.dp.proguard.bridge.JsRequest;
import com.bytedance.sdk.dp.proguard.bridge.JsResponse;
import com.bytedance.sdk.dp.proguard.comment.CommentApi;
import com.bytedance.sdk.dp.proguard.comment2.CommentInputDialog;
import com.bytedance.sdk.dp.proguard.comment2.DeleteListener;
import com.bytedance.sdk.dp.proguard.comment2.SoftKeyboardWatcher;
import com.bytedance.sdk.dp.proguard.comment2.StrictDeleteConfirmDialog;
import com.bytedance.sdk.dp.proguard.event.EventBuilder;
import com.bytedance.sdk.dp.proguard.model.FeedItem;
import com.bytedance.sdk.dp.proguard.net.ApiCallback;
import com.bytedance.sdk.dp.proguard.resources.R;
import com.bytedance.sdk.dp.proguard.response.CommentResponse;
import com.bytedance.sdk.dp.proguard.response.DeleteResponse;
import com.bytedance.sdk.dp.proguard.settings.AdRuleSettings;
import com.bytedance.sdk.dp.proguard.util.ToastUtils;
import com.bytedance.sdk.dp.proguard.util.WebViewInspector;
import com.bytedance.sdk.dp.proguard.webclient.WebChromeClientImpl;
import com.bytedance.sdk.dp.proguard.webclient.WebPageListener;
import com.bytedance.sdk.dp.proguard.webclient.WebViewClientImpl;
import com.bytedance.sdk.dp.utils.InnerManager;
import com.bytedance.sdk.dp.utils.JSON;
import com.bytedance.sdk.dp.utils.LG;
import com.bytedance.sdk.dp.utils.NetworkUtils;
import com.bytedance.sdk.dp.utils.NumberFormatUtils;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 视频页评论页面
 */
public class DrawCommentFragment2 extends BaseFragment {
    /**
     * Latch so that only the first WebView scroll of this instance is reported through
     * presenter.reportScroll.
     */
    private boolean hasScrolled = false;
    /**
     * Starts from the "key_count" argument, goes up by one after each successful post and down by
     * one after each successful delete, and is reformatted into the title each time.
     */
    private int commentCount;
    /**
     * Comment page URL loaded by loadData and by the retry button; onReceivedError also compares
     * against it so that only failures of this exact URL show the error view.
     */
    private String pageUrl;
    private String channel;
    private String scene;
    private int position;
    private int index;
    /**
     * Set in onCreate from the elapsed-realtime clock; dismissComment subtracts it from the
     * current clock to get the load time it reports.
     */
    private long startTime;
    /**
     * Passed to setEnableGesture in initViews; nothing in this class sets it to true, so
     * swipe-back is off.
     */
    private boolean gestureEnabled = false;
    private Map<String, Object> mExtraParams;
    /**
     * Told onFragmentShow when loadData starts loading the page and onFragmentHide at the end of
     * dismissComment.
     */
    private FragmentVisibilityListener showListener;
    private CommentCountListener mCommentCountListener;
    /**
     * Created in initWebView; every reply and event sent to the page goes through it, and release
     * frees it.
     */
    private JsCallback jsBridge;
    private FeedItem feedItem;
    /**
     * Read from the "key_group_id" argument; addComment does nothing while it is 0.
     */
    private long groupId;
    /**
     * Holds the reply-detail fragment from the time it reports shown until it reports hidden, so
     * handleBackPressed can close it before this panel.
     */
    private DrawCommentFragment mReplyFragment;
    private DPWidgetDrawParams drawParams;

    private FrameLayout commentEntry;
    private CommentInputDialog commentDialog;
    /**
     * Reporter for scroll, comment-entry, post and delete events; onCreate initializes it with
     * scene, channel and the extra params.
     */
    private DrawEventReporter presenter = new DrawEventReporter();
    /**
     * One-way latch that lets the exit animation start once even if the close button and the
     * outside area are both tapped; it is never reset.
     */
    private AtomicBoolean clicked = new AtomicBoolean(false);

    /**
     * Show and hide callbacks used both for this fragment's listener and for the reply-detail
     * fragment opened from the page.
     */
    public interface FragmentVisibilityListener {
        void onFragmentShow(BaseFragment reportEvent);

        void onFragmentHide(BaseFragment reportEvent);
    }

    /**
     * Called after a successful post or delete, once commentCount has already been changed.
     */
    public interface CommentCountListener {
        void onCommentAdded();

        void onCommentDeleted();
    }

    private DPDrawDragView dragView;
    private DPSwipeBackLayout swipeBackLayout;
    private DPWebView webView;
    private DPDmtLoadingLayout loadingLayout;
    private DPErrorView errorView;
    private TextView titleView;
    private ImageView closeButton;

    /**
     * Uses shareUrl when it is non-empty; otherwise it builds the URL from groupSource and groupId
     * with ApiClient.buildShareUrl. A start time is then appended. For example, an empty shareUrl
     * with groupId 42 gives buildShareUrl(groupSource, 42) plus the appended start time.
     */
    public static DrawCommentFragment2 newInstance(
            boolean forceSupport,
            int commentCount,
            String shareUrl,
            long groupId,
            String groupSource,
            Map<String, Object> extraParams) {
        extraParams = (Map<String, Object>) ZeusTransformUtils.wrapperContextForParams(extraParams, Map.class, "com.byted.dpsdklivesp");

        String url = TextUtils.isEmpty(shareUrl) ? ApiClient.buildShareUrl(groupSource, groupId) : shareUrl;
        url = ApiUrls.appendStartTime(url);
        DrawCommentFragment2 instance = new DrawCommentFragment2(extraParams);
        // forceSupport only decides whether getFragment or getFragment2 is called on the new
        // instance.
        if (forceSupport) {
            instance.getFragment();
        } else {
            instance.getFragment2();
        }

        // These three keys must match the ones onCreate reads; any argument missing there leaves
        // the field at its Java default.
        Bundle args = new Bundle();
        args.putInt("key_count", commentCount);
        args.putString("key_url", url);
        args.putLong("key_group_id", groupId);
        instance.setArguments(args);
        return instance;
    }

    public DrawCommentFragment2(Map<String, Object> extraParams) {
        extraParams = (Map<String, Object>) ZeusTransformUtils.wrapperContextForParams(extraParams, Map.class, "com.byted.dpsdklivesp");
        mExtraParams = extraParams;
    }

    /**
     * The chained setters only store values. scene and channel must be set before onCreate,
     * because presenter.init reads them there.
     */
    public DrawCommentFragment2 setScene(String scene) {
        this.scene = scene;
        return this;
    }

    /**
     * feedItem is read when events are reported and is dereferenced for its group id when the page
     * sends commentUpdateStatus, so it has to be set before the page loads.
     */
    public DrawCommentFragment2 setFeedItem(FeedItem feedItem) {
        this.feedItem = feedItem;
        return this;
    }

    public DrawCommentFragment2 setPosition(int position) {
        this.position = position;
        return this;
    }

    public DrawCommentFragment2 setChannel(String channel) {
        this.channel = channel;
        return this;
    }

    /**
     * The listener is passed through ZeusTransformUtils.wrapperContextForParams before it is
     * stored, like the extra params in the constructor.
     */
    public DrawCommentFragment2 setShowListener(FragmentVisibilityListener showListener) {
        showListener = (FragmentVisibilityListener) ZeusTransformUtils.wrapperContextForParams(showListener, FragmentVisibilityListener.class, "com.byted.dpsdklivesp");
        this.showListener = showListener;
        return this;
    }

    public DrawCommentFragment2 setCommentCountListener(CommentCountListener commentCountListener) {
        commentCountListener = (CommentCountListener) ZeusTransformUtils.wrapperContextForParams(commentCountListener, CommentCountListener.class, "com.byted.dpsdklivesp");
        this.mCommentCountListener = commentCountListener;
        return this;
    }

    public DrawCommentFragment2 setIndex(int index) {
        this.index = index;
        return this;
    }

    public DrawCommentFragment2 setDrawParams(DPWidgetDrawParams drawParams) {
        this.drawParams = drawParams;
        return this;
    }

    @Override
    public Object getLayoutId() {
        // The layout id is resolved through ZeusTransformUtils.mapRes from both the R constant and
        // the resource type and name.
        return ZeusTransformUtils.mapRes(R.layout.ttdp_frag_draw_comment, "layout", "ttdp_frag_draw_comment");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Recorded before the arguments are read, so the reported load time covers everything from
        // creation to dismissal.
        this.startTime = SystemClock.elapsedRealtime();
        if (getArguments() != null) {
            this.commentCount = getArguments().getInt("key_count");
            this.pageUrl = getArguments().getString("key_url");
            this.groupId = getArguments().getLong("key_group_id");
        }
        // Runs here, not in the setters, so scene and channel are whatever the chained setters
        // stored before creation.
        presenter.init(scene, channel, mExtraParams);
    }

    @Override
    public void initViews(View rootView) {
        // The enter animation is started before the views are looked up; it does nothing if
        // rootView is not yet set.
        showEnterAnimation();
        dragView = (DPDrawDragView) ZeusTransformUtils.preCheckCast(findView(ZeusTransformUtils.mapRes(R.id.ttdp_draw_comment_container, "id", "ttdp_draw_comment_container")), DPDrawDragView.class, "com.byted.dpsdklivesp");
        swipeBackLayout = (DPSwipeBackLayout) ZeusTransformUtils.preCheckCast(findView(ZeusTransformUtils.mapRes(R.id.ttdp_draw_comment_swipeback, "id", "ttdp_draw_comment_swipeback")), DPSwipeBackLayout.class, "com.byted.dpsdklivesp");
        webView = (DPWebView) ZeusTransformUtils.preCheckCast(findView(ZeusTransformUtils.mapRes(R.id.ttdp_draw_comment_web, "id", "ttdp_draw_comment_web")), DPWebView.class, "com.byted.dpsdklivesp");
        loadingLayout = (DPDmtLoadingLayout) ZeusTransformUtils.preCheckCast(findView(ZeusTransformUtils.mapRes(R.id.ttdp_loading_view, "id", "ttdp_loading_view")), DPDmtLoadingLayout.class, "com.byted.dpsdklivesp");
        errorView = (DPErrorView) ZeusTransformUtils.preCheckCast(findView(ZeusTransformUtils.mapRes(R.id.ttdp_draw_comment_error_view, "id", "ttdp_draw_comment_error_view")), DPErrorView.class, "com.byted.dpsdklivesp");
        titleView = (TextView) ZeusTransformUtils.preCheckCast(findView(ZeusTransformUtils.mapRes(R.id.ttdp_draw_comment_title, "id", "ttdp_draw_comment_title")), TextView.class, "com.byted.dpsdklivesp");
        closeButton = (ImageView) ZeusTransformUtils.preCheckCast(findView(ZeusTransformUtils.mapRes(R.id.ttdp_draw_comment_close, "id", "ttdp_draw_comment_close")), ImageView.class, "com.byted.dpsdklivesp");
        commentEntry = (FrameLayout) ZeusTransformUtils.preCheckCast(findView(ZeusTransformUtils.mapRes(R.id.fl_comment, "id", "fl_comment")), FrameLayout.class, "com.byted.dpsdklivesp");

        // The title is the count string filled with commentCount formatted by
        // NumberFormatUtils.format; addComment and the delete callback rebuild it the same way
        // after the count changes.
        String title = ZeusTransformUtils.getResources(this, "com.byted.dpsdklivesp").getString(ZeusTransformUtils.mapRes(R.string.ttdp_str_comment_count, "string", "ttdp_str_comment_count"),
                NumberFormatUtils.format(commentCount, 2));
        titleView.setText(title);

        // dragView becomes the swipe layout's content. Swipe finish and drag close both call
        // dismissComment directly, so they skip the exit animation and leave clicked unset.
        swipeBackLayout.setEnableGesture(gestureEnabled);
        swipeBackLayout.setContentView(dragView);
        swipeBackLayout.setEnableShadow(false);
        swipeBackLayout.addSwipeListener(new DPSwipeBackLayout.SwipeListener() {
            @Override
            public void onSwipeFinish() {
                dismissComment();
            }

            @Override
            public void onEdgeTouch(int edgeFlag) {
            }

            @Override
            public void onScrollOverThreshold() {
            }

            @Override
            public void onScrollStateChange(int state, float scrollPercent) {
            }
        });
        dragView.setListener(new DPDrawDragView.DragListener() {
            @Override
            public void onDragClose() {
                // 拖拽触发关闭
                dismissComment();
            }
        });
        // The close button and the outside area share one listener, so the clicked latch covers
        // both.
        closeButton.setOnClickListener(closeClickListener);
        findView(ZeusTransformUtils.mapRes(R.id.ttdp_draw_comment_out, "id", "ttdp_draw_comment_out"))
                .setOnClickListener(closeClickListener);

        // error view
        errorView.setBackgroundColor(ZeusTransformUtils.getResources(this, "com.byted.dpsdklivesp").getColor(ZeusTransformUtils.mapRes(R.color.ttdp_white_color, "color", "ttdp_white_color")));
        // The error view is styled here with a white background, its tip text and button colors.
        // Its retry reloads pageUrl only while the network is active and otherwise just shows a
        // no-network toast.
        errorView.setTipText(ZeusTransformUtils.getResources(this, "com.byted.dpsdklivesp").getString(ZeusTransformUtils.mapRes(R.string.ttdp_str_draw_comment_error, "string", "ttdp_str_draw_comment_error")));
        errorView.setTipColor(ZeusTransformUtils.getResources(this, "com.byted.dpsdklivesp").getColor(ZeusTransformUtils.mapRes(R.color.ttdp_webview_error_text_color, "color", "ttdp_webview_error_text_color")));
        errorView.setBtnTvColor(ZeusTransformUtils.getResources(this, "com.byted.dpsdklivesp").getColor(ZeusTransformUtils.mapRes(R.color.ttdp_draw_comment_error_btn_color, "color", "ttdp_draw_comment_error_btn_color")));
        errorView.setBtnBackground(ZeusTransformUtils.mapRes(R.drawable.ttdp_shape_draw_error_btn_white_bg, "drawable", "ttdp_shape_draw_error_btn_white_bg"));
        errorView.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetworkUtils.isActive(ZeusTransformUtils.getContext(DrawCommentFragment2.this, "com.byted.dpsdklivesp"))) {
                    webView.loadUrl(pageUrl);
                } else {
                    ToastUtils.show(ZeusTransformUtils.getContext(DrawCommentFragment2.this, "com.byted.dpsdklivesp"), ZeusTransformUtils.getResources(DrawCommentFragment2.this, "com.byted.dpsdklivesp").getString(ZeusTransformUtils.mapRes(R.string.ttdp_report_no_network_tip, "string", "ttdp_report_no_network_tip")));
                }
            }
        });

        // The WebView must be configured before loadData calls loadUrl; the loading layout then
        // stays visible until the page finishes, a trackEvent arrives, or the main URL fails.
        initWebView();
        loadingLayout.setVisibility(View.VISIBLE);

        // The comment entry is shown only when AdRuleSettings enables comments. The input dialog
        // is created on the first tap and reused after that, and its submit goes to addComment.
        if (AdRuleSettings.getInstance().isCommentEnabled()) {
            commentEntry.setVisibility(View.VISIBLE);
            commentEntry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (commentDialog == null) {
                        commentDialog = CommentInputDialog.create(getContext(), new CommentInputDialog.CommentSubmitListener() {
                            @Override
                            public void onSubmit(String msg) {
                                addComment(msg);
                            }
                        }, ZeusTransformUtils.getResources(DrawCommentFragment2.this, "com.byted.dpsdklivesp").getString(ZeusTransformUtils.mapRes(R.string.ttdp_comment_base_msg, "string", "ttdp_comment_base_msg")));
                    }
                    commentDialog.show();
                    // Reported on every tap that shows the dialog, not only on the first one.
                    presenter.reportCommentEntry(feedItem, position, index);
                }
            });
        } else {
            commentEntry.setVisibility(View.GONE);
        }
        // Hiding the soft keyboard dismisses the input dialog if one exists; keyboard height is
        // ignored.
        new SoftKeyboardWatcher(commentEntry)
                .addListener(new SoftKeyboardWatcher.KeyboardListener() {
                    @Override
                    public void onKeyboardHidden() {
                        if (commentDialog != null) {
                            commentDialog.dismiss();
                        }
                    }

                    @Override
                    public void onKeyboardShown(int keyboardHeight) { }
                });
    }

    private void showEnterAnimation() {
        if (rootView != null) {
            rootView.clearAnimation();
            Animation anim = AnimationUtils.loadAnimation(ZeusTransformUtils.getContext(this, "com.byted.dpsdklivesp"), ZeusTransformUtils.mapRes(R.anim.ttdp_anim_comment_in, "anim", "ttdp_anim_comment_in"));
            // Fill-after keeps the panel at the animation's final position instead of snapping
            // back.
            anim.setFillAfter(true);
            rootView.startAnimation(anim);
        }
    }

    /**
     * Removal waits for the slide-out to finish, because dismissComment is called from
     * onAnimationEnd.
     */
    private void startExitAnimation() {
        rootView.clearAnimation();
        Animation anim = AnimationUtils.loadAnimation(ZeusTransformUtils.getContext(this, "com.byted.dpsdklivesp"), ZeusTransformUtils.mapRes(R.anim.ttdp_anim_comment_out, "anim", "ttdp_anim_comment_out"));
        anim.setFillAfter(true);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                dismissComment();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        rootView.startAnimation(anim);
    }

    /**
     * When a reply page is open, it is closed and false is returned, leaving this panel open.
     * Otherwise a close click is simulated when the button exists, starting the exit animation,
     * and true is returned.
     */
    public boolean handleBackPressed() {
        if (mReplyFragment != null) {
            mReplyFragment.performClose();
            return false;
        } else if (closeButton != null) {
            closeButton.performClick();
        }
        return true;
    }

    /**
     * Ignores every tap after the first, so a double tap cannot start two exit animations or run
     * dismissComment twice.
     */
    private View.OnClickListener closeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (clicked.get()) {
                return;
            }
            clicked.set(true);
            startExitAnimation();
        }
    };

    /**
     * When AdRuleSettings.isShareEnabled is true, a web performance record is reported first; its
     * load time is the current clock minus startTime, so creation at 10,000 ms and dismissal at
     * 25,000 ms gives 15,000. The fragment tagged "dp_draw_comment_tag" is then removed from both
     * the parent and the child manager, and the show listener is told it is hidden.
     */
    private void dismissComment() {
        if (AdRuleSettings.getInstance().isShareEnabled()) {
            WebPerfReporter.getInstance()
                    .report(WebPerfReporter.newRecord(scene, mExtraParams)
                            .setContentInfo(WebViewInspector.inspect(webView))
                            .setCategory(channel)
                            .setBgColor(ZeusTransformUtils.getResources(InnerManager.getContext(), "com.byted.dpsdklivesp").getColor(ZeusTransformUtils.mapRes(R.color.ttdp_white_color, "color", "ttdp_white_color")))
                            .setFeed(feedItem)
                            .setLoadTime(SystemClock.elapsedRealtime() - startTime));
        }

        // supportFragment is checked first; appFragment is used only when supportFragment is null.
        // The tag is searched in both managers because the panel may have been added to either
        // one.
        if (supportFragment != null) {
            if (supportFragment.getFragmentManager() != null) {
                Fragment target = supportFragment.getFragmentManager().findFragmentByTag("dp_draw_comment_tag");
                if (target != null) {
                    // commitAllowingStateLoss lets the removal go through even after the host has
                    // saved its state, where a plain commit would throw.
                    supportFragment.getFragmentManager().beginTransaction().remove(target).commitAllowingStateLoss();
                }
            }
            if (supportFragment.getChildFragmentManager() != null) {
                Fragment target = supportFragment.getChildFragmentManager().findFragmentByTag("dp_draw_comment_tag");
                if (target != null) {
                    supportFragment.getChildFragmentManager().beginTransaction().remove(target).commitAllowingStateLoss();
                }
            }
        } else if (appFragment != null) {
            if (appFragment.getFragmentManager() != null) {
                android.app.Fragment target = appFragment.getFragmentManager().findFragmentByTag("dp_draw_comment_tag");
                if (target != null) {
                    appFragment.getFragmentManager().beginTransaction().remove(target).commitAllowingStateLoss();
                }
            }
            // android.app.Fragment only has getChildFragmentManager from API 17, hence the version
            // check before that lookup.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && appFragment.getChildFragmentManager() != null) {
                android.app.Fragment target = appFragment.getChildFragmentManager().findFragmentByTag("dp_draw_comment_tag");
                if (target != null) {
                    appFragment.getChildFragmentManager().beginTransaction().remove(target).commitAllowingStateLoss();
                }
            }
        }
        if (showListener != null) {
            showListener.onFragmentHide(this);
        }
    }

    private void initWebView() {
        // Every scroll change calls back here, but hasScrolled lets only the first one through to
        // the reporter.
        webView.setOnScrollListener(new DPWebView.OnScrollListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                if (!hasScrolled) {
                    hasScrolled = true;
                    presenter.reportScroll(feedItem, position, index);
                }
            }
        });
        // Zoom and caching are turned off for the comment page before any URL is loaded.
        WebSettingsBuilder
                .with(getContext())
                .enableZoom(false)
                .enableCache(false)
                .apply(webView);
        // Script calls from the page are dispatched to bridgeCallback, and one webCallback serves
        // both the WebViewClient and the WebChromeClient.
        jsBridge = JsCallback.create(webView)
                .setHandler(bridgeCallback);
        webView.setWebViewClient(new WebViewClientImpl(webCallback));
        webView.setWebChromeClient(new WebChromeClientImpl(webCallback));
    }

    /**
     * Page start clears any earlier error and makes the WebView visible again, undoing the offline
     * branch of loadData; page finish hides the loading layout.
     */
    private WebPageListener webCallback = new WebPageListener() {
        @Override
        public void onPageStarted(String url) {
            super.onPageStarted(url);
            errorView.show(false);
            webView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(String url) {
            super.onPageFinished(url);
            loadingLayout.setVisibility(View.INVISIBLE);
        }

        @Override
        public void onReceivedError(String url, int errorCode, String description) {
            super.onReceivedError(url, errorCode, description);
            LG.d("DrawCommentFragment", "comment load error: " + errorCode + ", " + description);
            // Failures of other URLs, such as subresources, are only logged. The match is exact
            // against pageUrl, including the appended start time.
            if (url != null && url.equals(pageUrl)) {
                if (errorView != null) {
                    loadingLayout.setVisibility(View.INVISIBLE);
                    errorView.show(true);
                }
            }
        }
    };

    /**
     * Requests are dispatched by method name; unknown methods are ignored, and unregister does
     * nothing.
     */
    private JsHandlerRegistry bridgeCallback = new JsHandlerRegistry() {
        @Override
        public void register(String method, JsRequest request) {
            // Only the "replyDetail" page is handled. It opens a full-page DrawCommentFragment
            // with the given URL and the replyCount from pageMeta, inside this fragment's child
            // container.
            if ("jumpToPage".equals(method)) {
                String pageName = JSON.getString(request.params, "pageName");
                if ("replyDetail".equals(pageName)) {
                    // 跳转到回复详情页面
                    JSONObject meta = JSON.getJsonObject(request.params, "pageMeta");
                    // This local pageUrl shadows the field; the field stays the comment page URL
                    // used by retry and error matching.
                    String pageUrl = JSON.getString(request.params, "url");
                    int replyCount = JSON.getInt(meta, "replyCount");
                    DrawCommentFragment.newInstance(isSupportFragment(), feedItem, scene, pageUrl, replyCount)
                            .setOwnerKey(channel)
                            .setFullPage()
                            .setCommentListener(new FragmentVisibilityListener() {
                                @Override
                                public void onFragmentShow(BaseFragment reportEvent) {
                                    // The reply fragment reports itself here, which is what lets
                                    // handleBackPressed close it first.
                                    if (ZeusTransformUtils.instanceOf(reportEvent, DrawCommentFragment.class)) {
                                        mReplyFragment = (DrawCommentFragment) ZeusTransformUtils.preCheckCast(reportEvent, DrawCommentFragment.class, "com.byted.dpsdklivesp");
                                    }
                                }

                                @Override
                                public void onFragmentHide(BaseFragment reportEvent) {
                                    if (ZeusTransformUtils.instanceOf(reportEvent, DrawCommentFragment.class) && mReplyFragment != null) {
                                        mReplyFragment = null;
                                    }
                                }
                            })
                            .showIn(getChildFragmentManager(), getChildFragmentManager2(), ZeusTransformUtils.mapRes(R.id.ttdp_draw_comment_container_layout, "id", "ttdp_draw_comment_container_layout"));
                }
            }

            else if ("commentUpdateStatus".equals(method)) {
                // update digged status
                JSONObject jsData = request.params;
                // Each non-empty key is stored with its boolean value, defaulting to false, under
                // this feed's group id. For example, {"a": true} calls updateList(groupIdString,
                // "a", true).
                if (jsData != null) {
                    Iterator<String> iter = jsData.keys();
                    while (iter.hasNext()) {
                        String key = (String) ZeusTransformUtils.preCheckCast(iter.next(), String.class, "com.byted.dpsdklivesp");
                        if (!TextUtils.isEmpty(key)) {
                            boolean state = JSON.getBoolean(jsData, key, false);
                            KeyedListCache.getInstance().updateList(String.valueOf(feedItem.getGroupId()), key, state);
                        }
                    }
                }
            }

            else if ("getDiggedCommentListFor".equals(method)) {
                // request the digged comments
                String gid = JSON.getString(request.params, "gid", null);
                // gid defaults to null when absent. A missing list gives an empty array, so the
                // page always gets a reply under "diggedCommentList" to its callbackId.
                List<String> list = KeyedListCache.getInstance().getListCopy(gid);
                JSONArray jsArray = new JSONArray();
                if (list != null) {
                    for (String item : list) {
                        jsArray.put(item);
                    }
                }
                JsResponse.create().put("diggedCommentList", jsArray)
                        .setCallbackId(request.callbackId)
                        .send(jsBridge);
            }

            else if ("trackEvent".equals(method)) {
                // track event
                loadingLayout.setVisibility(View.INVISIBLE);

                // Any trackEvent hides the loading layout, even when it carries no data. The event
                // is sent with channel, scene and the extra params, and every entry of "params" is
                // copied into it; an empty event name is dropped.
                JSONObject data = request.params;
                if (data != null) {
                    String event = JSON.getString(data, "event");
                    if (!TextUtils.isEmpty(event)) {
                        JSONObject params = JSON.getJsonObject(data, "params");
                        EventBuilder builder = EventBuilder.create(channel, event, scene, mExtraParams);
                        if (params != null && params.length() > 0) {
                            Iterator<String> iter = params.keys();
                            while (iter.hasNext()) {
                                String key = (String) ZeusTransformUtils.preCheckCast(iter.next(), String.class, "com.byted.dpsdklivesp");
                                builder.put(key, JSON.getObject(params, key));
                            }
                        }
                        builder.send();
                    }
                }
            }

            else if ("deleteComment".equals(method)) {
                // callbackId is copied into a final local so the asynchronous delete callback can
                // still answer the same page request.
                String commentId = JSON.getString(request.params, "commentId");
                final String callbackId = request.callbackId;
                // Nothing happens for a null or empty id, so the page gets no reply in that case.
                if (commentId != null && !TextUtils.isEmpty(commentId)) {
                    // Deletion starts only after the confirm dialog calls onConfirm; cancel does
                    // nothing and sends nothing back to the page.
                    StrictDeleteConfirmDialog dialog = StrictDeleteConfirmDialog.create(ZeusTransformUtils.getContext(DrawCommentFragment2.this, "com.byted.dpsdklivesp"));
                    dialog.setListener(new DeleteListener() {
                        @Override
                        public void onConfirm(String commentId) {
                            CommentApi.deleteComment(commentId, new ApiCallback<DeleteResponse>() {
                                @Override
                                public void onSuccess(DeleteResponse response) {
                                    // The page gets the deleted id under both "comment_id" and
                                    // "comment_id_str".
                                    JsResponse.create()
                                            .put("comment_id", response.getId())
                                            .put("comment_id_str", response.getId())
                                            .setCallbackId(callbackId)
                                            .send(jsBridge);
                                    ToastUtils.show(ZeusTransformUtils.getContext(DrawCommentFragment2.this, "com.byted.dpsdklivesp"), ZeusTransformUtils.getContext(DrawCommentFragment2.this, "com.byted.dpsdklivesp").getString(ZeusTransformUtils.mapRes(R.string.ttdp_comment_delete_success, "string", "ttdp_comment_delete_success")));

                                    // For example, a count of 10 becomes 9, and the title is
                                    // rebuilt from the new value.
                                    commentCount -= 1;
                                    if (mCommentCountListener != null) {
                                        mCommentCountListener.onCommentDeleted();
                                    }
                                    // titleView is null after release, so a late response only
                                    // changes the count and notifies listeners.
                                    if (titleView != null) {
                                        String countText = ZeusTransformUtils.getResources(DrawCommentFragment2.this, "com.byted.dpsdklivesp").getString(ZeusTransformUtils.mapRes(R.string.ttdp_str_comment_count, "string", "ttdp_str_comment_count"),
                                                NumberFormatUtils.format(commentCount, 2));
                                        titleView.setText(countText);
                                    }
                                    presenter.reportCommentDeleted(feedItem, position, index);
                                }

                                @Override
                                public void onError(int code, String message, DeleteResponse data) {
                                    // On failure only a toast is shown; the page gets no reply to
                                    // its callbackId.
                                    ToastUtils.show(ZeusTransformUtils.getContext(DrawCommentFragment2.this, "com.byted.dpsdklivesp"), ZeusTransformUtils.getContext(DrawCommentFragment2.this, "com.byted.dpsdklivesp").getString(ZeusTransformUtils.mapRes(R.string.ttdp_comment_delete_fail, "string", "ttdp_comment_delete_fail")));
                                }
                            });
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
                    dialog.showFor(commentId);
                }
            }
        }

        @Override
        public void unregister(String method, JsRequest request) {
        }
    };

    @Override
    public void loadData() {
        // Offline, the WebView is hidden and the error view shown, and the method returns before
        // the show listener is told; the retry button can load the page later.
        if (!NetworkUtils.isActive(ZeusTransformUtils.getContext(this, "com.byted.dpsdklivesp"))) {
            webView.setVisibility(View.GONE);
            errorView.show(true);
            loadingLayout.setVisibility(View.INVISIBLE);
            return;
        }

        webView.loadUrl(pageUrl);
        // The show listener is told once the load has started, not when the page finishes.
        if (showListener != null) {
            showListener.onFragmentShow(this);
        }
    }

    @Override
    public void release() {
        // The bridge is released before the WebView is cleared and destroyed; the view fields are
        // nulled afterwards, which the null checks in the comment callbacks rely on.
        if (jsBridge != null) {
            jsBridge.release();
        }
        WebViewHelper.clearWebView(ZeusTransformUtils.getContext(this, "com.byted.dpsdklivesp"), webView);
        WebViewHelper.destroy(webView);
        webView = null;
        titleView = null;
        closeButton = null;
        rootView = null;
        super.release();
    }

    private void addComment(String text) {
        // Nothing is posted for group id 0 or for null or empty text, and no error toast is shown
        // either.
        if (groupId == 0 || text == null || TextUtils.isEmpty(text)) {
            return;
        }
        CommentApi.postComment(groupId, text, new ApiCallback<CommentResponse>() {
            @Override
            public void onSuccess(CommentResponse response) {
                // The create time is passed to the UserInfoManager getters for the avatar and
                // nickname sent to the page.
                Long ts = response.getCreateTime();
                // The new comment is pushed to the page as an "addComment" event rather than as a
                // callback reply, since no page request started it.
                JsResponse.create().put("comment_id", response.getId())
                        .put("comment_id_str", response.getId())
                        .put("create_time", response.getCreateTime())
                        .put("comment_text", response.getText())
                        .put("user_avatar", UserInfoManager.getInstance().getAvatarUrl(ts))
                        .put("user_name", UserInfoManager.getInstance().getNickName(ts))
                        .sendEvent("addComment", jsBridge);
                // For example, 9 becomes 10; the listener is told, and the title is refreshed only
                // while titleView still exists.
                commentCount += 1;
                if (mCommentCountListener != null) {
                    mCommentCountListener.onCommentAdded();
                }
                if (titleView != null) {
                    String countText = ZeusTransformUtils.getResources(DrawCommentFragment2.this, "com.byted.dpsdklivesp").getString(ZeusTransformUtils.mapRes(R.string.ttdp_str_comment_count, "string", "ttdp_str_comment_count"),
                            NumberFormatUtils.format(commentCount, 2));
                    titleView.setText(countText);
                }
                presenter.reportCommentPosted(feedItem, position, index);
            }

            @Override
            public void onError(int code, String message, CommentResponse data) {
                // On failure only the add-failed toast is shown; the count and the page stay
                // unchanged.
                ToastUtils.show(ZeusTransformUtils.getContext(DrawCommentFragment2.this, "com.byted.dpsdklivesp"), ZeusTransformUtils.getResources(DrawCommentFragment2.this, "com.byted.dpsdklivesp").getString(ZeusTransformUtils.mapRes(R.string.ttdp_comment_add_fail, "string", "ttdp_comment_add_fail")));
            }
        });
    }
}
