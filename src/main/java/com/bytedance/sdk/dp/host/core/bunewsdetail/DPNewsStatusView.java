/*
 * Covers part of the detail page in one of three states: loading, error, or hidden. The layout is
 * inflated in both constructors, which also look up the spinner and the error view. showLoading
 * and showError each make the cover visible and switch between the two children. hide and dismiss
 * make the whole cover gone.
 */
package com.bytedance.sdk.dp.host.core.bunewsdetail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.pangle.transform.ZeusTransformUtils;
import com.bytedance.sdk.dp.host.core.view.DPLoadingView;
import com.bytedance.sdk.dp.host.core.view.news.DPNewsErrorView;
import com.bytedance.sdk.dp.proguard.resources.ResourceIds;

/**
 * Covers a part of the detail page while it loads: a spinner while loading, the error view with a
 * retry button after a failure, and nothing once the content is there.
 */
public class DPNewsStatusView extends FrameLayout {

    private DPLoadingView loadingView;
    private DPNewsErrorView errorView;

    public DPNewsStatusView(Context context) {
        super(context);
        init(context);
    }

    public DPNewsStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // Inflated with attach set to true, so the layout's children become children of this view
        // and findViewById below can find them.
        ZeusTransformUtils.inflate(LayoutInflater.from(context), ZeusTransformUtils.mapRes(ResourceIds.Layout.ttdp_news_status_view, "layout", "ttdp_news_status_view"), this, true, "com.byted.dpsdklivesp");
        loadingView = (DPLoadingView) ZeusTransformUtils.preCheckCast(findViewById(ZeusTransformUtils.mapRes(ResourceIds.Id.ttdp_news_status_loading, "id", "ttdp_news_status_loading")), DPLoadingView.class, "com.byted.dpsdklivesp");
        errorView = (DPNewsErrorView) ZeusTransformUtils.preCheckCast(findViewById(ZeusTransformUtils.mapRes(ResourceIds.Id.ttdp_news_status_error, "id", "ttdp_news_status_error")), DPNewsErrorView.class, "com.byted.dpsdklivesp");
    }

    /**
     * Both children are set on every call, so exactly one of them shows whatever the previous
     * state was.
     */
    public void showLoading() {
        setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
    }

    public void showError() {
        setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
    }

    /**
     * The content has loaded: the cover goes away.
     */
    public void hide() {
        // The children keep their visibility, which the next showLoading or showError resets.
        setVisibility(View.GONE);
    }

    /**
     * Takes the cover away without a load, as at the start of a page that shows its own content.
     */
    public void dismiss() {
        // Does the same as hide.
        hide();
    }

    public void setRetryListener(View.OnClickListener listener) {
        // Forwarded to the error view's retry button, which only shows in the error state.
        errorView.setRetryListener(listener);
    }

    public DPNewsErrorView getErrorView() {
        return errorView;
    }
}
