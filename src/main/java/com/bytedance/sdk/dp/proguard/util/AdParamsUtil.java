/*
 * Fills an analytics extras map with ad identifiers and playback durations. Every method writes to
 * the map returned by ZeusTransformUtils.wrapperContextForParams for the given extras, not to
 * extras directly. Each call only adds or overwrites keys and never removes any.
 */
package com.bytedance.sdk.dp.proguard.util;

import android.text.TextUtils;

import com.bytedance.pangle.transform.ZeusTransformUtils;
import com.bytedance.sdk.dp.proguard.monitor2.AdModel;
import com.bytedance.sdk.dp.proguard.monitor2.AdSlot;
import com.bytedance.sdk.dp.proguard.model.FeedItem;
import com.bytedance.sdk.dp.utils.DigestUtils;

import java.util.Map;

/**
 * @Description 广告参数工具类
 */
public class AdParamsUtil {

    /**
     * Each of ad_id, request_id and ad_unique_id is written only when its source object is
     * non-null, so a key set by an earlier call survives when a later call passes null for its
     * source.
     */
    public static void addAdParams(Map<String, Object> extras, AdSlot adSlot, AdModel adModel, FeedItem feedItem) {
        Map<String, Object> wrappedExtras = (Map<String, Object>) ZeusTransformUtils.wrapperContextForParams(extras, Map.class, "com.byted.dpsdklivesp");
        AdModel wrappedAdModel = (AdModel) ZeusTransformUtils.wrapperContextForParams(adModel, AdModel.class, "com.byted.dpsdklivesp");
        if (adSlot != null) {
            wrappedExtras.put("ad_id", adSlot.getCodeId());
        }
        if (wrappedAdModel != null) {
            wrappedExtras.put("request_id", wrappedAdModel.getRequestId());
        }
        if (feedItem != null) {
            String adContent = feedItem.getAdm();
            if (!TextUtils.isEmpty(adContent)) {
                // getBytes() uses the platform default charset, so for non-ASCII adm text the
                // resulting id depends on that charset.
                String md5 = DigestUtils.toHex(DigestUtils.digest(adContent.getBytes()));
                // The hex digest is cut to its first 16 characters, so a 32-character hex string
                // keeps only its leading 16; a digest of 16 characters or fewer is kept whole.
                if (!TextUtils.isEmpty(md5) && md5.length() > 16) {
                    md5 = md5.substring(0, 16);
                }
                wrappedExtras.put("ad_unique_id", md5);
            }
        }

    }

    public static void addAdIdParams(Map<String, Object> extras, String loadId, AdModel adModel) {
        Map<String, Object> wrappedExtras = (Map<String, Object>) ZeusTransformUtils.wrapperContextForParams(extras, Map.class, "com.byted.dpsdklivesp");
        AdModel wrappedAdModel = (AdModel) ZeusTransformUtils.wrapperContextForParams(adModel, AdModel.class, "com.byted.dpsdklivesp");
        // Unlike addAdParams, ad_id is written on every call, even when loadId is null.
        wrappedExtras.put("ad_id", loadId);
        if (wrappedAdModel != null) {
            wrappedExtras.put("request_id", wrappedAdModel.getRequestId());
        }

    }

    public static void putTotalDuration(long duration, Map<String, Object> extras) {
        Map<String, Object> wrappedExtras = (Map<String, Object>) ZeusTransformUtils.wrapperContextForParams(extras, Map.class, "com.byted.dpsdklivesp");
        // The long is boxed and stored under total_duration; putCurrentDuration does the same
        // under current_duration.
        wrappedExtras.put("total_duration", duration);
    }

    public static void putCurrentDuration(long duration, Map<String, Object> extras) {
        Map<String, Object> wrappedExtras = (Map<String, Object>) ZeusTransformUtils.wrapperContextForParams(extras, Map.class, "com.byted.dpsdklivesp");
        wrappedExtras.put("current_duration", duration);
    }
}
