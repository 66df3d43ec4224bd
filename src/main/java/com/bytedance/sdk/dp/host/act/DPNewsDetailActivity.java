/*
 * Shows one news item in a text or video detail screen. launch hands parameters over through a
 * static slot, and onCreate takes them, clears the slot, checks them and applies window flags. If
 * hasTitle() reports true, the item is first fetched through the presenter and the layout is built
 * in onDetailLoaded; otherwise the layout is built at once. The layout sets the status bar, adds
 * an optional luck view and host view, and inserts the video or text fragment. Lifecycle steps are
 * forwarded to the host as page states, and a bus listener shows ad models only while the screen
 * is resumed.
 */
package com.bytedance.sdk.dp.host.act;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bytedance.pangle.transform.ZeusTransformUtils;
import com.bytedance.sdk.dp.DPLuck;
import com.bytedance.sdk.dp.DPPageState;
import com.bytedance.sdk.dp.DPSecondaryPageType;
import com.bytedance.sdk.dp.IDPWidget;
import com.bytedance.sdk.dp.core.LuckInfo;
import com.bytedance.sdk.dp.host.core.base.BaseFragment;
import com.bytedance.sdk.dp.host.core.bunewsdetail.DPNewsStatusView;
import com.bytedance.sdk.dp.host.core.bunewsdetail.NewsDetailInfo;
import com.bytedance.sdk.dp.host.core.bunewsdetail.NewsDetailTextFragment;
import com.bytedance.sdk.dp.host.core.bunewsdetail.NewsDetailVideoFragment;
import com.bytedance.sdk.dp.host.core.privacy.DPPrivacySettingActivity;
import com.bytedance.sdk.dp.host.core.view.swipe.DPSwipeBackLayout;
import com.bytedance.sdk.dp.proguard.monitor2.AdModel;
import com.bytedance.sdk.dp.proguard.comment.ShortUrlApi;
import com.bytedance.sdk.dp.proguard.net.ApiCallback;
import com.bytedance.sdk.dp.proguard.dialog.MoreDialog;
import com.bytedance.sdk.dp.proguard.dialog.MoreDialogFactory;
import com.bytedance.sdk.dp.proguard.event.PageActionEvent;
import com.bytedance.sdk.dp.proguard.event.DetailExitEvent;
import com.bytedance.sdk.dp.proguard.bus.Event;
import com.bytedance.sdk.dp.proguard.bus.EventBus;
import com.bytedance.sdk.dp.proguard.bus.EventListener;
import com.bytedance.sdk.dp.proguard.model.FeedItem;
import com.bytedance.sdk.dp.proguard.news.InsertTimerManager;
import com.bytedance.sdk.dp.proguard.newsdetail.NewsDetailPresenter;
import com.bytedance.sdk.dp.proguard.report.ReportConfig;
import com.bytedance.sdk.dp.proguard.resources.ResourceIds;
import com.bytedance.sdk.dp.proguard.response.ShortUrlResponse;
import com.bytedance.sdk.dp.proguard.settings.AdRuleSettings;
import com.bytedance.sdk.dp.proguard.event.EventBuilder;
import com.bytedance.sdk.dp.proguard.util.ToastUtils;
import com.bytedance.sdk.dp.utils.InnerManager;
import com.bytedance.sdk.dp.utils.LG;
import com.bytedance.sdk.dp.utils.NumberFormatUtils;
import com.bytedance.sdk.dp.utils.ScreenUtils;
import com.bytedance.sdk.dp.utils.StatusBarUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements the presenter callback so that a fetched item comes back through onDetailLoaded.
 */
