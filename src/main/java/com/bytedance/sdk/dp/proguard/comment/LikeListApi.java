package com.bytedance.sdk.dp.proguard.comment;

import com.bytedance.sdk.dp.proguard.api.ApiUrls;
import com.bytedance.sdk.dp.proguard.model.FollowResult;
import com.bytedance.sdk.dp.proguard.net.ApiCallback;

import java.util.Map;

import org.json.JSONObject;

/**
 * A page of the items the user liked, parsed like a feed.
 */
public class LikeListApi {

    public static void fetch(String category, long cursor, ApiCallback<FollowResult> callback) {
        Map<String, String> params = ApiRequest.commonParams(category);
        params.put("category", category);
        params.put("cursor", String.valueOf(cursor));
        ApiRequest.post(ApiUrls.getLikeListUrl(), params, new ApiRequest.Parser<FollowResult>() {
            @Override
            public FollowResult parse(JSONObject json) {
                FollowResult result = new FollowResult();
                result.parseBaseInfo(json);
                result.setData(FeedApi.parseFeed(json));
                return result;
            }
        }, callback);
    }
}
