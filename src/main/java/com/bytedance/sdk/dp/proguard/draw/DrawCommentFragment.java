/*
 * Shows a comment page in a web view under a header that shows the comment count, and manages how
 * that page opens and closes. Callers build it with newInstance and the chained setters, then
 * showIn places it into a container under the tag "dp_draw_comment2_tag". initViews binds and
 * styles the views, and loadData either loads the url or shows the error view. The close button
 * and the outside area play the exit animation and then call dismissFragment. Swipe and drag call
 * dismissFragment directly. dismissFragment removes whatever fragment holds that tag and notifies
 * the listener.
 */
package com.bytedance.sdk.dp.proguard.draw;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.pangle.transform.ZeusTransformUtils;
import com.bytedance.sdk.dp.host.core.base.BaseFragment;
import com.bytedance.sdk.dp.host.core.view.DPDrawDragView;
import com.bytedance.sdk.dp.host.core.view.DPErrorView;
import com.bytedance.sdk.dp.host.core.view.swipe.DPSwipeBackLayout;
import com.bytedance.sdk.dp.host.core.web.DPWebView;
import com.bytedance.sdk.dp.host.core.web.WebSettingsBuilder;
import com.bytedance.sdk.dp.host.core.web.WebViewHelper;
import com.bytedance.sdk.dp.proguard.model.FeedItem;
import com.bytedance.sdk.dp.proguard.resources.ResourceIds;
import com.bytedance.sdk.dp.proguard.util.ToastUtils;
import com.bytedance.sdk.dp.proguard.webclient.WebChromeClientImpl;
import com.bytedance.sdk.dp.proguard.webclient.WebPageListener;
import com.bytedance.sdk.dp.proguard.webclient.WebViewClientImpl;
import com.bytedance.sdk.dp.utils.LG;
import com.bytedance.sdk.dp.utils.NetworkUtils;
import com.bytedance.sdk.dp.utils.ScreenUtils;

import java.util.concurrent.atomic.AtomicBoolean;

public class DrawCommentFragment extends BaseFragment {

    // 插件包名，用于资源与上下文的映射
    private static final String PLUGIN_NAME = "com.byted.dpsdklivesp";

    /**
     * Sets only the data, source id, url and count, then calls getFragment() when isSupportV4 is
     * true, else getFragment2(). The listener, owner key, full page and gesture flags must be set
     * afterwards with the chained setters. fullPage is read only in initViews, so it has to be set
     * before the views are bound.
     */
    public static DrawCommentFragment newInstance(boolean isSupportV4, FeedItem data, String sourceId, String url, int commentCount) {
        DrawCommentFragment fragment = new DrawCommentFragment();
        fragment.setCommentData(data)
                .setSourceId(sourceId)
                .setUrl(url)
                .setCommentCount(commentCount);
        if (isSupportV4) {
            fragment.getFragment();
        } else {
            fragment.getFragment2();
        }
        return fragment;
    }

    private DPDrawDragView commentContainer;
    private DPSwipeBackLayout swipeBackLayout;
    private DPWebView webView;
    private DPErrorView errorView;
    private TextView titleView;
    private ImageView closeButton;
    private View dividerLine;
    /**
     * Gets onFragmentShow once loadData starts loading the url, and onFragmentHide on every
     * dismissFragment call.
     */
    private DrawCommentFragment2.FragmentVisibilityListener commentListener;
    // 评论数据
    private FeedItem commentData;
    private String sourceId;
    private String ownerKey;
    private boolean fullPage = false;
    /**
     * 是否开启手势返回
     */
    private boolean gestureEnabled = false;
    private String url;
    /**
     * Used only to format the title in initViews, so changing it after the views are bound does
     * not update the header.
     */
    private int commentCount;
    /**
     * Set by the close click listener and never reset, so the animated close runs at most once per
     * instance.
     */
    private AtomicBoolean closing = new AtomicBoolean(false);

    public DrawCommentFragment setCommentListener(DrawCommentFragment2.FragmentVisibilityListener listener) {
        // Stores the value returned by wrapperContextForParams, cast back to the listener type,
        // not the raw argument.
        commentListener = (DrawCommentFragment2.FragmentVisibilityListener) ZeusTransformUtils.wrapperContextForParams(listener, DrawCommentFragment2.FragmentVisibilityListener.class, PLUGIN_NAME);
        return this;
    }

    public DrawCommentFragment setCommentData(FeedItem data) {
        this.commentData = data;
        return this;
    }

    public DrawCommentFragment setSourceId(String sourceId) {
        this.sourceId = sourceId;
        return this;
    }

    public DrawCommentFragment setOwnerKey(String ownerKey) {
        this.ownerKey = ownerKey;
        return this;
    }

    public DrawCommentFragment setFullPage() {
        this.fullPage = true;
        return this;
    }

