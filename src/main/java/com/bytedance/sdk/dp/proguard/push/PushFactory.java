/*
 * Loads an inner-push card: loadCard wraps the host's callback, binds a new PushPresenter to the
 * params with a fixed category, and starts its data request with that callback.
 */
package com.bytedance.sdk.dp.proguard.push;

import com.bytedance.pangle.transform.ZeusTransformUtils;
import com.bytedance.sdk.dp.DPWidgetInnerPushParams;
import com.bytedance.sdk.dp.IDPWidgetFactory;

public class PushFactory {

    /**
     * Private, so instances come only from create.
     */
    private PushFactory() {
    }

    public static PushFactory create() {
        return new PushFactory();
    }

    public void loadCard(DPWidgetInnerPushParams params, IDPWidgetFactory.Callback callback) {
        IDPWidgetFactory.Callback callback2 = (IDPWidgetFactory.Callback) ZeusTransformUtils.wrapperContextForParams(callback, IDPWidgetFactory.Callback.class, "com.byted.dpsdklivesp");

        PushPresenter presenter = new PushPresenter();
        presenter.bindParams(params, "open_sv_daoliu_card");
        presenter.requestData(callback2);
    }
}
