/*
 * Keeps the live plugin block list in step with feature updates. Once register() adds the single
 * instance as an AuthManager listener, each onFeatureUpdate stores the update time and then hands
 * the "live_plugin_block_list" strings under "features" to PluginBlockList.
 */
package com.bytedance.sdk.dp.proguard.featureconfig;

import com.bytedance.sdk.dp.proguard.auth.AuthManager;
import com.bytedance.sdk.dp.proguard.feature.FeatureListener;
import com.bytedance.sdk.dp.proguard.feature.FeatureUpdateStore;
import com.bytedance.sdk.dp.utils.JSON;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

//直播插件黑名单
public class LivePluginBlockList implements FeatureListener {

    /**
     * Volatile so that the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile LivePluginBlockList instance;

    private LivePluginBlockList() {
    }

    public static LivePluginBlockList getInstance() {
        if (instance == null) {
            synchronized (LivePluginBlockList.class) {
                if (instance == null) {
                    instance = new LivePluginBlockList();
                }
            }
        }
        return instance;
    }

    /**
     * 注册监听器
     */
    public void register() {
        AuthManager.getInstance().addListener(this);
    }

    @Override
    public void onFeatureUpdate(JSONObject json) {
        FeatureUpdateStore updateStore = new FeatureUpdateStore();
        long updateTime = JSON.getLong(json, "update_time");
        // The update time is saved even when the payload has no block list.
        updateStore.saveUpdateTime(updateTime);
        JSONObject features = JSON.getJsonObject(json, "features");
        JSONArray array = JSON.getJsonArray(features, "live_plugin_block_list");
        ArrayList<String> list = new ArrayList<>();
        // If the array is absent, the previous block list stays in place. An empty array replaces
        // it with an empty list.
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                list.add(array.optString(i));
            }
            PluginBlockList.getInstance().setBlockList(list);
        }
    }
}
