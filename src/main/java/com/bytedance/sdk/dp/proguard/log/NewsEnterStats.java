/*
 * Builds and sends one go_detail event for entering a news detail, tagged with the category, the
 * enter source and the position. The group id is added only when an item is given, and from_gid
 * only when it is positive, so 0 or a negative id is left out.
 */
package com.bytedance.sdk.dp.proguard.log;

import com.bytedance.sdk.dp.proguard.event.EventBuilder;
import com.bytedance.sdk.dp.proguard.model.FeedItem;

import java.util.Map;

/**
 * Entry into a news detail from a share or a banner.
 */
public class NewsEnterStats {

    private NewsEnterStats() {
    }

    public static void report(String category, String scene, String enterFrom, FeedItem item, String position,
                              long fromGid, Map<String, Object> extras) {
        EventBuilder builder = EventBuilder.create(category, "go_detail", scene, extras)
                .put("category_name", category)
                .put("enter_from", enterFrom)
                .put("position", position);
        if (item != null) {
            builder.put("group_id", item.getGroupId());
        }
        if (fromGid > 0) {
            builder.put("from_gid", fromGid);
        }
        builder.send();
    }
}
