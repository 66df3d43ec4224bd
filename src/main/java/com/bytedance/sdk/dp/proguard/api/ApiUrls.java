/*
 * Builds the server endpoint URLs used by the request classes, each as the base host plus a fixed
 * path. getBaseHost prefers a non-empty host from LogConfig.INSTANCE and falls back to a built-in
 * default. Every URL getter calls it on each use, so a host change applies to the next URL built.
 * appendStartTime adds a timestamp query parameter to a URL it is given.
 */
package com.bytedance.sdk.dp.proguard.api;

import android.net.Uri;

import com.bytedance.sdk.dp.proguard.log.LogConfig;

public class ApiUrls {

    public static String getBaseHost() {
        // Read on every call rather than cached, so a new value returned by getHost is picked up
        // at once.
        String host = LogConfig.INSTANCE.getHost();

        // Null and empty both count as unset and lead to the default host.
        if(host != null && host.length() > 0) {
            return host;
        }

        return "https://feed-api.example";
    }

    public static String getFeedUrl() {
        return getBaseHost() + "/data/stream/v3/";
    }

    public static String getBasicFeedUrl() {
        return getBaseHost() + "/data/stream/basic/v3/";
    }

    public static String getNonPersonalFeedUrl() {
        return getBaseHost() + "/data/stream/non_personal/v3/";
    }

    public static String getRelatedFeedUrl() {
        return getBaseHost() + "/data/stream/related/v3/";
    }

    public static String getCustomTabFeedUrl() {
        return getBaseHost() + "/data/stream/custom_tab/v3/";
    }

    public static String getUserVideoListUrl() {
        return getBaseHost() + "/data/stream/user/video/list/v3/";
    }

    public static String getArticleFollowUrl() {
        return getBaseHost() + "/article/follow/v3/";
    }

    /**
     * Has no trailing slash, unlike most paths in this class, and the exact string is what gets
     * requested.
     */
    public static String userProfileUrl() {
        return getBaseHost() + "/data/stream/user/tab/v3";
    }

    public static String getArticleInfoUrl() {
        return getBaseHost() + "/data/stream/article/info/v4/";
    }

    public static String diggUrl() {
        return getBaseHost() + "/data/stream/item_action/v1/";
    }

    public static String getRelationFollowUrl() {
        return getBaseHost() + "/relation/sdk/action/follow/v3/";
    }

    public static String getRelationUnfollowUrl() {
        return getBaseHost() + "/relation/sdk/action/unfollow/v3/";
    }

    public static String getRefreshTipUrl() {
        return getBaseHost() + "/article/refresh_tip/v3/";
    }

    public static String getVideoModelUrl() {
        return getBaseHost() + "/data/video/model/v1/";
    }

    public static String getFeedbackReportUrl() {
        return getBaseHost() + "/feedback/report/commit";
    }

    public static String getRelatedUrlFormat() {
        // Has two %s placeholders for the caller to fill with String.format. Because the host is
        // part of the format string, a % sign in the host would be read as a format directive.
        return getBaseHost() + "/data/stream/related/v1/%s/%s/";
    }

    public static String appendStartTime(String url) {
        // The check is a plain substring test on the whole URL, so any existing "startTime="
        // leaves the URL unchanged, and calling this twice adds the parameter only once.
        Uri uri = Uri.parse(url);
        if (!uri.toString().contains("startTime=")) {
            uri = uri.buildUpon().appendQueryParameter("startTime", String.valueOf(System.currentTimeMillis())).build();
        }
        return uri.toString();
    }

    public static String getUserActionLogUrl() {
        return getBaseHost() + "/user/action/log/sdk/v1/";
    }

    /**
     * 搜索建议
     */
    public static String getSearchSuggestUrl() {
        return getBaseHost() + "/data/stream/article/search_suggest_words/v2/";
    }

    public static String getBatchUnlikeUrl(){
        return getBaseHost() + "/data/stream/sdk/batch_unlike/v3/";
    }

    public static String getLikeListUrl(){
        return getBaseHost() + "/data/stream/user/sdk/like/list/v3";
    }

    public static String getFollowingListUrl(){
        return getBaseHost() + "/relation/sdk/list/following/v1/";
    }

    public static String getNickNameUrl(){
        return getBaseHost() + "/data/stream/user/nick_name";
    }

    public static String getCommentCreateUrl(){
        return getBaseHost() + "/comment/sdk/create/v1/";
    }

    public static String getCommentDeleteUrl(){
        return getBaseHost() + "/comment/sdk/delete/v1/";
    }

    public static String getShortenUrl(){
        return getBaseHost() + "/shorten/";
    }

    public static String getBlockUrl(){
        return getBaseHost() + "/relation/sdk/action/block/v1/";
    }

    public static String getUnblockUrl(){
        return getBaseHost() + "/relation/sdk/action/unblock/v1/";
    }

    public static String getSwitchUrl() {
        return getBaseHost() + "/data/stream/sdk/switch/v1/";
    }

    /**
     * Like the other urls it is on the configured host; its placeholders are filled by
     * ApiClient.buildShareUrl.
     */
    public static String getCommentShareUrlFormat() {
        // The first %s follows "/a" in the path, and the second is the utm_source value.
        return getBaseHost() + "/a%s/comment/?utm_campaign=open&utm_medium=webview&utm_source=%s";
    }

    public static String getSearchPageUrl() {
        return getBaseHost() + "/search/";
    }
}
