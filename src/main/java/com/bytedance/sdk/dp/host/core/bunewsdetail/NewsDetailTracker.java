/*
 * Sends analytics events for one news detail page, using entry context fixed at construction:
 * category, share, push and related flags, the related, root and last group ids, extraParams and
 * extras. Each report method builds an EventBuilder event for the category and an event name, adds
 * the item's group id plus fields derived through getCategoryName and getEnterFrom, then sends it.
 * The play flags are shared between reportVideoPlay and reportVideoOver, so each of video_play and
 * video_over goes out at most once until resetPlayState clears them, and video_over needs a prior
 * video_play.
 */
package com.bytedance.sdk.dp.host.core.bunewsdetail;

import android.text.TextUtils;

import com.bytedance.pangle.transform.ZeusTransformUtils;
import com.bytedance.sdk.dp.core.DevInfo;
import com.bytedance.sdk.dp.proguard.channel.ChannelUtils;
import com.bytedance.sdk.dp.proguard.event.EventBuilder;
import com.bytedance.sdk.dp.proguard.model.FeedItem;
import com.bytedance.sdk.dp.proguard.newsapi.NewsApiLogHelper;

import org.json.JSONObject;

import java.util.Map;

/**
 * 新闻详情埋点
 */
class NewsDetailTracker {

    /**
     * Doubles as the EventBuilder category; an empty value makes the guarded report methods return
     * false and send nothing.
     */
    private String category = "";
    /**
     * playStarted is set by reportVideoPlay and playFinished by reportVideoOver; only
     * resetPlayState clears them.
     */
    private boolean playStarted = false;
    private boolean playFinished = false;
    private FeedItem newsItem;
    private boolean fromRelated;
    private long relatedGid;
    private boolean fromPush;
    private String extraParams;
    private long rootGid;
    private boolean fromShare;
    private boolean useLastGid;
    /**
     * lastGid is used as from_gid only when useLastGid is set, the category is a banner channel,
     * fromRelated is false and lastGid is positive.
     */
    private long lastGid;
    private Map<String, Object> extras;

    public NewsDetailTracker(String category, FeedItem newsItem, boolean fromRelated, long relatedGid,
                             boolean fromPush, String extraParams, long rootGid,
                             boolean fromShare, boolean useLastGid, long lastGid, Map<String, Object> extras) {
        // The caller's extras map goes through ZeusTransformUtils.wrapperContextForParams, and the
        // returned object is what gets stored and attached to every event.
        extras = (Map<String, Object>) ZeusTransformUtils.wrapperContextForParams(extras, Map.class, "com.byted.dpsdklivesp");
        this.category = category;
        this.newsItem = newsItem;
        this.fromRelated = fromRelated;
        this.relatedGid = relatedGid;
        this.fromPush = fromPush;
        this.extraParams = extraParams;
        this.rootGid = rootGid;
        this.fromShare = fromShare;
        this.useLastGid = useLastGid;
        this.lastGid = lastGid;
        this.extras = extras;
    }

    /**
     * Call before a new playback so the next reportVideoPlay and reportVideoOver can fire again.
     */
    public void resetPlayState() {
        this.playStarted = false;
        this.playFinished = false;
    }

    /**
     * Returns false without sending when there is no item or the category is empty;
     * EventBuilder.create needs the category.
     */
    public boolean reportGoDetail() {
        if (newsItem == null || TextUtils.isEmpty(category)) {
            return false;
        }
        EventBuilder builder = EventBuilder.create(category, "go_detail", extraParams, extras)
                .put("group_id", newsItem.getGroupId())
                .put("category_name", getCategoryName())
                .put("enter_from", getEnterFrom());
        // relatedGid takes precedence as from_gid; the banner lastGid is only a fallback when the
        // page was not opened from a related item.
        if (fromRelated) {
            builder.put("from_gid", relatedGid);
        } else if (ChannelUtils.isBannerChannel(category) && useLastGid && lastGid > 0) {
            builder.put("from_gid", lastGid);
        }
        // API-stream items send NewsApiLogHelper parameters built from their source and extra
        // instead of root_gid.
        if (rootGid > 0 && !newsItem.isApiStream()) {
            builder.put("root_gid", rootGid);
        }
        if (newsItem.isApiStream()) {
            JSONObject jsonObject = NewsApiLogHelper.buildParams(newsItem.getNewsApiSource(), newsItem.getNewsApiExtra());
            builder.putAll(jsonObject);
        }
        builder.send();
        return true;
    }

