/*
 * Sends one analytics event per ad lifecycle step through EventBuilder, and keeps nothing between
 * calls except the lazily created singleton. Every report goes through event(), which takes
 * category, scene and extra from the slot and adds the slot's code id as ad_id. The over-layer
 * reports go through overLayerEvent first, which also adds the feed item's group id. Each report
 * method builds its event and sends it at once.
 */
package com.bytedance.sdk.dp.proguard.monitor2;

import com.bytedance.sdk.dp.proguard.event.EventBuilder;
import com.bytedance.sdk.dp.proguard.model.FeedItem;

/**
 * Sends the ads' own events (load, show, click, play, the draw end card, fill failures) to the
 * SDK's event log, each with the slot's ad code id.
 */
public class AdEventReporter {

    /**
     * volatile so that the double-checked creation in getInstance hands other threads a fully
     * constructed instance.
     */
    private static volatile AdEventReporter sInstance;

    private AdEventReporter() {
    }

    public static AdEventReporter getInstance() {
        if (sInstance == null) {
            synchronized (AdEventReporter.class) {
                if (sInstance == null) {
                    sInstance = new AdEventReporter();
                }
            }
        }
        return sInstance;
    }

    public void reportLoad(AdSlot slot, int count) {
        event(slot, "ad_load").put("ad_count", count).send();
    }

    public void reportLoadFail(AdSlot slot, int code, String message) {
        event(slot, "ad_load_fail").put("error_code", code).put("error_msg", message).send();
    }

    public void reportShow(AdSlot slot) {
        event(slot, "ad_show").send();
    }

    public void reportClick(AdSlot slot) {
        event(slot, "ad_click").send();
    }

    public void reportPlayStart(AdSlot slot) {
        event(slot, "ad_play_start").send();
    }

    public void reportPlayPause(AdSlot slot) {
        event(slot, "ad_play_pause").send();
    }

    public void reportPlayContinue(AdSlot slot) {
        event(slot, "ad_play_continue").send();
    }

    public void reportPlayComplete(AdSlot slot) {
        event(slot, "ad_play_complete").send();
    }

    public void reportOverLayerShow(AdSlot slot, FeedItem item) {
        overLayerEvent(slot, item, "ad_over_layer_show").send();
    }

    public void reportOverLayerClick(AdSlot slot, FeedItem item) {
        overLayerEvent(slot, item, "ad_over_layer_click").send();
    }

    public void reportOverLayerReplay(AdSlot slot, FeedItem item) {
        overLayerEvent(slot, item, "ad_over_layer_replay").send();
    }

    public void reportOverLayerSlide(AdSlot slot, FeedItem item) {
        overLayerEvent(slot, item, "ad_over_layer_slide").send();
    }

    /**
     * skipped: the card went away because the feed moved on by itself, not by the close button.
     */
    public void reportOverLayerDismiss(AdSlot slot, FeedItem item, boolean skipped) {
        // The flag is written as 1 or 0, not as a boolean; for example, a card that the feed
        // passed by itself sends is_skip 1.
        overLayerEvent(slot, item, "ad_over_layer_dismiss").put("is_skip", skipped ? 1 : 0).send();
    }

    /**
     * The ad rules asked for an ad at a place where none was ready.
     */
    public void reportFillFail(AdSlot slot, int firstPos, int followSep, int followPos, int itemIndex) {
        // The rule values go out next to item_index, so the log shows which rule asked for an ad
        // at that feed position.
        event(slot, "ad_fill_fail")
                .put("ad_first_pos", firstPos)
                .put("ad_follow_sep", followSep)
                .put("ad_follow_pos", followPos)
                .put("item_index", itemIndex)
                .send();
    }

    private EventBuilder overLayerEvent(AdSlot slot, FeedItem item, String event) {
        // A null item still sends group_id, as 0L, so every over-layer event carries the field.
        return event(slot, event).put("group_id", item == null ? 0L : item.getGroupId());
    }

    private EventBuilder event(AdSlot slot, String event) {
        // Every slot field is read null-safely, so a null slot still builds and sends an event
        // with null category, scene, extra and ad_id instead of throwing.
        String category = slot == null ? null : slot.getCategory();
        String scene = slot == null ? null : slot.getScene();
        return EventBuilder.create(category, event, scene, slot == null ? null : slot.getExtra())
                .put("ad_id", slot == null ? null : slot.getCodeId());
    }
}
