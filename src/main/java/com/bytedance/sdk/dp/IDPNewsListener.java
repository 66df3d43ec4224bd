/*
 * Extends IDPDrawListener with news events, so a news listener gets both sets. Void events have
 * empty bodies, and the three methods that answer return null or false by default. There are two
 * onDPReportResult overloads, one with a map, and a host may override either.
 */
package com.bytedance.sdk.dp;

import android.view.View;

import java.util.List;
import java.util.Map;

/**
 * The host's news events. Every method does nothing, or hands back the plain answer, unless the
 * host overrides it.
 */
public abstract class IDPNewsListener extends IDPDrawListener {

    public void onDPRefreshStart() {
    }

    public void onDPNewsItemClick(Map<String, Object> map) {
    }

    public void onDPNewsOtherA(Map<String, Object> map) {
    }

    public void onDPNewsOtherB(Map<String, Object> map) {
    }

    public void onDPNewsOtherC(Map<String, Object> map) {
    }

    public void onDPNewsOtherD(Map<String, Object> map) {
    }

    public void onDPNewsScrollTop(Map<String, Object> map) {
    }

    /**
     * Returns the items to leave out of the list; none by default.
     */
    public List onDPNewsFilter(List items) {
        // Raw List in and out, so element types are not checked.
        return null;
    }

    public void onDPNewsDetailEnter(Map<String, Object> map) {
    }

    public void onDPNewsDetailExit(Map<String, Object> map) {
    }

    public void onDPNewsDetailExitOnce(Map<String, Object> map) {
    }

    public void onDPNewsDetailLoad() {
    }

    /**
     * Gets both the event map and the item itself, so the host can read the item's isLike state
     * directly.
     */
    public void onDPNewsLike(Map<String, Object> map, IDPNativeData data) {
    }

    public void onDPNewsFavor(Map<String, Object> map, IDPNativeData data) {
    }

    /**
     * Returns true when the host shares the item itself.
     */
    public boolean onDPNewsClickShare(Map<String, Object> map) {
        // Returning false leaves sharing to the SDK.
        return false;
    }

    public void onDPNewsVideoDetailOrientation(Map<String, Object> map) {
    }

    /**
     * Overload without the event map.
     */
    public void onDPReportResult(boolean success) {
    }

    public void onDPReportResult(boolean success, Map<String, Object> map) {
    }

    /**
     * A view of the host's own for a secondary page; none by default.
     */
    public View onDPOtherView(DPSecondaryPageType type, Map<String, Object> map) {
        return null;
    }

    public void onDPAdClick(Map<String, Object> map) {
    }

    public void onDPAdShow(Map<String, Object> map) {
    }

    public void onDPAdClose(Map<String, Object> map) {
    }
}
