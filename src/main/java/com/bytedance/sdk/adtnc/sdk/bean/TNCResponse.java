package com.bytedance.sdk.adtnc.sdk.bean;

import com.bytedance.pangle.transform.ZeusTransformUtils;

import java.util.Map;

public final class TNCResponse {
    private Map<String, String> headers;

    private int httpCode;

    public TNCResponse(int httpCode, Map<String, String> headers) {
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
     * Returns the fallback str when there are no headers at all or when the named header has no
     * value.
     */
    public String header(String header, String str) {
        String str2;
        if (this.headers == null) {
            return str;
        }
        Object objKey = ZeusTransformUtils.preCheckCast(this.headers.get(header), String.class, "com.byted.dpsdklivesp");
        if (objKey != null) {
            str2 = (String) objKey;
        } else {
            str2 = str;
        }
        return str2;
    }

    /**
     * Codes 200 through 399 count as success, so redirects pass too: 304 gives true, 400 gives
     * false.
     */
    public boolean isHttpRespCodeOk() {
        return this.httpCode >= 200 && this.httpCode < 400;
    }
}
