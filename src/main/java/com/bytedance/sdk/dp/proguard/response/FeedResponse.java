/*
 * Holds a parsed feed page: paging state, the item list, the raw JSON in three forms and the ad
 * placement rules. setJsonObject is the only step here that reads JSON: it passes the object to
 * BaseResponse's parseBaseInfo and fills AdSettings from its "ad_settings" part. The other fields
 * are set one by one by whoever parses the items. AdSettings is created with the response, so
 * getAdSettings never returns null even when no settings were sent.
 */
package com.bytedance.sdk.dp.proguard.response;

import com.bytedance.sdk.dp.proguard.model.FeedItem;
import com.bytedance.sdk.dp.proguard.model.rule.ItemData;
import com.bytedance.sdk.dp.proguard.net.BaseResponse;
import com.bytedance.sdk.dp.utils.JSON;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Answer of a feed request: the items, paging ("has_more", "cursor") and the ad settings that
 * come with it.
 */
public class FeedResponse extends BaseResponse<Object> {
    private JSONObject jsonObject;
    private boolean hasMore;
    private int total;
    private int cursor;
    private List<FeedItem> items;
    private JSONArray dataArray;
    private String rawData;
    /**
     * Made up front and filled in place, so a response without "ad_settings" keeps -1, -1, 0, -1,
     * a rule version of 0 and a null rule list.
     */
    private AdSettings adSettings = new AdSettings();

    /**
     * Keeps the JSON and reads its base info and "ad_settings" from it, so the request id is known
     * before the items are parsed.
     */
    public void setJsonObject(JSONObject jsonObject) {
        this.jsonObject = jsonObject;
        parseBaseInfo(jsonObject);
        JSONObject settings = JSON.getJsonObject(jsonObject, "ad_settings");
        if (settings != null) {
            JSONArray rule = JSON.getJsonArray(settings, "ad_rule");
            if (rule != null) {
                // A fresh list replaces any earlier one, so a second setJsonObject keeps only the
                // last rules. Entries that ItemData.parse turns into null are dropped, so an array
                // of 5 with one unparsable entry gives a list of 4.
                adSettings.adRule = new ArrayList<>();
                for (int i = 0; i < rule.length(); i++) {
                    ItemData item = ItemData.parse(rule.optJSONObject(i));
                    if (item != null) {
                        adSettings.adRule.add(item);
                    }
                }
            }
            // rule_version uses the two-argument getInt. The lines below pass the same fallbacks
            // the fields start with, so a key missing from a sent block gives the same value as no
            // block at all.
            adSettings.ruleVersion = JSON.getInt(settings, "rule_version");
            adSettings.adFirstPos = JSON.getInt(settings, "ad_first_pos", -1);
            adSettings.adInterval = JSON.getInt(settings, "ad_interval", -1);
            adSettings.adStrategy = JSON.getInt(settings, "ad_strategy", 0);
            adSettings.newsInteractionAwake = JSON.getInt(settings, "news_interaction_awake", -1);
        }
    }

    public JSONObject getJsonObject() {
        return jsonObject;
    }

    public boolean hasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    /**
     * "video_count": how many items the whole list holds.
     */
    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getCursor() {
        return cursor;
    }

    public void setCursor(int cursor) {
        this.cursor = cursor;
    }

    public List<FeedItem> getItems() {
        return items;
    }

    public void setItems(List<FeedItem> items) {
        this.items = items;
    }

    /**
     * The server's "data" array; kept only for responses that may be cached.
     */
    public JSONArray getDataArray() {
        return dataArray;
    }

    public void setDataArray(JSONArray dataArray) {
        this.dataArray = dataArray;
    }

    /**
     * The whole response text.
     */
    public String getRawData() {
        return rawData;
    }

    public void setRawData(String rawData) {
        this.rawData = rawData;
    }

    public AdSettings getAdSettings() {
        return adSettings;
    }

    /**
     * Ad placement rules sent with the feed; -1 (positions) and 0 (strategy) mean "not sent".
     */
    public static class AdSettings {
        /**
         * Null until a settings block with an "ad_rule" array arrives; an empty array gives an
         * empty list, not null.
         */
        private List<ItemData> adRule;
        private int ruleVersion;
        private int adFirstPos = -1;
        private int adInterval = -1;
        private int adStrategy;
        /** Seconds before the news interstitial wakes; -1 = "not sent". */
        private int newsInteractionAwake = -1;

        public List<ItemData> getAdRule() {
            return adRule;
        }

        public int getRuleVersion() {
            return ruleVersion;
        }

        public int getAdFirstPos() {
            return adFirstPos;
        }

        public int getAdInterval() {
            return adInterval;
        }

        public int getAdStrategy() {
            return adStrategy;
        }

        public int getNewsInteractionAwake() {
            return newsInteractionAwake;
        }
    }
}
