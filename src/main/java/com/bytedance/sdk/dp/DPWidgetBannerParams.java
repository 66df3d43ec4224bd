/*
 * Plain public-field holder for the banner card, made by obtain() and filled by direct assignment;
 * nothing is checked. Sizes, colours and typefaces start at zero or null, and mShowUp starts true,
 * so the up text shows unless turned off.
 */
package com.bytedance.sdk.dp;

import android.graphics.Typeface;

/**
 * Params of the banner card.
 */
public class DPWidgetBannerParams extends DPWidgetParam {

    public String mScene;
    public String mComponentPosition;
    public IDPDrawListener mListener;
    public IDPAdListener mAdListener;
    public int mWidth;
    public int mHeight;
    public float[] mRadius;
    public int mTitleGravity;
    public int mTitleLeftMargin;
    public int mTitleRightMargin;
    public float mTitleTextSize;
    public int mTitleTextColor;
    public Typeface mTitleTypeface;
    public float mUpTextSize;
    public int mUpTextColor;
    public Typeface mUpTypeface;
    public boolean mShowUp = true;

    public static DPWidgetBannerParams obtain() {
        return new DPWidgetBannerParams();
    }
}
