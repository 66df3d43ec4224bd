/*
 * Fallback MediaService that keeps no state. The setters and preload calls return without effect,
 * and each getter returns a constant. Callers therefore see the same answers whatever they set
 * before, and they must be ready for null from the String getters.
 */
package com.bytedance.sdk.dp.proguard.ao;

import android.content.Context;
import android.graphics.Bitmap;

import com.bytedance.pangle.transform.ZeusTransformUtils;
import com.bytedance.sdk.dp.DPSdkConfig;

import java.util.Map;

/**
 * No-op implementation of MediaService. Version and personalisation checks report true, while the token and
 * version strings are null.
 */
public class PluginServiceImpl implements MediaService {

    @Override
    public boolean getLuckycatInfo() {
        // Always false, whatever was passed to setExtraFromLuckycat.
        return false;
    }

    @Override
    public void setExtraFromLuckycat(Map<String, String> params) {
        Map params1 = (Map) ZeusTransformUtils.wrapperContextForParams(params, Map.class, "com.byted.dpsdklivesp");
    }

    @Override
    public void setAvatarAndUserName(Bitmap avatar, String userName) {
    }

    @Override
    public void clearAvatarAndUserName() {

    }

    @Override
    public void init(Context context, DPSdkConfig config) {
        Context context1 = (Context) ZeusTransformUtils.wrapperContextForParams(context, Context.class, "com.byted.dpsdklivesp");
    }

    @Override
    public String getToken() {
        // Always null, so a caller must treat the token as absent rather than as an empty string.
        return null;
    }

    @Override
    public void setTokenResult(boolean valid) {

    }

    @Override
    public void drawPreload() {

    }

    @Override
    public void preloadDrawFeed() {

    }

    @Override
    public void setPersonalRec(boolean personalRec) {

    }

    /**
     * Returns true even though setPersonalRec() stores nothing, so the result never follows what
     * was set.
     */
    @Override
    public boolean getPersonRec() {
        // Returns the same constant before and after any setPersonalRec(false) call.
        return true;
    }

    /**
     * Always true, so a version check through this class never blocks the caller.
     */
    @Override
    public boolean checkPluginVersion() {
        return true;
    }

    @Override
    public String getVodVersion() {
        // Null rather than an empty string, so a caller must null-check before concatenating or
        // comparing it.
        return null;
    }
}
