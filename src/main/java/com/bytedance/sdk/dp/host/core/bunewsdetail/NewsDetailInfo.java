/*
 * Holds the inputs for opening a news detail page: the feed item, title, channel, widget params,
 * group id and refresh flags, set through chained setters after create(). Most getters read from
 * the feed item or the params and return an empty string, null or false when the one they need is
 * missing, so callers need not null-check. Banner data and the banner source group id are exposed
 * only when the channel is a banner channel.
 */
package com.bytedance.sdk.dp.host.core.bunewsdetail;

import android.text.TextUtils;

import com.bytedance.sdk.dp.DPWidgetNewsParams;
import com.bytedance.sdk.dp.IDPNewsListener;
import com.bytedance.sdk.dp.proguard.api.ApiClient;
import com.bytedance.sdk.dp.proguard.api.ApiUrls;
import com.bytedance.sdk.dp.proguard.channel.ChannelUtils;
import com.bytedance.sdk.dp.proguard.model.FeedItem;
import com.bytedance.sdk.dp.proguard.model.VideoDetail;
import com.bytedance.sdk.dp.proguard.model.VideoModel2;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 新闻详情页面信息配置
 */
public final class NewsDetailInfo {

    /**
     * Shared by every instance, so publish times are formatted in the device's default locale.
     */
    private static SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault());

    public FeedItem groupInfo;
    public String title;
    public String channel;
    public String authorName;
    public DPWidgetNewsParams params;
    public long groupId;

    /**
     * timestamp and forceRefresh are written together by setRefreshInfo and default to 0 and
     * false.
     */
    public long timestamp = 0;
    public boolean forceRefresh = false;


    /**
     * Instances come only from create(), followed by chained setters.
     */
    private NewsDetailInfo() {
    }

    public static NewsDetailInfo create() {
        return new NewsDetailInfo();
    }

    public boolean isValid() {
        // A non-empty title alone is enough; otherwise both the feed item and the params must be
        // set, so an item without params is invalid.
        return hasTitle() || (groupInfo != null && params != null);
    }

    public boolean hasTitle() {
        return !TextUtils.isEmpty(title);
    }

    /**
     * 新闻列表是否带 banner 数据
     *
     * @return 是否可展示 banner 数据
     */
    public boolean hasBannerData() {
        // All three must hold: params present, channel a banner channel, and a banner list that is
        // neither null nor empty.
        return params != null && ChannelUtils.isBannerChannel(channel)
                && params.mBannerDatas != null && !params.mBannerDatas.isEmpty();
    }

    /**
     * 新闻列表点击 banner 进入详情时透传的 groupId
     *
     * @return groupId
     */
    public long getBannerFromGroupId() {
        // Yields 0 outside banner channels or without params, so 0 means no banner source.
        return params != null && ChannelUtils.isBannerChannel(channel) ? params.mBannerFromGroupId : 0;
    }

    /**
     * Fills authorName lazily with the article page URL and caches it. Never returns null.
     */
    public String getAuthorName() {
        // Computes only while authorName is empty, so an explicitly set value wins and later calls
        // reuse the cached string; without an item or article URL it stays empty.
        if (TextUtils.isEmpty(authorName) && groupInfo != null && groupInfo.getArticleUrl() != null) {
            authorName = ApiUrls.appendStartTime(groupInfo.getArticleUrl());
        }
        return TextUtils.isEmpty(authorName) ? "" : authorName;
    }

    /**
     * The comment page URL; falls back to one built from the channel and group id when the item
     * has none.
     */
    public String getSourceName() {
        if (groupInfo == null) {
            return "";
        }
        String source = groupInfo.getCommentUrl();
        if (TextUtils.isEmpty(source)) {
            // A null or empty comment URL falls back to a share URL from the channel and the
            // item's own group id, not the groupId field.
            source = ApiClient.buildShareUrl(channel, groupInfo.getGroupId());
        }
        return source;
    }

    public String getSummary() {
        if (groupInfo == null || groupInfo.getTitle() == null) {
            return "";
        }
        return groupInfo.getTitle();
    }

    public String getAuthorAvatar() {
        if (groupInfo == null || groupInfo.getAuthor() == null || groupInfo.getAuthor().getAvatarUrl() == null) {
            return "";
        }
        return groupInfo.getAuthor().getAvatarUrl();
    }

    public String getAuthorUserId() {
        if (groupInfo == null || groupInfo.getAuthor() == null || groupInfo.getAuthor().getUserId() == null) {
            return "";
        }
        return groupInfo.getAuthor().getUserId();
    }

    public String getHeadlineLabel() {
        if (groupInfo == null) {
            return "";
        }
        // Example: source X and a positive publish time give X-头条号 followed by the formatted time;
        // with no source only the time remains, and with publish time 0 as well the result is an
        // empty string.
        String head = "";
        if (groupInfo.getSource() != null) {
            head += groupInfo.getSource();
            head += "-头条号 ";
        }
        head += getPublishTime();
        return head;
    }

    public String getPublishTime() {
        if (groupInfo == null) {
            return "";
        }
        // The item's publish time is taken as seconds and multiplied by 1000 for the
        // millisecond-based formatter; zero or negative means no time and gives an empty string.
        return groupInfo.getPublishTime() > 0 ? DATE_FORMAT.format(groupInfo.getPublishTime() * 1000L) : "";
    }

    public VideoDetail getDownloadInfo() {
        return groupInfo != null ? groupInfo.getVideoDetail() : null;
    }

    public boolean isSubscribed() {
        return groupInfo != null && groupInfo.isSubscribed();
    }

    public VideoModel2 getRelatedInfo() {
        return groupInfo != null ? groupInfo.getVideoModel() : null;
    }

    public String getScene() {
        return params != null ? params.mScene : null;
    }

    public IDPNewsListener getListener() {
        return params != null ? params.mListener : null;
    }

    public Map<String, Object> getEndTypeMap() {
        // Never null: without params the map is empty; otherwise end_type is outside when
        // mIsOutside is set, else inside.
        Map<String, Object> map = new HashMap<>();
        if (params != null) {
            map.put("end_type", params.mIsOutside ? "outside" : "inside");
        }
        return map;
    }

    public NewsDetailInfo setTitle(String title) {
        this.title = title;
        return this;
    }

    public NewsDetailInfo setRefreshInfo(boolean force, long timestamp) {
        forceRefresh = force;
        this.timestamp = timestamp;
        return this;
    }

    public NewsDetailInfo setChannel(String channel) {
        this.channel = channel;
        return this;
    }

    public NewsDetailInfo setNewsItem(FeedItem groupInfo) {
        this.groupInfo = groupInfo;
        return this;
    }

    public NewsDetailInfo setParams(DPWidgetNewsParams params) {
        this.params = params;
        return this;
    }

    /**
     * Kept apart from the feed item's own group id; getSourceName uses the item's id, not this
     * one.
     */
    public NewsDetailInfo setGroupId(long groupId) {
        this.groupId = groupId;
        return this;
    }

}
