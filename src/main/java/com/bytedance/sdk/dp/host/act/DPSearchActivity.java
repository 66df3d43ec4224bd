/*
 * Builds the search page URL from the fixed fields and any extras, then opens it in the browser
 * screen with the search word as the title.
 */
package com.bytedance.sdk.dp.host.act;

import android.net.Uri;

import com.bytedance.pangle.transform.ZeusTransformUtils;
import com.bytedance.sdk.dp.proguard.api.ApiUrls;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The search page for a search word tapped under a video or an article: the SDK's browser on the
 * search page URL, with the word and where it was tapped as query parameters.
 */
public class DPSearchActivity extends DPBrowserActivity {

    public static void launch(String searchId, String category, String enterFrom, long groupId, String word,
                              String groupType, String scene, String categoryName, String sceneType,
                              String componentType, Map<String, Object> extra) {
        // The extras are wrapped by ZeusTransformUtils with the plug-in package string before they
        // are merged.
        extra = (Map<String, Object>) ZeusTransformUtils.wrapperContextForParams(extra, Map.class, "com.byted.dpsdklivesp");
        // A LinkedHashMap keeps the parameters in insertion order, so the URL lists them in the
        // order below. An extra with the same key as a fixed field replaces that field's value but
        // keeps its position.
        Map<String, Object> query = new LinkedHashMap<>();
        query.put("keyword", word);
        query.put("search_id", searchId);
        query.put("category", category);
        query.put("enter_from", enterFrom);
        query.put("from_gid", groupId);
        query.put("group_type", groupType);
        query.put("scene", scene);
        query.put("category_name", categoryName);
        query.put("scene_type", sceneType);
        query.put("component_type", componentType);
        if (extra != null) {
            query.putAll(extra);
        }
        // Values the caller does not have (null) are left out of the URL.
        Uri.Builder builder = Uri.parse(ApiUrls.getSearchPageUrl()).buildUpon();
        for (Map.Entry<String, Object> entry : query.entrySet()) {
            if (entry.getValue() != null) {
                // Each value becomes text through String.valueOf. For example, groupId 42 becomes
                // from_gid=42.
                builder.appendQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        start(DPSearchActivity.class, builder.build().toString(), word);
    }
}
