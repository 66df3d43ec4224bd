/*
 * Drives the TextView marquee by hand. startScroll marks the view as scrolling and selects it, and
 * isFocused reports true while scrolling, so the marquee runs without the view holding real focus.
 * pauseScroll clears both. stopScroll also resets the scroll position to the start.
 */
package com.bytedance.sdk.dp.host.core.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A one-line text that scrolls sideways while started.
 */
public class DPMarqueeView extends TextView {

    private boolean scrolling;

    public DPMarqueeView(Context context) {
        this(context, null);
    }

    public DPMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // -1 repeats the marquee without end.
        setMarqueeRepeatLimit(-1);
    }

    public void startScroll() {
        scrolling = true;
        setSelected(true);
    }

    public void pauseScroll() {
        scrolling = false;
        setSelected(false);
    }

    public void stopScroll() {
        scrolling = false;
        setSelected(false);
        scrollTo(0, 0);
    }

    @Override
    public boolean isFocused() {
        return scrolling || super.isFocused();
    }
}
