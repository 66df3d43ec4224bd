package com.bytedance.sdk.dp.proguard.comment;

import com.bytedance.sdk.dp.proguard.api.ApiUrls;
import com.bytedance.sdk.dp.proguard.model.FollowResult;
import com.bytedance.sdk.dp.proguard.net.ApiCallback;
import com.bytedance.sdk.dp.proguard.response.FollowResponse;
import com.bytedance.sdk.dp.utils.JSON;

import java.util.Map;

import org.json.JSONObject;

/**
 * Follows (isFollow true) or unfollows an author; the answer carries the user's new state.
 */
public class RecommendApi {

    public static void fetch(boolean isFollow, FollowRequestBuilder builder, ApiCallback<FollowResponse> callback) {
        Map<String, String> params = ApiRequest.commonParams(null);
        params.put("enter_from", builder.enterFrom);
        params.put("author_id", String.valueOf(builder.authorId));
        params.put("user_id", builder.userId);
        params.put("follow_type", String.valueOf(builder.followType));
        String url = isFollow ? ApiUrls.getRelationFollowUrl() : ApiUrls.getRelationUnfollowUrl();
        ApiRequest.post(url, params, new ApiRequest.Parser<FollowResponse>() {
            @Override
            public FollowResponse parse(JSONObject json) {
                FollowResponse response = new FollowResponse();
                response.parseBaseInfo(json);
                JSONObject data = JSON.getJsonObject(json, "data");
                if (data != null) {
                    FollowResult result = new FollowResult();
                    result.setUser(FeedApi.parseUserInfo(JSON.getJsonObject(data, "user")));
                    response.setData(result);
                }
                return response;
            }
        }, callback);
    }
}
