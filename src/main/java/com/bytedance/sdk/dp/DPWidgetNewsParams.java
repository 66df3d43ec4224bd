/*
 * One params class shared by the factory's news tabs, one-tab, push, native news, news detail and
 * API-entry calls, so each call uses only the fields it needs. Everything is a public field set
 * after obtain(). mShowRefreshAnim starts true; all else starts at zero, false or null.
 */
package com.bytedance.sdk.dp;

import java.util.List;

/**
 * Params of the news widgets, news push and native news.
 */
public class DPWidgetNewsParams extends DPWidgetParam {

    public String mScene;
    public String mChannelCategory;
    public String mPushGroupId;
    public boolean mIsOutside;
    public IDPNewsListener mListener;
    public IDPAdListener mAdListener;
    public String mNewsListAdCodeId;
    public String mNewsFirstAdCodeId;
    public String mNewsSecondAdCodeId;
    public String mVideoFirstAdCodeId;
    public String mVideoSecondAdCodeId;
    public String mRelatedAdCodeId;
    public String mNewsInterstitialAdCodeId;
    public String mNewsDrawAdCodeId;
    public String mNewsDrawNativeAdCodeId;
    /**
     * Raw List with no element type, so any items are accepted and none is checked when set.
     */
    public List mBannerDatas;
    public long mBannerFromGroupId;
    public int mOffscreenPageLimit;
    public int mPadding;
    public float mReportTopPadding;
    public boolean mRoundCornerStyle;
    public boolean mShowRefreshAnim = true;
    public boolean mVideoJumpDraw;
    public boolean mAllowDetailScreenOn;
    public boolean mAllowDetailShowLock;
    public boolean mFromShare;
    public boolean mDisableLuckView;

    public static DPWidgetNewsParams obtain() {
        return new DPWidgetNewsParams();
    }
}