public class DPNewsDetailActivity extends BaseActivity implements NewsDetailPresenter.Callback {
    /**
     * Copied from hasTitle() in onCreate. When true, the close button shows and the item is loaded
     * by the presenter before any layout is built.
     */
    private boolean closeVisible = false;
    private DPSwipeBackLayout swipeBackLayout;
    private DPNewsStatusView statusView;
    /**
     * Cleared in onResume and set in onPause. The event listener reads it so that no ad model is
     * shown while this screen is not resumed.
     */
    boolean paused = false;
    /**
     * Reacts only to PageActionEvents whose target is an AdModel. The ad is shown with this
     * activity only when the screen is resumed and shouldPausePlayback is false; otherwise the
     * event is just marked handled.
     */
    private final EventListener eventListener = new EventListener() {
        @Override
        public void onEvent(Event event) {
            if (ZeusTransformUtils.instanceOf(event, PageActionEvent.class)) {
                PageActionEvent showEvent = (PageActionEvent) ZeusTransformUtils.preCheckCast(event, PageActionEvent.class, "com.byted.dpsdklivesp");
                if (ZeusTransformUtils.instanceOf(showEvent.getTarget(), AdModel.class)) {
                    if (paused || shouldPausePlayback()) {
                        showEvent.markHandled();
                    } else {
                        ((AdModel) ZeusTransformUtils.preCheckCast(showEvent.getTarget(), AdModel.class, "com.byted.dpsdklivesp")).show(DPNewsDetailActivity.this);
                    }
                    // Runs on both branches, so the event leaves this listener with no target.
                    showEvent.setTarget(null);
                }
            }
        }
    };
    private ImageView closeButton;
    private ImageView moreButton;
    private NewsDetailPresenter presenter;
    /**
     * Null when onCreate ran without a prior launch call; isParamsValid then finishes the screen.
     */
    NewsDetailInfo feed;
    /**
     * Starts as feed.groupInfo and is replaced by the item delivered to onDetailLoaded.
     */
    FeedItem detail;
    private MoreDialog moreDialog;
    private IDPWidget detailWidget;
    /**
     * Set only when a luck view was added and LuckInfo.sCallback was non-null at that moment. It
     * is passed on to the detail fragment.
     */
    private boolean luckViewShown = false;

    private static final String TAG = "DPNewsDetailActivity";
    /**
     * Carries the parameters from launch to onCreate, because the Intent holds none. onCreate
     * clears it, so a recreated instance finds null and finishes itself. Two launch calls before
     * the first onCreate leave only the second set.
     */
    private static NewsDetailInfo sPendingParams;

