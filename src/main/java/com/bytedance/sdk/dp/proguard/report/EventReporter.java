/*
 * Static helpers that build each event with EventBuilder.create, add fields with put and finish
 * with send. Show and click share reportComponent and differ only in the event name; dislike and
 * category click build their own events. When a FeedItem is given its ids are added, and a null
 * item sends the event without them.
 */
package com.bytedance.sdk.dp.proguard.report;

import com.bytedance.sdk.dp.proguard.event.EventBuilder;
import com.bytedance.sdk.dp.proguard.model.FeedItem;

import java.util.Map;

/**
 * Show and click events of the components (banner, text chain, inner push, bubble, cards) and the
 * dislike and category-click events of the grid.
 */
public class EventReporter {

    private EventReporter() {
    }

    public static void reportShow(String component, String componentPosition, String scene, FeedItem item,
                                  Map<String, Object> extras) {
        // The component serves as both the builder's category and the component_type field.
        reportComponent("component_show", component, componentPosition, scene, item, extras);
    }

    public static void reportClick(String component, String componentPosition, String scene, FeedItem item,
                                   Map<String, Object> extras) {
        reportComponent("component_click", component, componentPosition, scene, item, extras);
    }

    public static void reportDislike(String category, String scene, Map<String, Object> extras, FeedItem item,
                                     int dislikeType, int reasonId, String position) {
        // The category goes to create and is also written as category_name; dislike_type,
        // reason_id and position are written as given.
        EventBuilder builder = EventBuilder.create(category, "rt_dislike", scene, extras)
                .put("category_name", category)
                .put("dislike_type", dislikeType)
                .put("reason_id", reasonId)
                .put("position", position);
        if (item != null) {
            // The same four item fields that reportComponent adds.
            builder.put("group_id", item.getGroupId())
                    .put("category_server", item.getCategoryServer())
                    .put("item_id", item.getItemId())
                    .put("group_source", item.getGroupSource());
        }
        builder.send();
    }

    public static void reportCategoryClick(String category, Map<String, Object> extras, String scene,
                                           String enterFrom, String tabName, String position, FeedItem item) {
        EventBuilder builder = EventBuilder.create(category, "enter_category", scene, extras)
                .put("category_name", category)
                .put("enter_from", enterFrom)
                .put("tab_name", tabName)
                .put("position", position);
        if (item != null) {
            // A category click adds only the group id, not the other item fields.
            builder.put("group_id", item.getGroupId());
        }
        builder.send();
    }

    private static void reportComponent(String event, String component, String componentPosition, String scene,
                                        FeedItem item, Map<String, Object> extras) {
        // The event name is the only difference, so reportShow and reportClick send component_show
        // and component_click with the same builder setup.
        EventBuilder builder = EventBuilder.create(component, event, scene, extras)
                .put("component_type", component)
                .put("component_position", componentPosition);
        if (item != null) {
            builder.put("group_id", item.getGroupId())
                    .put("category_server", item.getCategoryServer())
                    .put("item_id", item.getItemId())
                    .put("group_source", item.getGroupSource());
        }
        builder.send();
    }
}
