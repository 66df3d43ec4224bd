/*
 * Creates bubble widgets and hands them to the caller's callback synchronously, because a bubble
 * needs no data loading before it can be shown.
 */
package com.bytedance.sdk.dp.host.core.bucomponent.bubble;

import com.bytedance.pangle.transform.ZeusTransformUtils;
import com.bytedance.sdk.dp.DPWidgetBubbleParams;
import com.bytedance.sdk.dp.IDPWidgetFactory;

public class BubbleWidgetFactory {

    private BubbleWidgetFactory() {
    }

    /**
     * Each call returns a new stateless factory.
     */
    public static BubbleWidgetFactory create() {
        return new BubbleWidgetFactory();
    }

    public void loadWidget(DPWidgetBubbleParams params, IDPWidgetFactory.Callback callback) {
        // If the wrapped callback comes back null, the widget is never built or delivered.
        IDPWidgetFactory.Callback cb = (IDPWidgetFactory.Callback) ZeusTransformUtils.wrapperContextForParams(callback, IDPWidgetFactory.Callback.class, "com.byted.dpsdklivesp");
        if (cb != null) {
            // Every bubble built here carries the fixed scene "open_sv_daoliu_card".
            cb.onSuccess(new BubbleWidget("open_sv_daoliu_card", params));
        }
    }
}