    public String getCategoryName() {
        // Related wins over share: with both fromShare and fromRelated true the result is
        // __related__; with neither it is the plain category.
        String categoryName = fromShare ? "share" : category;
        if (fromRelated) {
            categoryName = "__related__";
        }
        return categoryName;
    }

    public String getEnterFrom() {
        // Checked in the order share, push, related, so a shared page also opened from push
        // reports click_share. newsItem must be non-null here, which the guarded report methods
        // ensure before calling.
        String enterFrom;
        if (fromShare) {
            enterFrom = "click_share";
        } else if (fromPush) {
            enterFrom = "click_push";
        } else if (fromRelated) {
            enterFrom = "click_related";
        } else {
            if (newsItem.isApiStream()) {
                enterFrom = "click_news_api";
            } else {
                // Only the __all__ category counts as the headline feed; any other category,
                // banner ones included, gives click_category.
                enterFrom = "__all__".equals(category) ? "click_headline" : "click_category";
            }
        }
        return enterFrom;
    }

    public boolean reportStayPage(long pageStayTime) {
        if (newsItem == null || TextUtils.isEmpty(category)) {
            return false;
        }
        // Same fields and from_gid and root_gid rules as go_detail, plus the caller's stay time,
        // passed through unchanged.
        EventBuilder builder = EventBuilder.create(category, "stay_page", extraParams, extras)
                .put("group_id", newsItem.getGroupId())
                .put("category_name", getCategoryName())
                .put("enter_from", getEnterFrom())
                .put("stay_time", pageStayTime);
        if (fromRelated) {
            builder.put("from_gid", relatedGid);
        } else if (ChannelUtils.isBannerChannel(category) && useLastGid && lastGid > 0) {
            builder.put("from_gid", lastGid);
        }
        if (rootGid > 0 && !newsItem.isApiStream()) {
            builder.put("root_gid", rootGid);
        }
        if (newsItem.isApiStream()) {
            JSONObject jsonObject = NewsApiLogHelper.buildParams(newsItem.getNewsApiSource(), newsItem.getNewsApiExtra());
            builder.putAll(jsonObject);
        }
        builder.send();
        return true;
    }

    public boolean reportReadPercent(int percent) {
        if (newsItem == null || TextUtils.isEmpty(category)) {
            return false;
        }
        // Unlike go_detail, this event and the pause, continue, like and favorite events put share
        // or the raw category in category_name, never __related__, and add from_gid only for
        // related entries, with no banner lastGid, root_gid or API-stream parameters.
        EventBuilder builder = EventBuilder.create(category, "read_pct", extraParams, extras)
                .put("group_id", newsItem.getGroupId())
                // 注：新闻详情中read_pct上报的使用分享时上报需使用category_name: share
                .put("category_name", fromShare ? "share" : category)
                .put("enter_from", getEnterFrom())
                .put("percent", (long) percent);
        if (fromRelated) {
            builder.put("from_gid", relatedGid);
        }
        builder.send();
        return true;
    }

