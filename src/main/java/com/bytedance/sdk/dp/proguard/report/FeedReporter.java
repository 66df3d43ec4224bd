/*
 * Each method sends one EventBuilder event keyed by the request form's category and scene.
 * feed_request is sent when a request starts, and feed_response when it ends, with its cost and
 * request id. Success and error share the response event name and differ only in status and
 * error_msg.
 */
package com.bytedance.sdk.dp.proguard.report;

import com.bytedance.sdk.dp.proguard.comment.RequestBuilder;
import com.bytedance.sdk.dp.proguard.event.EventBuilder;
import com.bytedance.sdk.dp.proguard.response.FeedResponse;

import java.util.Map;

/**
 * Events of the feed requests made by FeedApi: one when a request starts, one with its cost and
 * status (0 for success, else the error code) when it ends.
 */
public class FeedReporter {

    private FeedReporter() {
    }

    public static void onFeedStart(RequestBuilder form, Map<String, Object> extras) {
        EventBuilder.create(form.category, "feed_request", form.scene, extras)
                .put("category_name", form.category)
                .send();
    }

    /**
     * The response itself is not written into the event; only the cost, the request id and status
     * 0 are.
     */
    public static void onFeedSuccess(RequestBuilder form, long duration, String requestId, FeedResponse response,
                                     Map<String, Object> extras) {
        EventBuilder.create(form.category, "feed_response", form.scene, extras)
                .put("category_name", form.category)
                .put("cost_time", duration)
                .put("req_id", requestId)
                .put("status", 0)
                .send();
    }

    public static void onFeedError(RequestBuilder form, long duration, String requestId, int code, String message,
                                   Throwable error, Map<String, Object> extras) {
        // When a throwable is given, error_msg joins the message and the throwable as "message:
        // error", for example "timeout: java.net.SocketTimeoutException". Without one, it is the
        // message alone.
        EventBuilder.create(form.category, "feed_response", form.scene, extras)
                .put("category_name", form.category)
                .put("cost_time", duration)
                .put("req_id", requestId)
                .put("status", code)
                .put("error_msg", error != null ? message + ": " + error : message)
                .send();
    }
}
