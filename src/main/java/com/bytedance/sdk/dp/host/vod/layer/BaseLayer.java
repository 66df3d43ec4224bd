package com.bytedance.sdk.dp.host.vod.layer;

import android.content.Context;
import android.widget.RelativeLayout;

import com.bytedance.pangle.transform.ZeusTransformUtils;
import com.bytedance.sdk.dp.host.vod.VodHost;
import com.bytedance.sdk.dp.host.vod.VodLayer;
import com.bytedance.sdk.dp.proguard.event2.GestureEventListener;

abstract class BaseLayer extends RelativeLayout implements VodLayer {
    protected VodHost vodHost;
    protected GestureEventListener gestureListener;

    public BaseLayer(Context context) {
        super((Context) ZeusTransformUtils.wrapperContextForParams(context, Context.class, "com.byted.dpsdklivesp"));
    }

    @Override
    public void bind(VodHost host, GestureEventListener listener) {
        this.vodHost = (VodHost) ZeusTransformUtils.wrapperContextForParams(host, VodHost.class, "com.byted.dpsdklivesp");
        this.gestureListener = listener;
    }
}
