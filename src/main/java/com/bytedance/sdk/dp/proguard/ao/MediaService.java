/*
 * Interface for the media side of the plug-in, called by the SDK. init with the context and the
 * DPSdkConfig comes first, followed by the token, preload, recommendation and user-info calls. In
 * PluginServiceImpl every setter stores nothing, so its getters return fixed values.
 */
package com.bytedance.sdk.dp.proguard.ao;

import android.content.Context;
import android.graphics.Bitmap;

import com.bytedance.sdk.dp.DPSdkConfig;

import java.util.Map;

/**
 * The media service: the plug-in's content side (init, token result, preload, personal
 * recommendation, plug-in version and user info). PluginServiceImpl is the no-op default.
 */
public interface MediaService {

    void init(Context context, DPSdkConfig config);

    void setTokenResult(boolean success);

    void drawPreload();

    void preloadDrawFeed();

    String getVodVersion();

    void setPersonalRec(boolean enabled);

    boolean getPersonRec();

    String getToken();

    boolean checkPluginVersion();

    void setAvatarAndUserName(Bitmap bitmap, String userName);

    void clearAvatarAndUserName();

    void setExtraFromLuckycat(Map<String, String> map);

    boolean getLuckycatInfo();
}
