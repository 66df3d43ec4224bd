/*
 * Static helper with no instances. report passes the stay time to AnalyticsLogger.logDuration,
 * always with "news" as the second argument.
 */
package com.bytedance.sdk.dp.proguard.exposure;

import com.bytedance.sdk.dp.proguard.analytics.AnalyticsLogger;

import java.util.Map;

/**
 * Stay time of a news list page.
 */
public class StayTimeReporter {

    private StayTimeReporter() {
    }

    public static void report(String category, String scene, long duration, Map<String, Object> extras) {
        AnalyticsLogger.logDuration(category, "news", scene, duration, extras);
    }
}