    public boolean reportVideoPlay() {
        if (newsItem == null || TextUtils.isEmpty(category)) {
            return false;
        }
        if (playStarted) {
            // video_play 只上报一次
            return false;
        }

        // Marked before the event is built, so every later call returns false until
        // resetPlayState.
        playStarted = true;
        EventBuilder builder = EventBuilder.create(category, "video_play", extraParams, extras)
                .put("group_id", newsItem.getGroupId())
                .put("category_name", getCategoryName())
                .put("enter_from", getEnterFrom())
                .put("position", "detail");
        if (fromRelated) {
            builder.put("from_gid", relatedGid);
        } else if (ChannelUtils.isBannerChannel(category) && useLastGid && lastGid > 0) {
            builder.put("from_gid", lastGid);
        }
        if (rootGid > 0 && !newsItem.isApiStream()) {
            builder.put("root_gid", rootGid);
        }
        if (newsItem.isApiStream()) {
            JSONObject jsonObject = NewsApiLogHelper.buildParams(newsItem.getNewsApiSource(), newsItem.getNewsApiExtra());
            builder.putAll(jsonObject);
        }
        builder.send();
        return true;
    }

    /**
     * 播放暂停
     */
    boolean reportShortVideoPause() {
        // Sent on every call, unlike video_play; the play flags are neither read nor changed.
        if (newsItem == null || TextUtils.isEmpty(category)) {
            return false;
        }
        EventBuilder builder = EventBuilder.create(category, "shortvideo_pause", extraParams, extras)
                .put("group_id", newsItem.getGroupId())
                .put("category_name", fromShare ? "share" : category)
                .put("enter_from", getEnterFrom())
                .put("position", "detail");
        if (fromRelated) {
            builder.put("from_gid", relatedGid);
        }
        builder.send();
        return true;
    }

    /**
     * Counterpart of the pause event with the same fields, and likewise unaffected by the play
     * flags.
     */
    boolean reportShortVideoContinue() {
        if (newsItem == null || TextUtils.isEmpty(category)) {
            return false;
        }
        EventBuilder builder = EventBuilder.create(category, "shortvideo_continue", extraParams, extras)
                .put("group_id", newsItem.getGroupId())
                .put("category_name", fromShare ? "share" : category)
                .put("enter_from", getEnterFrom())
                .put("position", "detail");
        if (fromRelated) {
            builder.put("from_gid", relatedGid);
        }
        builder.send();
        return true;
    }

    public boolean reportVideoOver(long totalDuration, long playedDuration, long currentPosition) {
        if (newsItem == null || TextUtils.isEmpty(category)) {
            return false;
        }
        if (!playStarted) {
            // 未开始播放就回调结束暂不上报
            return false;
        }
        if (playFinished) {
            // 播放结束只上报一次
            return false;
        }
        // Marked done as soon as the checks pass, so every later call returns false until
        // resetPlayState.
        playFinished = true;

        // Without a known total duration, both the reported played duration and the percent are 0.
        if (totalDuration == 0L) {
            playedDuration = 0L;
        }
        int finalPercent = 0;
        if (totalDuration != 0L) {
            // Percent of the current position within the total, truncated: position 45000 of total
            // 60000 gives 75.
            finalPercent = (int) (currentPosition * 1f / totalDuration * 100);
        }
        // Capped only from above: a position past the end, such as 70000 of 60000 (116), reports
        // 100.
        finalPercent = Math.min(finalPercent, 100);

        EventBuilder builder = EventBuilder.create(category, "video_over", extraParams, extras)
                .put("group_id", newsItem.getGroupId())
                .put("category_name", getCategoryName())
                .put("enter_from", getEnterFrom())
                .put("position", "detail")
                .put("duration", playedDuration)
                .put("percent", (long) finalPercent);
        if (fromRelated) {
            builder.put("from_gid", relatedGid);
        } else if (ChannelUtils.isBannerChannel(category) && useLastGid && lastGid > 0) {
            builder.put("from_gid", lastGid);
        }
        if (rootGid > 0 && !newsItem.isApiStream()) {
            builder.put("root_gid", rootGid);
        }
        if (newsItem.isApiStream()) {
            JSONObject jsonObject = NewsApiLogHelper.buildParams(newsItem.getNewsApiSource(), newsItem.getNewsApiExtra());
            builder.putAll(jsonObject);
        }
        builder.send();
        return true;
    }

