/*
 * Params for both single-card loads; the cover size fields start at zero until the host sets them.
 */
package com.bytedance.sdk.dp;

/**
 * Params of the single video card.
 */
public class DPWidgetVideoSingleCardParams extends DPWidgetParam {

    public String mScene;
    public IDPDrawListener mListener;
    public int mCoverWidth;
    public int mCoverHeight;

    public static DPWidgetVideoSingleCardParams obtain() {
        return new DPWidgetVideoSingleCardParams();
    }
}
