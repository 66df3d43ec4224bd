/*
 * A FrameLayout acting as a ScrollTarget: after inflation it remembers its WebView and
 * DPNewsStatusView children. While the status view is shown it offers itself as the scrolling
 * view, and otherwise it offers the WebView. getCurrentScrollerView and getScrolledViews apply the
 * same rule, the latter wrapping the result in a one-element list.
 */
package com.bytedance.sdk.dp.host.core.view.scroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.bytedance.pangle.transform.ZeusTransformUtils;
import com.bytedance.sdk.dp.host.core.bunewsdetail.DPNewsStatusView;

import java.util.LinkedList;
import java.util.List;

public class DPScrollFrameLayout extends FrameLayout implements ScrollTarget {

    private WebView webView;
    private DPNewsStatusView statusView;

    public DPScrollFrameLayout(Context context, AttributeSet attrs) {
        super((Context) ZeusTransformUtils.wrapperContextForParams(context, Context.class, "com.byted.dpsdklivesp"), (AttributeSet) ZeusTransformUtils.wrapperContextForParams(attrs, AttributeSet.class, "com.byted.dpsdklivesp"));
    }

    @Override
    public void onFinishInflate() {
        // Children are scanned only here, so views added after inflation are not picked up, and
        // with several children of one type the last one wins.
        super.onFinishInflate();
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (ZeusTransformUtils.instanceOf(child, WebView.class)) {
                webView = (WebView) ZeusTransformUtils.preCheckCast(child, WebView.class, "com.byted.dpsdklivesp");
            } else if (ZeusTransformUtils.instanceOf(child, DPNewsStatusView.class)) {
                statusView = (DPNewsStatusView) ZeusTransformUtils.preCheckCast(child, DPNewsStatusView.class, "com.byted.dpsdklivesp");
            }
        }
    }

    @Override
    public View getCurrentScrollerView() {
        if (statusView != null && statusView.isShown()) {
            return this;
        }
        // Null when inflation produced no WebView child.
        return webView;
    }

    @Override
    public List<View> getScrolledViews() {
        LinkedList<View> list = new LinkedList<>();
        if (statusView != null && statusView.isShown()) {
            list.add(this);
        } else {
            // The list holds exactly one entry, which is null when there is no WebView child.
            list.add(webView);
        }
        return list;
    }
}
