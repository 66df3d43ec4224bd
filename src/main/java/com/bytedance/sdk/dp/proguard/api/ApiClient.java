/*
 * Single entry point that forwards feed, search, like, follow, report and record requests to the
 * per-endpoint request classes. Each method that takes a callback first passes it through
 * ZeusTransformUtils.wrapperContextForParams with the tag "com.byted.dpsdklivesp". For the two
 * event calls, the event map goes through the same wrapping. The wrapped objects then go to the
 * matching API class, which reports back through the callback. Instance methods are reached
 * through getInstance, while the static ones need no instance. The class holds no request state of
 * its own, so the calls have no required order.
 */
package com.bytedance.sdk.dp.proguard.api;

import com.bytedance.pangle.transform.ZeusTransformUtils;
import com.bytedance.sdk.dp.proguard.comment.DiggRequest;
import com.bytedance.sdk.dp.proguard.comment.DislikeApi;
import com.bytedance.sdk.dp.proguard.comment.FeedApi;
import com.bytedance.sdk.dp.proguard.comment.FeedApi2;
import com.bytedance.sdk.dp.proguard.comment.FollowRequestBuilder;
import com.bytedance.sdk.dp.proguard.comment.LikeApi;
import com.bytedance.sdk.dp.proguard.comment.LikeListApi;
import com.bytedance.sdk.dp.proguard.comment.RecommendApi;
import com.bytedance.sdk.dp.proguard.comment.RecordApi;
import com.bytedance.sdk.dp.proguard.comment.ReportApi;
import com.bytedance.sdk.dp.proguard.comment.RequestBuilder;
import com.bytedance.sdk.dp.proguard.comment.SearchApi;
import com.bytedance.sdk.dp.proguard.response.AuthorListResponse;
import com.bytedance.sdk.dp.proguard.response.ActionResult;
import com.bytedance.sdk.dp.proguard.model.CardItem;
import com.bytedance.sdk.dp.proguard.response.FeedResponse;
import com.bytedance.sdk.dp.proguard.response.FollowResponse;
import com.bytedance.sdk.dp.proguard.model.FollowResult;
import com.bytedance.sdk.dp.proguard.model.DiggResult;
import com.bytedance.sdk.dp.proguard.model.ReportResult;
import com.bytedance.sdk.dp.proguard.response.ShortenResult;
import com.bytedance.sdk.dp.proguard.model.VideoResult;
import com.bytedance.sdk.dp.proguard.partner.PartnerUtils;
import com.bytedance.sdk.dp.proguard.net.ApiCallback;

import java.util.Locale;
import java.util.Map;

public final class ApiClient {
    /**
     * Volatile so that a thread which sees a non-null inst in the unlocked check also sees a fully
     * constructed object.
     */
    private volatile static ApiClient inst = null;

    /**
     * Double-checked locking. The outer check skips the lock once the instance exists. The inner
     * check, under the class lock, stops two threads that both saw null from each creating an
     * instance.
     */
    public static ApiClient getInstance() {
        if (inst == null) {
            synchronized (ApiClient.class) {
                if (inst == null) {
                    inst = new ApiClient();
                }
            }
        }
        return inst;
    }

    /**
     * Private, so getInstance is the only way to obtain an instance.
     */
    private ApiClient() {
    }

    public void sendEvents(ApiCallback<FeedResponse> callback, RequestBuilder requestBuilder, Map<String, Object> events) {
        // The callback and the event map are wrapped separately with the same tag, and
        // FeedApi.requestFeedByScene receives the wrapped results rather than the objects the
        // caller passed.
        ApiCallback wrappedCallback = (ApiCallback) ZeusTransformUtils.wrapperContextForParams(callback, ApiCallback.class, "com.byted.dpsdklivesp");
        Map wrappedEvents = (Map) ZeusTransformUtils.wrapperContextForParams(events, Map.class, "com.byted.dpsdklivesp");
        FeedApi.requestFeedByScene(wrappedCallback, RequestBuilder.from(requestBuilder), wrappedEvents);
    }

    public void fetchFeed(long userId, int offset, int count, long cursor, ApiCallback<VideoResult> callback) {
        // The offset, count and cursor paging arguments are passed unchanged, and FeedApi2 decides
        // how they are used.
        FeedApi2.fetchFeed(userId, offset, count, cursor, (ApiCallback)ZeusTransformUtils.wrapperContextForParams(callback, ApiCallback.class, "com.byted.dpsdklivesp"));
    }

    public void fetchVideos(String id, int offset, int count, ApiCallback<AuthorListResponse> callback) {
        FeedApi2.fetchVideos(id, offset, count, (ApiCallback)ZeusTransformUtils.wrapperContextForParams(callback, ApiCallback.class, "com.byted.dpsdklivesp"));
    }

