/*
 * Two static steps for shutting down a web view: clearWebView stops the page, blanks it and
 * detaches the view, and destroy then frees it. Both do nothing on null.
 */
package com.bytedance.sdk.dp.host.core.web;

import android.content.Context;
import android.view.ViewGroup;
import android.webkit.WebView;

/**
 * Takes a web view down when its page closes.
 */
public class WebViewHelper {

    /**
     * Stops the page and takes the view out of its parent.
     */
    public static void clearWebView(Context context, WebView webView) {
        if (webView == null) {
            return;
        }
        webView.stopLoading();
        // Loading a blank page replaces the current document, so its scripts and media stop.
        webView.loadUrl("about:blank");
        if (webView.getParent() instanceof ViewGroup) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
    }

    public static void destroy(WebView webView) {
        if (webView == null) {
            return;
        }
        webView.removeAllViews();
        webView.destroy();
    }
}