    public DrawCommentFragment setUrl(String url) {
        this.url = url;
        return this;
    }

    public DrawCommentFragment setCommentCount(int commentCount) {
        this.commentCount = commentCount;
        return this;
    }

    /**
     * 设置是否允许手势滑动
     */
    public DrawCommentFragment setGestureEnabled(boolean gestureEnabled) {
        // The field keeps the value for initViews to apply. If the swipe layout already exists,
        // the value is also applied at once.
        this.gestureEnabled = gestureEnabled;
        if (swipeBackLayout != null) {
            swipeBackLayout.setEnableGesture(gestureEnabled);
        }
        return this;
    }

    @Override
    public Object getLayoutId() {
        return ZeusTransformUtils.mapRes(ResourceIds.layout.ttdp_frag_draw_comment2, "layout", "ttdp_frag_draw_comment2");
    }

    @Override
    public void initViews(View root) {
        // Runs before the views are looked up and does nothing while rootView is null.
        playEnterAnimation();
        // Each view is found by its mapped id and passed through preCheckCast before the Java
        // cast.
        commentContainer = (DPDrawDragView) ZeusTransformUtils.preCheckCast(findView(ZeusTransformUtils.mapRes(ResourceIds.id.ttdp_draw_comment_container, "id", "ttdp_draw_comment_container")), DPDrawDragView.class, PLUGIN_NAME);
        swipeBackLayout = (DPSwipeBackLayout) ZeusTransformUtils.preCheckCast(findView(ZeusTransformUtils.mapRes(ResourceIds.id.ttdp_draw_comment_swipeback, "id", "ttdp_draw_comment_swipeback")), DPSwipeBackLayout.class, PLUGIN_NAME);
        webView = (DPWebView) ZeusTransformUtils.preCheckCast(findView(ZeusTransformUtils.mapRes(ResourceIds.id.ttdp_draw_comment_web, "id", "ttdp_draw_comment_web")), DPWebView.class, PLUGIN_NAME);
        errorView = (DPErrorView) ZeusTransformUtils.preCheckCast(findView(ZeusTransformUtils.mapRes(ResourceIds.id.ttdp_draw_comment_error_view, "id", "ttdp_draw_comment_error_view")), DPErrorView.class, PLUGIN_NAME);
        titleView = (TextView) ZeusTransformUtils.preCheckCast(findView(ZeusTransformUtils.mapRes(ResourceIds.id.ttdp_draw_comment_title, "id", "ttdp_draw_comment_title")), TextView.class, PLUGIN_NAME);
        closeButton = (ImageView) ZeusTransformUtils.preCheckCast(findView(ZeusTransformUtils.mapRes(ResourceIds.id.ttdp_draw_comment_close, "id", "ttdp_draw_comment_close")), ImageView.class, PLUGIN_NAME);
        dividerLine = findView(ZeusTransformUtils.mapRes(ResourceIds.id.ttdp_draw_comment_line, "id", "ttdp_draw_comment_line"));

        // The count fills the format string as text, e.g. commentCount 12 is passed as "12".
        String subText = ZeusTransformUtils.getResources(this, PLUGIN_NAME).getString(ZeusTransformUtils.mapRes(ResourceIds.string.ttdp_str_comment_count2, "string", "ttdp_str_comment_count2"), String.valueOf(commentCount));
        titleView.setText(subText);
        swipeBackLayout.setEnableGesture(gestureEnabled);
        // The container is the swipe content. A finished swipe dismisses directly, skipping the
        // exit animation and the closing flag.
        swipeBackLayout.setContentView(commentContainer);
        swipeBackLayout.setEnableShadow(false);
        swipeBackLayout.addSwipeListener(new DPSwipeBackLayout.SwipeListener() {
            @Override
            public void onSwipeFinish() {
                dismissFragment();
            }

            @Override
            public void onEdgeTouch(int edgeFlag) {

            }

            @Override
            public void onScrollStateChange(int state, float scrollPercent) {

            }

            @Override
            public void onScrollOverThreshold() {

            }
        });

        // Dragging the container closed also dismisses directly, without the exit animation.
        commentContainer.setListener(new DPDrawDragView.DragListener() {
            @Override
            public void onDragClose() {
                dismissFragment();
            }
        });
        // The close button and the outside view share this listener, so both take the animated,
        // guarded close path.
        closeButton.setOnClickListener(closeClickListener);

        // Full page hides the divider and uses a 13sp title in a 43dp header. Otherwise the
        // divider is shown with a 17sp title in a 54dp header. The header is the title's parent,
        // which must be a FrameLayout.
        if (fullPage) {
            dividerLine.setVisibility(View.GONE);
            titleView.setTextSize(13);
            FrameLayout frameLayout = (FrameLayout) ZeusTransformUtils.preCheckCast(titleView.getParent(), FrameLayout.class, PLUGIN_NAME);
            ViewGroup.LayoutParams layoutParams = frameLayout.getLayoutParams();
            layoutParams.height = ScreenUtils.dp2px(43f);
            frameLayout.setLayoutParams(layoutParams);
        } else {
            dividerLine.setVisibility(View.VISIBLE);
            titleView.setTextSize(17);
            FrameLayout frameLayout = (FrameLayout) ZeusTransformUtils.preCheckCast(titleView.getParent(), FrameLayout.class, PLUGIN_NAME);
            ViewGroup.LayoutParams layoutParams = frameLayout.getLayoutParams();
            layoutParams.height = ScreenUtils.dp2px(54f);
            frameLayout.setLayoutParams(layoutParams);
        }
        View viewOut = findView(ZeusTransformUtils.mapRes(ResourceIds.id.ttdp_draw_comment_out, "id", "ttdp_draw_comment_out"));
        viewOut.setOnClickListener(closeClickListener);
        // In full page the outside view gets weight 230. Otherwise it gets 0, so it takes no
        // leftover space in its LinearLayout. A failed cast or update is swallowed, and the
        // inflated layout stays as it was.
        try {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ZeusTransformUtils.preCheckCast(viewOut.getLayoutParams(), LinearLayout.LayoutParams.class, PLUGIN_NAME);
            if (fullPage) {
                layoutParams.weight = 230;
            } else {
                layoutParams.weight = 0;
            }
            viewOut.setLayoutParams(layoutParams);
        } catch (Throwable throwable) {
        }

        errorView.setBackgroundColor(ZeusTransformUtils.getResources(this, PLUGIN_NAME).getColor(ZeusTransformUtils.mapRes(ResourceIds.color.ttdp_white_color, "color", "ttdp_white_color")));
        errorView.setTipText(ZeusTransformUtils.getResources(this, PLUGIN_NAME).getString(ZeusTransformUtils.mapRes(ResourceIds.string.ttdp_str_draw_comment_error, "string", "ttdp_str_draw_comment_error")));
        errorView.setTipColor(ZeusTransformUtils.getResources(this, PLUGIN_NAME).getColor(ZeusTransformUtils.mapRes(ResourceIds.color.ttdp_webview_error_text_color, "color", "ttdp_webview_error_text_color")));
        errorView.setBtnTvColor(ZeusTransformUtils.getResources(this, PLUGIN_NAME).getColor(ZeusTransformUtils.mapRes(ResourceIds.color.ttdp_draw_comment_error_btn_color, "color", "ttdp_draw_comment_error_btn_color")));
        errorView.setBtnBackground(ZeusTransformUtils.mapRes(ResourceIds.drawable.ttdp_shape_draw_error_btn_white_bg, "drawable", "ttdp_shape_draw_error_btn_white_bg"));
        // Retry only reloads when the network is active, otherwise it shows a toast. The error
        // view is hidden later by onPageFinished, not here.
        errorView.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetworkUtils.isActive(ZeusTransformUtils.getContext(DrawCommentFragment.this, PLUGIN_NAME))) {
                    webView.loadUrl(url);
                } else {
                    ToastUtils.show(ZeusTransformUtils.getContext(DrawCommentFragment.this, PLUGIN_NAME), ZeusTransformUtils.getResources(DrawCommentFragment.this, PLUGIN_NAME).getString(ZeusTransformUtils.mapRes(ResourceIds.string.ttdp_report_no_network_tip, "string", "ttdp_report_no_network_tip")));
                }
            }
        });
        // Runs last because it needs the webView bound above.
        initWebView();
    }

    private void playEnterAnimation() {
        if (rootView != null) {
            rootView.clearAnimation();
            Animation animation = AnimationUtils.loadAnimation(ZeusTransformUtils.getContext(this, PLUGIN_NAME), ZeusTransformUtils.mapRes(ResourceIds.anim.ttdp_anim_comment_in, "anim", "ttdp_anim_comment_in"));
            // Fill-after keeps the view at the animation's final frame instead of snapping back.
            animation.setFillAfter(true);
            rootView.startAnimation(animation);
        }
    }

    /**
     * Unlike the enter animation, this needs a non-null rootView. release sets rootView to null.
     */
    private void playExitAnimation() {
        rootView.clearAnimation();
        Animation animation = AnimationUtils.loadAnimation(ZeusTransformUtils.getContext(this, PLUGIN_NAME), ZeusTransformUtils.mapRes(ResourceIds.anim.ttdp_anim_comment_out, "anim", "ttdp_anim_comment_out"));
        animation.setFillAfter(true);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Removal waits for the animation to end, so the view slides out before the
                // fragment leaves.
                dismissFragment();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        rootView.startAnimation(animation);
    }

    /**
     * Searches by the tag that showIn uses. For a support fragment it checks both the parent and
     * the child manager. For a platform fragment it checks the child manager only on API 17 and
     * up, where getChildFragmentManager exists. commitAllowingStateLoss avoids an exception if
     * state is already saved. The listener is told even when no tagged fragment was found.
     */
    private void dismissFragment() {
        if (supportFragment != null) {
            if (supportFragment.getFragmentManager() != null) {
                Fragment fragment = supportFragment.getFragmentManager().findFragmentByTag("dp_draw_comment2_tag");
                if (fragment != null) {
                    supportFragment.getFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
                }
            }
            if (supportFragment.getChildFragmentManager() != null) {
                Fragment fragment = supportFragment.getChildFragmentManager().findFragmentByTag("dp_draw_comment2_tag");
                if (fragment != null) {
                    supportFragment.getChildFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
                }
            }
        } else if (appFragment != null) {
            if (appFragment.getFragmentManager() != null) {
                android.app.Fragment fragment = appFragment.getFragmentManager().findFragmentByTag("dp_draw_comment2_tag");
                if (fragment != null) {
                    appFragment.getFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
                }
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (appFragment.getChildFragmentManager() != null) {
                    android.app.Fragment fragment = appFragment.getChildFragmentManager().findFragmentByTag("dp_draw_comment2_tag");
                    if (fragment != null) {
                        appFragment.getChildFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
                    }
                }
            }
        }
        if (commentListener != null) {
            commentListener.onFragmentHide(DrawCommentFragment.this);
        }
    }

    /**
     * Cache and zoom are off. One webCallback serves both the page client and the chrome client.
     */
    private void initWebView() {
        WebSettingsBuilder.with(getHostActivity())
                .enableCache(false)
                .enableZoom(false)
                .apply(webView);
        webView.setWebViewClient(new WebViewClientImpl(webCallback));
        webView.setWebChromeClient(new WebChromeClientImpl(webCallback));
    }

    @Override
    public void loadData() {
        // When offline, the web view is hidden, the error view is shown, nothing loads and
        // onFragmentShow is not sent.
        if (!NetworkUtils.isActive(ZeusTransformUtils.getContext(this, PLUGIN_NAME))) {
            webView.setVisibility(View.GONE);
            errorView.show(true);
            return;
        }
        webView.loadUrl(url);
        if (commentListener != null) {
            commentListener.onFragmentShow(DrawCommentFragment.this);
        }
    }

    @Override
    public void release() {
        // The web view is cleared before it is destroyed. Nulling closeButton afterwards makes
        // performClose a no-op.
        WebViewHelper.clearWebView(ZeusTransformUtils.getContext(this, PLUGIN_NAME), webView);
        WebViewHelper.destroy(webView);
        webView = null;
        titleView = null;
        closeButton = null;
        rootView = null;
        super.release();
    }

    /**
     * Overridden with an empty body and no super call, so nothing runs here on activity creation.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

    }

    private WebPageListener webCallback = new WebPageListener() {

        @Override
        public void onPageFinished(String url) {
            // This is the only place that makes the web view visible again after loadData hid it
            // while offline.
            super.onPageFinished(url);
            errorView.show(false);
            webView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onReceivedError(String url, int errorCode, String description) {
            super.onReceivedError(url, errorCode, description);
            LG.d("DrawComment2Fragment", "comment2 load error: " + errorCode + ", " + description);
            // The error view shows only when the reported url equals this fragment's url. Errors
            // for other urls are just logged.
            if (url != null && url.equals(DrawCommentFragment.this.url) && errorView != null) {
                errorView.show(true);
            }
        }
    };

    /**
     * 关闭按钮点击
     */
    private View.OnClickListener closeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Ignores repeat taps once a close has started, so the exit animation and dismissal
            // are not queued twice.
            if (closing.get()) {
                return;
            }
            closing.set(true);
            playExitAnimation();
        }
    };

    /**
     * Uses the same guarded, animated path as tapping close. It does nothing before the views are
     * bound or after release.
     */
    public void performClose() {
        if (closeButton != null) {
            closeButton.performClick();
        }
    }

    /**
     * The support manager wins if both are given. replace puts the fragment into holderId under
     * the tag dismissFragment looks for. If both managers are null, nothing happens.
     */
    public void showIn(FragmentManager fm, android.app.FragmentManager fm2, int holderId) {
        if (fm != null) {
            fm.beginTransaction().replace(holderId, getFragment(), "dp_draw_comment2_tag").commitAllowingStateLoss();
        } else if (fm2 != null) {
            fm2.beginTransaction().replace(holderId, getFragment2(), "dp_draw_comment2_tag").commitAllowingStateLoss();
        }
    }
}
