/*
 * Holds an HTTP status code and response headers that are set in the constructor and read through
 * getters. header looks up one value with a fallback, and isHttpRespCodeOk sorts the status by
 * range.
 */
package com.bytedance.sdk.adtnc.sdk.bean;

import com.bytedance.pangle.transform.ZeusTransformUtils;

import java.util.Map;

public final class TNCResponse {
    private Map<String, String> headers;

    private int httpCode;

    public TNCResponse(int httpCode, Map<String, String> headers) {
        // The incoming map goes to ZeusTransformUtils with the plugin package name, and the map it
        // returns is what gets stored and served by getHeaders.
        Map map = (Map) ZeusTransformUtils.wrapperContextForParams(headers, Map.class, "com.byted.dpsdklivesp");
        this.httpCode = httpCode;
        this.headers = map;
    }

    public Map<String, String> getHeaders() {
        return this.headers;
    }

    public int getHttpCode() {
        return this.httpCode;
    }

    /**
     * Returns defaultValue when there are no headers at all or when the named header has no
     * value.
     */
    public String header(String header, String defaultValue) {
        String value;
        if (this.headers == null) {
            return defaultValue;
        }
        Object found = ZeusTransformUtils.preCheckCast(this.headers.get(header), String.class, "com.byted.dpsdklivesp");
        if (found != null) {
            value = (String) found;
        } else {
            value = defaultValue;
        }
        return value;
    }

    public boolean isHttpRespCodeOk() {
        // Success covers 200 through 399, so redirects count: 302 gives true, while 199 and 404
        // give false.
        return this.httpCode >= 200 && this.httpCode < 400;
    }
}
