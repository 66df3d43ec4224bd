/*
 * Stacks a bold white value above a light grey label, both centred horizontally. setStat sets both
 * at once and is the only way to change them.
 */
package com.bytedance.sdk.dp.host.core.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One count of the author page: the value over its label.
 */
public class DPAuthorTipView extends LinearLayout {

    private final TextView valueView;
    private final TextView labelView;

    public DPAuthorTipView(Context context) {
        this(context, null);
    }

    public DPAuthorTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        valueView = new TextView(context);
        valueView.setTextColor(Color.WHITE);
        valueView.setTypeface(Typeface.DEFAULT_BOLD);
        addView(valueView);
        labelView = new TextView(context);
        labelView.setTextColor(Color.LTGRAY);
        addView(labelView);
    }

    /**
     * The value is taken as ready-made text, so the caller formats any number before passing it.
     */
    public void setStat(String label, String value) {
        labelView.setText(label);
        valueView.setText(value);
    }
}
