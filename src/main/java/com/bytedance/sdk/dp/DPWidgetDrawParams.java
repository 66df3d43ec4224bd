/*
 * Holds draw-feed options as public fields with chained setters. Each setter assigns one field and
 * returns this, and obtain() gives a fresh instance, so a params object can be built in one
 * expression. Several fields have no setter (mNativeAdCodeId aside, mCustomCategory, mRole,
 * mDrawChannelType and the title margins) and are set by direct assignment. Defaults: role NONE,
 * guide shown, title margins -1, and everything else zero, false or null.
 */
package com.bytedance.sdk.dp;

import android.view.View;

/**
 * Params of the draw (full-screen video feed) widget.
 */
public class DPWidgetDrawParams extends DPWidgetParam {

    public String mAdCodeId;
    public String mNativeAdCodeId;
    public String mScene;
    public String mCustomCategory;
    public IDPDrawListener mListener;
    public IDPAdListener mAdListener;
    public View.OnClickListener mCloseListener;
    /**
     * Starts as NONE rather than null. To choose USER, assign it directly, as there is no setter.
     */
    public DPRole mRole = DPRole.NONE;
    public int mDrawChannelType;
    public boolean mIsHideFollow;
    public boolean mIsHideClose;
    /**
     * Starts true; showGuide(false) is needed to hide the guide.
     */
    public boolean mIsShowGuide = true;
    public boolean mDisableLuckView;
    public int mAdOffset;
    public int mBottomOffset;
    public int mProgressBarStyle;
    public float mReportTopPadding;
    /** A negative margin keeps the layout's own value. */
    public int mTitleTopMargin = -1;
    /**
     * Follows the same negative-value rule as the top margin.
     */
    public int mTitleLeftMargin = -1;
    public int mTitleRightMargin = -1;

    public static DPWidgetDrawParams obtain() {
        return new DPWidgetDrawParams();
    }

    public DPWidgetDrawParams adCodeId(String adCodeId) {
        mAdCodeId = adCodeId;
        return this;
    }

    public DPWidgetDrawParams nativeAdCodeId(String nativeAdCodeId) {
        mNativeAdCodeId = nativeAdCodeId;
        return this;
    }

    public DPWidgetDrawParams scene(String scene) {
        mScene = scene;
        return this;
    }

    public DPWidgetDrawParams listener(IDPDrawListener listener) {
        mListener = listener;
        return this;
    }

    public DPWidgetDrawParams adListener(IDPAdListener adListener) {
        mAdListener = adListener;
        return this;
    }

    /**
     * Sets both fields together, so hideClose(true, null) also clears any close listener set
     * earlier.
     */
    public DPWidgetDrawParams hideClose(boolean hideClose, View.OnClickListener closeListener) {
        mIsHideClose = hideClose;
        mCloseListener = closeListener;
        return this;
    }

    public DPWidgetDrawParams hideFollow(boolean hideFollow) {
        mIsHideFollow = hideFollow;
        return this;
    }

    public DPWidgetDrawParams adOffset(int adOffset) {
        mAdOffset = adOffset;
        return this;
    }

    public DPWidgetDrawParams bottomOffset(int bottomOffset) {
        mBottomOffset = bottomOffset;
        return this;
    }

    public DPWidgetDrawParams progressBarStyle(int progressBarStyle) {
        mProgressBarStyle = progressBarStyle;
        return this;
    }

    public DPWidgetDrawParams showGuide(boolean showGuide) {
        mIsShowGuide = showGuide;
        return this;
    }

    public DPWidgetDrawParams reportTopPadding(float reportTopPadding) {
        mReportTopPadding = reportTopPadding;
        return this;
    }

    public DPWidgetDrawParams setDisableLuckView(boolean disableLuckView) {
        mDisableLuckView = disableLuckView;
        return this;
    }
}
