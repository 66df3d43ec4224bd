/*
 * Entry point for loading a banner card. Each load wraps the host callback for the plugin context,
 * creates a fresh presenter bound to the given params under a fixed category string, and starts
 * its request.
 */
package com.bytedance.sdk.dp.proguard.banner;

import com.bytedance.pangle.transform.ZeusTransformUtils;
import com.bytedance.sdk.dp.DPWidgetBannerParams;
import com.bytedance.sdk.dp.IDPWidgetFactory;

public class BannerCardFactory {

    private BannerCardFactory() {
    }

    public static BannerCardFactory create() {
        return new BannerCardFactory();
    }

    public void load(DPWidgetBannerParams params, IDPWidgetFactory.Callback callback) {
        callback = (IDPWidgetFactory.Callback) ZeusTransformUtils.wrapperContextForParams(callback, IDPWidgetFactory.Callback.class, "com.byted.dpsdklivesp");
        // A new presenter for each call means one card's loading flag never blocks another card's
        // load.
        BannerPresenter presenter = new BannerPresenter();
        presenter.bind(params, "open_sv_daoliu_card");
        presenter.load(callback);
    }
}
