/*
 * Turns the scene number of a draw page and its channel category into the string fields that its
 * analytics events carry, and sends the stay-time event through EventBuilder. Every method is
 * static and the private constructor blocks instances. One rule, isGrid (scenes 1 and 11), is
 * shared by the scene type, the category name and the enter-from value, so changing that rule
 * changes all three fields together.
 */
package com.bytedance.sdk.dp.proguard.analytics;

import com.bytedance.sdk.dp.proguard.event.EventBuilder;
import com.bytedance.sdk.dp.proguard.model.FeedItem;

import java.util.Map;

/**
 * Analytics names for the scene a draw page was opened from, and the stay-time event.
 * The scene numbers are the fromType values of DPDrawPlayActivity: 0 the draw feed, 1 the grid,
 * 11 the double feed, 3/12/13 a video card, 6 the text chain, 8 the banner, 9 the inner push.
 */
public class AnalyticsLogger {

    private AnalyticsLogger() {
    }

    /**
     * The grid and the double feed show items as blocks; the other scenes play them full screen.
     */
    public static String getSceneType(int scene) {
        return isGrid(scene) ? "block" : "full_screen";
    }

    public static String getComponentType(int scene) {
        // Scenes with no case here, such as 0, 1 and 11, get an empty string rather than null, so
        // callers can add the value without a null check.
        switch (scene) {
            case 3:
            case 12:
            case 13:
                return "video_short_card";
            case 6:
                return "video_text_chain";
            case 8:
                return "video_banner";
            case 9:
                return "video_inner_push";
            default:
                return "";
        }
    }

    /**
     * channelCategory 1 is the follow tab of the draw box.
     */
    public static String getCategoryName(int scene, int channelCategory) {
        // The follow tab wins over the scene: scene 1 with channelCategory 1 gives "follow", with
        // 0 it gives "hotsoon_video", and scene 3 with 0 gives "hotsoon_video_detail_draw".
        if (channelCategory == 1) {
            return "follow";
        }
        return isGrid(scene) ? "hotsoon_video" : "hotsoon_video_detail_draw";
    }

    public static String getEnterFrom(FeedItem item, int scene, int channelCategory) {
        // The same override as getCategoryName: scene 11 gives "click_follow" when channelCategory
        // is 1 and "click_category" when it is 0, and any scene outside isGrid gives
        // "click_headline".
        if (channelCategory == 1) {
            return "click_follow";
        }
        return isGrid(scene) ? "click_category" : "click_headline";
    }

    /**
     * Reports how long a page was shown; page is the kind of page (for example "profile").
     */
    public static void logDuration(String category, String page, String scene, long duration, Map<String, Object> extras) {
        // The category goes both into EventBuilder.create, with the "stay_category" name, the
        // scene and the extras, and into the "category_name" field. The duration goes out
        // unchanged as "stay_time".
        EventBuilder.create(category, "stay_category", scene, extras)
                .put("category_name", category)
                .put("page_type", page)
                .put("stay_time", duration)
                .send();
    }

    private static boolean isGrid(int scene) {
        return scene == 1 || scene == 11;
    }
}
