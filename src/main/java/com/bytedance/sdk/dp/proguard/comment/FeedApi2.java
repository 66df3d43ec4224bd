package com.bytedance.sdk.dp.proguard.comment;

import com.bytedance.sdk.dp.proguard.api.ApiUrls;
import com.bytedance.sdk.dp.proguard.model.AuthorInfo;
import com.bytedance.sdk.dp.proguard.model.VideoResult;
import com.bytedance.sdk.dp.proguard.net.ApiCallback;
import com.bytedance.sdk.dp.proguard.response.AuthorListResponse;
import com.bytedance.sdk.dp.utils.JSON;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Paged lists of a user outside the main feed: whom the user follows and the user's mixes.
 */
public class FeedApi2 {

    /** The users that userId follows (the viewer's own list when the server knows no such user). */
    public static void fetchFeed(long userId, int offset, int count, long cursor, ApiCallback<VideoResult> callback) {
        Map<String, String> params = ApiRequest.commonParams(null);
        params.put("user_id", String.valueOf(userId));
        params.put("offset", String.valueOf(offset));
        params.put("count", String.valueOf(count));
        params.put("cursor", String.valueOf(cursor));
        ApiRequest.post(ApiUrls.getFollowingListUrl(), params, json -> page(json, new VideoResult(), true), callback);
    }

    /** The mixes of user id, as model.AuthorInfo entries (title and the feed item that opens each). */
    public static void fetchVideos(String id, int offset, int count, ApiCallback<AuthorListResponse> callback) {
        Map<String, String> params = ApiRequest.commonParams(null);
        params.put("user_id", id);
        params.put("offset", String.valueOf(offset));
        params.put("count", String.valueOf(count));
        ApiRequest.post(ApiUrls.getUserVideoListUrl(), params, json -> page(json, new AuthorListResponse<AuthorInfo>(), false), callback);
    }

    /** offset (where the next page starts), total, has_more and data[]: users, or mix entries. */
    private static <R extends AuthorListResponse> R page(JSONObject json, R result, boolean users) {
        result.parseBaseInfo(json);
        result.setOffset(JSON.getInt(json, "offset"));
        result.setTotal(JSON.getInt(json, "total"));
        result.setHasMore(JSON.getBoolean(json, "has_more", false));
        JSONArray array = JSON.getJsonArray(json, "data");
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject obj = array.optJSONObject(i);
            if (obj != null && users) {
                result.getAuthors().add(FeedApi.parseUserInfo(obj));
            } else if (obj != null) {
                AuthorInfo mix = new AuthorInfo();
                mix.setTitle(JSON.getString(obj, "title"));
                mix.setFeedId(JSON.getLong(obj, "feed_id"));
                mix.setFeedType(JSON.getInt(obj, "feed_type"));
                mix.setCategory(JSON.getString(obj, "category"));
                result.getAuthors().add(mix);
            }
        }
        return result;
    }
}
