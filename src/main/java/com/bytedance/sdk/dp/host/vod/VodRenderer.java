/*
 * A rendering view whose size can be set and whose surface events go to a listener.
 */
package com.bytedance.sdk.dp.host.vod;

import android.view.View;

import com.bytedance.sdk.dp.proguard.player.SurfaceListener;

public interface VodRenderer {

    void setSize(int width, int height);

    void setListener(SurfaceListener surfaceListener);

    View getRenderView();
}
