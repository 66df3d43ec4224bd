/*
 * Public fields filled by the host after obtain(), which just returns a new instance; values are
 * not checked. Only mShowIcon starts true. mIconDrawable, mTitleText and the typeface start null,
 * and all sizes and colours start at zero.
 */
package com.bytedance.sdk.dp;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

/**
 * Params of the bubble component.
 */
public class DPWidgetBubbleParams extends DPWidgetParam {

    public String mScene;
    public String mComponentPosition;
    public IDPDrawListener mListener;
    public IDPAdListener mAdListener;
    public float[] mRadius;
    public int mBackgroundColor;
    public Drawable mIconDrawable;
    public int mIconWidth;
    public int mIconHeight;
    public boolean mShowIcon = true;
    public String mTitleText;
    public float mTitleTextSize;
    public int mTitleTextColor;
    public Typeface mTitleTypeface;

    public static DPWidgetBubbleParams obtain() {
        return new DPWidgetBubbleParams();
    }
}