    /**
     * Starts the screen from the SDK's application context, which is why FLAG_ACTIVITY_NEW_TASK is
     * added; Android needs it when starting an activity from outside an activity.
     */
    public static void launch(NewsDetailInfo params) {
        sPendingParams = params;
        Intent intent = new Intent(InnerManager.getContext(), DPNewsDetailActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ZeusTransformUtils.startActivity(InnerManager.getContext(), intent, "com.byted.dpsdklivesp");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The slide-in enter animation is set before super.onCreate.
        overridePendingTransition(
                ZeusTransformUtils.mapRes(ResourceIds.Attr.ttdp_anim_right_in, "anim", "ttdp_anim_right_in"),
                ZeusTransformUtils.mapRes(ResourceIds.Attr.ttdp_anim_no_anim, "anim", "ttdp_anim_no_anim"));
        super.onCreate(savedInstanceState);

        // With no pending params, feed is set to null and reading groupInfo throws. The throw is
        // swallowed, so the null feed is caught by isParamsValid below.
        try {
            feed = sPendingParams;
            detail = feed.groupInfo;
            closeVisible = sPendingParams.hasTitle();
        } catch (Throwable ignored) {
        }
        // Cleared on every path, whether or not the params turn out to be valid.
        sPendingParams = null;

        if (!isParamsValid()) {
            finish();
            return;
        }
        // These defaults stand when feed.params is null: keep the screen on, and do not show over
        // the lock screen.
        boolean allowDetailScreenOn = true;//默认true
        boolean allowDetailShowLock = false;//默认false
        if (feed.params != null) {
            allowDetailScreenOn = feed.params.mAllowDetailScreenOn;
            allowDetailShowLock = feed.params.mAllowDetailShowLock;
        }
        if (allowDetailScreenOn) {
            try {
                // 允许详情页屏幕常亮
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            } catch (Throwable ignore) {
            }

        }
        if (allowDetailShowLock) {
            try {
                // 允许详情页锁屏显示
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
            } catch (Throwable ignore) {
            }

        }

        // Must run before both branches below, which use closeButton, moreButton and statusView.
        initViews();

        if (closeVisible) {
            initPresenter();
        } else {
            setupDetailLayout();
        }

        // Unregistered again in finish and onDestroy.
        EventBus.getInstance().register(eventListener);
        dispatchPageState(DPPageState.ON_CREATE);
    }

    @Override
    public void onStart() {
        super.onStart();
        dispatchPageState(DPPageState.ON_START);
    }

    @Override
    public void onResume() {
        super.onResume();
        paused = false;
        dispatchPageState(DPPageState.ON_RESUME);

        // Ad and live items are skipped. The timer is keyed by feed.params.hashCode(); it is told
        // true here and false in onPause.
        if (!shouldPausePlayback() && feed.params != null) {
            InsertTimerManager.getInstance().onInteraction(feed.params.hashCode(), true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
        dispatchPageState(DPPageState.ON_PAUSE);

        if (!shouldPausePlayback() && feed.params != null) {
            InsertTimerManager.getInstance().onInteraction(feed.params.hashCode(), false);
        }
    }

    /**
     * True for an ad item unless AdRuleSettings treats ad detail pages as normal, and true for any
     * live item. It is false while detail is null. Example: an ad item that is not live, with
     * isAdDetailAsNormal true, gives false.
     */
    final boolean shouldPausePlayback() {
        boolean isAd = detail != null && detail.isAd() && !AdRuleSettings.getInstance().isAdDetailAsNormal();
        boolean isLive = detail != null && detail.isLive();
        return isAd || isLive;
    }

    @Override
    public void onStop() {
        super.onStop();
        dispatchPageState(DPPageState.ON_STOP);
    }

    /**
     * The loaded item, or null on failure, arrives through onDetailLoaded.
     */
    private void initPresenter() {
        presenter = new NewsDetailPresenter(feed, this);
        presenter.loadDetail();
    }

    /**
     * Needs detail to be non-null, since it reads detail.isVideo(). Video uses a black status bar
     * with light content and hides the more button; text uses a white bar with dark content.
     */
    private void setupDetailLayout() {
        closeButton.setVisibility(View.GONE);
        if (detail.isVideo()) {
            // 视频模式隐藏更多按钮
            moreButton.setVisibility(View.GONE);
            StatusBarUtils.setLightContent(this);
        } else {
            StatusBarUtils.setDarkContent(this);
        }
        StatusBarUtils.setStatusBarColor(this, detail.isVideo() ? Color.BLACK : Color.WHITE);

        // The luck view is skipped only when params exist and mDisableLuckView is set.
        if (feed == null || feed.params == null || !feed.params.mDisableLuckView) {
            View luckView = LuckInfo.createLuckView(this,
                    detail.isVideo() ? DPLuck.SCENE_NEWS_DETAIL_VIDEO : DPLuck.SCENE_NEWS_DETAIL_TEXT);
            addOtherView(luckView);
            if (LuckInfo.sCallback != null) {
                luckViewShown = true;
            }
        }
        // Runs after the luck view step because the fragment is built with luckViewShown.
        showDetailFragment();
        addSecondaryView();
    }



    /**
     * Makes the window and decor backgrounds transparent so the swipe-back gesture can reveal what
     * lies beneath. Any failure here is ignored.
     */
    @Override
    public void configureWindow(Window window) {
        try {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getWindow().getDecorView().setBackgroundDrawable(null);
        } catch (Throwable e) {
        }
    }

    @Override
    public Object getContentLayout() {
        return ZeusTransformUtils.mapRes(ResourceIds.Layout.ttdp_act_news_detail, "layout", "ttdp_act_news_detail");
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Created only at this point, so setGestureEnabled does nothing before onPostCreate.
        swipeBackLayout = new DPSwipeBackLayout(this);
        swipeBackLayout.attachToActivity(this);
    }

    public void setGestureEnabled(boolean enabled) {
        if (swipeBackLayout != null) {
            swipeBackLayout.setEnableGesture(enabled);
        }
    }

    /**
     * Rejects a missing feed, or one whose isValid() returns false; onCreate then finishes the
     * screen.
     */
    private boolean isParamsValid() {
        if (feed == null) {
            LG.d(TAG, "check error: feed=null");
            return false;
        }
        if (feed.isValid() == false) {
            LG.d(TAG, "check error: detail=null");
            return false;
        }
        return true;
    }

    /**
     * Both buttons get their touch area enlarged by 15dp. The status view starts hidden and is
     * used only to show a load error.
     */
    private void initViews() {
        closeButton = ((ImageView) ZeusTransformUtils.preCheckCast(findViewById(
                ZeusTransformUtils.mapRes(ResourceIds.Id.ttdp_news_detail_close, "id", "ttdp_news_detail_close")),
                ImageView.class, "com.byted.dpsdklivesp"));
        closeButton.setVisibility(closeVisible ? View.VISIBLE : View.GONE);
        // The close button is visible only on the presenter path; setupDetailLayout hides it
        // again.
        ScreenUtils.expandTouchArea(closeButton, ScreenUtils.dp2px(15.0F));
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        moreButton = ((ImageView) ZeusTransformUtils.preCheckCast(findViewById(
                ZeusTransformUtils.mapRes(ResourceIds.Id.ttdp_news_detail_more, "id", "ttdp_news_detail_more")),
                ImageView.class, "com.byted.dpsdklivesp"));
        ScreenUtils.expandTouchArea(moreButton, ScreenUtils.dp2px(15.0F));
        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showMoreDialog();
            }
        });
        statusView = ((DPNewsStatusView) ZeusTransformUtils.preCheckCast(
                findViewById(ZeusTransformUtils.mapRes(ResourceIds.Id.ttdp_news_detail_status_view, "id", "ttdp_news_detail_status_view")),
                DPNewsStatusView.class, "com.byted.dpsdklivesp"));
        statusView.dismiss();
    }

