package com.bytedance.sdk.dp.proguard.comment;

import com.bytedance.sdk.dp.proguard.api.ApiUrls;
import com.bytedance.sdk.dp.proguard.net.ApiCallback;
import com.bytedance.sdk.dp.proguard.response.FeedResponse;

import java.util.Map;

import org.json.JSONObject;

/**
 * A page of the items the user liked, parsed like a feed.
 */
public class LikeListApi {

    public static void fetch(String category, long cursor, ApiCallback<FeedResponse> callback) {
        Map<String, String> params = ApiRequest.commonParams(category);
        params.put("category", category);
        params.put("cursor", String.valueOf(cursor));
        ApiRequest.post(ApiUrls.getLikeListUrl(), params, new ApiRequest.Parser<FeedResponse>() {
            @Override
            public FeedResponse parse(JSONObject json) {
                return FeedApi.parseFeed(json);
            }
        }, callback);
    }
}