    /**
     * Same wrapping as sendEvents, but hands off to FeedApi.requestFeed (the basic feed) instead of
     * requestFeedByScene.
     */
    public void sendEventsDeferred(ApiCallback<FeedResponse> callback, RequestBuilder sb, Map<String, Object> events) {
        ApiCallback wrappedCallback = (ApiCallback) ZeusTransformUtils.wrapperContextForParams(callback, ApiCallback.class, "com.byted.dpsdklivesp");
        Map wrappedEvents = (Map)ZeusTransformUtils.wrapperContextForParams(events, Map.class, "com.byted.dpsdklivesp");
        FeedApi.requestFeed(wrappedCallback, RequestBuilder.from(sb), wrappedEvents);
    }

    /**
     * Delegates to DiggRequest.digg. The matching undo call is unfollowUser, which uses
     * DiggRequest.cancelDigg with the same category and id.
     */
    public void followUser(String category, long id, ApiCallback<DiggResult> callback) {
        DiggRequest.digg(category, id, (ApiCallback)ZeusTransformUtils.wrapperContextForParams(callback, ApiCallback.class, "com.byted.dpsdklivesp"));
    }

    public void unfollowUser(String category, long id, ApiCallback<DiggResult> callback) {
        DiggRequest.cancelDigg(category, id, (ApiCallback)ZeusTransformUtils.wrapperContextForParams(callback, ApiCallback.class, "com.byted.dpsdklivesp"));
    }

    public void fetchRecords(String category, String id, ApiCallback<ShortenResult> callback) {
        RecordApi.fetch(category, id, (ApiCallback)ZeusTransformUtils.wrapperContextForParams(callback, ApiCallback.class, "com.byted.dpsdklivesp"));
    }

    /**
     * Fills the share format from ApiUrls: groupId goes into the first placeholder right after
     * "/a", and the value from PartnerUtils.getPartner goes into utm_source. With groupId 42, the
     * path becomes "/a42/comment/?...&utm_source=" followed by that partner value.
     */
    public static String buildShareUrl(String partner, long groupId) {
        // Formats with the root locale, so groupId is always written with ASCII digits
        // whatever the device language.
        return String.format(Locale.ROOT, ApiUrls.getCommentShareUrlFormat(), groupId, PartnerUtils.getPartner(partner));
    }

    public void submitReport(String scene, int reportType, long groupId, String content, String contact, String title, String url, String extra, ApiCallback<ShortenResult> callback) {
        // All eight report fields are forwarded in the same order to ReportApi.submit, and only
        // the callback is wrapped.
        ReportApi.submit(scene, reportType, groupId, content, contact, title, url, extra, (ApiCallback)ZeusTransformUtils.wrapperContextForParams(callback, ApiCallback.class, "com.byted.dpsdklivesp"));
    }

    public void fetchSearchWords(final String category, final long groupId, final long userId, final long timestamp, ApiCallback<FeedResponse> callback) {
        SearchApi.fetch(category, groupId, userId, timestamp, (ApiCallback) ZeusTransformUtils.wrapperContextForParams(callback, ApiCallback.class, "com.byted.dpsdklivesp"));
    }

    public void fetchLikes(String category, long cursor, ApiCallback<FollowResult> callback) {
        LikeListApi.fetch(category, cursor, (ApiCallback)ZeusTransformUtils.wrapperContextForParams(callback, ApiCallback.class, "com.byted.dpsdklivesp"));
    }

    /**
     * Returns the parameter map that FeedApi.buildRequestParams builds from the given builder.
     */
    public Map<String, String> getDaoliuHeaders(RequestBuilder sb) {
        // A null builder is replaced by a fresh one with scene "open_sv_daoliu_card", so callers
        // may pass null and still get a parameter map.
        if (sb == null) {
            sb = RequestBuilder.create().setScene("open_sv_daoliu_card");
        }
        return FeedApi.buildRequestParams(sb);
    }

    /**
     * Static, unlike most methods here, so it can be called without getInstance. The refresh flag
     * and the builder go to RecommendApi.fetch as given.
     */
    public static void fetchRecommend(boolean refresh, FollowRequestBuilder builder, ApiCallback<FollowResponse> callback) {
        RecommendApi.fetch(refresh, builder, (ApiCallback)ZeusTransformUtils.wrapperContextForParams(callback, ApiCallback.class, "com.byted.dpsdklivesp"));
    }

    public static void fetchDislikeCards(ApiCallback<ActionResult> callback) {
        DislikeApi.fetch((ApiCallback)ZeusTransformUtils.wrapperContextForParams(callback, ApiCallback.class, "com.byted.dpsdklivesp"));
    }

    public static void fetchLikeStatus(String id, boolean liked, ApiCallback<CardItem> callback) {
        LikeApi.fetch(id, liked, (ApiCallback)ZeusTransformUtils.wrapperContextForParams(callback, ApiCallback.class, "com.byted.dpsdklivesp"));
    }
}
