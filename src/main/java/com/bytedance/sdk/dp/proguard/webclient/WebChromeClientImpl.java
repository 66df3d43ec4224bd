/*
 * A WebChromeClient that passes every progress change to an optional WebPageListener after the
 * platform's default handling.
 */
package com.bytedance.sdk.dp.proguard.webclient;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Hands the load progress to the listener.
 */
public class WebChromeClientImpl extends WebChromeClient {

    private final WebPageListener listener;

    public WebChromeClientImpl(WebPageListener listener) {
        this.listener = listener;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // Progress is forwarded as the platform reports it, from 0 to 100.
        super.onProgressChanged(view, newProgress);
        if (listener != null) {
            listener.onProgressChanged(newProgress);
        }
    }
}
