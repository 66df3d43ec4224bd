/*
 * Gives the same ScrollTarget behavior as DPScrollFrameLayout: when the status view is shown this
 * layout scrolls, otherwise its WebView child does. Its constructors are the standard FrameLayout
 * ones, passing context and attributes straight through without wrapping.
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

public class DPScrollFrameLayout2 extends FrameLayout implements ScrollTarget {

    private WebView webView;
    private DPNewsStatusView statusView;

    /**
     * Only this method fills the two fields, so when the layout is built in code rather than
     * inflated they stay null.
     */
    @Override
    public void onFinishInflate() {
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
        // While the status view is showing, this layout itself is the scroller; otherwise the
        // WebView is, and it may be null.
        if (statusView != null && statusView.isShown()) {
            return this;
        }
        return webView;
    }

    @Override
    public List<View> getScrolledViews() {
        LinkedList<View> list = new LinkedList<>();
        // A single-element list built by the same choice as getCurrentScrollerView.
        if (statusView != null && statusView.isShown()) {
            list.add(this);
        } else {
            list.add(webView);
        }
        return list;
    }

    protected DPScrollFrameLayout2() {
        super(null);
    }

    public DPScrollFrameLayout2(Context context) {
        super(context);
    }

    public DPScrollFrameLayout2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
