/*
 * Public-field params passed to loadNativeVideo and enterVideoDetail; obtain() gives one with
 * mArticleLevel DEFAULT and the other fields null.
 */
package com.bytedance.sdk.dp;

/**
 * Params of the native video data and the video detail it opens.
 */
public class DPWidgetVideoParams extends DPWidgetParam {

    /** channel_banner, channel_text_chain or channel_inner_push. */
    public String mChannel;
    public String mScene;
    public String mComponentPosition;
    public IDPDrawListener mListener;
    public IDPAdListener mAdListener;
    public DPArticleLevel mArticleLevel = DPArticleLevel.DEFAULT;

    public static DPWidgetVideoParams obtain() {
        return new DPWidgetVideoParams();
    }
}
