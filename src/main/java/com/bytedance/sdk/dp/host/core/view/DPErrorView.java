/*
 * Builds a centred column of a grey tip and a padded retry label in code, hidden until show(true).
 * A tap on the label and a direct call to retry go through the same path, which forwards to the
 * retry listener with the label as the clicked view. The styling setters only restyle these two
 * text views.
 */
package com.bytedance.sdk.dp.host.core.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.sdk.dp.utils.ScreenUtils;

/**
 * A load error: a tip and a retry button.
 */
public class DPErrorView extends LinearLayout {

    private final TextView tipView;
    private final TextView retryButton;
    private OnClickListener retryListener;

    public DPErrorView(Context context) {
        this(context, null);
    }

    public DPErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        tipView = new TextView(context);
        // Default tip text; setTipText replaces it.
        tipView.setText("加载失败");
        tipView.setTextColor(Color.GRAY);
        addView(tipView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        retryButton = new TextView(context);
        retryButton.setText("重试");
        retryButton.setGravity(Gravity.CENTER);
        // 16 dp at the sides and 6 dp above and below give the label a button-sized touch area
        // around its text.
        retryButton.setPadding(ScreenUtils.dp2px(16), ScreenUtils.dp2px(6), ScreenUtils.dp2px(16), ScreenUtils.dp2px(6));
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.topMargin = ScreenUtils.dp2px(12);
        addView(retryButton, params);
        retryButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through retry, which reads retryListener at click time, so a listener set
                // after construction still takes effect.
                retry();
            }
        });
        // Hidden by default; the owner must call show(true).
        setVisibility(GONE);
    }

    public void setRetryListener(OnClickListener listener) {
        this.retryListener = listener;
    }

    /**
     * Runs the retry listener as a click on the button would.
     */
    public void retry() {
        if (retryListener != null) {
            // Passing retryButton means a programmatic retry looks like a real tap to a listener
            // that inspects the view. Nothing happens while no listener is set.
            retryListener.onClick(retryButton);
        }
    }

    public void show(boolean show) {
        setVisibility(show ? VISIBLE : GONE);
    }

    public void setTipText(String text) {
        tipView.setText(text);
    }

    public void setTipColor(int color) {
        tipView.setTextColor(color);
    }

    public void setBtnTvColor(int color) {
        retryButton.setTextColor(color);
    }

    public void setBtnBackground(int resId) {
        retryButton.setBackgroundResource(resId);
    }
}