    /**
     * The dialog is created once and reused. Its item listener is replaced on each call, so the
     * handlers always see the current feed and detail.
     */
    public void showMoreDialog() {
        if (moreDialog == null) {
            moreDialog = MoreDialogFactory.create(this);
        }
        moreDialog.setOnItemClickListener(new MoreDialog.OnItemClickListener() {
            @Override
            public void onItemClick(String key) {
                switch (key) {
                    case "privacy_setting":
                        DPPrivacySettingActivity.launch(feed.channel, feed.getScene());
                        break;
                    // Shortens the item's share URL and copies the URL of the first returned item,
                    // then shows a toast. A missing item, an empty link, an API error or an empty
                    // result all end silently.
                    case "copy_link":
                        try {
                            if (feed.groupInfo == null) {
                                return;
                            }
                            String link = feed.groupInfo.getShareUrl();
                            if (TextUtils.isEmpty(link)) {
                                return;
                            }
                            ShortUrlApi.shorten(link, new ApiCallback<ShortUrlResponse>() {
                                @Override
                                public void onError(int code, String message, ShortUrlResponse data) {
                                }

                                @Override
                                public void onSuccess(ShortUrlResponse data) {
                                    String clipboardText = null;
                                    if (data != null) {
                                        List<ShortUrlResponse.Item> list = data.getItems();
                                        if (list != null && !list.isEmpty()) {
                                            ShortUrlResponse.Item tokenBean = (ShortUrlResponse.Item) ZeusTransformUtils.preCheckCast(list.get(0), ShortUrlResponse.Item.class, "com.byted.dpsdklivesp");
                                            if (tokenBean != null) {
                                                clipboardText = tokenBean.getUrl();
                                            }
                                        }
                                    }
                                    if (!TextUtils.isEmpty(clipboardText)) {
                                        NumberFormatUtils.copyToClipboard(InnerManager.getContext(), clipboardText);
                                        ToastUtils.show(InnerManager.getContext(), ZeusTransformUtils.getResources(InnerManager.getContext(), "com.byted.dpsdklivesp").getString(
                                                ZeusTransformUtils.mapRes(ResourceIds.StringRes.ttdp_str_copy_success, "string", "ttdp_str_copy_success")));
                                    }
                                }
                            });
                        } catch (Throwable ignored) {
                        }
                        break;
                    // Opens the report screen with report type 2. The outcome is shown as a toast
                    // and passed to the host through both onDPReportResult overloads.
                    case "report":
                        DPReportActivity.launch(
                                ReportConfig.create().setReportType(2).setCategory(feed.channel).setFeedItem(detail)
                                        .setListener(new ReportConfig.ReportListener() {
                                            @Override
                                            public void onOpen(BaseFragment event) {
                                            }

                                            @Override
                                            public void onClose(BaseFragment event) {
                                            }

                                            @Override
                                            public void onReportResult(boolean success, Map<String, Object> params) {
                                                // Wraps the result map before it is handed to the
                                                // host listener.
                                                Map<String, Object> args = (Map<String, Object>) ZeusTransformUtils.wrapperContextForParams(params, Map.class, "com.byted.dpsdklivesp");
                                                if (success) {
                                                    ToastUtils.show(InnerManager.getContext(),
                                                            ZeusTransformUtils.getResources(DPNewsDetailActivity.this, "com.byted.dpsdklivesp")
                                                                    .getString(
                                                            ZeusTransformUtils.mapRes(ResourceIds.StringRes.ttdp_report_success_tip, "string", "ttdp_report_success_tip")));
                                                } else {
                                                    ToastUtils.show(InnerManager.getContext(),
                                                            ZeusTransformUtils.getResources(DPNewsDetailActivity.this, "com.byted.dpsdklivesp")
                                                                    .getString(
                                                            ZeusTransformUtils.mapRes(ResourceIds.StringRes.ttdp_report_fail_tip, "string", "ttdp_report_fail_tip")));
                                                }
                                                if (feed != null && feed.getListener() != null) {
                                                    feed.getListener().onDPReportResult(success);
                                                    feed.getListener().onDPReportResult(success, args);
                                                }
                                            }
                                        })
                        );
                        // Logs the click as soon as the report screen is launched, whatever its
                        // later result.
                        reportClick();
                        break;
                    default:
                        break;
                }
            }
        });
        moreDialog.show();
    }

