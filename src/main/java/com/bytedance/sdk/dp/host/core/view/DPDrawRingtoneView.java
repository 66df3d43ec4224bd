/*
 * A white, single-line text view with two thin wrappers. show switches between VISIBLE and GONE,
 * so a hidden title takes no layout space. setTitle sets the text.
 */
package com.bytedance.sdk.dp.host.core.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The ringtone title of a draw video.
 */
public class DPDrawRingtoneView extends TextView {

    public DPDrawRingtoneView(Context context) {
        this(context, null);
    }

    public DPDrawRingtoneView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextColor(Color.WHITE);
        setSingleLine(true);
    }

    public void show(boolean show) {
        setVisibility(show ? VISIBLE : GONE);
    }

    public void setTitle(String title) {
        setText(title);
    }
}
