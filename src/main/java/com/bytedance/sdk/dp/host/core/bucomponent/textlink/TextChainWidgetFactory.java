/*
 * Creates text chain widgets and starts their loading. Unlike the bubble factory, it does not call
 * the callback itself; the callback goes to the widget, which passes it to its loader.
 */
package com.bytedance.sdk.dp.host.core.bucomponent.textlink;

import com.bytedance.pangle.transform.ZeusTransformUtils;
import com.bytedance.sdk.dp.DPWidgetTextChainParams;
import com.bytedance.sdk.dp.IDPWidgetFactory;

public class TextChainWidgetFactory {

    private TextChainWidgetFactory() {
    }

    public static TextChainWidgetFactory create() {
        return new TextChainWidgetFactory();
    }

    public void loadWidget(DPWidgetTextChainParams params, IDPWidgetFactory.Callback callback) {
        IDPWidgetFactory.Callback cb = (IDPWidgetFactory.Callback) ZeusTransformUtils.wrapperContextForParams(callback, IDPWidgetFactory.Callback.class, "com.byted.dpsdklivesp");
        // Uses the same fixed scene "open_sv_daoliu_card" as the bubble factory.
        TextChainWidget widget = new TextChainWidget("open_sv_daoliu_card", params, cb);
        // Returns right after load is called. Any result is delivered through the callback, which
        // this factory does not call itself.
        widget.load();
    }
}