    /**
     * Sends a click_report event tagged with position detail. from_gid is added only when
     * feed.timestamp is non-zero; for example, a timestamp of 0 leaves it out.
     */
    final void reportClick() {
        if (detail == null) {
            return;
        }
        EventBuilder builder = EventBuilder
                .create(feed.channel, "click_report", feed.getScene(), feed.getEndTypeMap())
                .put("category_name", feed.channel)
                .put("group_source", detail.getGroupSource())
                .put("position", "detail")
                .put("group_id", detail.getGroupId());
        if (feed.timestamp != 0) {
            builder.put("from_gid", feed.timestamp);
        }
        builder.send();
    }

    /**
     * Asks the host for an extra view only when there is an item, a host listener and the
     * other-view switch in AdRuleSettings is on. The page type follows the item's video flag, and
     * a null view from the host adds nothing.
     */
    private void addSecondaryView() {
        if (detail == null || feed.getListener() == null) {
            return;
        }
        if (!AdRuleSettings.getInstance().isOtherViewEnabled()) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("group_id", detail.getGroupId());
        map.put("category_name", feed.channel);
        View view = feed.getListener().onDPOtherView(detail.isVideo() ? DPSecondaryPageType.NEWS_VIDEO_DETAIL_PAGE
                : DPSecondaryPageType.NEWS_TEXT_DETAIL_PAGE, map);
        if (view != null) {
            addOtherView(view);
        }
    }

    /**
     * The action listener lets the fragment turn swipe-back on or off and open the more dialog.
     * commitAllowingStateLoss keeps the commit from throwing if it runs after the activity state
     * was saved, for example from onDetailLoaded.
     */
    private void showDetailFragment() {
        DetailActionListener actionListener = new DetailActionListener() {
            @Override
            public void onGestureChanged(boolean enabled) {
                setGestureEnabled(enabled);
            }

            @Override
            public void onMoreRequested() {
                showMoreDialog();
            }
        };
        if (detail != null && detail.isVideo()) {
            detailWidget = new NewsDetailVideoFragment(feed, luckViewShown, actionListener);
        } else {
            detailWidget = new NewsDetailTextFragment(feed, luckViewShown, actionListener);
        }
        getSupportFragmentManager().beginTransaction()
                .replace(ZeusTransformUtils.mapRes(ResourceIds.Id.ttdp_news_detail_frame, "id", "ttdp_news_detail_frame"), detailWidget.getFragment())
                .commitAllowingStateLoss();
    }

