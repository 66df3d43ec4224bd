/*
 * Loads a video card widget together with its ads. `load` stores the params and resolves a
 * category code from the scene, falling back to a fixed code. It then builds and requests two ad
 * slots, a primary one and an inner one, and hands both slots to a `VideoCardPresenter`, which
 * runs the card load with the wrapped callback. The fields are instance state written by `load`
 * and read by the build methods, so `load` must run before them.
 */
package com.bytedance.sdk.dp.proguard.videocard;

import android.text.TextUtils;

import com.bytedance.pangle.transform.ZeusTransformUtils;
import com.bytedance.sdk.dp.DPWidgetVideoCardParams;
import com.bytedance.sdk.dp.IDPWidgetFactory;
import com.bytedance.sdk.dp.proguard.monitor2.AdManager;
import com.bytedance.sdk.dp.proguard.monitor2.AdSlot;
import com.bytedance.sdk.dp.proguard.draw.DrawAdHolder2;
import com.bytedance.sdk.dp.proguard.util.ItemFilters;
import com.bytedance.sdk.dp.utils.InnerManager;
import com.bytedance.sdk.dp.utils.ScreenUtils;

public final class CardAdLoader {

    private CardAdLoader() {
    }

    public static CardAdLoader create() {
        return new CardAdLoader();
    }

    private DPWidgetVideoCardParams cardParams;
    private AdSlot primaryRequest;
    private AdSlot innerRequest;
    private String sceneCode;

    public void load(DPWidgetVideoCardParams cardParams, IDPWidgetFactory.Callback callback, int reqType) {
        // The presenter receives this wrapped callback, not the caller's original object.
        callback = (IDPWidgetFactory.Callback) ZeusTransformUtils.wrapperContextForParams(callback, IDPWidgetFactory.Callback.class, "com.byted.dpsdklivesp");
        this.cardParams = cardParams;
        this.sceneCode = ItemFilters.findFirstLabel(cardParams == null ? "" : cardParams.mScene);// 按场景取分类 code, 如果没有则默认使用视频卡片的
        if (TextUtils.isEmpty(sceneCode)) {
            sceneCode = "open_sv_daoliu_card";
        }
        // Must precede the presenter setup, because `setAdModels` reads `primaryRequest` and
        // `innerRequest`, which only this call and its nested `buildInnerRequest` assign.
        buildPrimaryRequest(reqType);
        VideoCardPresenter presenter = new VideoCardPresenter();
        presenter.setParams(cardParams);
        presenter.setAdModels(primaryRequest, innerRequest);
        presenter.setCategory(sceneCode);
        presenter.load(callback, reqType);
    }


    /**
     * Needs `sceneCode` already resolved, since both slots take it as their category. The primary
     * slot is sized from `reqType` and the card height, requested with ad type 2, then preloaded.
     */
    private void buildPrimaryRequest(int reqType) {
        String scene = cardParams == null ? "" : cardParams.mVideoCardAdCodeId;
        primaryRequest = AdSlot.obtain(cardParams == null ? "" : cardParams.mScene)
                .setCodeId(scene)
                .setExtra(null)
                .setCategory(sceneCode)
                .setOwnerHash(cardParams == null ? 0 : cardParams.hashCode())
                .setWidth(VideoCardSize.getWidth(reqType, cardParams.mCardHeight))
                .setHeight(VideoCardSize.getHeight(reqType, cardParams.mCardHeight));

        AdManager.getInstance().loadAd(2, primaryRequest, cardParams != null ? cardParams.mAdListener : null);
        AdManager.getInstance().preload(primaryRequest, 0);
        // Built last, so both request fields are set by the time `load` continues.
        buildInnerRequest();
    }

    private void buildInnerRequest() {
        String scene = cardParams == null ? "" : cardParams.mVideoCardInnerAdCodeId;
        String nativeScene = cardParams == null ? "" : cardParams.mVideoCardInnerNativeAdCodeId;
        // Example: with both inner code ids non-empty, the native id is used with type 4. With
        // only the native id set, the plain inner id is kept with type 1, even if empty.
        int adType = 1;
        // 两个内流代码位都配置时改用原生代码位
        if (!TextUtils.isEmpty(scene) && !TextUtils.isEmpty(nativeScene)) {
            scene = nativeScene;
            adType = 4;
        }
        // Width is the screen width converted from px to dp. Height comes from
        // `computeBottomOffset(0)`.
        innerRequest = AdSlot.obtain(cardParams == null ? "" : cardParams.mScene)
                .setCodeId(scene)
                .setExtra(null)
                .setOwnerHash(cardParams == null ? 0 : cardParams.hashCode())
                .setCategory(sceneCode)
                .setWidth(ScreenUtils.px2dp(ScreenUtils.getScreenWidth(InnerManager.getContext())))
                .setHeight(DrawAdHolder2.computeBottomOffset(0));
        AdManager.getInstance().loadAd(adType, innerRequest, cardParams != null ? cardParams.mAdListener : null);
    }
}
