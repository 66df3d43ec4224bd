/*
 * Keeps parsed PageData per request URL on top of a JSONObject response, writing through put and
 * reading through get.
 */
package com.bytedance.sdk.dp.proguard.cache;

import android.text.TextUtils;

import com.bytedance.pangle.transform.ZeusTransformUtils;
import com.bytedance.sdk.dp.proguard.as.PageData;
import com.bytedance.sdk.dp.proguard.net.BaseResponse;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * description: 这个类作为对后端响应信息在上层的一层包装
 */
public class ModelCache extends BaseResponse<JSONObject> {

    /**
     * 传入包装数据的key值是请求的url
     */
    private final Map<String, PageData> responseCache;

    public ModelCache() {
        responseCache = new HashMap<>();
    }

    /**
     * Empty URLs and null data are ignored, and a second put for the same URL replaces the first.
     */
    public void put(String url, PageData pageData) {
        if (TextUtils.isEmpty(url) || pageData == null) {
            return;
        }
        responseCache.put(url, pageData);
    }

    public PageData get(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        return (PageData) ZeusTransformUtils.preCheckCast(
                responseCache.get(url), PageData.class, "com.byted.dpsdklivesp");
    }

    /**
     * Returns the backing map itself, so changes made through it skip the checks in put.
     */
    public Map<String, PageData> getEntries() {
        return responseCache;
    }

}
