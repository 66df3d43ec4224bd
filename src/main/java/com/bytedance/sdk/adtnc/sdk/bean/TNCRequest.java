/*
 * Wraps one request url, fixed at construction.
 */
package com.bytedance.sdk.adtnc.sdk.bean;

/**
 * A request as the TNC filter sees it: its url.
 */
public final class TNCRequest {
    private final String url;

    public TNCRequest(String url) {
        this.url = url;
    }
}
