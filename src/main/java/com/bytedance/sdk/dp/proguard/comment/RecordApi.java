package com.bytedance.sdk.dp.proguard.comment;

import com.bytedance.sdk.dp.proguard.api.ApiUrls;
import com.bytedance.sdk.dp.proguard.net.ApiCallback;
import com.bytedance.sdk.dp.proguard.response.ShortenResult;
import com.bytedance.sdk.dp.utils.JSON;

import java.util.Map;

import org.json.JSONObject;

/**
 * Fetches a fresh video model for a video id (play urls expire).
 */
public class RecordApi {

    public static void fetch(String category, String videoId, ApiCallback<ShortenResult> callback) {
        Map<String, String> params = ApiRequest.commonParams(category);
        params.put("category", category);
        params.put("video_id", videoId);
        ApiRequest.post(ApiUrls.getVideoModelUrl(), params, new ApiRequest.Parser<ShortenResult>() {
            @Override
            public ShortenResult parse(JSONObject json) {
                ShortenResult result = new ShortenResult();
                result.parseBaseInfo(json);
                result.setData(FeedApi.parseVideoModel(JSON.getJsonObject(json, "video_model")));
                return result;
            }
        }, callback);
    }
}
