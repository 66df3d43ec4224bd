/*
 * Text footer for the news list driven by the refresh layout's header callbacks: onRefresh
 * switches to the loading text and onReset restores the pull-up prompt. Drag distance and
 * completion are ignored, so the text does not change while pulling.
 */
package com.bytedance.sdk.dp.host.core.view.news;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.bytedance.sdk.dp.host.core.view.refresh.RefreshHeaderListener;
import com.bytedance.sdk.dp.utils.ScreenUtils;

/**
 * The load-more view under the news list.
 */
public class DPNewsLoadMoreView extends TextView implements RefreshHeaderListener {

    public DPNewsLoadMoreView(Context context) {
        this(context, null);
    }

    public DPNewsLoadMoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(Color.GRAY);
        // A 50 dp minimum height gives the footer a size for the layout to measure.
        setMinHeight(ScreenUtils.dp2px(50));
        setText("上拉加载更多");
    }

    @Override
    public void onMove(float distance, float headerHeight, float headerMaxDragHeight) {
    }

    @Override
    public void onRefresh() {
        setText("正在加载");
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onReset() {
        setText("上拉加载更多");
    }
}
