/*
 * Builds and sends two analytics events through EventBuilder: an enter_page event for a profile
 * page and a client_show event that carries viewing durations. Both wrap the caller's extra map
 * before passing it to EventBuilder.create. Both add the item's category, group, item and source
 * fields when an item is available.
 */
package com.bytedance.sdk.dp.proguard.author;

import android.text.TextUtils;

import com.bytedance.pangle.transform.ZeusTransformUtils;
import com.bytedance.sdk.dp.proguard.event.EventBuilder;
import com.bytedance.sdk.dp.proguard.model.FeedItem;
import com.bytedance.sdk.dp.utils.LG;

import java.util.Map;

public class AuthorLogger {

    public static void reportEnterPage(FeedItem item, int pageTab, String pageCode, String eventType,
                                       String categoryName, Map<String, Object> extra) {
        Map eventMap = (Map) ZeusTransformUtils.wrapperContextForParams(extra, Map.class,
                "com.byted.dpsdklivesp");
        // The page name is fixed to "profile" and enter_type carries pageCode; item fields are
        // added only when item is non-null, otherwise the event is sent without them.
        EventBuilder builder = EventBuilder.create(categoryName, "enter_page", eventType, eventMap)
                .put("page_name", "profile")
                .put("enter_type", pageCode);
        if (item != null) {
            builder.put("category_server", item.getCategoryServer())
                    .put("group_id", item.getGroupId())
                    .put("item_id", item.getItemId())
                    .put("group_source", item.getGroupSource());
        }
        builder.send();
    }

    public static void reportClientShow(String categoryName, FeedItem item, long duration, long maxDuration,
                                        String eventType, Map<String, Object> extra) {
        Map eventMap = (Map) ZeusTransformUtils.wrapperContextForParams(extra, Map.class,
                "com.byted.dpsdklivesp");
        // The event is sent only with a non-empty category name, a non-null item and a group id
        // other than -1. For example, a null item or a group id of -1 only writes a debug log line
        // and sends nothing.
        if (!TextUtils.isEmpty(categoryName) && item != null && item.getGroupId() != -1) {
            EventBuilder.create(categoryName, "client_show", eventType, eventMap)
                    .put("category_name", "profile")
                    .put("enter_from", "click_pgc")
                    .put("scene_type", "block")
                    .put("group_id", item.getGroupId())
                    .put("category_server", item.getCategoryServer())
                    .put("item_id", item.getItemId())
                    .put("group_source", item.getGroupSource())
                    .put("duration", duration)
                    .put("max_duration", maxDuration)
                    .send();
            LG.d("author client show groupId = " + item.getGroupId() + ", duration = " + duration +
                    ", maxDuration = " + maxDuration);
        } else {
            LG.d("AuthorLog", "author client show category or groupId exception");
        }
    }

}
