/*
 * Builds a VodRenderView and returns it as a VodRenderer, after passing the given context through
 * ZeusTransformUtils.wrapperContextForParams.
 */
package com.bytedance.sdk.dp.proguard.measure;

import android.content.Context;

import com.bytedance.pangle.transform.ZeusTransformUtils;
import com.bytedance.sdk.dp.host.vod.VodRenderer;

public class ImmersiveFactory {

    public static VodRenderer create(Context context) {
        context = (Context) ZeusTransformUtils.wrapperContextForParams(context, Context.class, "com.byted.dpsdklivesp");
        return new VodRenderView(context);
    }
}
