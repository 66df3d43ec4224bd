/*
 * Builds and sends analytics events for the user profile pages through EventBuilder, tagging each
 * event with a category derived from the widget's scene. getCategoryName supplies that category
 * for both events and falls back to a fixed name when the scene yields none.
 */
package com.bytedance.sdk.dp.proguard.userprofile;

import android.text.TextUtils;

import com.bytedance.sdk.dp.DPWidgetUserProfileParam;
import com.bytedance.sdk.dp.proguard.model.FeedItem;
import com.bytedance.sdk.dp.proguard.event.EventBuilder;
import com.bytedance.sdk.dp.proguard.util.ItemFilters;
import com.bytedance.sdk.dp.utils.LG;

import java.util.Map;

public class UserProfileLogger {

    public static void logFavoriteShow(DPWidgetUserProfileParam params, FeedItem item,
                                       long duration, long maxDuration, Map<String, Object> extras) {
        String category = getCategoryName(params);
        // Drops the event, with only a debug log, when the item is missing or its group id is -1.
        if (TextUtils.isEmpty(category) || item == null || item.getGroupId() == -1) {
            LG.d("EventLog", "favorite client show category or groupId exception");
            return;
        }

        // duration and maxDuration are passed through as given, with no unit conversion here.
        EventBuilder.create(getCategoryName(params), "client_show", params.mScene, extras)
                .put("enter_from", "click_my_like")
                .put("category_name", category)
                .put("scene_type", "block")
                .put("category_name", "my_like")
                .put("group_id", item.getGroupId())
                .put("category_server", item.getCategoryServer())
                .put("item_id", item.getItemId())
                .put("group_source", item.getGroupSource())
                .put("duration", duration)
                .put("max_duration", maxDuration)
                .send();

        LG.d("favorite client show groupId = " + item.getGroupId() + ", duration = " + duration
                + ", maxDuration = " + maxDuration);
    }

    public static void logEnterPage(DPWidgetUserProfileParam params, boolean isMe,
                                    String pageName, Map<String, Object> extras) {
        // isMe selects click_more_mine; any other caller is recorded as click_others.
        String enterType = isMe ? "click_more_mine" : "click_others";
        EventBuilder.create(getCategoryName(params), "enter_page", params.mScene, extras)
                .put("enter_type", enterType)
                .put("page_name", pageName)
                .send();
    }

    private static String getCategoryName(DPWidgetUserProfileParam params) {
        // Uses the same lookup and fallback as UserHomeFragment.loadData, so both record the same
        // category for a given scene.
        String category = ItemFilters.findFirstIcon(params.mScene);
        if (TextUtils.isEmpty(category)) {
            category = "hotsoon_video_detail_draw";
        }
        return category;
    }
}
