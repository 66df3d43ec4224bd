/*
 * Creates players and reports the engine version: create returns a VideoPlayer built on the given
 * context, and getEngineVersion returns TTVideoEngine's version string.
 */
package com.bytedance.sdk.dp.proguard.player;

import android.content.Context;

import com.bytedance.pangle.transform.ZeusTransformUtils;
import com.ss.ttvideoengine.TTVideoEngine;

public class VodVersion {
    public static BasePlayer create(Context context) {
        context = (Context) ZeusTransformUtils.wrapperContextForParams(context, Context.class, "com.byted.dpsdklivesp");
        // The returned player has no engine callbacks registered until its caller calls
        // bindListeners.
        return new VideoPlayer(context);
    }

    public static String getEngineVersion() {
        return TTVideoEngine.getEngineVersion();
    }
}
