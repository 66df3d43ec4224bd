/*
 * Starts a universal-card load: loadCard builds a UniversalWidget with the fixed card type as its
 * scene and has it begin fetching, and the caller receives that widget through the callback once
 * items arrive.
 */
package com.bytedance.sdk.dp.proguard.universal;

import com.bytedance.pangle.transform.ZeusTransformUtils;
import com.bytedance.sdk.dp.DPWidgetUniversalParams;
import com.bytedance.sdk.dp.IDPWidgetFactory;

public class UniversalCardLauncher {
    private UniversalCardLauncher() {
    }

    public static UniversalCardLauncher create() {
        return new UniversalCardLauncher();
    }

    public void loadCard(DPWidgetUniversalParams params, IDPWidgetFactory.Callback callback) {
        IDPWidgetFactory.Callback wrapper = (IDPWidgetFactory.Callback) ZeusTransformUtils.wrapperContextForParams(callback, IDPWidgetFactory.Callback.class, "com.byted.dpsdklivesp");
        UniversalWidget impl = new UniversalWidget("open_sv_daoliu_card", params, wrapper);
        impl.loadData();
    }
}
