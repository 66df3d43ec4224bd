/*
 * Collects four switches through chained setters and writes them into a web view's settings in
 * apply, with JavaScript and DOM storage always turned on. The context passed to with is not kept.
 * Each call makes a fresh builder with every switch on.
 */
package com.bytedance.sdk.dp.host.core.web;

import android.content.Context;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * Sets up a web view for the SDK's pages: JavaScript and DOM storage on, plus the chosen zoom,
 * cache, wide view port and long click behaviour (all on unless turned off).
 */
public class WebSettingsBuilder {

    private boolean zoom = true;
    private boolean cache = true;
    private boolean wideViewPort = true;
    private boolean longClick = true;

    private WebSettingsBuilder() {
    }

    public static WebSettingsBuilder with(Context context) {
        return new WebSettingsBuilder();
    }

    public WebSettingsBuilder enableZoom(boolean enable) {
        this.zoom = enable;
        return this;
    }

    public WebSettingsBuilder enableCache(boolean enable) {
        this.cache = enable;
        return this;
    }

    public WebSettingsBuilder setUseWideViewPort(boolean use) {
        this.wideViewPort = use;
        return this;
    }

    public WebSettingsBuilder setLongClickEnabled(boolean enable) {
        this.longClick = enable;
        return this;
    }

    public void apply(WebView webView) {
        if (webView == null) {
            return;
        }
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setSupportZoom(zoom);
        settings.setBuiltInZoomControls(zoom);
        // Pinch zoom can stay on, but the on-screen zoom buttons are always hidden.
        settings.setDisplayZoomControls(false);
        settings.setUseWideViewPort(wideViewPort);
        // Overview mode follows the wide view port flag, so a wide page is first shown zoomed out
        // to fit the screen.
        settings.setLoadWithOverviewMode(wideViewPort);
        // With the cache off, every load goes to the network instead of reusing cached responses.
        settings.setCacheMode(cache ? WebSettings.LOAD_DEFAULT : WebSettings.LOAD_NO_CACHE);
        webView.setLongClickable(longClick);
        if (!longClick) {
            // A listener that returns true consumes the long press, so no text selection or
            // context menu starts from it.
            webView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return true;
                }
            });
        }
    }
}
