/*
 * Public-field params for the text chain, made by obtain(). mShowIcon and mShowWatch start true.
 * The two durations, the sizes and the colours start at zero, and the drawable and typefaces at
 * null, until the host assigns them.
 */
package com.bytedance.sdk.dp;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

/**
 * Params of the text chain component.
 */
public class DPWidgetTextChainParams extends DPWidgetParam {

    public String mScene;
    public String mComponentPosition;
    public IDPDrawListener mListener;
    public IDPAdListener mAdListener;
    public long mAnimationDuration;
    public long mShowDuration;
    public int mBackgroundColor;
    public Drawable mIconDrawable;
    public int mIconWidth;
    public int mIconHeight;
    public boolean mShowIcon = true;
    public float mTitleTextSize;
    public int mTitleTextColor;
    public Typeface mTitleTypeface;
    public float mWatchTextSize;
    public int mWatchTextColor;
    public Typeface mWatchTypeface;
    public boolean mShowWatch = true;

    public static DPWidgetTextChainParams obtain() {
        return new DPWidgetTextChainParams();
    }
}
