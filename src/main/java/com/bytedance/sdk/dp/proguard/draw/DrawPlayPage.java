/*
 * Turns a DrawFeedRequest into the draw box's fragment params.
 */
package com.bytedance.sdk.dp.proguard.draw;

import com.bytedance.sdk.dp.proguard.drawad.DrawBoxFragment;
import com.bytedance.sdk.dp.proguard.drawad.FragmentParamsBuilder;

/**
 * The page of DPDrawPlayActivity: the draw box for the activity's request. The request's type
 * (the opener's fromType) is the box's feed mode, its scene the box's scene, and its items open the
 * recommend feed.
 */
public class DrawPlayPage extends DrawBoxFragment {

    /**
     * Copies type, scene and extras into a fresh builder and keeps the whole request as well. The
     * extras pass through FragmentParamsBuilder.setExtra.
     */
    public void setRequest(DrawFeedRequest request) {
        setParams(FragmentParamsBuilder.obtain()
                .setType(request.type)
                .setScene(request.scene)
                .setExtra(request.extras)
                .setRequest(request));
    }
}
