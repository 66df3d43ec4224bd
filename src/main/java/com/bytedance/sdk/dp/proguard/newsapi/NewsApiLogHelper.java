/*
 * Puts the source under news_api_source and the extra under news_api_extra. Any exception from put
 * is swallowed, so callers always get an object, though it may be only partly filled.
 */
package com.bytedance.sdk.dp.proguard.newsapi;

import org.json.JSONObject;

/**
 * Log fields of a news item that the host handed in through the news API.
 */
public class NewsApiLogHelper {

    public static JSONObject buildParams(Object source, Object extra) {
        JSONObject params = new JSONObject();
        try {
            params.put("news_api_source", source);
            params.put("news_api_extra", extra);
        } catch (Throwable ignore) {
        }
        return params;
    }
}
