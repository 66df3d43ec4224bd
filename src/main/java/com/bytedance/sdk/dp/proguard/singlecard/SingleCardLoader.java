/*
 * Loads a single video card. Each load wraps the host's callback and builds a new
 * VideoSingleCardPresenter with the card type, the params and the fixed "open_sv_daoliu_card" tag.
 * It then starts the load through that presenter, so no state is shared between loads.
 */
package com.bytedance.sdk.dp.proguard.singlecard;

import com.bytedance.pangle.transform.ZeusTransformUtils;
import com.bytedance.sdk.dp.DPWidgetVideoSingleCardParams;
import com.bytedance.sdk.dp.IDPWidgetFactory;
import com.bytedance.sdk.dp.proguard.videocard2.VideoSingleCardPresenter;

/**
 * Entry point of the single video cards; each load makes its own presenter.
 */
public class SingleCardLoader {

    private SingleCardLoader() {
    }

    public static SingleCardLoader create() {
        return new SingleCardLoader();
    }

    /**
     * cardType 0 is the single card, 1 the single card for news.
     */
    public void load(DPWidgetVideoSingleCardParams params, IDPWidgetFactory.Callback callback, int cardType) {
        // The callback is wrapped through ZeusTransformUtils with the "com.byted.dpsdklivesp"
        // name, and only the wrapped callback reaches the presenter.
        callback = (IDPWidgetFactory.Callback) ZeusTransformUtils.wrapperContextForParams(callback, IDPWidgetFactory.Callback.class, "com.byted.dpsdklivesp");
        VideoSingleCardPresenter presenter = new VideoSingleCardPresenter();
        presenter.setParams(cardType, params, "open_sv_daoliu_card");
        presenter.loadCard(callback);
    }
}
