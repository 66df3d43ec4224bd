/*
 * Public-field params for the universal video card. obtain() returns a new one with mArticleLevel
 * DEFAULT and the luck view not disabled.
 */
package com.bytedance.sdk.dp;

/**
 * Params of the universal video card.
 */
public class DPWidgetUniversalParams extends DPWidgetParam {

    public String mScene;
    public String mComponentPosition;
    public IDPDrawListener mListener;
    public IDPAdListener mAdListener;
    public DPArticleLevel mArticleLevel = DPArticleLevel.DEFAULT;
    public boolean mDisableLuckView;

    public static DPWidgetUniversalParams obtain() {
        return new DPWidgetUniversalParams();
    }
}
