/*
 * Two pages; the type tells onDPOtherView which page is asking for a view.
 */
package com.bytedance.sdk.dp;

/**
 * Secondary page for which the host may supply an extra view (IDPNewsListener.onDPOtherView).
 */
public enum DPSecondaryPageType {
    NEWS_TEXT_DETAIL_PAGE,
    NEWS_VIDEO_DETAIL_PAGE
}
