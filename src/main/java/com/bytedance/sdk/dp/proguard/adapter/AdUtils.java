/*
 * Static helpers shared by the ad wrappers in this package: they pull the request id and
 * media-extra map out of whichever ad object they are given, decide whether a draw ad's custom
 * video can be played or pre-cached, and build the request slot whose user data carries an
 * ad_scene_type entry. Type checks use ZeusTransformUtils.instanceOf and preCheckCast rather than
 * plain Java casts. Draw-ad arguments are passed through
 * ZeusTransformUtils.wrapperContextForParams before use.
 */
package com.bytedance.sdk.dp.proguard.adapter;

import android.text.TextUtils;

import com.bykv.vk.openvk.TTDrawVfObject;
import com.bykv.vk.openvk.TTFullVideoObject;
import com.bykv.vk.openvk.TTNtExpressObject;
import com.bykv.vk.openvk.TTRdVideoObject;
import com.bykv.vk.openvk.TTVfObject;
import com.bykv.vk.openvk.VfSlot;
import com.bytedance.pangle.transform.ZeusTransformUtils;
import com.bytedance.sdk.dp.host.LuckycatManager;
import com.bytedance.sdk.dp.host.vod.DPVodManager;
import com.bytedance.sdk.dp.proguard.monitor2.AdSlot;
import com.bytedance.sdk.dp.proguard.monitor2.MediaExtraConverter;
import com.bytedance.sdk.dp.proguard.settings.AdRuleSettings;
import com.bytedance.sdk.dp.utils.DigestUtils;
import com.bytedance.sdk.dp.utils.JSON;
import com.bytedance.sdk.dp.utils.LG;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

class AdUtils {

    /**
     * Returns "" for a null ad, for a type outside the three checked, or when the ad has no extra
     * map. The first matching type wins, checked in the order TTNtExpressObject, TTVfObject,
     * TTRdVideoObject. If the map lacks a request_id entry, String.valueOf(null) yields the text
     * "null", so {request_id=123} gives "123" but {} gives "null".
     */
    public static String getRequestId(Object object) {
        if (object == null) {
            return "";
        }
        Map<String, Object> map = null;
        if (ZeusTransformUtils.instanceOf(object, TTNtExpressObject.class)) {
            map = ((TTNtExpressObject) ZeusTransformUtils.preCheckCast(object, TTNtExpressObject.class, "com.byted.dpsdklivesp")).getMediaExtraInfo();
        } else if (ZeusTransformUtils.instanceOf(object, TTVfObject.class)) {
            TTVfObject ad = (TTVfObject) ZeusTransformUtils.preCheckCast(object, TTVfObject.class, "com.byted.dpsdklivesp");
            map = ad.getMediaExtraInfo();
        } else if (ZeusTransformUtils.instanceOf(object, TTRdVideoObject.class)) {
            TTRdVideoObject ad = (TTRdVideoObject) ZeusTransformUtils.preCheckCast(object, TTRdVideoObject.class, "com.byted.dpsdklivesp");
            map = ad.getMediaExtraInfo();
        }
        if (map == null) {
            return "";
        }
        return String.valueOf(map.get("request_id"));
    }

    /**
     * Same type checks as getRequestId plus TTFullVideoObject. Unlike getRequestId, a null ad
     * gives null rather than "". An unmatched type hands a null map to MediaExtraConverter.convert
     * instead of returning early.
     */
    public static Map<String, Object> getMediaExtras(Object object) {
        if (object == null) {
            return null;
        }
        Map<String, Object> map = null;
        if (ZeusTransformUtils.instanceOf(object, TTNtExpressObject.class)) {
            map = ((TTNtExpressObject) ZeusTransformUtils.preCheckCast(object, TTNtExpressObject.class, "com.byted.dpsdklivesp")).getMediaExtraInfo();
        } else if (ZeusTransformUtils.instanceOf(object, TTVfObject.class)) {
            map = ((TTVfObject) ZeusTransformUtils.preCheckCast(object, TTVfObject.class, "com.byted.dpsdklivesp")).getMediaExtraInfo();
        } else if (ZeusTransformUtils.instanceOf(object, TTRdVideoObject.class)) {
            map = ((TTRdVideoObject) ZeusTransformUtils.preCheckCast(object, TTRdVideoObject.class, "com.byted.dpsdklivesp")).getMediaExtraInfo();
        } else if (ZeusTransformUtils.instanceOf(object, TTFullVideoObject.class)) {
            map = ((TTFullVideoObject) ZeusTransformUtils.preCheckCast(object, TTFullVideoObject.class, "com.byted.dpsdklivesp")).getMediaExtraInfo();
        }
        return MediaExtraConverter.convert(map);
    }

