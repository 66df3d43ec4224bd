package com.bytedance.sdk.dp.host.vod;

import android.view.View;

import com.bytedance.sdk.dp.proguard.layer.GestureHandler;
import com.bytedance.sdk.dp.proguard.layer.LayerCallback;

/**
 * Layer view placed in a container, bound before it receives events.
 */
public interface VodItemView extends VodViewBase {

    View getView();
    void bind(VodContext context, GestureHandler playerConfig);
    void handleEvent(LayerCallback callback);
}
