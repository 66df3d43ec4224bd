/*
 * Passes the host's DPWidgetDrawParams into the draw box fragment.
 */
package com.bytedance.sdk.dp.proguard.draw;

import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.proguard.drawad.DrawBoxFragment;
import com.bytedance.sdk.dp.proguard.drawad.FragmentParamsBuilder;

/**
 * The draw widget that createDraw gives the host: the draw box (recommend and follow feeds)
 * for the host's params.
 */
public class DrawWidget extends DrawBoxFragment {

    public void setParams(DPWidgetDrawParams params) {
        // The box gets the raw params and a builder with only scene and channel type, so feedMode
        // stays 0 and there is no request or extra.
        setDrawParams(params);
        setParams(FragmentParamsBuilder.obtain()
                .setScene(params.mScene)
                .setChannelType(params.mDrawChannelType));
    }
}
