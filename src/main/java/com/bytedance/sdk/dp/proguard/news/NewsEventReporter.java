/*
 * Sends analytics events for one news category through EventBuilder, each carrying the category
 * name and the extra parameters given at construction. reportClientShow checks its inputs and
 * tells the caller whether it sent anything, while the feed-load methods always send. The
 * enter_from value comes from the category alone, through resolveEnterFrom.
 */
package com.bytedance.sdk.dp.proguard.news;

import android.text.TextUtils;

import com.bytedance.pangle.transform.ZeusTransformUtils;
import com.bytedance.sdk.dp.proguard.event.EventBuilder;
import com.bytedance.sdk.dp.proguard.model.FeedItem;
import com.bytedance.sdk.dp.utils.LG;

import java.util.Map;

public class NewsEventReporter {

    private String category;
    private Map<String, Object> extraParams;

    public NewsEventReporter(String category, Map<String, Object> params) {
        // The caller's map goes through ZeusTransformUtils.wrapperContextForParams, and the
        // returned map, not the original, is what every event later receives.
        Map<String, Object> mParams = (Map<String, Object>) ZeusTransformUtils.wrapperContextForParams(params, Map.class, "com.byted.dpsdklivesp");
        this.category = category;
        this.extraParams = mParams;
    }

    public boolean reportClientShow(FeedItem item, long duration, long maxDuration,
                                    String source, boolean isHome, long homeId) {
        // Returns false and sends nothing when the category is empty or the item is missing or has
        // group id -1, so callers can tell a dropped event from a sent one.
        if (TextUtils.isEmpty(category)) {
            LG.d("NewsLog", "news list show category or groupId exception");
            return false;
        }
        if (item == null || item.getGroupId() == -1) {
            LG.d("NewsLog", "news list show category or groupId exception");
            return false;
        }

        // Always the non-home form, so enter_from here is "click_headline" for "__all__" and
        // "click_category" for any other category; isHome only decides from_gid below.
        String caller = getEnterFrom(category);
        EventBuilder put = EventBuilder.create(category, "client_show", source, extraParams)
                .put("category_name", category)
                .put("group_id", item.getGroupId())
                .put("category_server", item.getCategoryServer())
                .put("item_id", item.getItemId())
                .put("group_source", item.getGroupSource())
                .put("duration", duration)
                .put("max_duration", maxDuration)
                .put("enter_from", caller);
        // All three must hold: a related category with isHome true but homeId 0 sends no from_gid.
        if (NewsCategoryUtils.isRelatedCategory(category) && isHome && homeId > 0) {
            put.put("from_gid", homeId);
        }
        put.send();
        return true;
    }

    public static String getEnterFrom(String category) {
        return resolveEnterFrom(category, false);
    }

    public static String resolveEnterFrom(String category, boolean isHome) {
        if (isHome) {
            return "click_related";
        }
        return "__all__".equals(category) ? "click_headline" : "click_category";
    }

    public void reportFeedLoad(long cost_time, int action_type, int page_type, int status, String source) {
        EventBuilder.create(category, "feed_load", source, extraParams)
                .put("category_name", category)
                .put("enter_from", getEnterFrom(category))
                .put("cost_time", cost_time)
                .put("action_type", (long) action_type)
                .put("page_type", page_type)
                .put("status", status)
                .send();
    }

    /**
     * Uses the same "feed_load" event name as reportFeedLoad but sends only the category and
     * from_gid, stored under the "group_id" key, with no enter_from.
     */
    public void reportGroupFeedLoad(long from_gid, String source) {
        EventBuilder.create(category, "feed_load", source, extraParams)
                .put("category_name", category)
                .put("group_id", from_gid)
                .send();
    }
}