    /**
     * Playable needs both a non-empty custom video URL and the draw-video switch in
     * AdRuleSettings. A missing URL returns false without reading the setting.
     */
    public static boolean isDrawVideoPlayable(TTDrawVfObject ad) {
        String videoUrl = getDrawVideoUrl((TTDrawVfObject) ZeusTransformUtils.wrapperContextForParams(ad, TTDrawVfObject.class, "com.byted.dpsdklivesp"));
        if (TextUtils.isEmpty(videoUrl)) {
            return false;
        }
        return AdRuleSettings.getInstance().isDrawVideoEnabled();
    }

    public static void cacheDrawVideo(TTDrawVfObject ad) {
        String videoUrl = getDrawVideoUrl((TTDrawVfObject) ZeusTransformUtils.wrapperContextForParams(ad, TTDrawVfObject.class, "com.byted.dpsdklivesp"));
        if (TextUtils.isEmpty(videoUrl)) {
            return;
        }
        // The task name is the URL's hash from DigestUtils rather than the URL itself. The fourth
        // argument below is 800 * 1024 = 819,200.
        String videoFileName = DigestUtils.hash(videoUrl);
        DPVodManager.addTask(videoFileName, null, videoUrl, 800 * 1024L);
    }

    /**
     * Returns null when the ad or its custom video is absent. The callers in this class treat null
     * and empty alike through TextUtils.isEmpty.
     */
    public static String getDrawVideoUrl(TTDrawVfObject ad) {
        TTDrawVfObject drawAd = (TTDrawVfObject) ZeusTransformUtils.wrapperContextForParams(ad, TTDrawVfObject.class, "com.byted.dpsdklivesp");
        if (drawAd != null && drawAd.getCustomVideo() != null) {
            return drawAd.getCustomVideo().getVideoUrl();
        }
        return null;
    }

    /**
     * Only user data is set. The builder is returned without build() so more slot fields can be
     * added before building.
     */
    public static VfSlot.Builder buildVfSlot(AdSlot slot) {
        VfSlot.Builder builder = new VfSlot.Builder();
        String userData = buildUserData(slot.isAdNonTrigger());
        builder.setUserData(userData);
        return builder;
    }

    private static String buildUserData(boolean adNonTrigger) {
        // user data is a JSON array of name/value pairs
        JSONArray jsonArray = new JSONArray();
        // There are three cases. A non-trigger slot with LuckycatManager enabled gives "1", and a
        // non-trigger slot with it disabled gives "2". Any slot that is not non-trigger gives "3",
        // whatever the Luckycat state. For example, a non-trigger slot while disabled yields
        // [{"name":"ad_scene_type","value":"2"}].
        if (adNonTrigger && LuckycatManager.getInstance().isEnabled()) {
            jsonArray.put(buildKeyValue("ad_scene_type", "1"));
        } else if (adNonTrigger && !LuckycatManager.getInstance().isEnabled()) {
            jsonArray.put(buildKeyValue("ad_scene_type", "2"));
        } else {
            jsonArray.put(buildKeyValue("ad_scene_type", "3"));
        }
        LG.d("OppoVfUtils", jsonArray.toString());
        return jsonArray.toString();
    }

    /**
     * Builds one {"name": key, "value": value} entry of the user-data array.
     */
    public static JSONObject buildKeyValue(String key, String value) {
        JSONObject object = new JSONObject();
        JSON.putObject(object, "name", key);
        JSON.putObject(object, "value", value);
        return object;
    }

}
