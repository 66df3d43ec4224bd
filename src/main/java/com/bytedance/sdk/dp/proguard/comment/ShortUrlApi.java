package com.bytedance.sdk.dp.proguard.comment;

import com.bytedance.sdk.dp.proguard.api.ApiUrls;
import com.bytedance.sdk.dp.proguard.net.ApiCallback;
import com.bytedance.sdk.dp.proguard.response.ShortUrlResponse;
import com.bytedance.sdk.dp.utils.JSON;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Turns a long share url into a short link.
 */
public class ShortUrlApi {

    public static void shorten(String url, ApiCallback<ShortUrlResponse> callback) {
        Map<String, String> params = ApiRequest.commonParams(null);
        params.put("url", url);
        ApiRequest.post(ApiUrls.getShortenUrl(), params, new ApiRequest.Parser<ShortUrlResponse>() {
            @Override
            public ShortUrlResponse parse(JSONObject json) {
                ShortUrlResponse response = new ShortUrlResponse();
                response.parseBaseInfo(json);
                JSONArray data = JSON.getJsonArray(json, "data");
                if (data != null) {
                    for (int i = 0; i < data.length(); i++) {
                        response.getItems().add(new ShortUrlResponse.Item(JSON.getString(data.optJSONObject(i), "url")));
                    }
                }
                return response;
            }
        }, callback);
    }
}
