/*
 * Copies a WebView's url, title, load progress and content height into a new JSONObject for
 * reporting.
 */
package com.bytedance.sdk.dp.proguard.util;

import android.webkit.WebView;

import org.json.JSONObject;

/**
 * What a web view shows, for the web load reports: url, title, load progress and content height.
 */
public final class WebViewInspector {

    private WebViewInspector() {
    }

    public static JSONObject inspect(WebView webView) {
        JSONObject info = new JSONObject();
        if (webView == null) {
            // A null view gives an empty object, never null.
            return info;
        }
        try {
            // Keys are put in order, so a failure keeps the keys already written and drops the
            // rest.
            info.put("url", webView.getUrl());
            info.put("title", webView.getTitle());
            info.put("progress", webView.getProgress());
            info.put("content_height", webView.getContentHeight());
        } catch (Exception e) {
            // a value JSON cannot hold is left out
        }
        return info;
    }
}
