/*
 * Lazily created singleton that sends two grid analytics events through EventBuilder. One is a
 * client_show event carrying the display durations for one feed item; the other is a
 * category_refresh_pull event sent when a category is refreshed. Each method builds its event,
 * adds the fields and sends it in one chain.
 */
package com.bytedance.sdk.dp.proguard.grid;

import android.text.TextUtils;

import com.bytedance.sdk.dp.DPWidgetGridParams;
import com.bytedance.sdk.dp.proguard.analytics.AnalyticsLogger;
import com.bytedance.sdk.dp.proguard.event.EventBuilder;
import com.bytedance.sdk.dp.proguard.model.FeedItem;
import com.bytedance.sdk.dp.utils.LG;

class GridLogger {
    /**
     * Declared volatile so the double-checked lock in getInstance does not publish a partly built
     * instance.
     */
    private static volatile GridLogger instance;

    private GridLogger() {
    }

    public static GridLogger getInstance() {
        if (instance == null) {
            synchronized (GridLogger.class) {
                if (instance == null) {
                    instance = new GridLogger();
                }
            }
        }
        return instance;
    }

    public void reportClientShow(String categoryName, FeedItem item, long duration, long maxDuration, String enterFrom) {
        // An empty category, a null item or a group id of -1 skips the event and only writes a
        // debug log.
        if (!TextUtils.isEmpty(categoryName) && item != null && item.getGroupId() != -1) {
            EventBuilder eventBuilder = EventBuilder.create(categoryName, "client_show", enterFrom, null);
            eventBuilder.put("category_name", categoryName)
                    .put("group_id", item.getGroupId())
                    .put("category_server", item.getCategoryServer())
                    .put("item_id", item.getItemId())
                    .put("group_source", item.getGroupSource())
                    .put("duration", duration)
                    .put("max_duration", maxDuration)
                    .send();
            LG.d("gridClientShow groupId = " + item.getGroupId() +
                    ", duration = " + duration + ", maxDuration = " + maxDuration);
        } else {
            LG.d("GridLog", "grid client show category or groupId exception");
        }

    }

    public void reportCategoryRefresh(DPWidgetGridParams params, String categoryName) {
        if (params == null) {
            return;
        }
        // Maps the card style to a scene code (style 2 gives 11, style 1 gives 1, any other value
        // 0), which is then passed through AnalyticsLogger.getSceneType.
        int sceneType = 0;
        if (params.mCardStyle == 2) {
            sceneType = 11;
        } else if (params.mCardStyle == 1) {
            sceneType = 1;
        }
        // params.mScene is used as the enter-from value; categoryName is not checked for null or
        // empty here.
        EventBuilder.create(categoryName, "category_refresh_pull",
                params.mScene, null)
                .put("category_name", categoryName)
                .put("position", "detail")
                .put("scene_type", AnalyticsLogger.getSceneType(sceneType))
                .send();
    }

}
