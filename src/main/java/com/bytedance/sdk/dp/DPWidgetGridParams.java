/*
 * Params for both the grid and the double feed. mCardStyle picks which, and cardStyle() is the
 * only chained setter. mEnableRefresh starts true; other fields start at zero, false or null.
 */
package com.bytedance.sdk.dp;

/**
 * Params of the grid and double-feed widgets.
 */
public class DPWidgetGridParams extends DPWidgetParam {

    public String mScene;
    /** 1 = grid, 2 = double feed. */
    public int mCardStyle = 1;
    public String mGridAdCodeId;
    public String mDrawAdCodeId;
    public String mDrawNativeAdCodeId;
    public IDPGridListener mListener;
    public IDPAdListener mAdListener;
    public float mReportTopPadding;
    public boolean mDisableLuckView;
    public boolean mEnableRefresh = true;

    public static DPWidgetGridParams obtain() {
        return new DPWidgetGridParams();
    }

    /**
     * Takes any int; values other than 1 and 2 are not rejected here.
     */
    public DPWidgetGridParams cardStyle(int cardStyle) {
        mCardStyle = cardStyle;
        return this;
    }
}
