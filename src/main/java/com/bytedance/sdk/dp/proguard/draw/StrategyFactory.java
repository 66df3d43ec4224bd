/*
 * Chooses a title strategy for a view from a numeric type; it stores the view and host given at
 * construction and builds a new strategy on each create call.
 */
package com.bytedance.sdk.dp.proguard.draw;

import android.view.View;

import com.bytedance.pangle.transform.ZeusTransformUtils;
import com.bytedance.sdk.dp.proguard.monitor2.AdModel;

class StrategyFactory {
    private final int type;
    private final View view;
    private final AdModel host;


    StrategyFactory(int type, View view, AdModel host) {
        host = ((AdModel) ZeusTransformUtils.wrapperContextForParams(host, AdModel.class, "com.byted.dpsdklivesp"));
        this.type = type;
        this.view = view;
        this.host = host;
    }

    /**
     * Type 1 gives the default strategy, type 2 the alternate one, and any other value returns
     * null.
     */
    AnimatedTitleStrategy create() {
        if (type == 1) {
            return new DefaultTitleStrategy(view, host);
        }
        if (type == 2) {
            return new AlternateTitleStrategy(view, host);
        }

        return null;
    }
}
