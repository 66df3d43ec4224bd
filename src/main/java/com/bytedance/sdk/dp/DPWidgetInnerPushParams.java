/*
 * Public-field params for the inner push card, made by obtain(). mArticleLevel starts at DEFAULT
 * and mShowWatch at true; the rest start at zero or null. Since indexes up to 6 are read,
 * mImageRadius needs at least seven entries, and a standard eight-value radii array fits.
 */
package com.bytedance.sdk.dp;

import android.graphics.Typeface;

/**
 * Params of the inner push card.
 */
public class DPWidgetInnerPushParams extends DPWidgetParam {

    public String mScene;
    public String mComponentPosition;
    public IDPDrawListener mListener;
    public IDPAdListener mAdListener;
    public DPArticleLevel mArticleLevel = DPArticleLevel.DEFAULT;
    public float[] mBackgroundRadius;
    public int mBackgroundColor;
    /** Corner radii as in a path: x and y of each corner, so indexes 0, 2, 4 and 6 are read. */
    public float[] mImageRadius;
    public float mTitleTextSize;
    public int mTitleTextColor;
    public Typeface mTitleTypeface;
    public float mWatchTextSize;
    public int mWatchTextColor;
    public Typeface mWatchTypeface;
    public boolean mShowWatch = true;
    public long mShowDuration;

    public static DPWidgetInnerPushParams obtain() {
        return new DPWidgetInnerPushParams();
    }
}
