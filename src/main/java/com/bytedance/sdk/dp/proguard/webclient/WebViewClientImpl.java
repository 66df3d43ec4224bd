/*
 * Passes page start, page finish and int-code errors from the WebView to an optional
 * WebPageListener, each after the platform's default handling.
 */
package com.bytedance.sdk.dp.proguard.webclient;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps links in the web view and hands page start, finish and main-frame errors (the
 * platform routes those to the int-code callback) to the listener.
 */
public class WebViewClientImpl extends WebViewClient {

    private final WebPageListener listener;

    public WebViewClientImpl(WebPageListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning false lets the WebView itself load every link instead of handing it to another
        // app.
        return false;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (listener != null) {
            // The favicon is not passed on.
            listener.onPageStarted(url);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (listener != null) {
            listener.onPageFinished(url);
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        if (listener != null) {
            // The argument order changes: the failing url goes first, to match the listener's
            // (url, code, description).
            listener.onReceivedError(failingUrl, errorCode, description);
        }
    }
}
