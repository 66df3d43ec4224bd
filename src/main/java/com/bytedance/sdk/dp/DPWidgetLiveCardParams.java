/*
 * Public-field params for the live card, made by obtain(). mShowRefreshAnim starts true, mPadding
 * at zero and the code id at null.
 */
package com.bytedance.sdk.dp;

/**
 * Params of the live card widget.
 */
public class DPWidgetLiveCardParams extends DPWidgetParam {

    public String mScene;
    public String mLiveCardCodeId;
    public int mPadding;
    public boolean mShowRefreshAnim = true;
    public IDPDrawListener mListener;
    public IDPAdListener mAdListener;

    public static DPWidgetLiveCardParams obtain() {
        return new DPWidgetLiveCardParams();
    }
}