    public boolean reportLikeToggle() {
        if (newsItem == null || TextUtils.isEmpty(category)) {
            return false;
        }
        // The event name follows the item's liked state at call time: liked gives rt_like,
        // otherwise rt_unlike; position is detail only when the item is flagged to show in detail,
        // else an empty string.
        String eventName = newsItem.isLiked() ? "rt_like" : "rt_unlike";
        EventBuilder builder = EventBuilder.create(category, eventName, extraParams, extras)
                .put("category_name", fromShare ? "share" : category)
                .put("group_id", newsItem.getGroupId())
                .put("group_source", newsItem.getGroupSource())
                .put("position", newsItem.isShowInDetail() ? "detail" : "");
        if (fromRelated) {
            builder.put("from_gid", relatedGid);
        }
        builder.send();
        return true;
    }

    public boolean reportFavoriteToggle() {
        if (newsItem == null || TextUtils.isEmpty(category)) {
            return false;
        }
        // Same pattern as the like event, keyed on the item's favored state.
        String eventName = newsItem.isFavored() ? "rt_favorit" : "rt_unfavorit";
        EventBuilder builder = EventBuilder.create(category, eventName, extraParams, extras)
                .put("category_name", fromShare ? "share" : category)
                .put("group_id", newsItem.getGroupId())
                .put("group_source", newsItem.getGroupSource())
                .put("position", newsItem.isShowInDetail() ? "detail" : "");
        if (fromRelated) {
            builder.put("from_gid", relatedGid);
        }
        builder.send();
        return true;
    }

    /**
     * 点击写评论埋点
     */
    public void reportCommentWriteClick() {
        // Unlike the report methods above, there is no item or category check and nothing is
        // returned; newsItem must be non-null or getGroupId throws a NullPointerException.
        EventBuilder builder = EventBuilder.create(category, "comment_write_button", extraParams, extras)
                .put("category_name", fromShare ? "share" : category)
                .put("group_id", newsItem.getGroupId())
                .put("enter_from", getEnterFrom())
                .put("utm_source", DevInfo.sPartner)
                .put("params_for_special", "open_news");
        if (fromRelated) {
            builder.put("from_gid", relatedGid);
        }
        builder.send();
    }

    /**
     * 发送评论埋点
     */
    public void reportRtPostComment() {
        // Same fields as the write-button event, including the partner id from DevInfo.sPartner as
        // utm_source and the fixed open_news value.
        EventBuilder builder = EventBuilder.create(category, "rt_post_comment", extraParams, extras)
                .put("category_name", fromShare ? "share" : category)
                .put("group_id", newsItem.getGroupId())
                .put("enter_from", getEnterFrom())
                .put("utm_source", DevInfo.sPartner)
                .put("params_for_special", "open_news");
        if (fromRelated) {
            builder.put("from_gid", relatedGid);
        }
        builder.send();
    }

    /**
     * 删除评论埋点
     */
    public void reportRtDeleteComment() {
        // Mirrors the post-comment event under the delete event name, with the same unchecked
        // newsItem.
        EventBuilder builder = EventBuilder.create(category, "rt_delete_comment", extraParams, extras)
                .put("category_name", fromShare ? "share" : category)
                .put("group_id", newsItem.getGroupId())
                .put("enter_from", getEnterFrom())
                .put("utm_source", DevInfo.sPartner)
                .put("params_for_special", "open_news");
        if (fromRelated) {
            builder.put("from_gid", relatedGid);
        }
        builder.send();
    }

    /**
     * 进入评论区埋点
     */
    public void reportEnterComment() {
        // Sends only the group id and a fixed from_page; no category_name, enter_from or from_gid
        // is added, and newsItem must be non-null.
        EventBuilder.create(category, "enter_comment", extraParams, extras)
                .put("group_id", newsItem.getGroupId())
                .put("from_page", "detail_tuwen_comment")
                .send();
    }
}
