/*
 * Vertical, centred layout built in code: a grey tip text above a tappable retry text. The tip
 * keeps its default network-error message until setTipText replaces it. setButtonVisible uses
 * GONE, so a hidden button frees its space, and setRetryListener attaches the click handler to the
 * button only.
 */
package com.bytedance.sdk.dp.host.core.view.news;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.sdk.dp.utils.ScreenUtils;

/**
 * The news list's empty or error state: a tip and a retry button.
 */
public class DPNewsErrorView extends LinearLayout {

    private final TextView tipView;
    private final TextView button;

    public DPNewsErrorView(Context context) {
        this(context, null);
    }

    public DPNewsErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        tipView = new TextView(context);
        tipView.setTextColor(Color.GRAY);
        tipView.setText("网络异常");
        addView(tipView);
        button = new TextView(context);
        button.setText("重新加载");
        button.setTextColor(Color.DKGRAY);
        // Padding in dp converted to px (16 left and right, 12 above, 6 below) enlarges the tap
        // area around the text.
        button.setPadding(ScreenUtils.dp2px(16), ScreenUtils.dp2px(12), ScreenUtils.dp2px(16), ScreenUtils.dp2px(6));
        addView(button);
    }

    public void setTipText(String text) {
        tipView.setText(text);
    }

    public void setButtonVisible(boolean visible) {
        button.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setRetryListener(OnClickListener listener) {
        button.setOnClickListener(listener);
    }
}
