/*
 * Base class with empty callbacks, so a subclass overrides only the load events it needs; the web
 * clients here call them.
 */
package com.bytedance.sdk.dp.proguard.webclient;

/**
 * What a page tells about its loading; each callback is optional.
 */
public class WebPageListener {

    public void onPageStarted(String url) {
    }

    public void onPageFinished(String url) {
    }

    public void onProgressChanged(int progress) {
    }

    public void onReceivedError(String url, int errorCode, String description) {
    }
}
