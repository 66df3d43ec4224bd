/*
 * Text header over the news list driven by the refresh layout's callbacks: onMove switches between
 * the pull prompt and the release prompt, onRefresh shows the refreshing text, and onReset returns
 * to the pull prompt.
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
 * The refresh view over the news list: it says what letting go will do.
 */
public class DPNewsRefreshView extends TextView implements RefreshHeaderListener {

    public DPNewsRefreshView(Context context) {
        this(context, null);
    }

    public DPNewsRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(Color.GRAY);
        setMinHeight(ScreenUtils.dp2px(50));
        setText("下拉刷新");
    }

    @Override
    public void onMove(float distance, float headerHeight, float headerMaxDragHeight) {
        // The line is the pull-to-refresh height when one is set, else the header height. Example:
        // with header 150 and no pull height, distance 160 shows the release text and distance 140
        // the pull text.
        float line = headerMaxDragHeight > 0 ? headerMaxDragHeight : headerHeight;
        setText(distance >= line ? "松开刷新" : "下拉刷新");
    }

    @Override
    public void onRefresh() {
        setText("正在刷新");
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onReset() {
        setText("下拉刷新");
    }
}
