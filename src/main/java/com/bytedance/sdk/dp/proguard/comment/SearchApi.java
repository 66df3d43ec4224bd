package com.bytedance.sdk.dp.proguard.comment;

import com.bytedance.sdk.dp.proguard.api.ApiUrls;
import com.bytedance.sdk.dp.proguard.net.ApiCallback;
import com.bytedance.sdk.dp.proguard.response.FeedResponse;

import java.util.Map;

import org.json.JSONObject;

/**
 * The search words suggested for an item, parsed like a feed (each item carries search_suggest_word).
 */
public class SearchApi {

    public static void fetch(String category, long groupId, long userId, long time, ApiCallback<FeedResponse> callback) {
        Map<String, String> params = ApiRequest.commonParams(category);
        params.put("category", category);
        params.put("group_id", String.valueOf(groupId));
        params.put("user_id", String.valueOf(userId));
        params.put("behot_time", String.valueOf(time));
        ApiRequest.post(ApiUrls.getSearchSuggestUrl(), params, new ApiRequest.Parser<FeedResponse>() {
            @Override
            public FeedResponse parse(JSONObject json) {
                return FeedApi.parseFeed(json);
            }
        }, callback);
    }
}
