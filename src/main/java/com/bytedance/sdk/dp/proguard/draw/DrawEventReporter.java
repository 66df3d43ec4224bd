/*
 * Builds and sends the analytics events of a draw item page through EventBuilder, which passes
 * them on to EventLogger. init stores the category, scene and extras that every event shares, so
 * it must run before any report; until then events carry a null category, and no scene, because
 * EventBuilder skips an empty scene. Video and click events start in create, comment events in
 * createComment, and ringtone events in createRingtone. The playReported flag links reportPlay and
 * reportOver, and reset clears it for the next showing.
 */
package com.bytedance.sdk.dp.proguard.draw;

import com.bytedance.sdk.dp.DPRole;
import com.bytedance.sdk.dp.proguard.analytics.AnalyticsLogger;
import com.bytedance.sdk.dp.proguard.event.EventBuilder;
import com.bytedance.sdk.dp.proguard.model.FeedItem;

import java.util.Map;

/**
 * The app log events of a draw item page. A play is reported once per showing (reset starts a
 * new one), and an over only after a play; the callers tell the host only when these two answer
 * true.
 */
public class DrawEventReporter {

    /**
     * Handed to every EventBuilder, which adds it as the "scene" param only when it is not empty.
     */
    private String scene;
    private String category;
    private Map<String, Object> extras;
    /**
     * Set by the first reportPlay that sends and cleared only by reset; it blocks repeat plays and
     * lets reportOver send.
     */
    private boolean playReported = false;

    /**
     * The extras map is kept by reference and handed to each EventBuilder as it is; the same map
     * goes with every event sent afterwards.
     */
    public void init(String scene, String category, Map<String, Object> extras) {
        this.scene = scene;
        this.category = category;
        this.extras = extras;
    }

    /**
     * Call this when a new showing starts: the next reportPlay sends again, and reportOver answers
     * false until that play.
     */
    public void reset() {
        playReported = false;
    }

    public boolean reportPlay(FeedItem item, int feedMode, int sceneType, int position, int channel,
                              String videoType, String cacheKey, long cacheSize, DPRole role) {
        // A null item or a second play in the same showing sends nothing and returns false. For
        // example, the calls play, play, over, reset, play send play, over and play, and the
        // second play returns false.
        if (item == null || playReported) {
            return false;
        }
        playReported = true;
        // The role goes out as String.valueOf(role), so a null role is sent as the text "null" and
        // not left out.
        create("video_play", item, feedMode, channel)
                .put("position", position)
                .put("scene_type", sceneType)
                .put("video_type", videoType)
                .put("cache_key", cacheKey)
                .put("cache_size", cacheSize)
                .put("role", String.valueOf(role))
                .send();
        return true;
    }

    public boolean reportOver(FeedItem item, int feedMode, int sceneType, int position, long duration, int percent,
                              int channel, String videoType, String cacheKey, long cacheSize, DPRole role) {
        // An over needs a play in this showing. It does not clear the flag, so each over after one
        // play is sent.
        if (item == null || !playReported) {
            return false;
        }
        create("video_over", item, feedMode, channel)
                .put("position", position)
                .put("scene_type", sceneType)
                .put("duration", duration)
                .put("percent", percent)
                .put("video_type", videoType)
                .put("cache_key", cacheKey)
                .put("cache_size", cacheSize)
                .put("role", String.valueOf(role))
                .send();
        return true;
    }

    public void reportPause(FeedItem item, int feedMode, int channel) {
        create("video_pause", item, feedMode, channel).send();
    }

    public void reportContinue(FeedItem item, int feedMode, int channel) {
        create("video_continue", item, feedMode, channel).send();
    }

    /**
     * A drag on the seek bar, from start to end, both in ms.
     */
    public void reportSeek(FeedItem item, int feedMode, long start, int end) {
        // A seek always passes channel 0, so its category_name and enter_from are worked out from
        // feedMode with channel 0.
        create("video_seek", item, feedMode, 0)
                .put("start_time", start)
                .put("end_time", end)
                .send();
    }

    public void reportLike(boolean like, FeedItem item, int feedMode, int position, int channel) {
        // The flag picks the event name: true sends rt_like and false sends rt_unlike, both with
        // the position.
        create(like ? "rt_like" : "rt_unlike", item, feedMode, channel)
                .put("position", position)
                .send();
    }

    public void reportAvatarClick(FeedItem item, int feedMode, int channel) {
        create("click_avatar", item, feedMode, channel).send();
    }

    public void reportNameClick(FeedItem item, int feedMode, int channel) {
        create("click_name", item, feedMode, channel).send();
    }

    public void reportCommentClick(FeedItem item, int feedMode, int channel) {
        create("click_comment", item, feedMode, channel).send();
    }

    public void reportFollowBarClick(int feedMode, FeedItem item, int channel) {
        // Here feedMode comes before item, unlike in the other click reports, so check the
        // argument order at call sites.
        create("click_follow_bar", item, feedMode, channel).send();
    }

    /**
     * Comment events carry position and index but no category_name or enter_from.
     */
    public void reportCommentEntry(FeedItem item, int position, int index) {
        createComment("comment_list_show", item, position, index).send();
    }

    public void reportScroll(FeedItem item, int position, int index) {
        createComment("comment_list_scroll", item, position, index).send();
    }

    public void reportCommentPosted(FeedItem item, int position, int index) {
        createComment("rt_post_comment", item, position, index).send();
    }

    public void reportCommentDeleted(FeedItem item, int position, int index) {
        createComment("rt_delete_comment", item, position, index).send();
    }

    /**
     * Ringtone events carry only the scene and, with an item, its group_id.
     */
    public void reportRingtoneShow(FeedItem item) {
        createRingtone("ringtone_show", item).send();
    }

    public void reportRingtoneTitleClick(FeedItem item) {
        createRingtone("ringtone_title_click", item).send();
    }

    public void reportRingtoneIconClick(FeedItem item) {
        createRingtone("ringtone_icon_click", item).send();
    }

    public void reportRingtoneNameClick(FeedItem item) {
        createRingtone("ringtone_name_click", item).send();
    }

    public void reportRingtoneAvatarClick(FeedItem item) {
        createRingtone("ringtone_avatar_click", item).send();
    }

    /**
     * Every video and click event starts here. category_name always comes from AnalyticsLogger for
     * feedMode and channel, even for a null item, while group_id, category_server and enter_from
     * are added only when there is an item.
     */
    private EventBuilder create(String event, FeedItem item, int feedMode, int channel) {
        EventBuilder builder = EventBuilder.create(category, event, scene, extras)
                .put("category_name", AnalyticsLogger.getCategoryName(feedMode, channel));
        if (item != null) {
            builder.put("group_id", item.getGroupId())
                    .put("category_server", item.getCategoryServer())
                    .put("enter_from", AnalyticsLogger.getEnterFrom(item, feedMode, channel));
        }
        return builder;
    }

    /**
     * position and index are always put, and group_id only when there is an item.
     */
    private EventBuilder createComment(String event, FeedItem item, int position, int index) {
        EventBuilder builder = EventBuilder.create(category, event, scene, extras)
                .put("position", position)
                .put("index", index);
        if (item != null) {
            builder.put("group_id", item.getGroupId());
        }
        return builder;
    }

    /**
     * The smallest event shape: the shared scene plus the item's group_id when the item is not
     * null.
     */
    private EventBuilder createRingtone(String event, FeedItem item) {
        EventBuilder builder = EventBuilder.create(category, event, scene, extras);
        if (item != null) {
            builder.put("group_id", item.getGroupId());
        }
        return builder;
    }
}
