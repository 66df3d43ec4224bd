/*
 * Sends category events through EventBuilder, each carrying the category, the source and the
 * extras given at construction. onPageShow and onPageHide form a pair: show stamps the time on the
 * elapsed-time clock, and hide sends the difference as stay_time and then clears the stamp.
 */
package com.bytedance.sdk.dp.proguard.stats;

import android.content.Context;
import android.os.SystemClock;

import com.bytedance.sdk.dp.proguard.event.EventBuilder;

import java.util.Map;

/**
 * Events of one page or component of a category. report() tells that the user went in from it
 * (the source names where: "banner", "share", "news_api"...); the page calls give how long a
 * list page was shown and each time its list came to rest.
 */
public class BannerStats {
    private final String category;
    private final String source;
    private final Map<String, Object> extras;
    /**
     * -1 means no page is showing, which lets onPageHide skip a hide that has no show before it,
     * as well as a second hide.
     */
    private long showTime = -1;
    private String showScene;

    public BannerStats(Context context, String category, String source, Map<String, Object> extras) {
        this.category = category;
        this.source = source;
        this.extras = extras;
    }

    public void report(String scene) {
        EventBuilder.create(category, "enter_category", scene, extras)
                .put("category_name", category)
                .put("enter_from", source)
                .send();
    }

    public void onPageShow(String scene) {
        // elapsedRealtime keeps counting through deep sleep and ignores wall-clock changes, so a 5
        // s stay reads 5000 ms even if the clock is reset meanwhile. A second call before a hide
        // restarts the count.
        showTime = SystemClock.elapsedRealtime();
        showScene = scene;
    }

    /**
     * Only a page shown since the last hide is reported.
     */
    public void onPageHide() {
        if (showTime < 0) {
            return;
        }
        EventBuilder.create(category, "stay_category", showScene, extras)
                .put("category_name", category)
                .put("page_type", source)
                .put("stay_time", SystemClock.elapsedRealtime() - showTime)
                .send();
        showTime = -1;
    }

    public void onScrollIdle(String scene) {
        EventBuilder.create(category, "category_scroll", scene, extras)
                .put("category_name", category)
                .put("page_type", source)
                .send();
    }
}
