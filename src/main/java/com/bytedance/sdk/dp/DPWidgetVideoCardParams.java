/*
 * Public-field params shared by the video, small video and custom video card loads; obtain()
 * returns a fresh one. mActivity keeps its Activity referenced for as long as the params object is
 * held. mDislikeListener receives the picked reason as a string.
 */
package com.bytedance.sdk.dp;

import android.app.Activity;

/**
 * Params of the video card, small video card and custom video card.
 */
public class DPWidgetVideoCardParams extends DPWidgetParam {

    public String mScene;
    public String mComponentPosition;
    public IDPDrawListener mListener;
    public IDPAdListener mAdListener;
    public String mVideoCardAdCodeId;
    public String mVideoCardInnerAdCodeId;
    public String mVideoCardInnerNativeAdCodeId;
    public int mCardHeight;
    public boolean mIsHideTitle;
    public Activity mActivity;
    public IDislikeListener mDislikeListener;
    public float mReportTopPadding;
    public boolean mDisableLuckView;

    public static DPWidgetVideoCardParams obtain() {
        return new DPWidgetVideoCardParams();
    }

    /**
     * Told which dislike reason the user picked on a card.
     */
    public interface IDislikeListener {
        void onSelected(String reason);
    }
}
