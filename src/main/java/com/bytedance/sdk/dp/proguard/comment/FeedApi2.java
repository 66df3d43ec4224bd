package com.bytedance.sdk.dp.proguard.comment;

import com.bytedance.sdk.dp.proguard.api.ApiUrls;
import com.bytedance.sdk.dp.proguard.model.AuthorInfo2;
import com.bytedance.sdk.dp.proguard.model.FeedItem;
import com.bytedance.sdk.dp.proguard.model.VideoResult;
import com.bytedance.sdk.dp.proguard.net.ApiCallback;
import com.bytedance.sdk.dp.proguard.response.AuthorListResponse;
import com.bytedance.sdk.dp.utils.JSON;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Paged lists outside the main feed: a user's videos and the authors of a category.
 */
public class FeedApi2 {

    public static void fetchFeed(long userId, int offset, int count, long cursor, ApiCallback<VideoResult> callback) {
        Map<String, String> params = ApiRequest.commonParams(null);
        params.put("user_id", String.valueOf(userId));
        params.put("offset", String.valueOf(offset));
        params.put("count", String.valueOf(count));
        params.put("cursor", String.valueOf(cursor));
        ApiRequest.post(ApiUrls.getUserVideoListUrl(), params, new ApiRequest.Parser<VideoResult>() {
            @Override
            public VideoResult parse(JSONObject json) {
                VideoResult result = new VideoResult();
                result.parseBaseInfo(json);
                result.setHasMore(JSON.getBoolean(json, "has_more", false));
                result.setCursor(JSON.getLong(json, "cursor"));
                List<FeedItem> items = new ArrayList<>();
                JSONArray array = JSON.getJsonArray(json, "data");
                if (array != null) {
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject obj = array.optJSONObject(i);
                        if (obj != null) {
                            items.add(FeedApi.parseFeedItem(obj));
                        }
                    }
                }
                result.setItems(items);
                return result;
            }
        }, callback);
    }

    public static void fetchVideos(String id, int offset, int count, ApiCallback<AuthorListResponse> callback) {
        Map<String, String> params = ApiRequest.commonParams(null);
        params.put("category", id);
        params.put("offset", String.valueOf(offset));
        params.put("count", String.valueOf(count));
        ApiRequest.post(ApiUrls.getFollowingListUrl(), params, new ApiRequest.Parser<AuthorListResponse>() {
            @Override
            public AuthorListResponse parse(JSONObject json) {
                AuthorListResponse result = new AuthorListResponse();
                result.parseBaseInfo(json);
                result.setOffset(JSON.getInt(json, "offset"));
                result.setTotal(JSON.getInt(json, "total"));
                result.setHasMore(JSON.getBoolean(json, "has_more", false));
                List<AuthorInfo2> authors = new ArrayList<>();
                JSONArray array = JSON.getJsonArray(json, "data");
                if (array != null) {
                    for (int i = 0; i < array.length(); i++) {
                        AuthorInfo2 author = FeedApi.parseUserInfo(array.optJSONObject(i));
                        if (author != null) {
                            authors.add(author);
                        }
                    }
                }
                result.setAuthors(authors);
                return result;
            }
        }, callback);
    }
}