    /**
     * Also runs from onCreate when params are invalid, so the exit event is posted even then. The
     * exit animation is set after super.finish. The luck listener is told unless the params
     * disable the luck view.
     */
    @Override
    public void finish() {
        EventBus.getInstance().post(DetailExitEvent.create());
        EventBus.getInstance().unregister(eventListener);
        super.finish();
        overridePendingTransition(
                ZeusTransformUtils.mapRes(ResourceIds.Attr.ttdp_anim_no_anim, "anim", "ttdp_anim_no_anim"),
                ZeusTransformUtils.mapRes(ResourceIds.Attr.ttdp_anim_right_out, "anim", "ttdp_anim_right_out"));
        if (LuckInfo.sNewsListener != null) {
            if (feed == null || feed.params == null || !feed.params.mDisableLuckView) {
                LuckInfo.sNewsListener.onDPNewsDetailExit2();
            }
        }
    }

    /**
     * The video or text fragment can take the back press by returning false from canBackPress. If
     * that check throws, the default back handling goes ahead.
     */
    @Override
    public void onBackPressed() {
        try {
            if (ZeusTransformUtils.instanceOf(detailWidget, NewsDetailVideoFragment.class)) {
                if (!((NewsDetailVideoFragment) ZeusTransformUtils.preCheckCast(detailWidget, NewsDetailVideoFragment.class, "com.byted.dpsdklivesp")).canBackPress()) {
                    return;
                }
            } else if (ZeusTransformUtils.instanceOf(detailWidget, NewsDetailTextFragment.class)) {
                if (!((NewsDetailTextFragment) ZeusTransformUtils.preCheckCast(detailWidget, NewsDetailTextFragment.class, "com.byted.dpsdklivesp")).canBackPress()) {
                    return;
                }
            }
        } catch (Throwable ignored) {
        }
        super.onBackPressed();
        // A back press that closes the screen goes through finish, which posts the exit event and
        // tells the luck listener; they are sent here only when the screen did not finish.
        if (isFinishing()) {
            return;
        }
        EventBus.getInstance().post(DetailExitEvent.create());
        if (LuckInfo.sNewsListener != null) {
            if (feed == null || feed.params == null || !feed.params.mDisableLuckView) {
                LuckInfo.sNewsListener.onDPNewsDetailExit2();
            }
        }
    }

    /**
     * Page state ON_DESTROY goes to feed.getListener() here, while dispatchPageState uses
     * feed.params.mListener. The presenter is destroyed only if one was created.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getInstance().unregister(eventListener);
        if (presenter != null) {
            presenter.destroy();
        }
        if (feed != null && feed.getListener() != null) {
            // A null widget means no fragment was ever created, either because params were invalid
            // or because the load never delivered an item.
            if (detailWidget == null) {
                // 没有加载过，触发退出事件
                feed.getListener().onDPNewsDetailExitOnce(new HashMap<String, Object>());
            }
            feed.getListener().onDPPageStateChanged(DPPageState.ON_DESTROY);
        }
    }

    /**
     * Implemented in showDetailFragment and handed to the detail fragment.
     */
    public interface DetailActionListener {
        void onGestureChanged(boolean enabled);

        void onMoreRequested();
    }

    /**
     * Forwards the page state only when a listener is set in feed.params; otherwise it just logs.
     */
    private void dispatchPageState(DPPageState state) {
        if (feed != null && feed.params != null && feed.params.mListener != null) {
            feed.params.mListener.onDPPageStateChanged(state);
        } else {
            LG.d(TAG, "mDetailParams is null.");
        }
    }

    /**
     * A null item puts the error tip in the status view and leaves the layout unbuilt. A non-null
     * item sets the channel by type and then builds the layout.
     */
    @Override
    public void onDetailLoaded(FeedItem detail) {
        if (detail == null) {
            statusView.getErrorView().setTipText(
                    getString(ZeusTransformUtils.mapRes(ResourceIds.StringRes.ttdp_str_error_tip1, "string", "ttdp_str_error_tip1")));
            statusView.showError();
        } else {
            this.detail = detail;
            // setupDetailLayout asks the host for its extra view once the item is set.
            feed.setNewsItem(detail);
            // The channel is set before setupDetailLayout, so the category_name sent by
            // addSecondaryView and by later report events is push_vid or push_news.
            if (detail.isVideo()) {
                feed.setChannel("push_vid");
            } else {
                feed.setChannel("push_news");
            }
            setupDetailLayout();
            statusView.dismiss();
        }
    }
}
